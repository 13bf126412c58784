/*
 * Opens an ender chest inventory for the /ec command. It opens the sender's own chest, or, when a
 * name is given and the sender holds aessentials.enderchest.others, that online player's chest.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class EnderChestCommand implements CommandExecutor, Listener {
    
    Main plugin;

    public EnderChestCommand(Main main) {
        plugin = main;
    }
	
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't open ender chests!"); return true;}
        Player p = (Player) sender;
        if (command.getName().equalsIgnoreCase("ec")) {
            if (p.hasPermission("aessentials.enderchest")) {
                if (args.length > 0) {
                    // Without the others permission a name argument is ignored and the sender's
                    // own chest opens instead.
                    if (p.hasPermission("aessentials.enderchest.others")) {
                        Player p2 = Bukkit.getPlayer(args[0]);
                        // Bukkit.getPlayer finds online players only, so an offline name lands
                        // here with the configured misc.offline text.
                        if (p2 == null) {p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.offline"))); return true;}
                        p.openInventory(p2.getEnderChest());
                        return true;
                    }
                }
                p.openInventory(p.getEnderChest());
                return true;
            }
        // A sender without aessentials.enderchest gets no message; returning false makes the
        // server show the command's usage.
        return false;
        }
        
    return false;
    }
    
}
