package utils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class UtilMath
{
  /**
   * Whether the block half a block below the position is solid. The location itself is not moved.
   */
  public static boolean isNearGround(Location loc)
  {
    // Feet at y 1.2 look at y 0.7, which is the block at y 0.
    return loc.clone().subtract(0, 0.5, 0).getBlock().getType().isSolid();
  }
  
  /**
   * The length of the move between the two positions.
   */
  public static double playerMoveVec(Vector from, Vector to)
  {
    return from.distance(to);
  }
}
