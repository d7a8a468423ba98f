/* Stand-in for the Bukkit server API: the server, its online players and its plugin manager. */
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Prints the message on the console; returns how many received it: the console and each online player. */
    public int broadcastMessage(String message) {
        System.out.println(message);
        return players.size() + 1;
    }
}
