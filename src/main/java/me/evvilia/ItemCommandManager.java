/*
 * Keeps the mapping from trigger ItemStacks to lists of player commands, backed by
 * ItemCommands.yml in the plugin data folder, with each entry under a numeric string key. Two
 * in-memory maps, one for commands and one for ids, are filled from the file in ascending id order
 * and skip disabled entries. Each add or remove keeps the maps in step with the YAML and saves the
 * file at once. reloadConfig discards the cached YamlConfiguration and both maps, then rebuilds
 * them from disk.
 */
package me.evvilia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

class ItemCommandManager {
    /**
     * Both maps are keyed by ItemStack equality and must hold the same keys; each list value is
     * the same object stored in the matching CommandItem.
     */
    private Map<ItemStack, List<String>> itemCommands = new HashMap<>();
    private Map<ItemStack, Integer> itemCommandIds = new HashMap<>();

    private final File dataFolder;
    private File saveFile;
    /**
     * Once set, this is the cache; getConfig reads from disk only while it is null.
     */
    private YamlConfiguration config;

    private static final String CONFIG_FILE_NAME = "ItemCommands.yml";

    ItemCommandManager(File dataFolder) {
        this.dataFolder = dataFolder;
        saveFile = getConfigFile(dataFolder);
        config = getConfig();
        for (CommandItem item : loadCommandItems()) {
            itemCommandIds.put(item.getItem(), item.getId());
            itemCommands.put(item.getItem(), item.getCommands());
        }
    }

    void reloadConfig() {
        // Setting config to null first is what makes getConfig below reread the file instead of
        // returning the cached copy.
        saveFile = null;
        config = null;
        saveFile = getConfigFile(dataFolder);
        config = getConfig();

        itemCommands.clear();
        itemCommandIds.clear();
        for (CommandItem item : loadCommandItems()) {
            itemCommandIds.put(item.getItem(), item.getId());
            itemCommands.put(item.getItem(), item.getCommands());
        }
    }

    private File getConfigFile(File dataFolder) {
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }

        return new File(dataFolder, CONFIG_FILE_NAME);
    }

    private YamlConfiguration getConfig() {
        if (config != null) {
            return config;
        }

        // loadConfiguration returns an empty configuration when the file does not exist yet, so a
        // first start begins with no entries.
        return YamlConfiguration.loadConfiguration(saveFile);
    }

    private void saveConfig() {
        try {
            getConfig().save(saveFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    List<String> getCommandsFor(ItemStack item) {
        return itemCommands.get(item);
    }

    boolean hasCommandsFor(ItemStack item) {
        return itemCommands.containsKey(item);
    }

    // Lowest id not yet in use
    private int getValidId() {
        // Scans top-level keys upward from 0; with keys 0, 1 and 3 present it returns 2, reusing
        // the gap left by a removal. Disabled entries still occupy their keys.
        int i = 0;
        while (getConfig().getKeys(false).contains(Integer.toString(i))) {
            i++;
        }
        return i;
    }

    boolean addCommand(ItemStack item, String command) {
        // A leading slash is stripped so that /heal and heal are stored as one command, matching
        // the slashless form performCommand takes.
        if (command.startsWith("/")) {
            command = command.substring(1);
        }

        // This is the item's first command, so a fresh id is taken and addCommandItem saves the
        // entry.
        if (getCommandsFor(item) == null) {
            addCommandItem(new CommandItem(getValidId(), item, command));
            return true;
        }

        List<String> commands = getCommandsFor(item);
        // Duplicates are rejected; the list is changed in place, so the map value already holds
        // the new command before the entry is rewritten.
        if (commands.contains(command)) return false;
        commands.add(command);
        addCommandItem(new CommandItem(itemCommandIds.get(item), item, commands));
        saveConfig();
        return true;
    }

    private void addCommandItem(CommandItem item) {
        itemCommands.put(item.getItem(), item.getCommands());
        itemCommandIds.put(item.getItem(), item.getId());
        // Setting the whole serialized entry under its id replaces any earlier version of that
        // key.
        getConfig().set(Integer.toString(item.getId()), item.serialize());
        saveConfig();
    }

    boolean removeCommand(ItemStack item, String command) {
        if (!hasCommandsFor(item)) return false;
        if (command.startsWith("/")) {
            command = command.substring(1);
        }

        List<String> commands = getCommandsFor(item);
        // remove returns false when the command was not stored, leaving the file and maps
        // untouched.
        if (!commands.remove(command)) return false;
        int itemCommandId = itemCommandIds.get(item);
        // Removing the last command deletes the YAML key by setting it to null and drops the item
        // from both maps, which frees its id for getValidId.
        if (commands.isEmpty()) {
            getConfig().set(Integer.toString(itemCommandId), null);
            saveConfig();
            itemCommands.remove(item);
            itemCommandIds.remove(item);
            return true;
        }

        addCommandItem(new CommandItem(itemCommandIds.get(item), item, commands));
        saveConfig();
        return true;
    }

    private List<CommandItem> loadCommandItems() {
        List<Integer> sortedIds = new ArrayList<>();
        // Non-integer keys are logged and skipped; integer ids are sorted so that, when two
        // entries hold equal items, the higher id wins in the maps.
        for (String key : getConfig().getKeys(false)) {
            try {
                sortedIds.add(Integer.parseInt(key));
            } catch (NumberFormatException e) {
                Bukkit.getLogger().warning("[AbilityHotbar] Invalid item entry with key " + key + " in configuration! The key must be an integer.");
            }
        }
        sortedIds.sort(Comparator.comparingInt(value -> value));
        List<CommandItem> commandItems = new ArrayList<>();
        for (int id : sortedIds) {
            ConfigurationSection section = getConfig().getConfigurationSection(Integer.toString(id));
            CommandItem item = CommandItem.deserialize(section.getValues(true), id);
            // Disabled entries are read but not returned, so they never trigger commands but still
            // hold their id.
            if (!item.isEnabled()) continue;
            commandItems.add(item);
        }
        return commandItems;
    }
}
