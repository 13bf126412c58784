// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Entity;

public interface World {
    String getName();

    UUID getUID();

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
}
