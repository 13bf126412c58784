// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
// getHealth and setHealth stand here for Damageable.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
    Player getKiller();

    double getHealth();

    void setHealth(double health);
}
