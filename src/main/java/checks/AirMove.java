/*
 * Flags and rolls back a player's move when the vertical drop, moved one representable step toward
 * the yaw change, exactly equals one stored value. It runs on every PlayerMoveEvent. It acts only
 * when the AirMove.TypeA setting is on and the player is in both Main.options and Main.speed, and
 * the message style depends on which theme set holds the player.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class AirMove implements Listener {
    Main plugin;

    public AirMove(Main plugin){
        this.plugin = plugin;
    }

    /**
     * Compared with ==, so only a result that is bit-for-bit equal flags; no tolerance is applied.
     */
    double airValue = -0.5800000131130217;

    @EventHandler
    public void airMove(PlayerMoveEvent e){
        Player p = e.getPlayer();

        if (p.isDead()) return;
        // Math.nextAfter returns the double next to the drop (from Y minus to Y) in the direction
        // of the yaw change, or the yaw change itself when the two are equal.
        double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(),
                e.getFrom().getYaw() - e.getTo().getYaw());
        if (diff == airValue && Utile.getConfig("AirMove.TypeA", true)) {
            if(Main.options.contains(p) && Main.speed.contains(p)) {
                // theme_old is tested first, so a player in both theme sets gets the old-style
                // message.
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.AirMove + " Type §7[§cA§7]");
                    // Setting the destination back to the origin makes the server treat the move
                    // as not happening.
                    e.setTo(e.getFrom());
                    return;
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.AirMove + " §7Type §7[§c§lA§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("AirMove.TypeA", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.speed.contains(p))
                    return;

            }
        }
    }
}
