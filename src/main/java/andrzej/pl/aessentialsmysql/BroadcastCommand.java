/*
 * Broadcasts the command's arguments to every online player through the broadcast.format template.
 * A sender without the permission, or one who gives no arguments, gets a config message instead
 * and nothing is broadcast.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Sends the text to everyone online, in the broadcast.format of config.yml.
 */
public class BroadcastCommand implements CommandExecutor {

    Main plugin;

    public BroadcastCommand(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("aessentials.broadcast")){sender.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        if (args.length == 0){sender.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("usage.broadcast"))); return true;}
        // The arguments are joined with single spaces before %message% is replaced, so "/broadcast
        // Witajcie wszyscy" fills in "Witajcie wszyscy". Colours are translated after the
        // replacement, so "&" codes typed by the sender also take effect.
        Bukkit.broadcastMessage(ChatColorUtil.colorize(plugin.getConfig().getString("broadcast.format").replace("%message%", String.join(" ", args))));
        return true;
    }
}
