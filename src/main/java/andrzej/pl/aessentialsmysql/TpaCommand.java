/*
 * Turns /tpa, /tpahere, /tpaccept and /tpdeny into a request-and-answer flow between two online
 * players. Each request sits in one of two maps keyed by the receiver's UUID, so a receiver holds
 * at most one pending request of each kind. Accepting or denying looks that entry up by the
 * caller's UUID and removes it. Per-player options (whether requests are allowed, firework, sound,
 * firework colour) come from the settings store as "true"/"false" strings. Accepted teleports go
 * through delayTeleport, which shares the moved-player flags in AEssentialsEventListener to cancel
 * a teleport if the player moves during the wait.
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Registered both as the executor for the four labels and as a listener, though it declares no
 * event handlers itself.
 */
public class TpaCommand implements CommandExecutor, Listener {
    Main plugin;
    // /tpa requests: <player who received the request, player who sent it>
    private HashMap<UUID, UUID> tpaRequests  = new HashMap<>();

    // Per-player settings store, initialized in the constructor.
    private static Database settings;

    // /tpahere requests: <player who received the request, player who sent it>
    private HashMap<UUID, UUID> tpaHereRequests = new HashMap<>();

    public TpaCommand(Main main){
        plugin = main;
        // The store lives in a static field, so building a second TpaCommand replaces the store
        // that every instance reads from.
        settings = new MySqlPlayerStore(plugin);
    }

    // Serializes a location as "x;y;z;worldUID".
    public static String locationToString(Location loc){
        // Coordinates keep their fractional part: a location at 10.5, 64.0, -3.25 gives
        // "10.5;64.0;-3.25;" followed by the world's UUID.
        return loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";" + loc.getWorld().getUID();
    }

    // Handles /tpa, /tpahere, /tpaccept and /tpdeny.
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        // Console and command blocks are turned away before the cast below, since every branch
        // needs a Player.
        if (!(sender instanceof Player)){sender.sendMessage("Console can't send teleport requests!"); return true;}
        Player p = (Player)sender;
        // Labels are matched case-insensitively against the alias actually typed; any other alias
        // skips all four blocks and reaches the final return true.
        if(label.equalsIgnoreCase("tpa")) {
            if (!p.hasPermission("aessentials.tpa")){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("misc.no-permission")));
                return true;
            }
            if(args.length == 0){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("usage.tpa")));
                return true;
            }
            // getPlayer matches online players only, so an offline name gives null and the offline
            // message.
            Player target = Bukkit.getPlayer(args[0]);
            if(target == null){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("misc.offline")));
                return true;
            }
            // A target whose tpa setting is the string "false" refuses requests, and any other
            // value lets them through; /tpahere has no such check.
            if(settings.getTpa(target.getUniqueId().toString()).equals("false")){
                p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.disabled")));
                return true;
            }
            // put overwrites, so a newer /tpa to the same target replaces the earlier requester,
            // who is not told.
            tpaRequests.put(target.getUniqueId(),p.getUniqueId());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.sent").replace("%target%",target.getName())));

            TextComponent tpaAccept = new TextComponent(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.accept")));
            tpaAccept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept"));

            TextComponent tpaDeny = new TextComponent(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.deny")));
            tpaDeny.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpdeny"));

            TextComponent tpaOr = new TextComponent(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.or")));

            target.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.recieved").replace("%player%", p.getName())));
            // Clicking the accept or deny piece runs /tpaccept or /tpdeny as the target, which
            // re-enters this method under those labels.
            target.spigot().sendMessage(new BaseComponent[]{tpaAccept,tpaOr, tpaDeny});
            return true;
        }

        if(label.equalsIgnoreCase("tpahere")) {
            if (!p.hasPermission("aessentials.tpahere")){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("misc.no-permission")));
                return true;
            }

            if(args.length == 0){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("usage.tpahere")));
                return true;
            }

            Player target = Bukkit.getPlayer(args[0]);

            if(target == null){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("misc.offline")));
                return true;
            }

            // Stored apart from /tpa requests, so one receiver can have both kinds pending at
            // once; /tpaccept and /tpdeny handle the /tpa one first.
            tpaHereRequests.put(target.getUniqueId(), p.getUniqueId());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tpa.sent")).replace("%target%",target.getName()));

            TextComponent tpaAccept = new TextComponent(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.accept")));
            tpaAccept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept"));

            TextComponent tpaDeny = new TextComponent(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.deny")));
            tpaDeny.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpdeny"));

            TextComponent tpaOr = new TextComponent(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.or")));

            target.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.recieved-tpahere").replace("%player%", p.getName())));
            target.spigot().sendMessage(new BaseComponent[]{tpaAccept,tpaOr, tpaDeny});
            return true;
        }

      // For /tpa the requester moves to the accepter; for /tpahere the accepter moves to the
      // requester.
      if(label.equalsIgnoreCase("tpaccept")) {
        if(tpaRequests.containsKey(p.getUniqueId())){
                Player p2 = Bukkit.getPlayer(tpaRequests.get(p.getUniqueId()));
                // The entry is removed before the online check, so a request from a player who has
                // left is discarded rather than kept.
                tpaRequests.remove(p.getUniqueId());
                // A requester who left meanwhile has nothing to accept.
                if (p2 == null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.offline")));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.accepted")));
                p2.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.player-accepted").replace("%player%", p.getName())));
              // The destination is the accepter's location at this moment; if the accepter walks
              // away during the delay, the requester still lands at the old spot.
              delayTeleport(p2, p.getLocation());

                // Whether a firework and sound play follows the accepter's settings, while the
                // firework colour is read from the requester's settings.
                if(settings.getFirework(p.getUniqueId().toString()).equals("true")) {
                    // The firework is placed five blocks above the accepter right away, not when
                    // the teleport happens.
                    Location firework = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 5, p.getLocation().getZ(), p.getLocation().getPitch(), p.getLocation().getYaw());
                    ChatColorUtil.spawnFirework(firework, 1, settings.getFireworkColor(p2.getUniqueId().toString()));
                }

                if(settings.getSound(p.getUniqueId().toString()).equals("true")){
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 15,15);
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 25,25);
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 45,45);
                }
                return true;
            }
            else if(tpaHereRequests.containsKey(p.getUniqueId())){
                Player p2 = Bukkit.getPlayer(tpaHereRequests.get(p.getUniqueId()));
                tpaHereRequests.remove(p.getUniqueId());
                if (p2 == null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.offline")));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.accepted")));
                p2.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("tpa.player-accepted").replace("%player%", p.getName())));

                // Here the accepter is the one teleported, so the accepter's movement is what
                // cancels the wait.
                delayTeleport(p, p2.getLocation());
                // The firework appears above the accepter's current position, which is where they
                // stand before the delayed teleport runs.
                if(settings.getFirework(p.getUniqueId().toString()).equals("true")) {
                Location firework = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 5, p.getLocation().getZ(), p.getLocation().getPitch(), p.getLocation().getYaw());
                ChatColorUtil.spawnFirework(firework, 1, settings.getFireworkColor(p2.getUniqueId().toString()));
             }
                if(settings.getSound(p.getUniqueId().toString()).equals("true")){
                   p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 15,15);
                   p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 25,25);
                   p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 45,45);
               }
                return true;
            }
            // Reached only when neither map holds an entry for the caller, so this branch always
            // sends the no-requests message.
            if(!(tpaRequests.containsKey(p.getUniqueId()))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.no-requests")));
                return true;
            }
            else if (!(tpaHereRequests.containsKey(p.getUniqueId()))){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("misc.no-requests")));
                return true;
            }

        }

        // Denying removes the same single entry that accepting would, checking /tpa requests
        // before /tpahere ones.
        if (label.equalsIgnoreCase("tpdeny")){
            if(tpaRequests.containsKey(p.getUniqueId())) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tpa.denied")));
                Player p2 = Bukkit.getPlayer(tpaRequests.get(p.getUniqueId()));
                // The requester is told only if still online; the entry is removed either way.
                if (p2 != null) p2.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tpa.player-denied").replace("%player%", p.getName())));
                tpaRequests.remove(p.getUniqueId());
                return true;
            }
            else if (tpaHereRequests.containsKey(p.getUniqueId())){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tpa.denied")));
                Player p2 = Bukkit.getPlayer(tpaHereRequests.get(p.getUniqueId()));
                if (p2 != null) p2.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tpa.player-denied").replace("%player%", p.getName())));
                tpaHereRequests.remove(p.getUniqueId());
                return true;
            }

            if(!(tpaRequests.containsKey(p.getUniqueId()))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.no-requests")));
                return true;
            }
            else if (!(tpaHereRequests.containsKey(p.getUniqueId()))){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("misc.no-requests")));
                return true;
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text from here.
        return true;
    }

    /* Teleports the player to the location after a fixed delay, unless the player
       is marked as moved in the meantime.
     */
    public void delayTeleport(final Player p, final Location loc){
        // The delay message and titles go out immediately; the teleport itself runs later on the
        // main server thread.
        p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.delay")));
        p.sendTitle(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.title-1")), ChatColorUtil.colorize(plugin.getConfig().getString("teleport.title-2")));
        // Resetting the flag to false before scheduling means only movement after this call
        // counts; a true value set before the task runs cancels the teleport.
        AEssentialsEventListener.movedPlayers.put(p.getUniqueId(),false);
        // 100 ticks is five seconds at the normal rate of 20 ticks per second, and unlike
        // WarpCommand this delay does not read the teleport.seconds setting.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                // The flag is read when the task fires, and the map is shared, so a later
                // delayTeleport for the same player resets it and an earlier pending task sees
                // that new value.
                if(!AEssentialsEventListener.movedPlayers.get(p.getUniqueId())){
                    p.teleport(loc);
                } else{
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.cancel"))); // message from config with '&' color codes translated
                    p.sendTitle("", ChatColorUtil.colorize(plugin.getConfig().getString("teleport.cancel")));
                }
            }
        },100);
        // delay is given in server ticks
    }
}
