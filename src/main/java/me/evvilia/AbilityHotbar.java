/*
 * Bukkit plugin entry point that connects the hotbar lock, a shared bypass toggle and a shared
 * item-command store to the server's commands and events. onEnable builds the bypass executor and
 * the ItemCommandManager first and hands them to their command executors. It then reads
 * default_slot from config.yml, clamps it to 1..9, saves it back and converts it to the zero-based
 * index the listener expects. reloadConfigs repeats the clamp on the reloaded file and pushes the
 * result into objects created in onEnable, so it depends on onEnable having run first.
 */
package me.evvilia;

import org.bukkit.plugin.java.JavaPlugin;

public class AbilityHotbar extends JavaPlugin {
    private AbilityHotbarListener hotbarListener;
    private ItemCommandManager commandManager;

    @Override
    public void onEnable() {
        // One instance is shared: the command toggles entries in it and the listener queries the
        // same list.
        BypassHotbarCommand bypass = new BypassHotbarCommand();
        getCommand("hotbarbypass").setExecutor(bypass);
        getCommand("abilityhotbar").setExecutor(new ReloadConfigCommand(this));

        commandManager = new ItemCommandManager(getDataFolder());
        getCommand("additemcommand").setExecutor(new AddItemCmdCommand(commandManager));
        getCommand("removeitemcommand").setExecutor(new RemoveItemCmdCommand(commandManager));
        getCommand("listitemcommands").setExecutor(new ListCmdsCommand(commandManager));

        // saveDefaultConfig writes the bundled config.yml only when none exists, and copyDefaults
        // fills keys missing from the user's file with the bundled defaults.
        saveDefaultConfig();
        getConfig().options().copyDefaults(true);
        int defaultSlot = getConfig().getInt("default_slot");

        // Clamp to the 1-9 range players see: 0 becomes 1 and 12 becomes 9, and saveConfig below
        // writes the corrected value back.
        if (defaultSlot < 1) {
            getLogger().warning("Default item slot is less than one! Setting default slot to 1.");
            getConfig().set("default_slot", 1);
            defaultSlot = 1;
        }

        if (defaultSlot > 9) {
            getLogger().warning("Default item slot is more than nine! Setting default slot to nine.");
            getConfig().set("default_slot", 9);
            defaultSlot = 9;
        }

        saveConfig();
        // Bukkit hotbar slots are zero-based, so a configured 1 becomes index 0 and 9 becomes 8.
        hotbarListener = new AbilityHotbarListener(bypass, commandManager, defaultSlot - 1);
        getServer().getPluginManager().registerEvents(hotbarListener, this);
    }

    void reloadConfigs() {
        reloadConfig();

        int defaultSlot = getConfig().getInt("default_slot");

        // Same 1-9 clamp as in onEnable, but here the corrected value is kept in memory only.
        if (defaultSlot < 1) {
            getLogger().warning("Default item slot is less than one! Setting default slot to 1.");
            getConfig().set("default_slot", 1);
            defaultSlot = 1;
        }

        if (defaultSlot > 9) {
            getLogger().warning("Default item slot is more than nine! Setting default slot to nine.");
            getConfig().set("default_slot", 9);
            defaultSlot = 9;
        }

        hotbarListener.setDefaultSlot(defaultSlot - 1);
        // Reloads ItemCommands.yml as well, so one reload refreshes both files.
        commandManager.reloadConfig();
    }
}
