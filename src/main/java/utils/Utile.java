package utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

import seldavel.Main;

public class Utile
{
  /**
   * The running plug-in, which holds the config, messages and data files.
   */
  public static Main getInstance()
  {
    // Null until Main.onEnable has run.
    return Main.instance;
  }
  
  public static void save(File file, FileConfiguration cfg)
  {
    try
    {
      // An IOException is only printed; the caller is not told that the file went unsaved.
      cfg.save(file);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Turns '&' colour codes into the server's.
   */
  public static String replace(String text)
  {
    return ChatColor.translateAlternateColorCodes('&', text);
  }
  
  /**
   * Reads a check toggle from the config; def when the path is missing.
   */
  public static boolean getConfig(String path, boolean def)
  {
    // A value that is not a boolean, such as the quoted text 'true', also gives def.
    return getInstance().config.getBoolean(path, def);
  }
  
  public static String getMessage(String v)
  {
    return Limba.getMessage(v);
  }
  
  public static String getNewMessage(String v)
  {
    return Limba.getNewMessage(v);
  }
}
