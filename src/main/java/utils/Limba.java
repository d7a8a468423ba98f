/*
 * Writes default message texts and boolean check toggles into the plugin's messages and config
 * files, and reads them back. loadMessage and loadConfig call addMessage and addMessages once per
 * key. Each call registers a default, turns on copyDefaults and saves the file at once, so keys
 * already on disk keep their values and only missing ones are added. Every method goes through the
 * shared instance from Utile.getInstance(), so that instance's files and configurations must be
 * set before any of these run.
 */
package utils;

import org.bukkit.configuration.file.FileConfiguration;

public class Limba
{
  public static void loadMessage()
  {
	// Stores the key "<player> - " with the value "Player nickname", next to the texts that
	// contain the <player> placeholder.
	addMessage("<player> - ","Player nickname");
    // getMessage puts this Prefix value in front of every message it returns.
    addMessage("Prefix", "&7[&eFlameAC&7] ");
    addMessage("No-Permission", "&cYou don't have permission to use this command");
    addMessage("Flag-Cheat", "&c<player> has failed &b");
    addMessage("Flag-Cheat-New", "&c&lFAC &c» &5<player> &7detected &3");
    addMessage("Kick-Message", "&6&l<player> &b&lwas kicked out for cheats");
    addMessage("Message-On", "&a&lNotifications enabled");
    addMessage("Message-Off", "&c&lNotifications disabled");
    
  }
  
  public static void loadConfig()
  {
    // Every toggle defaults to true and is written under a dotted path such as KillAura.TypeA,
    // which the YAML file stores as a nested section.
    addMessages("KillAura.TypeA", Boolean.valueOf(true));
    addMessages("KillAura.TypeB", Boolean.valueOf(true));
    addMessages("AimBot.TypeA", Boolean.valueOf(true));
    addMessages("Reach.TypeA", Boolean.valueOf(true));
    addMessages("NoFall.TypeA", Boolean.valueOf(true));
    addMessages("NoFall.TypeB", Boolean.valueOf(true));
    addMessages("NoFall.TypeC", Boolean.valueOf(true));
    addMessages("Speed.TypeA", Boolean.valueOf(true));
    addMessages("Speed.TypeB", Boolean.valueOf(true));
    addMessages("Speed.TypeC", Boolean.valueOf(true));
    addMessages("Speed.TypeD", Boolean.valueOf(true));
    addMessages("Speed.TypeE", Boolean.valueOf(true));
    addMessages("Speed.TypeF", Boolean.valueOf(true));
    addMessages("Speed.TypeG", Boolean.valueOf(true));
    addMessages("Speed.TypeH", Boolean.valueOf(true));
    addMessages("Speed.TypeI", Boolean.valueOf(true));
    addMessages("Speed.TypeJ", Boolean.valueOf(true));
    addMessages("Speed.TypeK", Boolean.valueOf(true));
    addMessages("AirMove.TypeA", Boolean.valueOf(true));
    addMessages("Tower.TypeA", Boolean.valueOf(true));
    addMessages("LongJump.TypeA", Boolean.valueOf(true));
    addMessages("LongJump.TypeB", Boolean.valueOf(true));
    addMessages("LongJump.TypeC", Boolean.valueOf(true));
    addMessages("ElytraFly.TypeA", Boolean.valueOf(true));
    addMessages("Fly.TypeA", Boolean.valueOf(true));
    addMessages("Fly.TypeB", Boolean.valueOf(true));
    addMessages("Fly.TypeC", Boolean.valueOf(true));
    addMessages("Fly.TypeD", Boolean.valueOf(true));
    addMessages("Fly.TypeE", Boolean.valueOf(true));
    addMessages("Fly.TypeF", Boolean.valueOf(true));
    addMessages("Fly.TypeG", Boolean.valueOf(true));
    addMessages("Fly.TypeH", Boolean.valueOf(true));
    addMessages("Fly.TypeI", Boolean.valueOf(true));
    addMessages("Fly.TypeJ", Boolean.valueOf(true));
    addMessages("Fly.TypeK", Boolean.valueOf(true));
    addMessages("Fly.TypeL", Boolean.valueOf(true));
    addMessages("Jesus.TypeA", Boolean.valueOf(true));
    addMessages("Jesus.TypeB", Boolean.valueOf(true));
    addMessages("Jesus.TypeC", Boolean.valueOf(true));
    addMessages("Jesus.TypeD", Boolean.valueOf(true));
    addMessages("Jesus.TypeE", Boolean.valueOf(true));
    addMessages("Spider.TypeA", Boolean.valueOf(true));
    addMessages("Spider.TypeB", Boolean.valueOf(true));
    addMessages("Spider.TypeC", Boolean.valueOf(true));
    addMessages("Spider.TypeD", Boolean.valueOf(true));
    addMessages("FastLadder.TypeA", Boolean.valueOf(true));
    addMessages("FastLadder.TypeB", Boolean.valueOf(true));
    addMessages("FastLadder.TypeC", Boolean.valueOf(true));
    addMessages("Sneak.TypeA", Boolean.valueOf(true));
    addMessages("Sneak.TypeB", Boolean.valueOf(true));
    addMessages("Sneak.TypeC", Boolean.valueOf(true));
    addMessages("Step.TypeA", Boolean.valueOf(true));
    addMessages("Phase.TypeA", Boolean.valueOf(true));
    addMessages("HighJump.TypeA", Boolean.valueOf(true));
    addMessages("Glide.TypeA", Boolean.valueOf(true));
    addMessages("Glide.TypeB", Boolean.valueOf(true));
    addMessages("Retard.TypeA", Boolean.valueOf(true));
    addMessages("InvalidMove.TypeA", Boolean.valueOf(true));
    addMessages("BedFucker.TypeA", Boolean.valueOf(true));
    addMessages("BedFucker.TypeB", Boolean.valueOf(true));
    addMessages("Criticals.TypeA", Boolean.valueOf(true));
    addMessages("Criticals.TypeB", Boolean.valueOf(true));
    addMessages("InventoryAction.TypeA", Boolean.valueOf(true));
    addMessages("NoSlowdown.TypeA", Boolean.valueOf(true));
    addMessages("NoSlowdown.TypeB", Boolean.valueOf(true));
    addMessages("Freecam.TypeA", Boolean.valueOf(true));
    addMessages("NoClip.TypeA", Boolean.valueOf(true));
    addMessages("NoClip.TypeB", Boolean.valueOf(true));
    // These two keys use slashes instead of dots, so each becomes one flat top-level key rather
    // than a nested section.
    addMessages("PingCheck/1/8/X", Boolean.valueOf(true));
    addMessages("PingCheck/1/16/1", Boolean.valueOf(true));
  }
  
  /**
   * Joins the Prefix text and the text at v before Utile.replace runs, so the prefix passes
   * through the same replacement; a missing key shows up as the word null in the joined text.
   */
  public static String getMessage(String v)
  {
    return Utile.replace(Utile.getInstance().messages.getString("Prefix") + Utile.getInstance().messages.getString(v));
  }
  
  /**
   * Like getMessage but with no Prefix in front; String.valueOf turns a missing value into the
   * text null before Utile.replace.
   */
  public static String getKickMessage(String v)
  {
    return Utile.replace(String.valueOf(Utile.getInstance().messages.getString(v)));
  }
  
  /**
   * Same lookup and replacement as getKickMessage, with no prefix added.
   */
  public static String getNewMessage(String v)
  {
    return Utile.replace(String.valueOf(Utile.getInstance().messages.getString(v)));
  }
  

  /**
   * The message parameter is the key and v the default text. With copyDefaults(true), save writes
   * the default only where the file has no value yet, so edited texts survive. Because the file is
   * saved on every call, loadMessage writes it once per entry.
   */
  public static void addMessage(String message, String v)
  {
    FileConfiguration cfg = Utile.getInstance().messages;
    cfg.addDefault(message, v);
    cfg.options().copyDefaults(true);
    Utile.save(Utile.getInstance().messagesFile, Utile.getInstance().messages);
  }
  
  /**
   * Boolean counterpart of addMessage that writes to the config file instead; loadConfig therefore
   * saves that file seventy times, once per toggle.
   */
  public static void addMessages(String path, Boolean v)
  {
    FileConfiguration cfg = Utile.getInstance().config;
    cfg.addDefault(path, v);
    cfg.options().copyDefaults(true);
    Utile.save(Utile.getInstance().configFile, Utile.getInstance().config);
  }
  
  /**
   * Passing true as the fallback makes a missing or non-boolean value read as true, so a toggle
   * removed from the file still reads as true.
   */
  public static boolean getConfig(String path)
  {
    return Utile.getInstance().config.getBoolean(path, true);
  }
  /**
   * Same true fallback, but it reads the separate data configuration instead of config.
   */
  public static boolean getData(String path)
  {
    return Utile.getInstance().data.getBoolean(path, true);
  }
  
  /**
   * Writes an integer default into the messages file, not the config file, with the same
   * keep-the-existing-value save as addMessage.
   */
  public static void addVL(String key, int value)
  {
    FileConfiguration cfg = Utile.getInstance().messages;
    cfg.addDefault(key, value);
    cfg.options().copyDefaults(true);
    Utile.save(Utile.getInstance().messagesFile, Utile.getInstance().messages);
  }
}
