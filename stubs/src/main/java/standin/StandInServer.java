// Stand-in for the Minecraft server that hosts the plugin (none can be had here): it loads the
// plugin jar as a server does and plays players, events and ticks for the console and the tests.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    /** The vanilla death message of each cause; %s is the victim, then the killer. */
    static final Map<String, String> DEATH_MESSAGES = Map.of(
            "fall", "%s fell from a high place", "slain", "%s was slain by %s", "shot", "%s was shot by %s",
            "void", "%s fell out of the world", "lava", "%s tried to swim in lava", "drowned", "%s drowned",
            "other", "%s died");

    final PrintStream out;
    private final File root;
    public final StandInWorld world = new StandInWorld(this, "world");
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Events events = new Events();
    private final Ticks scheduler = new Ticks();
    private final Channels messenger = new Channels();
    private final Services services = new Services();
    public final MemoryEconomy economy = new MemoryEconomy(this);
    private final ConsoleCommandSender console = new ConsoleSender();

    public StandInServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
        // The economy plugin that Vault hands on is enabled before this plugin.
        services.register(Economy.class, economy, null, ServicePriority.Normal);
    }

    /** Loads a plugin jar (or classes folder) the way a server does: plugin.yml, main class, onEnable. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File file) throws Exception {
        // Only name, main and each command's usage and aliases are read. onLoad is never called,
        // where a server calls it before onEnable.
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> own = new HashMap<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((commandName, settings) -> {
            PluginCommand command = new PluginCommand(commandName, plugin);
            Map<String, Object> values = settings == null ? Map.of() : settings;
            if (values.get("usage") != null) {
                command.setUsage(String.valueOf(values.get("usage")));
            }
            Object aliases = values.get("aliases");
            command.setAliases(aliases instanceof List ? (List<String>) aliases : aliases == null ? List.of() : List.of(String.valueOf(aliases)));
            own.put(commandName.toLowerCase(), command);
            // No label prefixed with the plugin name is registered, which Bukkit adds as a
            // fallback.
            commands.put(commandName.toLowerCase(), command);
            command.getAliases().forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
        });
        plugin.init(this, name, new File(root, "plugins/" + name), loader, own);
        plugins.add(plugin);
        plugin.onEnable();
        out.println("[Server] Enabled " + name);
        return plugin;
    }

    public void stop() {
        plugins.forEach(Plugin::onDisable);
        out.println("[Server] Stopped");
    }

    void print(String who, String text) {
        out.println("[" + who + "] " + strip(text));
    }

    static String strip(String text) {
        return text == null ? "null" : text.replaceAll("(?i)\u00A7[0-9A-FK-ORX]", "");
    }

    // ---- what a person does, from the console or a test ----

    public StandInPlayer join(String name) {
        StandInPlayer player = players.computeIfAbsent(name.toLowerCase(), key -> new StandInPlayer(this, name));
        player.online = true;
        // Every join, first or not, puts the player at the world spawn, where a server restores a
        // returning player's saved position.
        player.location = world.getSpawnLocation();
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
        events.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        player.playedBefore = true;
        return player;
    }

    public void quit(StandInPlayer player) {
        leave(player, "\u00A7e" + player.getName() + " left the game");
    }

    public void kick(StandInPlayer player, String reason) {
        PlayerKickEvent event = new PlayerKickEvent(player, reason, "\u00A7e" + player.getName() + " left the game");
        events.callEvent(event);
        if (!event.isCancelled()) {
            print(player.getName(), "kicked: " + reason);
            leave(player, event.getLeaveMessage());
        }
    }

    private void leave(StandInPlayer player, String message) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, message);
        events.callEvent(event);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
        player.online = false;
        player.view = null;
    }

    public void chat(StandInPlayer player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        events.callEvent(event);
        if (!event.isCancelled()) {
            // The event's format is not used and the event runs on the calling thread, where
            // Bukkit formats chat with getFormat and fires this event asynchronously.
            broadcastMessage("<" + player.getName() + "> " + event.getMessage());
        }
    }

    /** A click on a slot of the menu the player has open; null when none is open. */
    public InventoryClickEvent click(StandInPlayer player, int slot) {
        if (player.view == null) {
            print(player.getName(), "has no menu open");
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player.view, slot);
        // Only the event fires. No item is picked up or moved, even when the click is not
        // cancelled.
        events.callEvent(event);
        print(player.getName(), "clicked slot " + slot + (event.isCancelled() ? " (cancelled)" : ""));
        return event;
    }

    public void move(StandInPlayer player, double x, double y, double z, float yaw, float pitch) {
        Location to = new Location(world, x, y, z, yaw, pitch);
        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        events.callEvent(event);
        if (!event.isCancelled()) {
            // A destination that a listener changes with setTo is ignored, and the player goes to
            // the typed position.
            player.location = to;
        }
    }

    public EntityDamageEvent damage(StandInPlayer player, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.CUSTOM, amount);
        events.callEvent(event);
        if (event.isCancelled()) {
            print(player.getName(), "takes no damage");
        } else {
            // A damage amount that listeners change on the event is ignored, and the typed amount
            // is taken off.
            player.health = Math.max(0, player.health - amount);
            print(player.getName(), "health " + player.health);
            if (player.health == 0) {
                die(player, "other", null);
            }
        }
        return event;
    }

    /** Death by one of the causes of DEATH_MESSAGES, with the vanilla message of that cause. */
    public void die(StandInPlayer player, String cause, StandInPlayer killer) {
        String format = DEATH_MESSAGES.getOrDefault(cause, DEATH_MESSAGES.get("other"));
        player.health = 0;
        player.killer = killer;
        player.statistics.merge(Statistic.DEATHS, 1, Integer::sum);
        // The drops list starts empty and the inventory is kept, where a server fills the drops
        // with the inventory and clears it unless keepInventory is on.
        PlayerDeathEvent event = new PlayerDeathEvent(player, new ArrayList<>(), String.format(format, player.getName(), killer == null ? "" : killer.getName()));
        events.callEvent(event);
        if (event.getDeathMessage() != null) {
            broadcastMessage(event.getDeathMessage());
        }
    }

    public void respawn(StandInPlayer player) {
        player.health = 20;
        player.food = 20;
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, world.getSpawnLocation());
        events.callEvent(event);
        player.location = event.getRespawnLocation();
        print(player.getName(), "respawned");
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public StandInPlayer player(String name) {
        return players.get(name.toLowerCase());
    }

    // ---- Server ----

    @Override
    public PluginManager getPluginManager() {
        return events;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ServicesManager getServicesManager() {
        return services;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        return players.values().stream().filter(p -> p.online).collect(Collectors.toList());
    }

    @Override
    public Player getPlayer(String name) {
        for (StandInPlayer player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        for (StandInPlayer player : getOnlinePlayers()) {
            // The first online player in join order whose name starts with the text wins, where
            // Bukkit picks the matching name closest in length.
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public World getWorld(UUID uid) {
        return world.getUID().equals(uid) ? world : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size) {
        return createInventory(owner, size, "Chest");
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        }
        return new StandInInventory(owner, size, title);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (label.equals("eco")) {
            return economy.command(sender, args);
        }
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // The executor runs without checking the command's permission, which Bukkit tests
            // first and answers with its permission message.
            if (!command.getExecutor().onCommand(sender, command, label, args) && !command.getUsage().isEmpty()) {
                for (String line : command.getUsage().replace("<command>", label).split("\n")) {
                    sender.sendMessage(line);
                }
            }
        } catch (RuntimeException ex) {
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
            out.println("[Server] Unhandled exception executing command '" + label + "' in plugin " + command.getPlugin().getName());
            ex.printStackTrace(out);
        }
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public int broadcastMessage(String message) {
        print("broadcast", message);
        Collection<StandInPlayer> online = getOnlinePlayers();
        online.forEach(p -> p.messages.add(message));
        return online.size();
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void broadcast(BaseComponent component) {
                broadcast(new BaseComponent[] {component});
            }

            @Override
            public void broadcast(BaseComponent... components) {
                print("broadcast", StandInPlayer.describe(components));
                getOnlinePlayers().forEach(p -> p.receive(components));
            }
        };
    }

    // ---- the server's parts ----

    private final class ConsoleSender implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            print("console", message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }

    /** Calls @EventHandler methods by priority, skipping cancelled events where they ask to. */
    private final class Events implements PluginManager {
        private final List<Object[]> handlers = new ArrayList<>();

        @Override
        public void registerEvents(Listener listener, Plugin plugin) {
            Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
            methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
            for (Method method : methods) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    method.setAccessible(true);
                    handlers.add(new Object[] {listener, method, handler, plugin});
                }
            }
            handlers.sort(Comparator.comparing(h -> ((EventHandler) h[2]).priority()));
        }

        @Override
        public void callEvent(Event event) {
            for (Object[] h : new ArrayList<>(handlers)) {
                Method method = (Method) h[1];
                EventHandler handler = (EventHandler) h[2];
                if (!method.getParameterTypes()[0].isInstance(event)
                        || handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                    continue;
                }
                try {
                    method.invoke(h[0], event);
                } catch (InvocationTargetException ex) {
                    out.println("[Server] Could not pass event " + event.getEventName() + " to " + ((Plugin) h[3]).getName());
                    ex.getCause().printStackTrace(out);
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    /** Runs tasks on server ticks; ticks advance only when told. Async tasks run on ticks too. */
    private final class Ticks implements BukkitScheduler {
        private final List<long[]> times = new ArrayList<>();
        private final List<Runnable> tasks = new ArrayList<>();
        private long current;
        private int ids;

        private int add(Runnable task, long delay, long period) {
            times.add(new long[] {current + Math.max(1, delay), period, ++ids});
            tasks.add(task);
            return ids;
        }

        @Override
        public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
            return add(task, delay, 0);
        }

        @Override
        public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
            return add(task, delay, period);
        }

        /** Marks the task, which the next tick drops without running it. */
        @Override
        public void cancelTask(int taskId) {
            times.stream().filter(time -> time[2] == taskId).forEach(time -> time[1] = -1);
        }

        void tick() {
            current++;
            for (int i = 0; i < times.size(); i++) {
                long[] time = times.get(i);
                if (time[1] < 0) {
                    times.remove(i);
                    tasks.remove(i--);
                    continue;
                }
                if (time[0] > current) {
                    continue;
                }
                Runnable task = tasks.get(i);
                if (time[1] > 0) {
                    time[0] += time[1];
                } else {
                    times.remove(i);
                    tasks.remove(i--);
                }
                try {
                    task.run();
                } catch (RuntimeException ex) {
                    out.println("[Server] Task #" + time[2] + " generated an exception");
                    ex.printStackTrace(out);
                }
            }
        }
    }

    /** Plugin channels; addToOutgoing is private, as on a real server, where Main reaches it by reflection. */
    static final class Channels implements Messenger {
        private final Map<Plugin, Set<String>> outgoing = new HashMap<>();

        @SuppressWarnings("unused")
        private void addToOutgoing(Plugin plugin, String channel) {
            outgoing.computeIfAbsent(plugin, k -> new HashSet<>()).add(channel);
        }

        @Override
        public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
            return outgoing.getOrDefault(plugin, Set.of()).contains(channel);
        }
    }

    private static final class Services implements ServicesManager {
        private final Map<Class<?>, RegisteredServiceProvider<?>> registered = new HashMap<>();

        @Override
        public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
            // A new provider replaces the earlier one for the same service whatever its priority,
            // where Bukkit keeps them all and returns the one with the highest priority.
            registered.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
            return (RegisteredServiceProvider<T>) registered.get(service);
        }
    }
}
