/*
 * Lets a player with aessentials.reward put money on another online player through the economy
 * held in Main. The amount is taken from the payer and added to the target's stored reward value
 * in the MySQL-backed store, and then a broadcast is sent. Because the store is updated by writing
 * a full player row, every other column is read back first and passed through unchanged.
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class OrderCommand implements CommandExecutor, Listener {
    
    Main plugin;
    /**
     * Static, so each new instance replaces the store used by every instance.
     */
    private static Database dataStore;

    public OrderCommand(Main main) {
        plugin = main;
        dataStore = new MySqlPlayerStore(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't set rewards!"); return true;}
        Player p1 = (Player) sender;
        if (p1.hasPermission("aessentials.reward")) {
            // parseAmount gives 0 for text that is not a number, so "abc", "0" and "-5" all fail
            // here with the usage message.
            if (args.length < 2 || parseAmount(args[1]) < 1) {
                p1.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("usage.reward")));
                return true;
            }
            int amount = parseAmount(args[1]);
            Player target = Bukkit.getPlayer(args[0]);
            // Always true here, because fewer than two arguments returned above.
            if (args.length > 0) {
                if (target != null && Main.economy.has(p1, amount)) {
                    // The stored reward is text; adding in long keeps an int sum from wrapping.
                    // Example: 2,000,000,000 plus 500,000,000 is 2,500,000,000, above
                    // Integer.MAX_VALUE (2,147,483,647), so it is rejected.
                    long total = (long) amount + Integer.parseInt(dataStore.getRewardKill(target.getUniqueId().toString()));
                    if (total > Integer.MAX_VALUE) {
                        p1.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("usage.reward")));
                        return true;
                    }
                    // Money is withdrawn only after the overflow check, so a rejected reward costs
                    // nothing.
                    Main.economy.withdrawPlayer(p1, amount);
                    // %money% shows args[1] as typed, so "007" is broadcast as "007" while 7 is
                    // charged.
                    Bukkit.broadcastMessage(ChatColorUtil.colorize(plugin.getConfig().getString("rewardkill.broadcast").replaceAll("%player%", p1.getName()).replaceAll("%player2%", target.getName()).replaceAll("%money%", args[1])));
                    // The cast cannot wrap, because larger totals returned above.
                    int reward = (int) total;
                    // Rewrites the target's whole row, changing only the reward column
                    dataStore.savePlayer(target.getUniqueId().toString(), target.getName(), dataStore.getHome1(target.getUniqueId().toString()), dataStore.getHome2(target.getUniqueId().toString()), dataStore.getHome3(target.getUniqueId().toString()), dataStore.getHome4(target.getUniqueId().toString()),
                            dataStore.getHome5(target.getUniqueId().toString()), dataStore.getHome6(target.getUniqueId().toString()), dataStore.getHome7(target.getUniqueId().toString()), dataStore.getHome8(target.getUniqueId().toString()), dataStore.getHome9(target.getUniqueId().toString()), dataStore.getDeathLocation(target.getUniqueId().toString()), dataStore.getFirework(target.getUniqueId().toString()), dataStore.getTpa(target.getUniqueId().toString()),  dataStore.getSound(target.getUniqueId().toString()),
                            dataStore.getMsg(target.getUniqueId().toString()), dataStore.getFireworkColor(target.getUniqueId().toString()), dataStore.getChatColor(target.getUniqueId().toString()), dataStore.getEmotion(target.getUniqueId().toString()), String.valueOf(reward), dataStore.getNickColor(target.getUniqueId().toString()));
                    } else {
                    // One message covers both an offline target and a payer who cannot afford the
                    // amount.
                    p1.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.offlineormoney")));
                }
            }
        } else {
            p1.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("misc.no-permission")));
        }

        // Every path ends here with true, so the server never shows the command's usage.
        return true;
    }

    /**
     * Values beyond int range also throw NumberFormatException and become 0, which the caller
     * rejects as below 1.
     */
    private static int parseAmount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
