/* Stand-in for the Bukkit server API. */
package org.bukkit;

public enum GameMode {
    /**
     * Bukkit also has SPECTATOR.
     */
    SURVIVAL, CREATIVE, ADVENTURE
}
