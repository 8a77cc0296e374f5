/*
 * Drives the plug-in end to end through the stub Server. start captures System.out and loads the
 * plug-in over the test's temporary folder, so a second start acts as a restart; run clears the
 * capture and feeds in console lines. A line starting with / is run by the console, NAME give,
 * hold or perm acts on a player, and NAME /cmd makes that player run the command. Tests then check
 * the printed text, the held slot and the YAML files.
 */
package me.evvilia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilityHotbarTest {
    @TempDir
    Path root;
    /**
     * Shared across restarts; run resets it, so each result holds only the output of its own
     * lines.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private String start(String... lines) throws Exception {
        System.setOut(new PrintStream(out));
        server = new Server(root.toFile());
        server.load();
        return run(lines);
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString();
    }

    private Path file(String name) {
        return root.resolve("plugins/AbilityHotbar/" + name);
    }

    private int slot(String player) {
        // Zero-based, while give and hold take slots 1 to 9.
        return Bukkit.getPlayer(player).getInventory().getHeldItemSlot();
    }

    @Test
    void enableSavesTheConfigAndClampsTheDefaultSlotAsReloadDoes() throws Exception {
        assertFalse(start("/bypass", "/abilityhotbar", "/additemcommand", "/removeitemcommand", "/listitemcommands").contains("Unknown"));
        assertEquals("default_slot: 1\n", Files.readString(file("config.yml")));
        // default_slot counts from 1 and is clamped: 0 gives index 0 and 10 gives index 8, and
        // hold 5 still leaves that slot held, both after a reload and after a restart.
        for (int slot : new int[] {0, 10}) {
            Files.writeString(file("config.yml"), "default_slot: " + slot);
            run("/abilityhotbar reload", "A hold 5");
            assertEquals(slot == 0 ? 0 : 8, slot("A"));
            start("A hold 5");
            assertEquals(slot == 0 ? 0 : 8, slot("A"));
        }
        // The clamped 9 was written back over the 10.
        assertEquals("default_slot: 9\n", Files.readString(file("config.yml")));
    }

    @Test
    void selectingASlotKeepsTheDefaultSlotAndPerformsTheItemsCommands() throws Exception {
        // A second, equal stick triggers the binding, and <pLaYeR> becomes A despite its mixed
        // case.
        assertTrue(start("A give 1 STICK", "A /additemcommand say <pLaYeR>", "A give 3 STICK", "A hold 3").contains("command: /say A\n"));
        assertEquals(0, slot("A"));
    }

    @Test
    void bypassByNameOrPermissionFreesTheHotbar() throws Exception {
        assertTrue(start("A hold 1", "/bypass a", "A hold 4", "B perm abilityhotbar.bypass", "B hold 5").contains("A is now"));
        assertEquals(3, slot("A"));
        assertEquals(4, slot("B"));
        // Once bypass is turned off, A's next pick lands on the default slot again.
        String said = run("/bypass A", "A hold 6", "/bypass C", "/bypass", "A /bypass");
        assertEquals(0, slot("A"));
        assertTrue(said.contains("A is no longer") && said.contains("not found.\nUsage: /bypass") && said.contains("A: You are now"));
    }

    @Test
    void abilityhotbarAnswersAndReloadsTheBindings() throws Exception {
        // The console is told to use /help, while a player is made to run /help.
        String said = start("/abilityhotbar", "/abilityhotbar x", "A /abilityhotbar", "A give 1 STICK", "A /additemcommand say");
        assertTrue(said.contains("installed!\nUse /help") && said.contains("Usage: /Abil") && said.contains("installed!\nA issued server command: /help"));
        Files.delete(file("ItemCommands.yml"));
        assertFalse(run("/abilityhotbar reload", "A give 2 STICK", "A hold 2").contains("/say"));
    }

    @Test
    void addItemCommandBindsOnceAndSavesAtOnce() throws Exception {
        // A leading slash is dropped, so say hi duplicates /say hi, although the reply echoes the
        // text as typed.
        String said = start("A /additemcommand a", "A give 1 STICK", "A /additemcommand /say hi", "A /additemcommand say hi");
        assertTrue(said.contains("hold an item") && said.contains("Added command: /say hi") && said.endsWith("already has that command.\n"));
        assertTrue(Files.readString(file("ItemCommands.yml")).matches("'0':\n(.*\n)*    type: STICK\n(.*\n)*  - say hi\n"));
    }

    @Test
    void removingTheLastCommandDeletesTheEntryAndFreesItsId() throws Exception {
        String said = start("A give 1 STICK", "A /removeitemcommand a", "A /additemcommand a", "A /additemcommand b", "A /removeitemcommand a",
                "A /removeitemcommand a", "A /removeitemcommand", "A /removeitemcommand b", "A give 1 FEATHER", "A /additemcommand c");
        // Two misses, one before a is added and one after it is removed, make three pieces on
        // split; removing b leaves the stick with no commands.
        assertTrue(said.split("does not have that command").length == 3 && said.contains("Removed command: a") && said.contains("Usage: /remove"));
        // Id 0, freed along with the stick's entry, is reused for the feather.
        assertTrue(Files.readString(file("ItemCommands.yml")).matches("'0':\n(.*\n)*    type: FEATHER\n(.*\n)*  - c\n"));
    }

    @Test
    void listItemCommandsShowsTheHeldItemsCommands() throws Exception {
        String said = start("/listitemcommands", "A give 1 STICK", "A /additemcommand say", "A /listitemcommands", "A give 1 FEATHER", "A /listitemcommands");
        assertTrue(said.startsWith("Only players") && said.contains("A: /say\n") && said.endsWith("A: This item has no commands.\n"));
    }

    @Test
    void bindingsSurviveARestartButDisabledAndNonIntegerEntriesAreSkipped() throws Exception {
        start("A give 1 STICK", "A /additemcommand say STICK");
        String entry = Files.readString(file("ItemCommands.yml"));
        // Appends two copies of the entry: one under the non-integer key x for a feather, and one
        // under '1' with true turned to false for a diamond.
        Files.writeString(file("ItemCommands.yml"), entry + entry.replace("'0'", "x").replace("STICK", "FEATHER")
                + entry.replace("'0'", "'1'").replace("true", "false").replace("STICK", "DIAMOND"));
        // A stick of amount 2 is a new item, so the last add succeeds and rewrites the file, which
        // still keeps the disabled entry.
        String said = start("A give 2 STICK", "A give 3 FEATHER", "A give 4 DIAMOND", "A hold 2", "A hold 3", "A hold 4",
                "A give 1 STICK 2", "A /additemcommand x");
        assertTrue(said.contains("/say STICK") && !said.contains("/say FEATHER") && !said.contains("/say DIAMOND"));
        assertTrue(Files.readString(file("ItemCommands.yml")).contains("DIAMOND"));
    }
}
