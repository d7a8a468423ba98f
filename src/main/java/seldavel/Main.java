/*
 * Starts the plug-in: onEnable records this object in the static instance, loads config.yml,
 * messages.yml and data.yml from the data folder into the FileConfiguration fields, writes
 * data.yml straight back, lets Limba load, then registers JoinQuit and six check listeners. The
 * static player lists are shared state that any listener can add to, test or remove from; they
 * belong to the class, not to one enabled plug-in object. Order matters: Utile.getInstance returns
 * Main.instance and Utile.getConfig reads its config field, so instance and the files are set
 * before Limba runs and before any listener is registered.
 */
package seldavel;

import checks.AirMove;
import checks.Fly;
import checks.Glide;
import checks.Jesus;
import checks.NoClip;
import checks.NoFall;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import utils.JoinQuit;
import utils.Limba;
import utils.Utile;

/**
 * The class the server starts. It holds the player sets that JoinQuit fills and the checks read,
 * and the files that Limba reads through Utile.getInstance().
 */
public class Main extends JavaPlugin
{
	/**
	 * Being static ArrayLists, these allow the same player twice and are not cleared when onEnable
	 * runs again.
	 */
	public static ArrayList<Player> options = new ArrayList<>();
	public static ArrayList<Player> fly = new ArrayList<>();
	public static ArrayList<Player> speed = new ArrayList<>();
	public static ArrayList<Player> criticals = new ArrayList<>();
	public static ArrayList<Player> noslow = new ArrayList<>();
	public static ArrayList<Player> fastladder = new ArrayList<>();
	public static ArrayList<Player> aimbot = new ArrayList<>();
	public static ArrayList<Player> spider = new ArrayList<>();
	public static ArrayList<Player> glide = new ArrayList<>();
	public static ArrayList<Player> bed = new ArrayList<>();
	public static ArrayList<Player> cam = new ArrayList<>();
	public static ArrayList<Player> jump = new ArrayList<>();
	public static ArrayList<Player> invalid = new ArrayList<>();
	public static ArrayList<Player> action = new ArrayList<>();
	public static ArrayList<Player> water = new ArrayList<>();
	public static ArrayList<Player> aura = new ArrayList<>();
	public static ArrayList<Player> longj = new ArrayList<>();
	public static ArrayList<Player> nofall = new ArrayList<>();
	public static ArrayList<Player> phase = new ArrayList<>();
	public static ArrayList<Player> reach = new ArrayList<>();
	public static ArrayList<Player> retard = new ArrayList<>();
	public static ArrayList<Player> sneak = new ArrayList<>();
	public static ArrayList<Player> noclip = new ArrayList<>();
	public static ArrayList<Player> step = new ArrayList<>();
	public static ArrayList<Player> elytrafly = new ArrayList<>();
	public static ArrayList<Player> theme_old = new ArrayList<>();
	public static ArrayList<Player> theme_new = new ArrayList<>();
	public static ArrayList<Player> tower = new ArrayList<>();
	public static ArrayList<Player> airmove = new ArrayList<>();

	/**
	 * Null until onEnable runs, so Utile.getInstance gives null before that.
	 */
	public static Main instance;

	public File configFile;
	public File messagesFile;
	public FileConfiguration config;
	public FileConfiguration messages;
	public FileConfiguration data;

	@Override
	public void onEnable()
	{
		instance = this;
		configFile = new File(getDataFolder(), "config.yml");
		messagesFile = new File(getDataFolder(), "messages.yml");
		// loadConfiguration gives empty settings for a missing file, and Utile.save then creates
		// data.yml; a failed write only prints a stack trace and start-up goes on.
		File dataFile = new File(getDataFolder(), "data.yml");
		config = YamlConfiguration.loadConfiguration(configFile);
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		data = YamlConfiguration.loadConfiguration(dataFile);
		Utile.save(dataFile, data);
		Limba.loadConfig();
		Limba.loadMessage();

		// Listeners are registered only after the files are loaded, so no handler can run before
		// config and messages exist.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JoinQuit(this), this);
		pm.registerEvents(new AirMove(this), this);
		pm.registerEvents(new Fly(this), this);
		pm.registerEvents(new Glide(this), this);
		pm.registerEvents(new Jesus(this), this);
		pm.registerEvents(new NoClip(this), this);
		pm.registerEvents(new NoFall(this), this);
	}
}
