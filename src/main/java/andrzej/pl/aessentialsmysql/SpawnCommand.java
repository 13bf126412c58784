/*
 * Sends players to the spawn point stored in the plugin config after a countdown, and lets a
 * permitted player move that point with /setspawn. During the countdown a per-player flag in
 * AEssentialsEventListener.movedPlayers decides whether the teleport still runs. Firework and
 * sound effects depend on the player's settings in the MySQL-backed store.
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {
	
    Main plugin;
    /**
     * Static, so each new instance replaces the store used by every instance.
     */
    private static Database dataStore;

    public SpawnCommand(Main main) {
        plugin = main;
        dataStore = new MySqlPlayerStore(plugin);
    }
	
    /**
     * Clears the player's moved flag, sends the delay message and title, and schedules one task
     * that teleports them after the configured delay unless the flag is set by then.
     */
    public void teleportWithDelay(final Player p, final Location loc) {
    // 20 ticks per second; a teleport.seconds value of 3 gives 60 ticks, and 0 runs the task on
    // the next tick.
    long ticks = 20*plugin.getConfig().getInt("teleport.seconds");

    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.delay")));
    p.sendTitle(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.title-1")), ChatColorUtil.colorize(plugin.getConfig().getString("teleport.title-2")));
    // The flag must be reset before scheduling; otherwise a value left over from an earlier
    // countdown would cancel this one.
    AEssentialsEventListener.movedPlayers.put(p.getUniqueId(), false);

    // A sync task runs on the main server thread, where teleporting players is allowed.
    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
      @Override
      public void run() {
        if (!(AEssentialsEventListener.movedPlayers.get(p.getUniqueId())).booleanValue()) {
          p.teleport(loc);
        } else {
            p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.cancel")));
            p.sendTitle("", ChatColorUtil.colorize(plugin.getConfig().getString("teleport.cancel")));
        }
      } }, ticks);
  }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't use spawn!"); return true;}
        Player p = (Player) sender;
        if (command.getName().equalsIgnoreCase("spawn") || command.getName().equalsIgnoreCase("start")) {
            p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.spawn")));
            // The spawn point is parsed from the config string on each use, so a new /setspawn
            // takes effect without a restart.
            teleportWithDelay(p, AEssentialsEventListener.parseLocation(plugin.getConfig().getString("spawnLocation")));
            // The effects play at once at the player's current spot, not after the delayed
            // teleport.
            if (dataStore.getFirework(p.getUniqueId().toString()).equals("true")) {
                // Five blocks above the player.
                Location firework = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY()+5, p.getLocation().getZ(), p.getLocation().getPitch(), p.getLocation().getYaw());
                ChatColorUtil.spawnFirework(firework, 1, dataStore.getFireworkColor(p.getUniqueId().toString()));
                // Sounds are checked only when fireworks are on, so with fireworks off no sound
                // plays either way.
                if (dataStore.getSound(p.getUniqueId().toString()).equals("true")) {
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 15, 15);
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 25, 25);
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 45, 45);
                }
            }
            return true;
        }
        // Only a /setspawn that passes the permission check returns early; everything else falls
        // to false, and the server shows the usage.
        if(command.getName().equalsIgnoreCase("setspawn")){
            if (p.hasPermission("aessentials.setspawn")){
                p.sendMessage("§eSpawn set.. ");
                Location spawn = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 0.4, p.getLocation().getZ(), p.getLocation().getPitch(), p.getLocation().getYaw());
                plugin.getConfig().set("spawnLocation",  LocationSerializer.serialize(spawn));
                // Writes the updated config to disk so the spawn point survives a restart.
                plugin.saveConfig();
                return true;
            }
        }
        return false;
    }
}
