// Stand-in for a Bukkit player: a name, permissions and a hotbar; what it is sent is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Server.print(name + ": " + message);
    }

    public boolean performCommand(String commandLine) {
        Server.print(name + " issued server command: /" + commandLine);
        server.dispatch(this, commandLine);
        // Always true here, even for an unknown command; Bukkit returns false in that case.
        return true;
    }

    public static class PlayerInventory {
        private final ItemStack[] hotbar = new ItemStack[9];
        private int heldItemSlot;

        public ItemStack getItem(int slot) {
            return hotbar[slot];
        }

        public void setItem(int slot, ItemStack item) {
            hotbar[slot] = item;
        }

        public int getHeldItemSlot() {
            return heldItemSlot;
        }

        public void setHeldItemSlot(int slot) {
            // No range check here; Bukkit rejects a slot outside 0 to 8 with an
            // IllegalArgumentException.
            heldItemSlot = slot;
        }

        public ItemStack getItemInMainHand() {
            return hotbar[heldItemSlot] == null ? new ItemStack(Material.AIR, 1) : hotbar[heldItemSlot];
        }
    }
}
