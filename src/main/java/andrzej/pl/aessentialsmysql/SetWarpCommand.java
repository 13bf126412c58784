/*
 * Handles /setwarp: a player with warp.set stores their current position under a lowercased warp
 * name in Main's warps configuration, together with a second argument kept as the warp's block.
 * The whole configuration is then saved to warps.yml in the plugin's data folder.
 */
package andrzej.pl.aessentialsmysql;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor{
   Main plugin;
   private static FileConfiguration warpsConfig;
   private static File warpsFile;
   
   public SetWarpCommand(Main main){
       plugin = main;
   }
    
   @Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
       if(cmd.getName().equalsIgnoreCase("setwarp")) {
             try {
            if (!(sender instanceof Player)){sender.sendMessage("Console can't set warps!"); return true;}
            Player p = (Player)sender;
            if (!p.hasPermission("warp.set")){p.sendMessage("You can't set warps."); return true;}
            // Both a name and an item are needed; with fewer arguments nothing is written.
            if (args.length<2){p.sendMessage("§eUsage:§7 /setwarp <warp name> <item>"); return true;}
            // createSection puts a new empty section at this path, so an existing warp with the
            // same lowercased name is replaced rather than merged.
            Main.getWarpsConfig().createSection(args[0].toLowerCase());
            // Y is raised by 0.4 blocks above the player's feet.
            Location warp = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 0.4, p.getLocation().getZ(), p.getLocation().getPitch(), p.getLocation().getYaw());
            ConfigurationSection cs = Main.getWarpsConfig().getConfigurationSection(args[0].toLowerCase());
            // The location goes in as LocationSerializer's serialized form under the "location"
            // key.
            cs.set("location", LocationSerializer.serialize(warp));
            // The item text is stored exactly as typed; nothing here checks it.
            cs.set("block", args[1]);
            warpsFile = new File(plugin.getDataFolder(), "warps.yml");
            Main.getWarpsConfig().save(warpsFile);
            // The name is echoed as typed, while the key was stored lowercased.
            p.sendMessage("§eCreated warp: "+args[0]+" at your location");
            return true;
                 } catch (IOException ex) {
                    // A failed save is only logged; control falls through to return false, and the
                    // server shows the usage.
                    Logger.getLogger(SetWarpCommand.class.getName()).log(Level.SEVERE, null, ex);
                }
       }
       return false;
   }
}
