/*
 * Watches player moves for exact vertical changes and reports them as Jesus types A to E, one
 * handler per type. Each handler takes the vertical change of one move, compares it with its own
 * constants by exact double equality, and acts only when its config key passes and the player is
 * in both Main.options and Main.water. A flag sends a themed message through Check.onFlag and sets
 * the move's destination back to its origin. Damage events fill the damaged set, which only the
 * type A handler reads.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class Jesus implements Listener {

	// Exact movement deltas that are flagged
	private double stepA = 0.09999999999999432;
	private double stepB = 0.4000000000000057;
	private double stepC = 0.020000000000010232;
	private double stepD = 0.0010000000000047748;
	private double stepE = 0.01999999999999602;
	private double stepF = 0.0009999999999976694;
	private double stepG = 0.015062144333100491;
	private double stepH = 0.01999999999999602;
	private double stepI = 0.00999999999999801;
	private double stepJ = 0.019600000381473137;
	/**
	 * stepK and stepL are compared with the signed, nudged delta in onSpeedDf, so type E matches
	 * the same size of move up or down; every other constant here is compared with an absolute
	 * value.
	 */
	private double stepK = -0.0999999999999943;
	private double stepL = 0.0999999999999943;

	Main main;

	public Jesus(Main main) {
		this.main = main;
	}

	// Players that have taken damage are skipped by type A for their next move. Each is listed
	// once, and weakly, so a player who has left is dropped.
	Set<Player> damaged = Collections.newSetFromMap(new WeakHashMap<Player, Boolean>());

	@EventHandler
	public void onSpeedC(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		// Taking the absolute value lets a rise and a fall of the same size match the same
		// constant.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// A damaged player is exempt for his next move with a vertical change, and that move takes
		// him off the list.
		if (damaged.remove(p))
			return;

		// Equality is exact, so a delta one ulp away from any of these four values is not flagged.
		if (yDiff == stepA || yDiff == stepF || yDiff == stepE || yDiff == stepJ)
			if (Utile.getConfig("Jesus.TypeA", true))
				if (Main.options.contains(p))
					if (Main.water.contains(p)) {
						// A player in the old theme set is flagged and reset, then falls through
						// to checks that end the method anyway; a player in neither theme set is
						// neither flagged nor reset.
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
									+ " Type §7[§cA§7]");
							e.setTo(e.getFrom());
						} else {
							// The new theme reports the same type in bold through the
							// Flag-Cheat-New message, then returns at once.
							if (Main.theme_new.contains(p)) {
								Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
										+ HackType.Jesus + " §7Type §7[§c§lA§7]");
								e.setTo(e.getFrom());
								return;
							}
						}
						if (Utile.getConfig("Jesus.TypeA", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.water.contains(p))
							return;
					}
	}

	@EventHandler
	public void onSpeedA(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// Type B has its own four constants and config key, and it never reads the damaged set, so
		// a recently damaged player can still be flagged here.
		if (yDiff == stepB || yDiff == stepG || yDiff == stepH || yDiff == stepI)
			if (Utile.getConfig("Jesus.TypeB", true))
				if (Main.options.contains(p))
					if (Main.water.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
									+ " Type §7[§cB§7]");
							e.setTo(e.getFrom());
						} else {
							if (Main.theme_new.contains(p)) {
								Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
										+ HackType.Jesus + " §7Type §7[§c§lB§7]");
								e.setTo(e.getFrom());
								return;
							}
						}
						if (Utile.getConfig("Jesus.TypeB", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.water.contains(p))
							return;
					}
	}

	@EventHandler
	public void onSpeedB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// Type C matches a single constant, under the Jesus.TypeC key.
		if (yDiff == stepC)
			if (Utile.getConfig("Jesus.TypeC", true))
				if (Main.options.contains(p))
					if (Main.water.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
									+ " Type §7[§cC§7]");
							e.setTo(e.getFrom());
						} else {
							if (Main.theme_new.contains(p)) {
								Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
										+ HackType.Jesus + " §7Type §7[§c§lC§7]");
								e.setTo(e.getFrom());
								return;
							}
						}
						if (Utile.getConfig("Jesus.TypeC", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.water.contains(p))
							return;
					}
	}

	@EventHandler
	public void onSpeedD(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;

		if (yDiff == stepD)
			if (Utile.getConfig("Jesus.TypeD", true))
				if (Main.options.contains(p))
					if (Main.water.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
									+ " Type §7[§cD§7]");
							e.setTo(e.getFrom());
						} else {
							if (Main.theme_new.contains(p)) {
								Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
										+ HackType.Jesus + " §7Type §7[§c§lD§7]");
								e.setTo(e.getFrom());
								return;
							}
						}
						if (Utile.getConfig("Jesus.TypeD", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.water.contains(p))
							return;
					}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// A player damaged again before his next move stays listed once.
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			// The handler does not ignore cancelled events, so damage that another plugin cancels
			// still lists the player for the type A exemption.
			damaged.add(p);
		}
	}

	@EventHandler
	public void onSpeedDf(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		// Vertical delta nudged towards the yaw change
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		// diff is from minus to, so stepK matches a rise and stepL a fall; Math.nextAfter returns
		// the yaw change itself when the two are equal, so whether a move matches also depends on
		// the turn made during it.
		if (diff == stepK || diff == stepL) {
			if (Utile.getConfig("Jesus.TypeE", true)) {
				if (Main.options.contains(p)) {
					if (Main.water.contains(p)) {
						if (Main.theme_old.contains(p)) {
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
									+ " Type §7[§cE§7]");
							e.setTo(e.getFrom());
						} else if (Main.theme_new.contains(p)) {
							Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName())
									+ HackType.Jesus + " §7Type §7[§c§lE§7]");
							e.setTo(e.getFrom());
							return;
						}
						if (Utile.getConfig("Jesus.TypeE", false))
							return;
						if (!Main.options.contains(p))
							return;
						if (!Main.water.contains(p))
							return;
					}
				}
			}
		}
	}
}
