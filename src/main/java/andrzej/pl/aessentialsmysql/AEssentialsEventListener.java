/*
 * Handles Bukkit events for chest-style menus (warps, kits, homes, set-home slots and player
 * settings), for chat and death messages, and for joins, respawns, moves and quits. Every
 * inventory click reaches all nine InventoryClickEvent handlers. Each handler decides whether to
 * act by comparing the clicked item's display name and the open view's title with config strings.
 * Settings live in the shared static store: a change re-reads all nineteen stored values and
 * writes the record back through savePlayer with one value replaced. Warp and home clicks start a
 * countdown, and the countdown is dropped once onPlayerMove marks the player in movedPlayers. Chat
 * passes onChatRateLimit before onChatFormat rebuilds and broadcasts it.
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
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
import org.bukkit.inventory.ItemStack;

public class AEssentialsEventListener implements Listener {

    /**
     * Supplies the config that every message, title and menu name is read from. It also owns the
     * scheduler tasks created by teleportSoon, startTeleportCountdown and sendBrandRepeatedly.
     */
    private Main plugin;
    /**
     * The field is static, so all instances share one store, and each constructor call replaces it
     * with a new MySqlPlayerStore for that instance's plugin. Its getters and savePlayer are used
     * on the main thread by the click, death and join handlers, and on chat threads by
     * onChatFormat.
     */
    private static Database store;
    private static List<ItemStack> items;
    /**
     * Per-player flag for pending teleport countdowns. startTeleportCountdown stores false,
     * onPlayerMove stores true after a block change, and the countdown task reads the flag when it
     * fires. Entries are never removed in this class, so a player keeps the last value until the
     * next countdown resets it.
     */
    public static HashMap<UUID, Boolean> movedPlayers = new HashMap<>();
    /**
     * Filled on the first join by onJoinInjectChannels and then reused for every player. It is
     * looked up on one Player object's runtime class and then applied to all later Player objects.
     */
    private static Field channelsField;
    /**
     * The client brand channel, added to each joining player's channels and sent on by the brand
     * task.
     */
    private String brandChannel = "minecraft:brand";

    public AEssentialsEventListener(Main plugin) {
        this.plugin = plugin;
        // Assigned through the instance, but the field is static, so this replaces the store seen
        // by every instance and by the static members.
        this.store = new MySqlPlayerStore(this.plugin);
    }

    /**
     * Matches a hex colour tag written as "<#", six hex digits and ">"; the digits may be either
     * case, for example "<#1A2b3C>".
     */
    private final Pattern hexPattern = Pattern.compile("<#([A-Fa-f0-9]){6}>");
    /**
     * Converts "<#RRGGBB>" tags to hex ChatColor values first, then translates '&' codes. Example:
     * "<#FF8800>Hi &lthere" becomes the hex colour for FF8800, then "Hi ", then the bold code
     * before "there". A short tag such as "<#F80>" does not match and stays as literal text. A
     * null message throws from the matcher call.
     */
    public String colorize(String message) {
        Matcher matcher = hexPattern.matcher(message);
        while (matcher.find()) {
            // Drops the angle brackets. group() "<#FF8800>" becomes "#FF8800", which is the form
            // ChatColor.of accepts for a hex colour.
            final ChatColor hexColor = ChatColor.of(matcher.group().substring(1, matcher.group().length() - 1));
            final String before = message.substring(0, matcher.start());
            final String after = message.substring(matcher.end());
            message = before + hexColor + after;
            // The replacement changed the string's length, so the old matcher's offsets no longer
            // fit. A fresh matcher scans again from the start, and each pass of the loop replaces
            // only the first tag that remains.
            matcher = hexPattern.matcher(message);
        }
        // A hex tag never contains '&', so translating '&' codes only after every tag is gone does
        // not change which tags were matched.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    /**
     * Leaves the player with no custom view open: it closes the current view, opens an empty
     * 9-slot inventory with no holder, and closes that as well. Every menu branch calls it before
     * acting, so any handler that runs later for the same click finds the player's own inventory
     * view open instead of the menu.
     */
    public static void closeMenu(Player p){
        p.closeInventory();
        p.openInventory(Bukkit.createInventory(null,9));
        p.closeInventory();
    }

    /**
     * Parses "x;y;z;a;b;worldUUID" into a Location. Strings passed here, such as warp locations
     * and stored homes, need at least six ';'-separated parts. Too few parts throw
     * ArrayIndexOutOfBoundsException, bad numbers throw NumberFormatException, and a bad UUID
     * throws IllegalArgumentException. None of these is a NullPointerException, so the menu
     * handlers' catch blocks do not absorb them.
     */
    public static Location parseLocation(String string) {
        String[]parts = string.split(";");
        double x = Double.parseDouble(parts[0]);
        double y = Double.parseDouble(parts[1]);
        double z = Double.parseDouble(parts[2]);
        // Bukkit's Location constructor takes yaw before pitch. The fourth part, named pitch here,
        // therefore becomes the Location's yaw, and the fifth part becomes its pitch.
        float pitch = Float.parseFloat(parts[3]);
        float yaw = Float.parseFloat(parts[4]);
        UUID u = UUID.fromString(parts[5]);
        // getWorld returns null when no loaded world has this UUID, and the Location is then built
        // with a null world.
        World w = Bukkit.getServer().getWorld(u);
        // The stored height is lowered by 0.3 as it is read. Example: "10.5;64.0;-3.0;0;90;"
        // followed by a world UUID gives x 10.5, y 63.7, z -3.0, yaw 0 and pitch 90.
        return new Location(w, x, (y - 0.3), z, pitch, yaw);
    }

    /**
     * Teleports from the warp menu. A click on an item named "§f§l" plus a warp key, compared
     * ignoring case, while the open view's title equals the coloured inventory.warp text, starts a
     * countdown to that warp. The first matching key wins because the method returns right after
     * handling it.
     */
    @EventHandler
    public void onWarpClick(InventoryClickEvent event){
        try{

        // getWhoClicked returns a HumanEntity, and the cast assumes a player clicked. Any other
        // type would throw a ClassCastException, which the NullPointerException catch does not
        // handle.
        Player p = (Player) event.getWhoClicked();

            // Only the top-level keys of the warps config are read, and each one is treated as one
            // warp.
            for(String key: Main.getWarpsConfig().getKeys(false)){
            // getCurrentItem is null for an empty slot, and getItemMeta can be null. Either case
            // throws here, and the catch turns that into a silent return that leaves the click
            // uncancelled.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f§l" + key) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.warp"))))) {
                closeMenu(p);
                // The section is fetched under the lowercased key. If that lookup finds nothing,
                // cs is null, and the NullPointerException on the next line ends the handler
                // through the catch after closeMenu has already run.
                ConfigurationSection cs = Main.getWarpsConfig().getConfigurationSection(key.toLowerCase());
                // The section's "location" string must use the parseLocation format. The
                // countdown, not this handler, performs the teleport later.
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(cs.getString("location")));

                // Cancelling keeps the clicked warp item from being taken or moved out of the
                // menu.
                event.setCancelled(true);
                return;

            }
        }
        }catch (NullPointerException e){
            // Every NullPointerException in the try lands here, whether it comes from an empty
            // slot, an item without meta or a missing warp section.
            return;
        }
    }

    /**
     * Handles the kit menu. For each kit key it checks three cases in order and stops at the first
     * that applies: the kit is still on cooldown, the player lacks the "aessentials.kit."
     * permission for that key, or the kit is granted. Cooldowns live in Main's shared cooldowns
     * map under the player name joined directly to the kit key. For example, "Player1" and "vip"
     * give "Player1vip", mapped to the millisecond time of the last grant.
     */
    @EventHandler
    public void onKitClick(InventoryClickEvent event){
        try {
            Player p = (Player) event.getWhoClicked();
            for (String key : Main.getKitsConfig().getKeys(false)){
                // Read once per key. Its "cooldown" value, in seconds, feeds both the cooldown
                // test and the title. A missing section makes cs null, and the first use of cs
                // throws into the catch.
                ConfigurationSection cs = Main.getKitsConfig().getConfigurationSection(key.toLowerCase());

            // The allowed wait is 1000 times the cooldown, computed in int arithmetic, which stays
            // exact for cooldowns up to 2,147,483 seconds. A cooldown of 0 gives a bound of 0, so
            // the elapsed-time test fails and the kit is never blocked. The display-name test
            // comes last, so the map is consulted for every key before the item is checked.
            if (Main.getInstance().cooldowns.containsKey(p.getName() + key) && (System.currentTimeMillis() - Main.getInstance().cooldowns.get(p.getName() + key)) < (1000 * cs.getInt("cooldown")) && event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f§l" + key)){
                closeMenu(p);
                String tleft = "Never";
                // timereal is the elapsed time made negative, in milliseconds. Dividing by 1000
                // and adding the cooldown gives the whole seconds left. Example: cooldown 300 and
                // a click 70,500 ms after the grant give -70500, then -70 after integer division,
                // then 230 seconds left.
                long timereal = (Main.getInstance().cooldowns.get(p.getName() + key) - System.currentTimeMillis());
                tleft = String.valueOf((timereal / 1000) + cs.getInt("cooldown"));
                // Continuing the example, 230 seconds split into 3 minutes and 50 seconds. tleft
                // is a string only to be parsed back to an int here.
                int minutes = Integer.parseInt(tleft) / 60;
                int seconds = Integer.parseInt(tleft) % 60;

                // Pads each number to two digits, so 3 becomes "03" while 50 stays "50". A minute
                // count of 100 or more prints all of its digits.
                String disMinu = (minutes < 10 ? "0" : "") + minutes;
                String disSec = (seconds < 10 ? "0" : "") + seconds;
                // Each configured label sits right after its number, so the example reads "03",
                // then the kit.minutes text, then "50", then the kit.seconds text.
                String formattedTime = disMinu + ChatColorUtil.color(plugin.getConfig().getString("kit.minutes")) + disSec + ChatColorUtil.color(plugin.getConfig().getString("kit.seconds"));

                // %kit% gets the key in upper case, and %time% gets the formatted string built
                // above.
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("kit.cooldown").replaceAll("%kit%", key.toUpperCase()).replaceAll("%time%", formattedTime)));

                // The click is cancelled only after the message. If the kit.cooldown text is
                // missing, replaceAll throws first, and the click stays uncancelled even though
                // the menu is already closed.
                event.setCancelled(true);
                return;

            }
            // Reached only when the kit is not on cooldown for this player. Unlike the cooldown
            // branch, this branch also requires the kit inventory to be the open view. The
            // no-permission text is sent before the menu closes.
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f§l" + key) && !p.hasPermission("aessentials.kit." + key) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.kit"))))) {
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("kit.no-permissions").replaceAll("%kit%", key.toUpperCase())));
                closeMenu(p);

                event.setCancelled(true);
                return;

            }

            // Reached only with the permission, no active cooldown, a matching item name and the
            // kit inventory open.
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f§l" + key) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.kit"))))) {
                closeMenu(p);

                event.setCancelled(true);
                // Items are read from the section under the key exactly as written, while cs used
                // the lowercased key. Each string goes through ChatColorUtil.parseItem. addItem
                // leaves out whatever does not fit in the player's inventory.
                for (String itemStack : Main.getKitsConfig().getConfigurationSection(key).getStringList("items")) {
                    p.getInventory().addItem(ChatColorUtil.parseItem(itemStack));
                    }
                    // The grant time is recorded after the items are handed out, which starts the
                    // cooldown that the first branch checks on later clicks.
                    Main.getInstance().cooldowns.put(p.getName() + key, System.currentTimeMillis());
                    // The title shows the cooldown in whole minutes by integer division, so 90
                    // seconds shows as 1 and 59 seconds as 0. Fade-in, stay and fade-out are 50
                    // ticks each.
                    p.sendTitle(ChatColorUtil.color(plugin.getConfig().getString("kit.title-1").replaceAll("%kit%", key.toUpperCase())), ChatColorUtil.color(plugin.getConfig().getString("kit.title-2").replaceAll("%time%", String.valueOf(cs.getInt("cooldown") / 60))), 50, 50, 50);
                }
            }
        }catch (NullPointerException e){
            return;
        }
    }

    /**
     * Handles the on/off switches of the settings menu: firework, tpa, msg and sound. Each switch
     * is stored as the string "true" or "false". A click on a switch's item with the settings view
     * open writes the opposite value, closes the menu and sends the matching enabled or disabled
     * text. A stored value that is neither string matches no branch, and a null value throws into
     * the catch, so nothing changes.
     */
    @EventHandler
    public void onSettingsClick(InventoryClickEvent event) {
        try {
            Player p = (Player) event.getWhoClicked();

            //FireWork start
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.firework"))) && store.getFirework(p.getUniqueId().toString()).equals("false") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                // Turns fireworks on when the stored value is "false". Within each condition the
                // item name is compared first, so the store is read only after the name matches.
                closeMenu(p);
                // savePlayer takes, in order: UUID, name, homes 1 to 9, death location, firework,
                // tpa, sound, msg, firework colour, chat colour, emotion, kill reward and nick
                // colour. Here the thirteenth argument, firework, gets "true", and every other
                // value is passed as just read. Each argument is read again from the store, so the
                // record written is the store's state at this moment with one field changed.
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), "true", store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-enabled")));
                return;
            } else {
                //TPA start
                if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.tpa"))) && store.getTpa(p.getUniqueId().toString()).equals("false") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    // Turns tpa on. The new value goes into the fourteenth argument, right after
                    // firework.
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), "true", store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.tpa-enabled")));
                    event.setCancelled(true);
                    return;
                }
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.tpa"))) && store.getTpa(p.getUniqueId().toString()).equals("true") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), "false", store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.tpa-disabled")));
                    event.setCancelled(true);
                    return;
                }
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.firework"))) && store.getFirework(p.getUniqueId().toString()).equals("true") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), "false", store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-disabled")));
                    event.setCancelled(true);
                    return;
                }
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.firework"))) && store.getFirework(p.getUniqueId().toString()).equals("false") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), "true", store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-enabled")));
                    event.setCancelled(true);
                    return;
                }
                //MSG start
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.msg"))) && store.getMsg(p.getUniqueId().toString()).equals("false") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), "true", store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.msg-enabled")));
                    event.setCancelled(true);
                    return;
                }
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.msg"))) && store.getMsg(p.getUniqueId().toString()).equals("true") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), "false", store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.msg-disabled")));
                    event.setCancelled(true);
                    return;
                }
                //SOUND start
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.sound"))) && store.getSound(p.getUniqueId().toString()).equals("true") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), "false", store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.sound-disabled")));
                    event.setCancelled(true);
                    return;
                }
                else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.sound"))) && store.getSound(p.getUniqueId().toString()).equals("false") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                    closeMenu(p);
                    store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), "true", store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.sound-enabled")));
                    event.setCancelled(true);
                    return;
                }
                else {
                    // A click that matches no switch leaves the event uncancelled and changes
                    // nothing.
                    return;
                }
            }
        }catch (NullPointerException e){
            // Empty slots, items without meta and null stored values all end here with no change
            // to the store.
            return;
        }
    }

    //FireWork COLOR MENU

    @EventHandler
    public void onFireworkColorClick(InventoryClickEvent event) {
        // Stores the firework colour picked in the firework menu, or opens that menu from the
        // settings view. Colour items are recognised by their colors.* display name while the
        // inventory.firework view is open. The stored value is a lower-case word written into the
        // seventeenth savePlayer argument. The chat and nick colour menus use the same colors.*
        // names, so only the view title tells the three menus apart.
        try {
            Player p = (Player) event.getWhoClicked();
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.red"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                // Only the seventeenth argument changes. Everything else, including the settings
                // switches, is written back as read.
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "red", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                // The clicked item's display name replaces %color% after the template has been
                // coloured. The display name is used as a replaceAll replacement string, so a '$'
                // or '\' in a configured colour name would be read as replacement syntax.
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.white"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "white", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.blue"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "blue", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.aqua"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "aqua", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.purple"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "purple", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.pink"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "pink", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.yellow"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "yellow", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.orange"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "orange", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.gray"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "gray", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.dark-green"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "green", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.green"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.firework"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), "lime", store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-color"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                closeMenu(p);
                event.setCancelled(true);
                // FireworkMenu is built with the clicking player passed as both arguments.
                new FireworkMenu(p, p);
            }
        }catch (NullPointerException e){

        }
    }

    //Emotkii start

    @EventHandler
    public void onEmotionClick(InventoryClickEvent event){
        // Stores the emotion symbol picked in the emotion menu, or opens that menu from the
        // settings view. Symbol items are recognised by fixed names, "§f" followed by the symbol,
        // rather than by config, and only while the inventory.emotion view is open. The symbol
        // without its "§f" prefix goes into the nineteenth savePlayer argument, where onChatFormat
        // reads it for %emotion%.
        try{
            Player p = (Player) event.getWhoClicked();
            // Symbols have no letter case, so equalsIgnoreCase acts here as an exact match on "§f"
            // plus the symbol.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f☺") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "☺", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f☹") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "☹", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f♥") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "♥", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f★") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "★", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f♔") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "♔", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f❤") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "❤", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f⚡") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "⚡", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-change")).replaceAll("%emotion%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-disable"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.emotion"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), "", store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion-disable-message")));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                closeMenu(p);
                event.setCancelled(true);
                new EmotionMenu(p, p);
            }
        }catch (NullPointerException e){
        }
    }

    //ChatColor start

    @EventHandler
    public void onChatColorClick(InventoryClickEvent event){
        // Stores a chat colour as a legacy '§' code in the eighteenth savePlayer argument, which
        // onChatFormat reads back for %chatcolor%. Items are matched by the shared colors.* names
        // while the inventory.chatcolor view is open. The codes written are §c for red, §f white,
        // §9 blue, §b aqua, §5 purple, §d pink, §e yellow, §6 orange, §7 gray, §2 dark-green and
        // §a green.
        try {
            Player p = (Player) event.getWhoClicked();
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.red"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                // Only the eighteenth argument is replaced. The nick colour, which uses the same
                // codes, is the last argument and is left as read.
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§c", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.white"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§f", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.blue"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§9", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.aqua"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§b", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.purple"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§5", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.pink"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§d", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.yellow"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§e", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.orange"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§6", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.gray"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§7", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.dark-green"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§2", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.green"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.chatcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), "§a", store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()),store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                closeMenu(p);
                event.setCancelled(true);
                new ColorSelectionMenu(p, p);
            }
            else if (p.getOpenInventory().getTitle().contains("§c§lEkwipunek")){
                closeMenu(p);
                event.setCancelled(true);
            }
        }catch (NullPointerException e){
        }
    }

    //NickColor

    @EventHandler
    public void onNickColorClick(InventoryClickEvent event){
        // Stores a nick colour in the last savePlayer argument, using the same '§' codes as the
        // chat colour menu. Items are matched by the colors.* names while the inventory.nickcolor
        // view is open. onChatFormat puts the stored code in place of %nickcolor%.
        try {
            Player p = (Player) event.getWhoClicked();
            //RED
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.red"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                // Only the twenty-first and final argument is replaced.
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§c");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //WHITE
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.white"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§f");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //BLUE
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.blue"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§9");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //AQUA
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.aqua"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§b");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //PURPLE
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.purple"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§5");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //PINK
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.pink"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§d");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //YELLOW
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.yellow"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§e");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //ORANGE
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.orange"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§6");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //GRAY
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.gray"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))){
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§7");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //DARKGREEN
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.dark-green"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§2");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //GREEN
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.green"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "§a");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            //DEFAULT
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("colors.default"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()),store.getEmotion(p.getUniqueId().toString()),store.getRewardKill(p.getUniqueId().toString()), "");
                event.setCancelled(true);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor-change")).replaceAll("%color%", event.getCurrentItem().getItemMeta().getDisplayName()));
                return;
            }
            else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor"))) && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.settings"))))) {
                closeMenu(p);
                event.setCancelled(true);
                new NicknameColorMenu(p, p);
            }
        }catch (NullPointerException e){
        }
    }

    //Home Click
    @EventHandler
    public void onHomeClick(InventoryClickEvent event){
        // Teleports to one of nine homes. An item named with the coloured home.name text, a space
        // and the slot digit, clicked in the inventory.home view, starts a countdown to the
        // matching stored home. The stored string goes through parseLocation, and its parse errors
        // are not NullPointerExceptions, so they escape the catch below.
        try{
            Player p = (Player) event.getWhoClicked();
            // Only the trailing digit separates the nine branches. For example, if home.name
            // colours to "Home", the item must be named "Home 1" for this branch, ignoring case.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 1") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                // getHome1 returns the record's first home string. initPlayerData fills all nine
                // slots with the join position, so each slot holds a location from the player's
                // first join onward.
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome1(p.getUniqueId().toString())));
                event.setCancelled(true);
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 2") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome2(p.getUniqueId().toString())));
                event.setCancelled(true);
                return;
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 3") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome3(p.getUniqueId().toString())));
                // Slots 3 to 9 have no return. This changes nothing, because only one branch of
                // the else-if chain runs and nothing follows the chain.
                event.setCancelled(true);
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 4") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome4(p.getUniqueId().toString())));
                event.setCancelled(true);
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 5") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome5(p.getUniqueId().toString())));
                event.setCancelled(true);
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 6") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome6(p.getUniqueId().toString())));
                event.setCancelled(true);
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 7") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome7(p.getUniqueId().toString())));
                event.setCancelled(true);
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 8") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome8(p.getUniqueId().toString())));
                event.setCancelled(true);
            }
            else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.name")) + " 9") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.home"))))){
                closeMenu(p);
                startTeleportCountdown(p, AEssentialsEventListener.parseLocation(store.getHome9(p.getUniqueId().toString())));
                event.setCancelled(true);
            }
        }catch (NullPointerException e){

        }

    }

    //Set Home Click

    @EventHandler
    public void onSetHomeClick(InventoryClickEvent event){
        // Saves the player's current position into one of nine home slots from the set-home menu.
        // Items are named with the coloured home.sethome text, a space and the slot digit. The
        // chosen slot's argument gets the serialized position, and every other value is re-read
        // from the store.
        try {
            Player p = (Player) event.getWhoClicked();
            // The home is the current position raised by 0.4 block. The pitch is passed in the
            // constructor's yaw position and the yaw in its pitch position.
            Location home = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 0.4, p.getLocation().getZ(), p.getLocation().getPitch(),p.getLocation().getYaw());
            if (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome")))) {
                // This title is shown for any click in the set-home view, before the slot is
                // identified, with %home% replaced by the clicked item's name. Neither title
                // string goes through ChatColorUtil.color. A click on an empty slot throws here,
                // so nothing else happens for it.
                p.sendTitle(plugin.getConfig().getString("home.sethome-title-1"), plugin.getConfig().getString("home.sethome-title-2").replaceAll("%home%", event.getCurrentItem().getItemMeta().getDisplayName()), 20, 20, 20);
            }
            // Slot 1 sends its message before saving, while slot 2 saves first. Neither step uses
            // the other's result, so the order does not change the outcome.
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 1") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 1");
                // The new home fills the third argument, right after the name. The nine home slots
                // then follow in order, so slot n is argument n + 2.
                store.savePlayer(p.getUniqueId().toString(), p.getName(), LocationSerializer.serialize(home), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                event.setCancelled(true);
                return;
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 2") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 2");
                event.setCancelled(true);
                return;
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 3") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 3");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 4") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 4");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 5") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 5");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 6") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 6");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 7") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 7");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(),store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 8") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 8");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 9") && (p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome"))))) {
                closeMenu(p);
                p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-message")) + " 9");
                event.setCancelled(true);
                store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), LocationSerializer.serialize(home), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
            }
        } catch (NullPointerException e){

        }
    }

    //Save Data

    @EventHandler
    public void onDeathSaveData(PlayerDeathEvent event){
        // Records where the player died in the twelfth savePlayer argument and keeps every other
        // value. This handler runs at normal priority, so onKillReward, at high priority, re-reads
        // this new death location when it writes the reward reset.
        Player p = event.getEntity().getPlayer();
        // The death point is raised by 0.4 block and built without yaw or pitch, so both are 0.
        Location deathLocation = new Location(p.getWorld(), p.getLocation().getX(), (p.getLocation().getY() + 0.4), p.getLocation().getZ());
        // Only the death location changes here. The homes and settings are written back exactly as
        // read.
        store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), LocationSerializer.serialize(deathLocation), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), store.getRewardKill(p.getUniqueId().toString()), store.getNickColor(p.getUniqueId().toString()));
    }

    //Respawn Teleport
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event){
        // Sends the player to the configured spawnLocation shortly after respawning and shows a
        // title with their death count. spawnLocation must use the parseLocation format. The
        // teleport is scheduled through teleportSoon instead of being done inside the event.
        teleportSoon(event.getPlayer(), parseLocation(plugin.getConfig().getString("spawnLocation")));
        // %deaths% is the player's DEATHS statistic, inserted after the template is coloured. The
        // title fades in, stays and fades out for 50 ticks each. The config keys are read exactly
        // as spelled here.
        event.getPlayer().sendTitle(ChatColorUtil.color(plugin.getConfig().getString("deaths.tittle-1")).replaceAll("%deaths%", String.valueOf(event.getPlayer().getStatistic(Statistic.DEATHS))), ChatColorUtil.color(plugin.getConfig().getString("deaths.tittle-2")), 50, 50, 50);

    }

    /**
     * Teleports the player 5 ticks later on the main thread, which is a quarter second at the
     * normal 20 ticks per second. Both callers in this class pass the parsed spawnLocation.
     */
    public void teleportSoon(final Player p, final Location loc){

        // scheduleSyncDelayedTask runs the Runnable on the main server thread, where Bukkit
        // expects teleport to be called.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
            @Override
            public void run() {
                p.teleport(loc);
            }
        }, 5L);

    }

    //God Mode Damage
    @EventHandler
    public void onGodModeDamage(EntityDamageEvent event){
        // Every kind of damage to a player in GodModeCommand.godmodePlayers is cancelled. Other
        // entities are ignored.
        try {
            if (!(event.getEntity() instanceof Player)) {
                return;
            } else {
                Player p = (Player) event.getEntity();
                // The godmodePlayers set is keyed by UUID and is only read here.
                if (GodModeCommand.godmodePlayers.contains(p.getUniqueId())) {
                    event.setCancelled(true);
                }
            }
        } catch (NullPointerException ex){

        }
    }

    //Spawn Join
    @EventHandler(priority = EventPriority.MONITOR)
    public void onFirstJoin(PlayerJoinEvent event){
        // Gives players on their first join an iron pickaxe and 64 cooked beef, then sends them to
        // spawnLocation through teleportSoon. MONITOR priority makes this handler run after join
        // handlers at lower priorities.
        Player p = event.getPlayer();
        // hasPlayedBefore is false only on a player's first join, so returning players get nothing
        // from this handler.
        if(!p.hasPlayedBefore()) {
            p.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE, 1));
            p.getInventory().addItem(new ItemStack(Material.COOKED_BEEF, 64));
            // If the inventory is full, addItem leaves out what does not fit, and the teleport is
            // still scheduled.
            teleportSoon(event.getPlayer(), parseLocation(plugin.getConfig().getString("spawnLocation")));
        }
    }
    //Teleport Countdown
    public void startTeleportCountdown(final Player p, final Location loc){
        // Waits teleport.seconds before teleporting and drops the teleport if the player changes
        // block in the meantime. The delay is 20 ticks per configured second, so 5 seconds gives
        // 100 ticks. A missing or zero value gives a delay of 0, and the task then runs on the
        // next tick.
        long ticks = 20 * plugin.getConfig().getInt("teleport.seconds");
        p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("teleport.delay")));
        p.sendTitle(ChatColorUtil.color(plugin.getConfig().getString("teleport.title-1")), ChatColorUtil.color(plugin.getConfig().getString("teleport.title-2")));
        // Resets the shared flag before the task is scheduled. A second countdown started before
        // the first one fires resets the same entry, so both tasks read that same flag when they
        // run.
        movedPlayers.put(p.getUniqueId(), false);

        // Scheduled on the main thread, like the move events that set the flag, so the HashMap is
        // only used from that thread.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
            @Override
            public void run() {
                // The flag is read when the task fires, not when it was scheduled, so a move at
                // any point during the wait drops the teleport. This countdown set the entry, so
                // unboxing it cannot hit null.
                if (!movedPlayers.get(p.getUniqueId())) {
                    p.teleport(loc);
                }else{
                    // The cancel text is sent to chat and also shown as the subtitle under an
                    // empty main title.
                    p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("teleport.cancel")));
                    p.sendTitle("", ChatColorUtil.color(plugin.getConfig().getString("teleport.cancel")));

                }
            }

        }, ticks);

    }
    /**
     * Marks a player as moved when their block position changes. This makes a pending teleport
     * countdown give up.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        try {
            Player player = event.getPlayer();
            // A player who never started a countdown has no entry, so unboxing null throws, and
            // the catch returns. A player already marked true skips the block comparison.
            if (movedPlayers.get(player.getUniqueId()) == true) {
                return;
            }

            // Only whole-block changes count, so turning the head or moving within one block keeps
            // the flag false. Example: moving from x 10.2 to 10.9 stays in block 10 and is
            // ignored, while moving from 10.9 to 11.1 enters block 11 and marks the player.
            if (event.getFrom().getBlockX() == event.getTo().getBlockX()
                    && event.getFrom().getBlockZ() == event.getTo().getBlockZ()
                    && event.getFrom().getBlockY() == event.getTo().getBlockY()) {
                return;
            }

            movedPlayers.put(player.getUniqueId(), true);
        }catch(NullPointerException e){
            return;
        }
    }

    //Vanish join
    @EventHandler
    public void onVanishJoin(PlayerJoinEvent event){
        // Hides a joining player who has aessentials.vanish from the players online at that
        // moment, and records them in VanishCommand.vanishedPlayers. Players who join later are
        // not covered by this handler.
        Player p = event.getPlayer();
        if(p.hasPermission("aessentials.vanish")){
            for(Player pl : Bukkit.getOnlinePlayers()){
                // The plugin argument ties the hiding to this plugin.
                pl.hidePlayer(plugin, p);
            }
            // Recorded once, so a single /vanish makes the player visible again.
            if(!VanishCommand.vanishedPlayers.contains(p.getUniqueId())){
                VanishCommand.vanishedPlayers.add(p.getUniqueId());
            }
        }
    }

    //Join Message
    @EventHandler
    public void onJoinMessage(PlayerJoinEvent event) {
        // Clears the join message first, so the player joins silently unless join.enabled asks for
        // a message. A configured message is set when the join.enabled text contains "true"
        // anywhere.
        event.setJoinMessage(null);
        Player player = event.getPlayer();
        // A missing join.enabled key makes getString return null, and the contains call then
        // throws outside any catch.
        if (plugin.getConfig().getString("join.enabled").contains("true")) {
            event.setJoinMessage(ChatColorUtil.color(plugin.getConfig().getString("join.message").replaceAll("%player%", player.getName())));
        }
        // Operators are checked last, so they always join silently even when a message is
        // configured.
        if (player.isOp()){
            event.setJoinMessage(null);
        }
    }

    //Initialize Data
    @EventHandler
    public void initPlayerData(PlayerJoinEvent event){
        // Creates a store record the first time a player is not found in the store. findPlayer
        // returning null is the only trigger, so existing records are never reset by joining.
        Player p = event.getPlayer();
       if(store.findPlayer(event.getPlayer().getUniqueId().toString()) == null){
          // All nine homes and the death location start as the join position raised by 0.4 block,
          // without yaw or pitch.
          Location joinLocation = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 0.4, p.getLocation().getZ());
          // Defaults, in savePlayer order after the locations: firework "false", tpa "true", sound
          // "false", msg "true", firework colour "yellow", chat colour "§f", no emotion, kill
          // reward "0" and no nick colour. The other handlers compare these exact strings with
          // "true", "false" and "0", so the defaults must keep this form.
          store.savePlayer(event.getPlayer().getUniqueId().toString(), event.getPlayer().getName(), LocationSerializer.serialize(joinLocation), LocationSerializer.serialize(joinLocation), LocationSerializer.serialize(joinLocation), LocationSerializer.serialize(joinLocation), LocationSerializer.serialize(joinLocation),LocationSerializer.serialize(joinLocation),LocationSerializer.serialize(joinLocation),LocationSerializer.serialize(joinLocation),LocationSerializer.serialize(joinLocation), LocationSerializer.serialize(joinLocation),"false","true","false","true","yellow", "§f", "","0","");

        }
    }

    //Chat Format
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onChatFormat(AsyncPlayerChatEvent event){
        // Rebuilds a chat line as a clickable component and broadcasts it in place of the normal
        // chat. With ignoreCancelled set, a message cancelled by onChatRateLimit or by any other
        // handler never reaches this method. chat.lore becomes the hover text and chat.prefix
        // becomes the visible line, each coloured and then run through PlaceholderAPI for the
        // speaking player.
        String klan = ChatColorUtil.color(plugin.getConfig().getString("chat.lore"));
        // PlaceholderAPI runs before the replacements below, so tokens such as %rewardkill% and
        // %nickcolor% reach those replacements only if no PlaceholderAPI expansion has already
        // replaced them.
        String klanczat = PlaceholderAPI.setPlaceholders(event.getPlayer(), klan);
        String ranga = ChatColorUtil.color(plugin.getConfig().getString("chat.prefix"));
        String rangaczat = PlaceholderAPI.setPlaceholders(event.getPlayer(), ranga);
        // %nickcolor% and %chatcolor% get the stored '§' codes, %emotion% the stored symbol,
        // %player% the name and %message% the typed text. Matcher.quoteReplacement keeps any '$'
        // or '\' in the typed text literal instead of letting replaceAll read it as a group
        // reference.
        TextComponent message = new TextComponent("" + rangaczat.replaceAll("%nickcolor%",store.getNickColor(event.getPlayer().getUniqueId().toString())).replaceAll("%player%", event.getPlayer().getName()).replaceAll("%message%", Matcher.quoteReplacement(event.getMessage())).replaceAll("%chatcolor%",store.getChatColor(event.getPlayer().getUniqueId().toString())).replaceAll("%emotion%",store.getEmotion(event.getPlayer().getUniqueId().toString())));
        // Clicking the line puts "/msg ", the speaker's name and a trailing space into the
        // reader's chat box without sending it.
        message.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/msg " + event.getPlayer().getName() + " " ));
        // Hovering shows the lore text with %rewardkill% replaced by the speaker's stored kill
        // reward. A reward of "0" is shown as is.
        message.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(klanczat.replaceAll("%rewardkill%", store.getRewardKill(event.getPlayer().getUniqueId().toString()))).create() ));
        // Cancelling stops the server's own chat line. The component is then broadcast in its
        // place, and at MONITOR this happens after handlers of every other priority have run.
        event.setCancelled(true);
        Bukkit.spigot().broadcast(message);

    }

    //Reward Kill
    @EventHandler(priority = EventPriority.HIGH)
    public void onKillReward(PlayerDeathEvent event) {
        // getKiller is the player credited with this death, null for a death by a mob.
        Player p = event.getEntity();
        // The by text in the condition below is built exactly as onDeathMessage builds it for a
        // slain death, with %player% replaced before colouring and %attacker% after, so the two
        // strings compare equal. A death given the deathsmessage.shot text pays out only if that
        // text contains the by text.
        Player attacker = event.getEntity().getKiller();
        // A stored reward of "0" means no bounty on this player. The payout also needs the death
        // message to contain deathsmessage.by filled for this victim and killer. This handler runs
        // at HIGH, after onDeathMessage has rewritten the message at NORMAL.
        if(attacker != null && !store.getRewardKill(p.getUniqueId().toString()).equals("0") && event.getDeathMessage().contains(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.by").replaceAll("%player%", p.getName())).replaceAll("%attacker%", attacker.getName()))) {
            // The console runs rewardkill.killcommand, with %player% set to the killer's name and
            // %reward% to the victim's stored reward.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ChatColorUtil.color(plugin.getConfig().getString("rewardkill.killcommand").replaceAll("%player%", attacker.getName()).replaceAll("%reward%", store.getRewardKill(p.getUniqueId().toString()))));
            // In this broadcast %player% means the victim, unlike the command above, where it
            // means the killer.
            Bukkit.broadcastMessage(ChatColorUtil.color(plugin.getConfig().getString("rewardkill.killmessage").replaceAll("%player%", p.getName()).replaceAll("%attacker%", attacker.getName()).replaceAll("%reward%", store.getRewardKill(p.getUniqueId().toString()))));
            // Resetting the victim's reward to "0" in the twentieth argument makes it pay out
            // once. A later kill of the same player pays nothing until a new reward is stored.
            store.savePlayer(p.getUniqueId().toString(), p.getName(), store.getHome1(p.getUniqueId().toString()), store.getHome2(p.getUniqueId().toString()), store.getHome3(p.getUniqueId().toString()), store.getHome4(p.getUniqueId().toString()), store.getHome5(p.getUniqueId().toString()), store.getHome6(p.getUniqueId().toString()), store.getHome7(p.getUniqueId().toString()), store.getHome8(p.getUniqueId().toString()), store.getHome9(p.getUniqueId().toString()), store.getDeathLocation(p.getUniqueId().toString()), store.getFirework(p.getUniqueId().toString()), store.getTpa(p.getUniqueId().toString()), store.getSound(p.getUniqueId().toString()), store.getMsg(p.getUniqueId().toString()), store.getFireworkColor(p.getUniqueId().toString()), store.getChatColor(p.getUniqueId().toString()), store.getEmotion(p.getUniqueId().toString()), "0", store.getNickColor(p.getUniqueId().toString()));
        }
    }

    //Death Message
    @EventHandler
    public void onDeathMessage(PlayerDeathEvent event) {
        // These are vanilla English death texts. The first substring that matches wins, and a
        // death matching none gets deathsmessage.other. The slain and shot branches read the
        // killer's name, so a death by a mob, with no player killer, gets deathsmessage.other.
        if(event.getDeathMessage().contains("fell from a high place")){
            Player p = event.getEntity();
            // This branch is the only one whose text is fixed in code instead of read from config.
            // It shows the victim's name in white, followed by a fixed red phrase.
            event.setDeathMessage(org.bukkit.ChatColor.WHITE + p.getName() + org.bukkit.ChatColor.RED + " spadł z wysokości.");
        }
        else if(event.getDeathMessage().contains("was slain by") && event.getEntity().getKiller() != null){
            Player p = event.getEntity();
            String victimname = p.getName();

            Player attacker = event.getEntity().getKiller();
            String attackername = attacker.getName();
            // onKillReward rebuilds this exact string, with the same placeholder order, to
            // recognise a player kill, so a change to how it is built must be mirrored there.
            event.setDeathMessage(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.by").replaceAll("%player%", victimname)).replaceAll("%attacker%", attackername));
        }
        else if(event.getDeathMessage().contains("was shot") && event.getEntity().getKiller() != null){
            Player p = event.getEntity();
            String victimname = p.getName();

            Player attacker = event.getEntity().getKiller();
            String attackername = attacker.getName();
            // The shot text comes from deathsmessage.shot and uses the same %player% and
            // %attacker% placeholders as the slain text.
            event.setDeathMessage(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.shot").replaceAll("%player%", victimname)).replaceAll("%attacker%", attackername));
        }
        else if(event.getDeathMessage().contains("fell out of the world")){
            Player p = event.getEntity();
            // The void, lava and drowning texts each fill only %player%.
            event.setDeathMessage(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.fell").replaceAll("%player%", p.getName())));
        }
        else if(event.getDeathMessage().contains("tried to swim in lava")){
            Player p = event.getEntity();
            event.setDeathMessage(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.lava").replaceAll("%player%", p.getName())));
        }
        else if(event.getDeathMessage().contains("drowned")){
            Player p = event.getEntity();
            event.setDeathMessage(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.drowned").replaceAll("%player%", p.getName())));
        }
        else{
            Player p = event.getEntity();
            // Only %player% is filled in the fallback text.
            event.setDeathMessage(ChatColorUtil.color(plugin.getConfig().getString("deathsmessage.other").replaceAll("%player%", p.getName())));
        }
    }

    //Kick Message
    @EventHandler
    public void onKickMessage(PlayerKickEvent event){
        // A kick produces no leave broadcast.
        event.setLeaveMessage(null);
    }

    //Quit Message
    @EventHandler
    public void onQuitMessage(PlayerQuitEvent event){
        // Leaving produces no quit broadcast.
        event.setQuitMessage(null);
        // Dropping the entry keeps the map from holding Player objects of players who have left.
        // After rejoining, the player's next message is treated as their first.
        lastChatTimes.remove(event.getPlayer());
    }

    //Inject Brand

    @EventHandler(ignoreCancelled = true)
    public void onJoinInjectChannels(PlayerJoinEvent event) {

        // The field is looked up once and kept in the static channelsField for later joins. If the
        // lookup fails, the stack trace is printed and the field stays null. The get below then
        // throws a NullPointerException that this method does not catch, so the brand task is not
        // started, and the next join retries the lookup.
        if (channelsField == null) {
            try {
                // getDeclaredField searches only the runtime class of this Player object, not its
                // superclasses, for a field named "channels".
                channelsField = event.getPlayer().getClass().getDeclaredField("channels");
                // setAccessible lets get read the field even if it is private.
                channelsField.setAccessible(true);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }

        try {
            @SuppressWarnings("unchecked")
            Set<String> channels = (Set<String>) channelsField.get(event.getPlayer());
            // CraftBukkit's sendPluginMessage drops messages on channels missing from this set.
            // Adding the brand channel here lets the brand task's messages through for this
            // player.
            channels.add(brandChannel);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        // The task starts only after the channel has been added, so its first send, one tick
        // later, already passes the channel check.
        sendBrandRepeatedly(event.getPlayer());
    }

    public void sendBrandRepeatedly(final Player player) {
        // This runs off the main thread, first after 1 tick and then every 200 ticks (10 seconds).
        // Each call starts another task for the given player, which cancels itself once that
        // player is offline; the next join starts a new one.
        final int[] taskId = new int[1];
        // The task id lives in a one-element array because the anonymous Runnable can capture only
        // effectively final variables, yet it needs its own id to cancel itself.
        taskId[0] = Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                // isOnline becomes false once the player leaves, so the task stops at its first
                // run after the quit.
                if (!player.isOnline()) {
                    Bukkit.getScheduler().cancelTask(taskId[0]);
                    return;
                }
                // Each run allocates its own buffer and releases it after sending, so no buffer is
                // shared between runs or between players.
                ByteBuf byteBuf = Unpooled.buffer();
                Random random = new Random();
                // nextInt(9) yields a digit from 0 to 8, and %random% becomes '&' followed by that
                // digit.
                int color = random.nextInt(9);
                // The digit swaps then rewrite every 7, 0, 1 and 8 in the whole string, including
                // the configured text. A drawn 7 becomes "&a", 0 becomes "&b", 1 becomes "&d" and
                // 8 becomes "&c", while 2 to 6 stay as drawn. Only after that are the '&' codes
                // translated, and a reset code is appended. Example: drawing 8 turns
                // "%random%Server" into "&8Server", then into "&cServer".
                PluginMessageCodec.writeString(org.bukkit.ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("brandf3.message").replaceAll("%random%", "&" + color).replaceAll("7","a").replaceAll("0","b").replaceAll("1","d").replaceAll("8","c")) +org.bukkit.ChatColor.RESET, byteBuf);
                // The encoded bytes go out on the brand channel that onJoinInjectChannels added
                // for this player.
                player.sendPluginMessage(plugin, brandChannel, PluginMessageCodec.toBytes(byteBuf));
                byteBuf.release();
            }
        }, 1L, 200L);
    }

    /**
     * This maps each Player object to the millisecond time of their last accepted chat message.
     * Chat events run on several threads at once, and onQuitMessage drops the player's entry.
     */
    private ConcurrentHashMap<Player, Long> lastChatTimes = new ConcurrentHashMap<>();

    //Chat Slowdown

    @EventHandler
    public void onChatRateLimit(AsyncPlayerChatEvent event) {
        // Enforces a minimum gap of chat.seconds between accepted messages from each player,
        // unless the player has aessentials.chat.nolimit. Rejected messages are cancelled and
        // answered with chat.limit. Because onChatFormat ignores cancelled events, rejected
        // messages are never broadcast.
        final Player player = event.getPlayer();

       // Players with the bypass permission are neither checked nor recorded. If they lose the
       // permission later, their next message counts as their first.
       if(player.hasPermission("aessentials.chat.nolimit")){
           return;
       }

        // Milliseconds since the epoch, compared with the stored time of the player's last
        // accepted message.
        Long currentTime = System.currentTimeMillis();
        if (this.lastChatTimes.containsKey(player)) {
            // A message is accepted only when the last accepted one is strictly older than the
            // gap. Example: with chat.seconds 3 and the last acceptance at 10,000 ms, a message at
            // 12,500 is rejected because 10,000 is not below 9,500. One at 13,000 is also
            // rejected, and one at 13,001 is accepted and its time stored.
            if (this.lastChatTimes.get(player) < currentTime - 1000 * plugin.getConfig().getInt("chat.seconds")) {
                this.lastChatTimes.put(player, currentTime);
            } else {
                // Rejected messages do not update the stored time, so the gap always runs from the
                // last accepted message, and repeated attempts do not extend it.
                event.setCancelled(true);
                player.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("chat.limit")));
            }
        } else {
            // A player's first message, or their first after rejoining, is always accepted and
            // starts the timing.
            this.lastChatTimes.put(player, currentTime);
        }
    }

}
