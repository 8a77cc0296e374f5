/*
 * Binds a command to the item in the player's main hand: the arguments are joined with single
 * spaces and given to ItemCommandManager, whose boolean answer picks the success reply or the
 * duplicate reply. Its static getHeldItem is reused by the list and remove commands for the same
 * sender and hand checks.
 */
package me.evvilia;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AddItemCmdCommand implements CommandExecutor {
    private final ItemCommandManager itemCommandManager;

    AddItemCmdCommand(ItemCommandManager itemCommandManager){
        this.itemCommandManager = itemCommandManager;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        ItemStack item = getHeldItem(commandSender);
        // Every path returns true because the reason was already sent; returning false would make
        // Bukkit also print the plugin.yml usage.
        if(item == null) return true;

        if(args.length == 0){
            commandSender.sendMessage(ChatColor.YELLOW + "Usage: /additemcommand <command>");
            return true;
        }

        // Example: /additemcommand say hi arrives as [say, hi] and is passed on as "say hi".
        String itemCommand = String.join(" ", args);
        if(itemCommandManager.addCommand(item, itemCommand)){
            commandSender.sendMessage(ChatColor.GREEN + "Added command: " + itemCommand);
            return true;
        }

        commandSender.sendMessage(ChatColor.RED + "This item already has that command.");
        return true;
    }

    // The held item, or null once the sender is told why there is none
    static ItemStack getHeldItem(CommandSender commandSender) {
        if(!(commandSender instanceof Player)){
            commandSender.sendMessage(ChatColor.RED + "Only players can use this command.");
            return null;
        }

        ItemStack item = ((Player) commandSender).getInventory().getItemInMainHand();
        // An empty hand comes back as an AIR stack rather than null, so the type test is what
        // catches it.
        if(item.getType() == Material.AIR){
            commandSender.sendMessage(ChatColor.RED + "You must hold an item in your main hand.");
            return null;
        }
        return item;
    }
}
