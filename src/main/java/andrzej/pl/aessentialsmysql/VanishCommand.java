/*
 * Toggles whether the calling player is hidden, tracking hidden players by UUID in a static list
 * shared across instances. Hiding and showing apply only to the players online when the command
 * runs.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
    Main plugin;

    public VanishCommand(Main main){
        plugin = main;
    }

    /**
     * Membership decides which way the next /vanish goes: absent means hide, present means show.
     */
    static ArrayList<UUID> vanishedPlayers = new ArrayList<>();

    public boolean onCommand(CommandSender sender, Command command, String label, String[]args){

        if (!(sender instanceof Player)){sender.sendMessage("Console can't vanish!"); return true;}
        Player p = (Player)sender;

        if(command.getName().equalsIgnoreCase("vanish")){
            // Without the permission the method falls through to return false, which makes Bukkit
            // show the command's usage message.
            if(p.hasPermission("aessentials.vanish")){
                if(Bukkit.getOnlinePlayers().isEmpty()){
                    return false;
                }
                if(!vanishedPlayers.contains(p.getUniqueId())){
                    for(Player pl : Bukkit.getOnlinePlayers()){
                        // The loop also covers the caller, and players who join later are not
                        // handled here.
                        pl.hidePlayer(plugin,p);
                    }
                    vanishedPlayers.add(p.getUniqueId());
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("vanish.enabled")));
                    return true;
                } else if(vanishedPlayers.contains(p.getUniqueId())){
                    for(Player pl : Bukkit.getOnlinePlayers()){
                        pl.showPlayer(plugin,p);
                    }
                    vanishedPlayers.remove(p.getUniqueId());
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("vanish.disabled")));
                    return true;
                }
            }
        }
        return false;
    }
}
