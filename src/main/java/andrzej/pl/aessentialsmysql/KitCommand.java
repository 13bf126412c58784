/*
 * Opens the kit menu for a player with aessentials.kit who runs /kit with no arguments.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCommand implements CommandExecutor {
    
    Main plugin;

    public KitCommand(Main main) {
        plugin = main;
    }	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("kit")) {
            if (!(sender instanceof Player)){sender.sendMessage("Console can't use kits!"); return true;}
            Player p = (Player)sender;
            if (!p.hasPermission("aessentials.kit")){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
            // With any argument nothing opens, yet true is still returned, so the server shows no
            // usage.
            if (args.length == 0){
                // The menu object is created for its effect and not kept.
                new KitMenu(p, p);
            }
            return true;
        }
        return false;
    }
    
}
