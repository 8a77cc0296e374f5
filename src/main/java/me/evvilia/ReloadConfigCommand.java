/*
 * Executor for the plugin's main command. With no arguments it confirms the plugin is loaded and
 * points the sender to the help listing: players have /help run for them, and the console gets a
 * hint. The single argument reload, matched case-insensitively, calls reloadConfigs to reread
 * config.yml and ItemCommands.yml; any other input prints usage.
 */
package me.evvilia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadConfigCommand implements CommandExecutor {
    private final AbilityHotbar main;

    ReloadConfigCommand(AbilityHotbar main){
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(args.length == 0){
            commandSender.sendMessage(ChatColor.GREEN + "AbilityHotbar is installed!");
            if(commandSender instanceof Player){
                ((Player) commandSender).performCommand("help AbilityHotbar");
            }
            else{
                commandSender.sendMessage(ChatColor.YELLOW + "Use /help AbilityHotbar to get a list of commands.");
            }
            return true;
        }

        if(args.length ==1 && args[0].equalsIgnoreCase("reload")){
            main.reloadConfigs();
            commandSender.sendMessage(ChatColor.GREEN + "Configuration reloaded!");
            return true;
        }

        commandSender.sendMessage(ChatColor.YELLOW + "Usage: /AbilityHotbar [reload]");

        // Returning true stops Bukkit from printing the plugin.yml usage text, because this method
        // sends its own.
        return true;
    }
}
