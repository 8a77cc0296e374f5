/*
 * Toggles, per player UUID, whether the hotbar lock is skipped. With one argument it flips the
 * named online player's entry. With no argument it flips the sender's own entry when the sender is
 * a player, and any other form gets a usage line. The list is kept only in memory and is shared
 * with the listener through isBypassing, so toggles are not written to disk.
 */
package me.evvilia;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BypassHotbarCommand implements CommandExecutor{
    /**
     * Each UUID appears at most once, because add only follows a remove that found nothing.
     */
    private List<UUID> bypassers = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(args.length == 1) {
            Player player = Bukkit.getPlayer(args[0]);
            if (player == null) {
                commandSender.sendMessage(ChatColor.RED + "Player not found.");
                return true;
            }
            UUID uuid = player.getUniqueId();

            // remove returns true when the entry existed, so one call both tests and clears the
            // toggle: a present entry becomes absent, and an absent one falls through to add.
            if(bypassers.remove(uuid)) {
                commandSender.sendMessage(ChatColor.GREEN + player.getName() + " is no longer bypassing AbilityHotbar's functionality.");
                return true;
            }

            bypassers.add(uuid);
            commandSender.sendMessage(ChatColor.GREEN + player.getName() + " is now bypassing AbilityHotbar's functionality.");
            return true;
        }

        // The console is not a Player, so a no-argument call from it falls through to the usage
        // message.
        if(args.length == 0 && commandSender instanceof Player) {
            Player player = (Player) commandSender;

            if(bypassers.remove(player.getUniqueId())) {
                player.sendMessage(ChatColor.GREEN + "You are no longer bypassing AbilityHotbar's functionality.");
                return true;
            }

            bypassers.add(player.getUniqueId());
            commandSender.sendMessage(ChatColor.GREEN + "You are now bypassing AbilityHotbar's functionality.");
            return true;
        }

        commandSender.sendMessage(ChatColor.YELLOW + "Usage: /bypass [Player]");
        return true;
    }

    boolean isBypassing(UUID uuid) {
        return bypassers.contains(uuid);
    }
}
