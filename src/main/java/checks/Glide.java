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

/**
 * Flags move events whose vertical change matches fixed values exactly. A player is checked only
 * if both Main.options and the per-check list contain them.
 */
public class Glide implements Listener {

	// Exact movement deltas that are flagged
	private double yStepSmall = 0.009999999776482582;
	private double yStepLarge = 0.07999999821186066;
	private double yDrop = 0.04999999999999715;

	Main main;

	public Glide(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onGlide(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		if (p.isSleeping())
			return;
		if (p.isInsideVehicle())
			return;
		// Exact double equality, so only a vertical change of exactly 0.125 downward matches. Any
		// rounding in the coordinates means no match.
		if (e.getTo().getY() - e.getFrom().getY() == -0.125) {
			if (Utile.getConfig("Glide.TypeA", true))
				if (Main.options.contains(p))
					if (Main.glide.contains(p)) {
						// The old-theme branch does not return. Execution continues to the config
						// and list checks and then to the second comparison below.
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
									+ HackType.Glide + " Type §7[§cA§7]");
							e.setTo(e.getFrom());
						} else {
							if (Main.theme_new.contains(p)) {
								Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
										+ HackType.Glide + " §7Type §7[§c§lA§7]");
								e.setTo(e.getFrom());
								return;
							}
						}
						if (Utile.getConfig("Glide.TypeA", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.glide.contains(p))
							return;
					}
		}
		// An absolute value, so a rise and a fall of the same size are treated alike. A zero
		// change returns early.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// A type B flag for either step size, turned off by Glide.TypeA, the key it reads below. The
		// old theme still labels it type A.
		if ((yDiff == yStepSmall || yDiff == yStepLarge) && Utile.getConfig("Glide.TypeA", true))
			if (Main.options.contains(p))
				if (Main.glide.contains(p)) {
					if (Main.theme_old.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Glide
								+ " Type §7[§cA§7]");
						e.setTo(e.getFrom());
					} else {
						if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.Glide + " §7Type §7[§c§lB§7]");
							e.setTo(e.getFrom());
							return;
						}
					}
					if (Utile.getConfig("Glide.TypeA", false))
						return;
					if (!Main.options.contains(p))
						return;
					if (!Main.glide.contains(p))
						return;
				}
	}

	@EventHandler
	public void onGlideB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if (p.isFlying())
			return;
		// Vertical delta nudged towards the yaw change
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		// diff is signed as from minus to, so a positive value means the player moved down.
		// Math.nextAfter shifts it one ulp toward the yaw change. If the yaw change equals the
		// drop, the drop is returned unchanged. The comparison with yDrop therefore depends on
		// the yaw change as well.
		if (diff == yDrop)
			if (Utile.getConfig("Glide.TypeB", true))
				if (Main.options.contains(p))
					if (Main.glide.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Glide
									+ " Type §7[§cB§7]");
							e.setTo(e.getFrom());
						} else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.Glide + " §7Type §7[§c§lB§7]");
							e.setTo(e.getFrom());
							return;
						}
						if (Utile.getConfig("Glide.TypeB", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.glide.contains(p))
							return;
					}
	}
}
