/* Stand-in for the Bukkit server API: a player, whose state the stand-in server sets. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;

public class Player implements Entity {
    private final String name;
    public Location location;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean dead;
    public boolean flying;
    public boolean sleeping;
    public boolean insideVehicle;
    public boolean allowFlight;
    public boolean onGround = true;
    public float fallDistance;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** A copy, as on a real server: changing it does not move the player. */
    @Override
    public Location getLocation() {
        return location.clone();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public boolean isInsideVehicle() {
        return insideVehicle;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public float getFallDistance() {
        return fallDistance;
    }
}
