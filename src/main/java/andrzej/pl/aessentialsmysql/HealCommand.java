/*
 * Restores health for the /heal command, either for a named online player or for the sender. Every
 * outcome is reported with text from the plugin config, passed through ChatColorUtil.colorize.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {
    
    Main plugin;

    public HealCommand(Main main) {
        plugin = main;
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Kept as a CommandSender so the console can heal others; only the self branch needs a
        // Player.
        CommandSender p = sender;
        if (command.getName().equalsIgnoreCase("heal")) {
            if (p.hasPermission("aessentials.heal")) {
                // Any name argument takes this branch, and arguments after the first are ignored.
                if (args.length > 0) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 == null) {p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.offline"))); return true;}
                    // 20 health points are ten hearts.
                    p2.setHealth(20.00);
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("heal.other").replaceAll("%player%", p2.getName())));
                    return true;
                }
                // The console reaches this only when no name was given.
                if (!(p instanceof Player)){p.sendMessage("Console can't heal itself!"); return true;}
                ((Player) p).setHealth(20.00);
                p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("heal.your")));
                return true;
            }
            // Denied senders get the configured message and true, so no usage text is shown.
            p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission")));
            return true;
        }
        return false;
    }
    
}
