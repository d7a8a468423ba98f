/*
 * Flags vertical moves whose size exactly equals fixed constants and reports them as NoClip types
 * A and B. Type A compares the absolute vertical change; type B compares the signed change after a
 * one-ulp nudge toward the yaw change, and it skips flying and creative players. Each acts only
 * when its config key passes and the player is in Main.options and Main.noclip. It then sends a
 * themed message and returns the player to the move's origin.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class NoClip implements Listener {

	// Exact movement deltas that are flagged
	private double yStepA = 0.20000000298023224;
	private double yStepB = 0.4000000059604645;
	private double yDrop = 0.22000000476836587;
	private double yRise = -0.22000000476836587;

	Main main;

	public NoClip(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onNoClip(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;

		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;

		if (yDiff == yStepA || yDiff == yStepB)
			if (Utile.getConfig("NoClip.TypeA", true))
				if (Main.options.contains(p))
					if (Main.noclip.contains(p)) {
						// Neither theme branch returns, so both fall through to checks that end
						// the method; a player in neither theme set is not flagged.
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
									+ HackType.NoClip + " Type §7[§cA§7]");
							e.setTo(e.getFrom());
						} else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.NoClip + " §7Type §7[§c§lA§7]");
							e.setTo(e.getFrom());
						}
						if (Utile.getConfig("NoClip.TypeA", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.noclip.contains(p))
							return;
					}
	}

	@EventHandler
	public void onNoClipB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		if (p.isFlying())
			return;
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;

		// Vertical delta nudged towards the yaw change
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		// yRise is the negation of yDrop, and since diff is from minus to, yDrop matches a fall
		// and yRise an equal rise, each only after the nudge toward the yaw change lands exactly
		// on it.
		if (diff == yRise || diff == yDrop) {
			if (Utile.getConfig("NoClip.TypeB", true))
				if (Main.options.contains(p))
					if (Main.noclip.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
									+ HackType.NoClip + " Type §7[§cB§7]");
							e.setTo(e.getFrom());
						} else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.NoClip + " §7Type §7[§c§lB§7]");
							e.setTo(e.getFrom());
						}
						if (Utile.getConfig("NoClip.TypeB", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.noclip.contains(p))
							return;
					}
		}
	}
}
