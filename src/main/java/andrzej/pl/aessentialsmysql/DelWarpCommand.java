/*
 * Handles the /delwarp command: a player with the warp.set permission removes one warp from the
 * warps configuration held by Main, and the whole configuration is then written back to warps.yml
 * in the plugin's data folder. Console senders, players without the permission and calls with no
 * name each get a message and return before anything changes.
 */
package andrzej.pl.aessentialsmysql;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class DelWarpCommand implements CommandExecutor{
   Main plugin;
   private static FileConfiguration warpsConfig;
   private static File warpsFile;
   
   public DelWarpCommand(Main main){
       plugin = main;
   }
    
   @Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
       if(cmd.getName().equalsIgnoreCase("delwarp")) {
             try {
            if (!(sender instanceof Player)){sender.sendMessage("Console can't set warps!"); return true;}
            Player p = (Player)sender;
            if (!p.hasPermission("warp.set")){p.sendMessage("You can't delete warps."); return true;}
            if (args.length==0){p.sendMessage("Usage: /delwarp <warp name>"); return true;}
            // Setting a key to null removes it. The name is lowercased, as /setwarp stores it. If
            // the name is absent, the file is still saved and the message still sent.
            Main.getWarpsConfig().set(args[0].toLowerCase(), null);
            // The path is rebuilt on each call and stored in the static field; save then writes
            // the whole in-memory configuration over the file.
            warpsFile = new File(plugin.getDataFolder(), "warps.yml");
            Main.getWarpsConfig().save(warpsFile);
            p.sendMessage("Deleted warp : "+args[0]+" !");
            return true;
                } catch (IOException ex) {
                    // A failed save is only logged, and control falls through to return false, so
                    // no success message is sent and the server shows the command's usage.
                    Logger.getLogger(DelWarpCommand.class.getName()).log(Level.SEVERE, null, ex);
                }
       }
       return false;
   }
}
