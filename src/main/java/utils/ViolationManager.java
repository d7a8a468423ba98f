package utils;

import java.util.WeakHashMap;

import org.bukkit.entity.Player;

public class ViolationManager
{
  /**
   * Counts are keyed by Player object, weakly, so a player who has left is dropped.
   */
  private static WeakHashMap<Player, Integer> violations = new WeakHashMap<>();
  /**
   * Increments the player's count, starting from 0. The return value is the count before the
   * increment, and it is null on the player's first violation.
   */
  public static Integer addViolation(Player p) { return violations.put(p, violations.getOrDefault(p, 0) + 1); }
  
  /**
   * Returns null for a player who has never been flagged.
   */
  public static Integer getViolations(Player p) {
    return violations.get(p);
  }
  
  public static Integer removeViolations(Player p) {
    return violations.computeIfPresent(p, (player, count) -> count - 1);
  }
  
  public static Integer clearViolations(Player p) { return violations.computeIfPresent(p, (player, count) -> 0); }
}
