// Stand-in for PlaceholderAPI, which no registry serves. With no expansion installed, as here, a
// text comes back as it was given.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return text;
    }
}
