/*
 * Defines thirty-one enum constants naming hack types, such as Fly, Speed and KillAura;
 * declaration order fixes each constant's ordinal.
 */
package seldavel;

public enum HackType
{
	AirMove,
    Tower,
    ElytraFly,
    NoClip,
    Freecam,
    Scaffold,
    Sneak,
    NoSlowdown,
    Ping,
    Speed,
    KillAura,
    Reach,
    NoFall,
    LongJump,
    AirJump,
    Fly,
    Jesus,
    Spider,
    FastLadder,
    Phase,
    HighJump,
    Criticals,
    Glide,
    Headless,
    InvalidMove,
    BedBreak,
    Step,
    AimAssist,
    AutoClicker,
    InventoryAction,
    Aimbot;
}
