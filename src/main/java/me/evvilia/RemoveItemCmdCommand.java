/*
 * Unbinds one command from the held item, in the same way as the add command: getHeldItem checks
 * the sender and the hand, the arguments are joined with single spaces, and the boolean from
 * removeCommand chooses between the removed reply and the not-found reply.
 */
package me.evvilia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class RemoveItemCmdCommand implements CommandExecutor {
    private final ItemCommandManager itemCommandManager;

    RemoveItemCmdCommand(ItemCommandManager itemCommandManager){
        this.itemCommandManager = itemCommandManager;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        ItemStack item = AddItemCmdCommand.getHeldItem(commandSender);
        if(item == null) return true;

        // The item is checked before the arguments, so an empty hand is reported even when no
        // command was given.
        if(args.length == 0){
            commandSender.sendMessage(ChatColor.YELLOW + "Usage: /removeitemcommand <command>");
            return true;
        }

        String itemCommand = String.join(" ", args);
        if(itemCommandManager.removeCommand(item, itemCommand)){
            commandSender.sendMessage(ChatColor.GREEN + "Removed command: " + itemCommand);
            return true;
        }

        commandSender.sendMessage(ChatColor.RED + "This item does not have that command.");
        return true;
    }
}
