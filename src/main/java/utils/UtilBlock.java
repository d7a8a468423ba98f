package utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class UtilBlock
{
  /**
   * Only the block at the player's feet counts; water below or beside the player is not seen.
   */
  public static boolean isSwimming(Player p)
  {
    return p.getLocation().getBlock().getType() == Material.WATER;
  }
  
  public static boolean isOnLadder(Player p)
  {
    return p.getLocation().getBlock().getType() == Material.LADDER;
  }
  
  public static boolean isOnVine(Player p)
  {
    return p.getLocation().getBlock().getType() == Material.VINE;
  }
  
  public static boolean isNearStair(Player p)
  {
    return isNear(p, "STAIRS");
  }
  
  public static boolean isNearSlab(Player p)
  {
    return isNear(p, "SLAB");
  }
  
  public static boolean isNearCrimson(Player p)
  {
    return isNear(p, "CRIMSON");
  }
  
  /**
   * Whether a block whose type name holds the text lies in the 3x3 around the player's feet, at
   * their feet or one below.
   */
  private static boolean isNear(Player p, String type)
  {
    // getLocation gives a new location on each pass, so the subtractions do not add up between
    // cells. Names match by part, so OAK_STAIRS counts for STAIRS.
    for (int x = -1; x <= 1; x++)
      for (int y = 0; y <= 1; y++)
        for (int z = -1; z <= 1; z++)
          if (p.getLocation().subtract(x, y, z).getBlock().getType().name().contains(type))
            return true;
    return false;
  }
}
