package seldavel;

import org.bukkit.Bukkit;

public class Check
{
	/**
	 * Reports a flag to the server: the console and every online player.
	 */
	public static void onFlag(String message)
	{
		// The text goes out as given; '&' codes are not turned into colours here.
		Bukkit.broadcastMessage(message);
	}
}
