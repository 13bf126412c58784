// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
// The constants are those the plugin names and those its kits.yml and warps use.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIAMOND, DIAMOND_SWORD, DIAMOND_HELMET, IRON_SWORD, IRON_PICKAXE, BREAD,
    COOKED_BEEF, GOLDEN_APPLE, CHEST, PAPER, REDSTONE, ENDER_PEARL, BLAZE_ROD, FIREWORK_ROCKET, MUSIC_DISC_CAT,
    YELLOW_WOOL, WHITE_BED, ORANGE_BED, MAGENTA_BED, RED_BED, BLUE_BED, GREEN_BED, YELLOW_BED, PINK_BED,
    BLACK_BED, WHITE_DYE, RED_DYE, BLUE_DYE, LIGHT_BLUE_DYE, CYAN_DYE, PINK_DYE, YELLOW_DYE, GREEN_DYE,
    LIME_DYE, WHITE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, BLUE_STAINED_GLASS_PANE,
    LIGHT_BLUE_STAINED_GLASS_PANE, PURPLE_STAINED_GLASS_PANE, PINK_STAINED_GLASS_PANE,
    YELLOW_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE,
    GREEN_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
