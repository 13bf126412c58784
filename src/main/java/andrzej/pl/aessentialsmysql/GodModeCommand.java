/*
 * Toggles god mode for the /godmode command by adding or removing the player's UUID in a static
 * list and sending a configured message. The command changes nothing on the player itself, only
 * that list.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GodModeCommand implements CommandExecutor {
    
    Main plugin;
    /**
     * Static and package-visible, so it holds one shared set of UUIDs for every instance.
     */
    static ArrayList<UUID> godmodePlayers = new ArrayList<UUID>();

    public GodModeCommand(Main main) {
        plugin = main;
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't use god mode!"); return true;}
        Player p = (Player) sender;
        if (command.getName().equalsIgnoreCase("godmode")) {
            if (p.hasPermission("aessentials.godmode")) {
                if (!godmodePlayers.contains(p.getUniqueId())) {
                    godmodePlayers.add(p.getUniqueId());
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("godmode.enabled")));
                    return true;
                }
                // Reached only when the UUID is already in the list, because the branch above
                // returns otherwise.
                if (godmodePlayers.contains(p.getUniqueId())) {
                    godmodePlayers.remove(p.getUniqueId());
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("godmode.disable")));
                    return true;
                }
            }
        // Without aessentials.godmode no message is sent; false makes the server show the usage.
        return false;
        }
        
    return false;
    }
    
}
