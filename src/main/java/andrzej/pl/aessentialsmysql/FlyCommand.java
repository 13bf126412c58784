/*
 * Toggles flight for the /fly command. A static list of UUIDs records who this command has enabled
 * flight for, and membership in it decides whether the next call turns flight on or off.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {
    
    Main plugin;
    /**
     * Shared by every instance because it is static; each UUID appears at most once, since it is
     * added only when absent.
     */
    static ArrayList<UUID> flyingPlayers = new ArrayList<UUID>();

    public FlyCommand(Main main) {
        plugin = main;
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't fly!"); return true;}
        Player p = (Player) sender;
        if (command.getName().equalsIgnoreCase("fly")) {
            if (p.hasPermission("aessentials.fly")) {
                // Not in the list: flight is allowed and the UUID recorded. Example: a first /fly
                // enables flight, and a second /fly by the same player hits the next branch.
                if (!flyingPlayers.contains(p.getUniqueId())) {
                    p.setAllowFlight(true);
                    flyingPlayers.add(p.getUniqueId());
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("fly.enabled")));
                    return true;
                }
                // Reached only when the UUID is in the list, because the branch above returns
                // otherwise.
                if (flyingPlayers.contains(p.getUniqueId())) {
                    p.setAllowFlight(false);
                    flyingPlayers.remove(p.getUniqueId());
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("fly.disable")));
                    return true;
                }
            }
        // A player without aessentials.fly gets no message; false makes the server show the usage.
        return false;
        }
        
    return false;
    }
    
}
