/* Stand-in for the Bukkit server API. */
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();
}
