/*
 * Fills the hunger bar for the /feed command, either for a named online player or for the sender.
 * Every outcome is reported with text from the plugin config, passed through
 * ChatColorUtil.colorize.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor {
    
    Main plugin;

    public FeedCommand(Main main) {
        plugin = main;
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Kept as a CommandSender so the console can feed others; only the self branch below needs
        // a Player.
        CommandSender p = sender;
        if (command.getName().equalsIgnoreCase("feed")) {
            if (p.hasPermission("aessentials.feed")) {
                // Any name argument takes this branch, and arguments after the first are ignored.
                if (args.length > 0) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 == null) {p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.offline"))); return true;}
                    // 20 is a full food bar.
                    p2.setFoodLevel(20);
                    p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("feed.other").replaceAll("%player%", p2.getName())));
                    return true;
                }
                // The console only gets here when it gave no name, since feeding itself is
                // impossible.
                if (!(p instanceof Player)){p.sendMessage("Console can't feed itself!"); return true;}
                ((Player) p).setFoodLevel(20);
                p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("feed.your")));
                return true;
            }
            p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission")));
            return true;
        }
        return false;
    }
}
