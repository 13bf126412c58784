/*
 * Swaps the player's main-hand item with the helmet slot, so the held item is worn and whatever
 * was worn goes back to the hand. The console, players without the permission and players with an
 * empty hand each get a message, and the inventory stays as it was.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Puts the held item on the head; what was worn there goes to the hand.
 */
public class HatCommand implements CommandExecutor {

    Main plugin;

    public HatCommand(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't wear hats!"); return true;}
        Player p = (Player)sender;
        if (!p.hasPermission("aessentials.hat")){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        PlayerInventory inventory = p.getInventory();
        ItemStack held = inventory.getItemInMainHand();
        // Without this check, the old helmet would move to the hand and the head slot would be set
        // to air.
        if (held.getType() == Material.AIR){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("hat.empty"))); return true;}
        // The old helmet is read into the hand before the helmet is overwritten. Swapping the
        // order of these two lines would lose it.
        inventory.setItemInMainHand(inventory.getHelmet());
        inventory.setHelmet(held);
        p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("hat.message")));
        return true;
    }
}
