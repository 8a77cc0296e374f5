/*
 * Lists the commands bound to the held item, one line each with a slash put in front, after
 * getHeldItem has checked the sender and the hand; an item with no commands gets a single notice.
 */
package me.evvilia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class ListCmdsCommand implements CommandExecutor {
    private final ItemCommandManager itemCommandManager;

    ListCmdsCommand(ItemCommandManager itemCommandManager){
        this.itemCommandManager = itemCommandManager;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        ItemStack item = AddItemCmdCommand.getHeldItem(commandSender);
        if(item == null) return true;

        // Checked first so that an unbound item gets a notice rather than an empty listing.
        if(!itemCommandManager.hasCommandsFor(item)){
            commandSender.sendMessage(ChatColor.YELLOW + "This item has no commands.");
            return true;
        }

        for(String itemCommand : itemCommandManager.getCommandsFor(item)){
            commandSender.sendMessage(ChatColor.YELLOW + "/" + itemCommand);
        }
        return true;
    }
}
