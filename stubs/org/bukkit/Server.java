// Stand-in for a Bukkit server: loads the plug-in, runs its commands and events, reads the README's console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final Map<String, Command> commands = new HashMap<>();
    final Map<String, Player> players = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();

    public Server(File root) {
        this.root = root;
        // Each new server replaces the static one, which the test's restarts need; Bukkit refuses
        // to set its server a second time.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.console(in.nextLine());
        }
    }

    public static void print(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }

    public void load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, properties) -> {
            Command command = new Command();
            commands.put(name, command);
            for (String alias : (List<String>) properties.getOrDefault("aliases", List.of())) {
                commands.put(alias, command);
            }
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    // The stand-in server is its own plug-in manager
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Keeps every @EventHandler method and later calls each one with every event, whatever
            // type it declares; Bukkit only calls a handler with events of its declared type, in
            // priority order.
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void console(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            dispatch(Server::print, line.substring(1));
            return;
        }
        Player player = players.computeIfAbsent(words[0].toLowerCase(), key -> new Player(this, words[0]));
        switch (words[1]) {
            case "give" -> player.getInventory().setItem(Integer.parseInt(words[2]) - 1,
                    new ItemStack(Material.valueOf(words[3]), words.length > 4 ? Integer.parseInt(words[4]) : 1));
            case "hold" -> {
                PlayerItemHeldEvent event = new PlayerItemHeldEvent(player, Integer.parseInt(words[2]) - 1);
                for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
                    handler.getKey().invoke(handler.getValue(), event);
                }
                if (!event.isCancelled()) player.getInventory().setHeldItemSlot(event.getNewSlot());
            }
            case "perm" -> player.addPermission(words[2]);
            default -> player.performCommand(line.substring(line.indexOf('/') + 1));
        }
    }
}
