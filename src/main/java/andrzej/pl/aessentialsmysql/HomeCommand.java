/*
 * Opens the home menu for a player with the home permission. The console and players without the
 * permission get a message instead.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens HomeMenu for the sender. The console is refused.
 */
public class HomeCommand implements CommandExecutor {

    Main plugin;

    public HomeCommand(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't use homes!"); return true;}
        Player p = (Player)sender;
        if (!p.hasPermission("aessentials.home")){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        // Nothing is kept of the new HomeMenu, and the home test finds the menu open right after
        // this call. The sender is passed as both constructor arguments.
        new HomeMenu(p, p);
        return true;
    }
}
