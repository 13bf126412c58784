/*
 * Opens the settings menu for a player who runs the ustawienia command without arguments; any
 * argument opens nothing, yet still returns true.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SettingsCommand implements CommandExecutor {
    
    Main plugin;

    public SettingsCommand(Main main) {
        plugin = main;
    }	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("ustawienia")) {
            if (!(sender instanceof Player)){sender.sendMessage("Console can't use kits!"); return true;}
            Player p = (Player)sender;
            if (args.length == 0){
                new SettingsMenu(p, p);
            }
            return true;
        }
        return false;
    }
    
}
