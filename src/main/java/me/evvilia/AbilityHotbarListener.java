/*
 * Locks each player's selected hotbar slot to a configured index and turns attempts to switch
 * slots into command triggers. On every held-item change, a player without the bypass permission
 * or toggle is snapped back to defaultSlot. The item in the slot they tried to select is then
 * looked up in ItemCommandManager, and each stored command runs as that player with <Player>
 * replaced by their name. defaultSlot is zero-based and can be replaced at runtime by
 * setDefaultSlot during a reload.
 */
package me.evvilia;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

public class AbilityHotbarListener implements Listener {
    private final BypassHotbarCommand bypass;
    private final ItemCommandManager itemCommandManager;

    private int defaultSlot;

    AbilityHotbarListener(BypassHotbarCommand bypass, ItemCommandManager itemCommandManager, int defaultSlot) {
        this.bypass = bypass;
        this.itemCommandManager = itemCommandManager;
        this.defaultSlot = defaultSlot;
    }

    void setDefaultSlot(int defaultSlot) {
        this.defaultSlot = defaultSlot;
    }

    @EventHandler
    public void itemHeldEvent(PlayerItemHeldEvent event) {
        Player player = event.getPlayer();
        if (player.hasPermission("abilityhotbar.bypass") || bypass.isBypassing(player.getUniqueId())) {
            return;
        }
        // Keep the held slot locked; selecting another slot runs that item's commands instead
        event.setCancelled(true);
        player.getInventory().setHeldItemSlot(defaultSlot);

        // getNewSlot is still the slot the player picked, so the item there, not the held one,
        // selects the commands; a null item does nothing.
        ItemStack item = player.getInventory().getItem(event.getNewSlot());
        if (item == null) return;
        // The lookup uses ItemStack equality, so the amount and meta must match the stored stack.
        if (!itemCommandManager.hasCommandsFor(item)) return;

        List<String> commands = itemCommandManager.getCommandsFor(item);

        for (String cmd : commands) {
            player.performCommand(replacePlayerName(cmd, player.getName()));
        }

    }

    private String replacePlayerName(String command, String playerName) {
        // The regex is case-insensitive, so <player> and <PLAYER> also match; for example "heal
        // <Player>" run by Steve becomes "heal Steve".
        return command.replaceAll("(?i)<Player>", playerName);
    }
}
