/*
 * Sends each line of the config's rules list to a sender holding the rules permission, colouring
 * every line separately. An empty or missing list sends nothing.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Sends the "rules" lines of config.yml.
 */
public class RulesCommand implements CommandExecutor {

    Main plugin;

    public RulesCommand(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("aessentials.rules")){sender.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        // Each rule is its own chat message, so the last rule becomes the sender's latest message.
        for (String line : plugin.getConfig().getStringList("rules")) {
            sender.sendMessage(ChatColorUtil.colorize(line));
        }
        return true;
    }
}
