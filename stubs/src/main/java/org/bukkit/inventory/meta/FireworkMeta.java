// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect) throws IllegalArgumentException;

    List<FireworkEffect> getEffects();

    int getPower();

    void setPower(int power) throws IllegalArgumentException;

    @Override
    FireworkMeta clone();
}
