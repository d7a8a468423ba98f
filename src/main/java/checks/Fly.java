/*
 * Runs independent movement checks lettered A to L, each its own PlayerMoveEvent handler, so one
 * move can be flagged by several. Most compare the absolute Y change between the event's from and
 * to locations against fixed doubles with exact ==. K uses the X change, L uses a signed Y change
 * adjusted by Math.nextAfter, and J follows near-ground state across a player's last three moves
 * in per-player maps. A hit flags only when that type's Fly.TypeX setting is on and the player is
 * in both Main.options and Main.fly. It then sends an old- or new-theme message through
 * Check.onFlag and sets the destination back to the origin.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.UtilBlock;
import utils.UtilMath;
import utils.Utile;

public class Fly implements Listener {
    Main plugin;

    public Fly(Main mn) {
        plugin = mn;
    }
    public static ArrayList<Player> effects = new ArrayList<>();
    public static ArrayList<Player> kick = new ArrayList<>();

    /**
     * Each typeXn value belongs to the handler of the same letter: onFly checks typeA1 to typeA7,
     * onFlyB checks typeB1 to typeB6, and so on. typeA4 and typeD4 hold the same value, so a move
     * with that Y change can be flagged as both A and D.
     */
    private double typeA1 = 9.999993721976352e-09;

    private double typeB1 = 0.2500000000000142;
    private double typeB2 = 1.4210854715202004e-14;


    private double typeC1 = 0.030000000000001137;
    private double typeC2 = 0.07840000152587383;

    /**
     * typeD1, typeD3 and the typeG1 to typeG3 values are larger than the 2.822187221377696 cutoff
     * in onFly. They can still match because only onFly applies that cutoff.
     */
    private double typeD1 = 93.9;
    private double typeD2 = 0.015000000000000568;
    private double typeD3 = 95.14918707874469;

    private double typeE1 = 0.2990000000000066;
    private double typeF1 = 1.8816000366210943;
    private double typeG1 = 906;
    private double typeG2 = 905.580000013113;
    private double typeG3 = 905.2468000194788;
    private double typeG4 = 0.06857661295958906;


    private double typeH1 = 0.15000000596046448;
    private double typeH2 = 0.39000001549720764;
    private double typeH3 = 0.24000000953674316;
    private double typeH4 = 0.39813600455140374;

    private double typeI1 = 1.000000082740371e-08;

    private double typeA2 = 0.30000001192092896;
    private double typeA3 = 0.7800000309944153;
    private double typeA4 = 0.4019999980926485;
    private double typeA5 = 0.31477328778653657;
    private double typeA6 = 0.14000000059604645;
    private double typeA7 = 0.2800000011920929;

    private double typeB3 = 0.8399999737739563;
    private double typeB4 = 9.999999406318238e-08;
    private double typeB5 = 0.23499999940395355;
    private double typeB6 = 0.4699999988079071;

    private double typeC3 = 0.07999999999998408;
    private double typeC4 = 0.2200000047683659;
    private double typeC5 = 0.08299999999999841;

    private double typeD4 = 0.4019999980926485;
    private double typeD5 = 0.0001973077596630901;
    private double typeD6 = 0.0007892310386523604;

    /**
     * The typeK values are matched against the absolute X change in onFlyK, not against a Y
     * change.
     */
    private double typeK1 = 0.01223691150448758;
    private double typeK2 = 0.46984067179872113;
    private double typeK3 = 0.4696870789128411;

    /**
     * onFlyL compares these against a signed difference with no Math.abs, so both signs are
     * listed.
     */
    private double typeL1 = -0.9999999999999999;
    private double typeL2 = 0.9999999999999999;

    /**
     * Type A also skips swimming players, which the other Y-based handlers do not do.
     */
    @EventHandler
    public void onFly(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        if (p.isDead()) return;
        if(UtilBlock.isSwimming(p)) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;

        // Taking the absolute value lets the same constant match a rise or a fall of that size.
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());

        // An unchanged Y, as in flat walking or only turning the head, exits before any comparison
        // or config lookup.
        if (yDiff == 0) return;
        // Any vertical change of 2.822187221377696 or more leaves type A before matching. This
        // bound exists only in this handler.
        if (yDiff >= 2.822187221377696){
            return;
        }
        // The constants are compared before Utile.getConfig, so the config is read only on an
        // exact match.
        if((yDiff == typeA1||yDiff == typeA2||yDiff == typeA3||yDiff == typeA4||
                yDiff == typeA5||yDiff == typeA6||yDiff == typeA7)
                && Utile.getConfig("Fly.TypeA", true)){
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                // The old-theme branch does not return, so control continues past the else-if to
                // the trailing checks.
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cA§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lA§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeA", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type B has the same guards as A except the swimming check, and it compares the Y change
     * against the six typeB values.
     */
    @EventHandler
    public void onFlyB(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        if (p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;

        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());

        if (yDiff == 0) return;

        if ((yDiff == typeB1 || yDiff == typeB2
                || yDiff == typeB3 || yDiff == typeB4 || yDiff == typeB5 || yDiff == typeB6)
                && Utile.getConfig("Fly.TypeB", true)) {

            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cB§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lB§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeB", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type C works like B and matches the Y change against the five typeC values.
     */
    @EventHandler
    public void onFlyC(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        if (p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());

        if (yDiff == 0) return;

        if ((yDiff == typeC1 || yDiff == typeC2 ||
                yDiff == typeC3 || yDiff == typeC4 || yDiff == typeC5)
                && Utile.getConfig("Fly.TypeC", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly +" Type §7[§cC§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lC§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeC", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type D works like B and matches against the six typeD values. Some of them exceed the cutoff
     * used by A, but nothing here filters large changes.
     */
    @EventHandler
    public void onFlyD(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());

        if (yDiff == 0) return;

        if ((yDiff == typeD1 || yDiff == typeD2 || yDiff == typeD3
                || yDiff == typeD4 || yDiff == typeD5 || yDiff == typeD6)
                && Utile.getConfig("Fly.TypeD", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cD§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lD§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeD", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type E matches a single value, typeE1, with the same guards and flag path as B.
     */
    @EventHandler
    public void onFlyE(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0) return;

        if (yDiff == typeE1&& Utile.getConfig("Fly.TypeE", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cE§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lE§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeE", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type F matches a single value, typeF1, with the same guards and flag path as B.
     */
    @EventHandler
    public void onFlyF(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0) return;

        if (yDiff == typeF1&& Utile.getConfig("Fly.TypeF", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cF§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lF§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeF", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }


    /**
     * Type G matches four values, three of them in the hundreds, so it reacts to very large
     * vertical jumps within one move event.
     */
    @EventHandler
    public void onFlyG(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        if (p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0) return;

        if ((yDiff == typeG1 || yDiff == typeG2 || yDiff == typeG3
                || yDiff == typeG4) && Utile.getConfig("Fly.TypeG", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cG§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lG§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeG", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type H also skips players on ladders or vines, so vertical steps while climbing are not
     * compared against the typeH values.
     */
    @EventHandler
    public void onFlyH(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(p.isDead())return;
        if(p.isFlying()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if (UtilBlock.isOnLadder(p)) return;
        if (UtilBlock.isOnVine(p)) return;
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0) return;
        if ((yDiff == typeH1 || yDiff == typeH2 || yDiff == typeH3
                || yDiff == typeH4) && Utile.getConfig("Fly.TypeH", true)){
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cH§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    // Unlike the other handlers, the new-theme branch here does not return, so
                    // both theme branches fall through to the trailing checks.
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lH§7]");
                    e.setTo(e.getFrom());
                }
                if(Utile.getConfig("Fly.TypeH", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    @EventHandler
    public void onFlyI(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(p.isDead())return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;

        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0) return;

        if (yDiff == typeI1 && Utile.getConfig("Fly.TypeI", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cI§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lI§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeI", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Ground state from each player's earlier moves, so type J compares a player's moves with his
     * own. Weak keys let a player who has left be dropped.
     */
    public WeakHashMap<Player, Boolean> lastLastOnGround = new WeakHashMap<>();
    /**
     * Holds the near-ground result from the player's previous processed move. lastLastOnGround
     * holds the one before that.
     */
    private WeakHashMap<Player, Boolean> lastOnGround = new WeakHashMap<>();
    @EventHandler
    public void onFakeGround(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // These early returns come before the map updates. Moves in creative, while flying, while
        // dead, or near stairs, slabs or crimson leave the stored history unchanged.
        if (p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;
        if(p.isDead()) return;
        if (UtilBlock.isNearStair(p)) return;
        if (UtilBlock.isNearSlab(p)) return;
        if (UtilBlock.isNearCrimson(p)) return;
        // The near-ground test uses the destination, not the origin, so it describes where the
        // player is moving to.
        boolean onGround = UtilMath.isNearGround(e.getTo());
        // The old value is read before put overwrites it. A player with no entry counts as not
        // near ground, so on a player's first two processed moves the missing history reads as
        // airborne.
        boolean lastOnGround = this.lastOnGround.getOrDefault(p, false);
        this.lastOnGround.put(p, onGround);
        // This shifts the history one step: the previous lastOnGround becomes lastLastOnGround.
        // Reversing the two reads and puts would copy the new value into both maps.
        boolean lastLastOnGround = this.lastLastOnGround.getOrDefault(p, false);
        this.lastLastOnGround.put(p, lastOnGround);
        // Example: if three processed moves in a row are all not near ground while p.isOnGround()
        // is true, this flags on the third move, but only when UtilMath.playerMoveVec for the from
        // and to vectors is greater than 0.5. The mismatch between the player's ground flag and
        // the UtilMath test is what triggers type J.
        if(!lastLastOnGround && !onGround && !lastOnGround && p.isOnGround() && UtilMath.playerMoveVec(e.getFrom().toVector(),e.getTo().toVector())>0.5) {
            // The config is only read after the movement condition passes, and the maps are
            // updated either way.
            if(Utile.getConfig("Fly.TypeJ", true)){
                if(Main.options.contains(p) && Main.fly.contains(p)) {
                    if (Main.theme_old.contains(p)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cJ§7]");
                        e.setTo(e.getFrom());
                    } else if (Main.theme_new.contains(p)) {
                        Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lJ§7]");
                        e.setTo(e.getFrom());
                        return;
                    }
                    if(Utile.getConfig("Fly.TypeJ", false)) return;
                    if(!Main.options.contains(p))
                        return;
                    if(!Main.fly.contains(p))
                        return;
                }
            }
        }

    }

    /**
     * Type K keeps the creative, flying and dead guards of the Y checks but compares a horizontal
     * delta.
     */
    @EventHandler
    public void onFlyK(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(p.isDead())return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;

        // Type K measures the X delta. It uses the same absolute-value and zero-skip rules.
        double xDiff = Math.abs(e.getFrom().getX() - e.getTo().getX());
        if (xDiff == 0) return;

        // Only three exact X deltas flag. Any movement along Z alone gives an X change of zero and
        // is skipped above.
        if ((xDiff == typeK1||xDiff == typeK2||xDiff == typeK3)
                && Utile.getConfig("Fly.TypeK", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cK§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lK§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeK", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

    /**
     * Type L has no zero skip. A move with no Y change gives a zero first argument, which
     * nextAfter moves to the smallest double toward the yaw change and so cannot equal either
     * typeL value.
     */
    @EventHandler
    public void onFlyL(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(p.isDead()) return;
        if(p.getGameMode().equals(GameMode.CREATIVE)) return;
        if(p.isFlying()) return;

        // Example: a rise from Y 65 to Y 66 gives -1.0, and with no yaw change nextAfter steps
        // toward 0.0 to give -0.9999999999999999, which equals typeL1. A drop of one block gives
        // typeL2 the same way. A yaw change in the other direction steps away from zero and does
        // not match.
        double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(),
                e.getFrom().getYaw() - e.getTo().getYaw());
        // The L comparison uses the signed diff, so the rise and the fall each need their own
        // constant.
        if ((diff == typeL1||diff == typeL2)
                && Utile.getConfig("Fly.TypeL", true)) {
            if(Main.options.contains(p) && Main.fly.contains(p)) {
                if (Main.theme_old.contains(p)) {
                    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cL§7]");
                    e.setTo(e.getFrom());
                } else if (Main.theme_new.contains(p)) {
                    Check.onFlag(Utile.getNewMessage("Flag-Cheat-New").replace("<player>", p.getName()) + HackType.Fly + " §7Type §7[§c§lL§7]");
                    e.setTo(e.getFrom());
                    return;
                }
                if(Utile.getConfig("Fly.TypeL", false)) return;
                if(!Main.options.contains(p))
                    return;
                if(!Main.fly.contains(p))
                    return;
            }
        }
    }

}
