// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean hasPlayedBefore();

    boolean isOnline();

    Player getPlayer();

    int getStatistic(Statistic statistic) throws IllegalArgumentException;
}
