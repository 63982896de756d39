// Stand-in for the Minecraft server, and the README's example.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        // Enables the main class here by calling only onEnable; Bukkit's plugin loader calls
        // onLoad first.
        Map<String, Object> plugin = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) plugin.get("commands")).forEach((name, entry) -> {
            Command command = new Command(name, (String) entry.get("usage"));
            commands.put(name, command);
            ((List<String>) entry.get("aliases")).forEach(alias -> commands.put(alias, command));
        });
        ((JavaPlugin) Class.forName((String) plugin.get("main")).getConstructor().newInstance()).onEnable();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        if (words[0].equals("console")) {
            dispatch(message -> System.out.println("console " + message), words[1]);
            return;
        }
        // A player exists from first mention, without the join event Bukkit fires.
        Player player = players.computeIfAbsent(words[0], Player::new);
        player.world = () -> words[1];
        if (words[2].startsWith("/")) {
            dispatch(player, words[2]);
        } else if (words[2].equals("op")) {
            player.op = true;
        } else {
            // Sneaking lasts for this one drop only, unlike Bukkit, where it holds until the
            // player stops sneaking.
            player.sneaking = words[2].equals("sneak");
            PlayerDropItemEvent event = new PlayerDropItemEvent(player);
            pluginManager.callEvent(event);
            System.out.println(event.isCancelled() ? "drop was cancelled" : "drop went through");
        }
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] words = typed.substring(1).split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.run(in.nextLine());
        }
    }
}
