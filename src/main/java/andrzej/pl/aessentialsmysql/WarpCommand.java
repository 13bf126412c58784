/*
 * Lists warp names or sends the player to a named warp after a delay. Warps are sections of the
 * warps configuration keyed by lowercase name, each holding a "location" string parsed by
 * AEssentialsEventListener. The delay comes from teleport.seconds and can be cancelled through the
 * same moved-player flag that TpaCommand uses.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor {
    Main plugin;

    public WarpCommand(Main main){
        plugin = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("warp")){
            if (!(sender instanceof Player)){
                sender.sendMessage("Console can't use warps!");
                return true;
            }

            Player p = (Player)sender;

            if(!p.hasPermission("aessentials.warp")){
                p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("warp.no-permissions")));
                return true;
            }

            if(args.length == 0){
                p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("warp.usage")));
                // getKeys(false) returns only top-level keys, so each warp name is printed once,
                // in yellow.
                for(String key : Main.getWarpsConfig().getKeys(false)){
                    new WarpMenu(p, p);
                    p.sendMessage("\u00a7e" + key);
                }
                return true;
            } else {
                // Names are lowercased before lookup, so "Spawn" and "spawn" reach the same
                // section, while the error message repeats the name as typed.
                if(Main.getWarpsConfig().getConfigurationSection(args[0].toLowerCase()) == null){
                    p.sendMessage(args[0] + ChatColorUtil.colorize(plugin.getConfig().getString("warp.no-exits")));
                    return true;
                }
                ConfigurationSection cs = Main.getWarpsConfig().getConfigurationSection(args[0].toLowerCase());
                delayTeleport(p, AEssentialsEventListener.parseLocation(cs.getString("location")));

                // The teleport message goes out right away, before the delay ends and even if
                // movement later cancels the teleport.
                p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("warp.teleport").replaceAll("%warp%", args[0])));
                return true;
            }
        }
        return false;
    }

    public void delayTeleport(final Player p, final Location loc){
        // Seconds become ticks at 20 per second, so a setting of 3 gives 60 ticks; a missing
        // setting reads as 0, and the task then runs on the next tick.
        long ticks = 20*plugin.getConfig().getInt("teleport.seconds");
        p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.delay")));
        p.sendTitle(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.title-1")), ChatColorUtil.colorize(plugin.getConfig().getString("teleport.title-2")));
        // As in TpaCommand, resetting the flag here means only movement after this call cancels
        // the teleport.
        AEssentialsEventListener.movedPlayers.put(p.getUniqueId(),false);

        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                // Read when the task runs, so a newer teleport for the same player that resets the
                // shared flag also affects this pending one.
                if(!AEssentialsEventListener.movedPlayers.get(p.getUniqueId())){
                    p.teleport(loc);
                } else{
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("teleport.cancel")));
                    p.sendTitle("", ChatColorUtil.colorize(plugin.getConfig().getString("teleport.cancel")));
                }
            }
        },ticks);
    }
}
