/*
 * Replies to a permitted sender with the number of online players and their comma-separated names,
 * filled into the list.message template.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lists the online players, with their count.
 */
public class ListCommand implements CommandExecutor {

    Main plugin;

    public ListCommand(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("aessentials.list")){sender.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        List<String> names = new ArrayList<>();
        for (Player pl : Bukkit.getOnlinePlayers()) {
            names.add(pl.getName());
        }
        // Both placeholders come from the same names list, so the count matches the names shown.
        // With First and Lister online, %count% becomes 2 and %players% becomes "First, Lister".
        sender.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("list.message").replace("%count%", String.valueOf(names.size())).replace("%players%", String.join(", ", names))));
        return true;
    }
}
