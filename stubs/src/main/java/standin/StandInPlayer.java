// Stand-in for a server's player (none can be had here): it keeps what the player sees and prints it.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    /** The plugin channels the client registered; a real server's player holds the same field. */
    private final Set<String> channels = new HashSet<>();
    final Map<Statistic, Integer> statistics = new HashMap<>();
    private final Set<UUID> hidden = new HashSet<>();
    private final StandInInventory inventory = new StandInInventory(this, 41, "Crafting");
    private final StandInInventory enderChest = new StandInInventory(this, 27, "Ender Chest");
    public final Set<String> permissions = new HashSet<>();
    /** Every chat line, broadcast and component the player was shown, as sent. */
    public final List<String> messages = new ArrayList<>();
    public final List<BaseComponent[]> components = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    /** Plugin messages received, as channel, a space and the decoded string. */
    public final List<String> pluginMessages = new ArrayList<>();
    Location location;
    double health = 20;
    int food = 20;
    boolean allowFlight;
    boolean op;
    boolean online;
    boolean playedBefore;
    Player killer;
    StandInInventory.View view;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void setOp(boolean value) {
        op = value;
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    private void show(String text) {
        server.print(name, text);
    }

    void receive(BaseComponent[] received) {
        components.add(received);
        messages.add(BaseComponent.toLegacyText(received));
    }

    /** The text of components, with what clicking and hovering do. */
    static String describe(BaseComponent[] parts) {
        StringBuilder text = new StringBuilder(BaseComponent.toLegacyText(parts));
        for (BaseComponent part : parts) {
            if (part.getClickEvent() != null) {
                text.append("  [click ").append(part.getClickEvent().getAction()).append(": ").append(part.getClickEvent().getValue()).append("]");
            }
            if (part.getHoverEvent() != null) {
                for (Content content : part.getHoverEvent().getContents()) {
                    Object value = ((Text) content).getValue();
                    text.append("  [hover: ").append(value instanceof BaseComponent[] ? BaseComponent.toLegacyText((BaseComponent[]) value) : value).append("]");
                }
            }
        }
        return text.toString();
    }

    // ---- CommandSender, Entity, LivingEntity, HumanEntity ----

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        // Ops get every node and others only the nodes added here, while Bukkit grants ops only
        // nodes whose default allows it and gives anyone the nodes that default to true.
        return op || permissions.contains(node);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        // No PlayerTeleportEvent is fired, so no listener can cancel or see the move, and the call
        // always succeeds.
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
        show(String.format("teleported to %.2f %.2f %.2f", to.getX(), to.getY(), to.getZ()));
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double value) {
        // The upper bound is fixed at 20 here, where Bukkit checks the player's max health.
        if (value < 0 || value > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20.0(" + value + ")");
        }
        health = value;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public InventoryView getOpenInventory() {
        // With nothing open, the top inventory is the player's own 41-slot inventory, where Bukkit
        // gives the 2x2 crafting grid.
        return view != null ? view : new StandInInventory.View(this, inventory, "Crafting");
    }

    @Override
    public InventoryView openInventory(Inventory opened) {
        view = new StandInInventory.View(this, opened, ((StandInInventory) opened).title);
        show("opens \"" + view.getTitle() + "\"");
        StandInInventory.lines(opened.getContents()).forEach(line -> show("  " + line));
        return view;
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent is fired here.
        view = null;
    }

    @Override
    public int getFoodLevel() {
        return food;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    // ---- OfflinePlayer, Player ----

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic, 0);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        sendTitle(title, subtitle, 10, 70, 20);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(title + " | " + subtitle);
        show("title: " + StandInServer.strip(title) + " | " + StandInServer.strip(subtitle));
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        // Only the sound is kept, and location, volume and pitch are ignored.
        sounds.add(sound);
        show("sound " + sound);
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player.getUniqueId());
        show("can no longer see " + player.getName());
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player.getUniqueId());
        show("can see " + player.getName());
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        show("allow-flight " + flight);
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
        }
        if (!online || !channels.contains(channel)) {
            return;
        }
        // The client reads a protocol string: a VarInt length, then that many UTF-8 bytes.
        ByteBuf buf = Unpooled.wrappedBuffer(message);
        int length = 0;
        for (int shift = 0;; shift += 7) {
            byte b = buf.readByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        String text = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        pluginMessages.add(channel + " " + text);
        show("plugin message " + channel + ": " + StandInServer.strip(text));
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                sendMessage(new BaseComponent[] {component});
            }

            @Override
            public void sendMessage(BaseComponent... parts) {
                receive(parts);
                show(describe(parts));
            }
        };
    }
}
