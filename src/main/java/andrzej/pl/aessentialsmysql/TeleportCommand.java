/*
 * Teleports the sending player to a named online player for anyone with aessentials.tp, and
 * answers each case with config text translated from & color codes.
 */
package andrzej.pl.aessentialsmysql;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class TeleportCommand implements CommandExecutor, Listener {
    
    Main plugin;

    public TeleportCommand(Main main) {
        plugin = main;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't teleport!"); return true;}
        Player p = (Player) sender;
        if (p.hasPermission("aessentials.tp")) {
            if (args.length == 0) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("usage.tp")));
                return true;
            }
            Player target = Bukkit.getPlayer(args[0]);
            // Always true here, since no arguments returned above; only the first argument is
            // used.
            if (args.length > 0) {
                if (target == null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.offline")));
                } else {
                    // The sender moves to the target at once, with no delay or movement check.
                    p.teleport(target);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tp.teleported").replace("%target%", target.getName())));
                }
            }
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.no-permission")));
        }
        // Every path returns true, so the server never shows usage; misuse is answered by the
        // messages above.
        return true;
    }
}
