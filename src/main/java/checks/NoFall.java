/*
 * Reports suspicious descents as NoFall types A, B and C, one move handler each. Type A flags a
 * long level or downward move made while the server reports the player on the ground with no fall
 * distance, and it resets that move. Types B and C only report: they match the vertical change
 * against a fixed constant and leave the move unchanged. Every type needs its config key to pass
 * and the player to be in both Main.options and Main.nofall.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class NoFall implements Listener {

	// Exact movement deltas that are flagged
	private double yStepB = 3.010000000000005;
    private double yStepC = 0.2846796456410203;

	Main main;

	public NoFall(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onNoFall(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();

		// This is the straight-line distance in three dimensions, so horizontal travel counts: a
		// move 0.6 across and 0.5 down gives about 0.78 and stays under the 0.79 limit below.
		double distance = to.toVector().distance(from.toVector());

		if (distance == 0.0)
			return;

		if (p.isDead())
			return;
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if (p.getGameMode().equals(GameMode.ADVENTURE))
			return;
		// getAllowFlight exempts anyone allowed to fly, whether or not they are flying at that
		// moment.
		if (p.getAllowFlight())
			return;
		// Only level or falling moves go on; any rise ends the check.
		if (from.getY() < to.getY())
			return;

		// All three must hold; for example, a move straight down by 1.0 with fall distance 0 and
		// isOnGround true is flagged.
		if (p.getFallDistance() == 0.0F && distance > 0.79D && p.isOnGround())
			if (Utile.getConfig("NoFall.TypeA", true))
				if (Main.options.contains(p))
					if (Main.nofall.contains(p)) {
						// Both theme branches return after the reset, so the later checks run only
						// for a player in neither theme set, and that player is not flagged.
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
									+ HackType.NoFall + " Type §7[§cA§7]");
							e.setTo(e.getFrom());
							return;
						} else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.NoFall + " §7Type §7[§c§lA§7]");
							e.setTo(e.getFrom());
							return;
						}
						if (Utile.getConfig("NoFall.TypeA", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.nofall.contains(p))
							return;
					}
	}

	@EventHandler
	public void onNoFallB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if (p.isFlying())
			return;

		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// The absolute change must equal yStepB exactly, so a rise or a fall of that size matches.
		if (yDiff == yStepB)
			if (Utile.getConfig("NoFall.TypeB", true))
				if (Main.options.contains(p))
					if (Main.nofall.contains(p)) {
						// Type B only reports; neither theme resets the move.
						if (Main.theme_old.contains(p))
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.NoFall
									+ " Type §7[§cB§7] (§cVanilla Legit§7)");
						else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.NoFall + " §7Type §7[§c§lB§7] (§c§lVanilla Legit§7)");
							return;
						}
						if (Utile.getConfig("NoFall.TypeB", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.nofall.contains(p))
							return;
					}
	}

	@EventHandler
	public void onNoFallC(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if (p.isFlying())
			return;

		// Vertical delta nudged towards the yaw change
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		// diff is from minus to after the nudge toward the yaw change, so only a fall that lands
		// exactly on yStepC is reported, and as with type B the move is never reset.
		if (diff == yStepC)
			if (Utile.getConfig("NoFall.TypeC", true))
				if (Main.options.contains(p))
					if (Main.nofall.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
									+ HackType.NoFall + " Type §7[§cC§7]");
						} else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.NoFall + " §7Type §7[§c§lC§7]");
							return;
						}

						if (Utile.getConfig("NoFall.TypeC", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.nofall.contains(p))
							return;
					}
	}
}
