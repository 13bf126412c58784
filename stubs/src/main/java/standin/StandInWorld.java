// Stand-in for a server's world (none can be had here): its UID comes from its name, so stored
// locations keep pointing at it across restarts; fireworks are kept and printed, not flown.
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Spawn accepts only Firework, adding each new rocket to the public fireworks list;
 * setFireworkMeta keeps a copy of the meta, names each effect colour after the matching Color
 * constant, and hands one line to the server's print under the world's name.
 */
public class StandInWorld implements World {
    private final StandInServer server;
    private final String name;
    private final UUID uid;
    public final List<Firework> fireworks = new ArrayList<>();

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        if (clazz != Firework.class) {
            // Unlike Bukkit, which spawns any spawnable entity class, this stub rejects every
            // class but Firework.
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        }
        Rocket rocket = new Rocket(location);
        fireworks.add(rocket);
        return clazz.cast(rocket);
    }

    /** The name of a Color constant, such as RED. */
    static String colorName(Color color) {
        for (Field field : Color.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && color.equals(field.get(null))) {
                    return field.getName();
                }
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return color.toString();
    }

    private final class Rocket implements Firework {
        private final UUID id = UUID.randomUUID();
        private final Location location;
        private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK_ROCKET).getItemMeta();

        Rocket(Location location) {
            this.location = location;
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return meta.clone();
        }

        @Override
        public void setFireworkMeta(FireworkMeta fireworkMeta) {
            meta = fireworkMeta.clone();
            List<String> colors = new ArrayList<>();
            for (FireworkEffect effect : meta.getEffects()) {
                effect.getColors().forEach(color -> colors.add(colorName(color)));
            }
            sendMessage(String.format("firework at %.1f %.1f %.1f, power %d, colours %s", location.getX(), location.getY(), location.getZ(), meta.getPower(), colors));
        }

        @Override
        public void sendMessage(String message) {
            server.print(name, message);
        }

        @Override
        public String getName() {
            return "Firework Rocket";
        }

        @Override
        public boolean hasPermission(String node) {
            return false;
        }

        @Override
        public boolean isOp() {
            return false;
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public World getWorld() {
            return StandInWorld.this;
        }

        @Override
        public boolean teleport(Location to) {
            // Always false here, whereas a real entity is moved and normally reports success.
            return false;
        }

        @Override
        public boolean teleport(Entity destination) {
            return false;
        }
    }
}
