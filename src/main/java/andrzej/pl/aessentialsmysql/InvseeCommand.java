package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Shows an online player's inventory in a view titled "§c§lEkwipunek " plus the name. The listener
 * cancels clicks in it.
 */
public class InvseeCommand implements CommandExecutor {

    Main plugin;

    public InvseeCommand(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't see inventories!"); return true;}
        Player p = (Player)sender;
        if (!p.hasPermission("aessentials.invsee")){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        if (args.length == 0){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("usage.invsee"))); return true;}
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.offline"))); return true;}
        // 45 slots hold the 41 of a player inventory: storage, armour and the off hand.
        Inventory inv = Bukkit.createInventory(null, 45, "§c§lEkwipunek " + target.getName());
        inv.setContents(target.getInventory().getContents());
        p.openInventory(inv);
        return true;
    }
}
