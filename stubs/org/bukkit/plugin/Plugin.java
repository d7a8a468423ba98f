/* Stand-in for the Bukkit server API: a plug-in, as the plugin manager takes it. */
package org.bukkit.plugin;

public interface Plugin {
}
