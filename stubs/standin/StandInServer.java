/*
 * Stand-in for a Bukkit server, not a server: it loads the plug-in that plugin.yml names the way
 * a server does, gives it its data folder, calls onEnable, then plays events, one a line:
 *   join NAME | quit NAME | damage NAME
 *   move NAME X1 Y1 Z1 YAW1 X2 Y2 Z2 YAW2
 *   set NAME gamemode|flying|dead|sleeping|vehicle|allowflight|onground|falldistance VALUE
 *   block X Y Z MATERIAL
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final Server server = new Server();
    private final World world = new World();

    public StandInServer(File dataFolder) throws Exception {
        // Replaces any server already set, so tests can start again; Bukkit's own setServer throws
        // once a server is set.
        Bukkit.setServer(server);
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder);
        plugin.onEnable();
    }

    public Player player(String name) {
        return server.players.get(name);
    }

    public void play(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? player(words[1]) : null;
        PluginManager events = server.getPluginManager();
        switch (words[0]) {
            case "join":
                player = new Player(words[1], new Location(world, 0, 0, 0, 0));
                server.players.put(words[1], player);
                events.callEvent(new PlayerJoinEvent(player));
                break;
            case "quit":
                events.callEvent(new PlayerQuitEvent(player));
                server.players.remove(words[1]);
                break;
            case "move":
                PlayerMoveEvent move = new PlayerMoveEvent(player, location(words, 2), location(words, 6));
                events.callEvent(move);
                // The player takes whatever "to" the handlers left; unlike Bukkit's
                // PlayerMoveEvent, this one cannot be cancelled, so a check can set the player
                // back only through setTo.
                player.location = move.getTo();
                System.out.println(player.getName() + " at " + move.getTo().getX() + " " + move.getTo().getY() + " " + move.getTo().getZ());
                break;
            case "damage":
                events.callEvent(new EntityDamageEvent(player));
                break;
            case "set":
                set(player, words[2], words[3]);
                break;
            case "block":
                world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
                        .setType(Material.valueOf(words[4].toUpperCase()));
                break;
            default:
                throw new IllegalArgumentException("Unknown event: " + line);
        }
    }

    private Location location(String[] words, int at) {
        return new Location(world, Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]),
                Double.parseDouble(words[at + 2]), Float.parseFloat(words[at + 3]));
    }

    private static void set(Player player, String key, String value) {
        switch (key) {
            case "gamemode": player.gameMode = GameMode.valueOf(value.toUpperCase()); break;
            case "flying": player.flying = Boolean.parseBoolean(value); break;
            case "dead": player.dead = Boolean.parseBoolean(value); break;
            case "sleeping": player.sleeping = Boolean.parseBoolean(value); break;
            case "vehicle": player.insideVehicle = Boolean.parseBoolean(value); break;
            case "allowflight": player.allowFlight = Boolean.parseBoolean(value); break;
            case "onground": player.onGround = Boolean.parseBoolean(value); break;
            case "falldistance": player.fallDistance = Float.parseFloat(value); break;
            default: throw new IllegalArgumentException("Unknown player state: " + key);
        }
    }

    /** The first argument is the plug-in's data folder, plugins/AntiCheat where none is given. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "plugins/AntiCheat"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.isBlank()) {
                server.play(line);
            }
        }
    }
}
