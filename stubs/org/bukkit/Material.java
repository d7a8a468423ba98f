/* Stand-in for the Bukkit server API: the few block types that the plug-in and its tries name. */
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), WATER(false), LADDER(false), VINE(false),
    OAK_STAIRS(true), STONE_SLAB(true), CRIMSON_PLANKS(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
