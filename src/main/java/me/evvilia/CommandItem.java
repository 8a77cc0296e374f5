/*
 * Holds one stored item-to-commands entry: a numeric id used as its YAML key, the ItemStack that
 * triggers it, its command list and an enabled flag. serialize builds an ordered map for
 * YamlConfiguration.set. deserialize rebuilds an entry from the values of the section stored under
 * that id, and takes the id as a separate argument because it is the key rather than a field in
 * the map.
 */
package me.evvilia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

class CommandItem{
    private final int id;
    private boolean enabled;
    private final ItemStack itemStack;
    /**
     * The list is held by reference, so ItemCommandManager's in-memory map and this object share
     * the same list.
     */
    private final List<String> commands;

    CommandItem(int id, ItemStack item, List<String> commands){
        this.id = id;
        this.enabled = true;
        this.itemStack = item;
        this.commands = commands;
    }

    private CommandItem(int id, ItemStack item, List<String> commands, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
        this.itemStack = item;
        this.commands = commands;
    }

    /**
     * Wraps a single command in a new mutable list; this is used when an item gets its first
     * command.
     */
    CommandItem(int id, ItemStack item, String command){
        this.id = id;
        this.enabled = true;
        this.itemStack = item;
        this.commands = new ArrayList<>();
        commands.add(command);
    }

    boolean isEnabled() {
        return enabled;
    }

    List<String> getCommands() {
        return commands;
    }

    ItemStack getItem() {
        return itemStack;
    }

    int getId() {
        return id;
    }

    Map<String, Object> serialize() {
        // LinkedHashMap keeps enabled, item and commands in that order in the saved file.
        Map<String, Object> serialized = new LinkedHashMap<>();
        serialized.put("enabled", enabled);
        serialized.put("item", itemStack);
        serialized.put("commands", commands);
        return serialized;
    }

    static CommandItem deserialize(Map<String, Object> serialized, int id) {
        // All three keys must be present: a missing enabled value cannot be unboxed to boolean.
        boolean enabled = (boolean) serialized.get("enabled");
        ItemStack item = (ItemStack) serialized.get("item");
        List<String> commands = (List<String>) serialized.get("commands");
        return new CommandItem(id, item, commands, enabled);
    }
}
