/*
 * Carries private messages between online players with /msg and lets them answer with /r. Before
 * /msg delivers anything, it asks the MySQL-backed store whether the target accepts messages. Two
 * name-keyed maps remember conversations: one maps a sender to the player they last messaged, the
 * other maps a recipient to who last messaged them. /r looks up the first map, then the second,
 * and both commands send the same formatted line to the sender and the recipient.
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class MessageCommand implements CommandExecutor, Listener {
    
    Main plugin;
    /**
     * Sender name to the name of the player they last wrote to with /msg or /r.
     */
    private HashMap<String, String> replyTargets = new HashMap<>();
    /**
     * Recipient name to the name of the last player who wrote to them with /msg.
     */
    private HashMap<String, String> replySources = new HashMap<>();
    /**
     * Static, so each new instance replaces the store used by every instance.
     */
    private static Database dataStore;

    public MessageCommand(Main main) {
        plugin = main;
        dataStore = new MySqlPlayerStore(plugin);
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't send private messages!"); return true;}
        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("msg")) {
                // With no name, false makes the server show the command's usage.
                if (args.length == 0) {
                    return false;
                }
                Player target = Bukkit.getPlayer(args[0]);
                // The store's msg setting is text; only the exact string "false" blocks delivery.
                if(target != null && dataStore.getMsg(target.getUniqueId().toString()).equals("false")){
                    player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.disable").replaceAll("%player%", target.getName())));
                    return true;
                }
                if (target != null) {
                    // Joins the arguments after the name, each followed by a space. Example: "/msg
                    // Bob hi there" gives "hi there " with a trailing space, and "/msg Bob" gives
                    // an empty message.
                    String message = "";
                    for (int i = 1; i != args.length; i++) {
                        message += args[i] + " ";
                    }
                    // %message% is filled with replace, a literal substitution, so a $ or
                    // backslash typed by a player is not read as a group reference the way
                    // replaceAll would read it.
                    target.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.message").replaceAll("%player1%", player.getName()).replaceAll("%player2%", target.getName()).replace("%message%", message)));
                    player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.message").replaceAll("%player1%", player.getName()).replaceAll("%player2%", target.getName()).replace("%message%", message)));
                    // Both directions are recorded, so either side can use /r afterwards.
                    replyTargets.put(player.getName(), target.getName());
                    replySources.put(target.getName(), player.getName());
                    return true;
                } if (target == null) {
                    player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.offline")));
                    return true;
                }
            }
            if (cmd.getName().equalsIgnoreCase("r")) {
                // The sender's own last outgoing target wins over their last incoming sender.
                // Example: A writes to B, then C writes to A; A's /r goes to B.
                if (replyTargets.containsKey(player.getName())) {
                    String message = "";
                    // Starts at index 0 because /r takes no name, so every argument is message
                    // text.
                    for (int i = 0; i != args.length; i++) {
                        message += args[i] + " ";
                    }
                    // The stored name is looked up again, because the player may have left since.
                    Player p2 = Bukkit.getPlayer(replyTargets.get(player.getName()));
                    if (p2 == null) {
                        player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.offline")));
                        return true;
                    }
                    p2.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.message").replaceAll("%player1%", player.getName()).replaceAll("%player2%", p2.getName()).replace("%message%", message)));
                    player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.message").replaceAll("%player1%", player.getName()).replaceAll("%player2%", p2.getName()).replace("%message%", message)));
                    replyTargets.put(player.getName(), p2.getName());
                    return true;
                } else if (replySources.containsKey(player.getName())) {
                    String message = "";
                    for (int i = 0; i != args.length; i++) {
                        message += args[i] + " ";
                    }
                    Player p2 = Bukkit.getPlayer(replySources.get(player.getName()));
                    if (p2 == null) {
                        player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.offline")));
                        return true;
                    }
                    p2.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.message").replaceAll("%player1%", player.getName()).replaceAll("%player2%", p2.getName()).replace("%message%", message)));
                    player.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("msg.message").replaceAll("%player1%", player.getName()).replaceAll("%player2%", p2.getName()).replace("%message%", message)));
                    // This records the sender in replySources, the map of incoming senders.
                    // replyTargets still has no entry for them, so their next /r also comes
                    // through this branch.
                    replySources.put(player.getName(), p2.getName());
                    return true;
                }
            // With neither map holding the sender, false makes the server show the usage.
            return false;
            }
        return false;
    }
}
