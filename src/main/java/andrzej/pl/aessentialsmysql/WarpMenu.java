/*
 * Builds a warp chest menu whose size (inventory.warp-size) and title come from the plugin config.
 * Each top-level key of the warps config becomes one item, placed in order from slot 0. Each
 * item's material is the warp section's "block" value and its name is the key in white bold
 * capitals. Warps past the last slot are left out.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class WarpMenu  {
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    /**
     * Changes the given item in place and returns that same item, so it can wrap a new ItemStack
     * inline.
     */
    private ItemStack withName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);

        return item;
    }
	
	public WarpMenu(OfflinePlayer offlinePlayer, Player admin) {
		// Bukkit requires a chest size that is a multiple of nine, so warp-size must be one.
		Inventory inv = Bukkit.createInventory(null, plugin.getConfig().getInt("inventory.warp-size"), ChatColorUtil.color(plugin.getConfig().getString("inventory.warp")));

		// one item per warp, in slot order, using the block configured for it
		int slot = 0;
        for(String key : Main.getWarpsConfig().getKeys(false)) {
            // Warps beyond the last slot are left out of the menu; /warp still lists them.
            if (slot >= inv.getSize()) break;
        	// The section is fetched under the lower-cased key; for example, the key "spawn" reads
        	// section "spawn".
        	ConfigurationSection section = Main.getWarpsConfig().getConfigurationSection(key.toLowerCase());
            // A block value of "stone" becomes Material STONE, and the key "spawn" gets the name
            // "§f§lSPAWN" (white, bold).
            ItemStack item = withName(new ItemStack(Material.getMaterial(section.getString("block").toUpperCase())), "§f§l" + key.toUpperCase());

            inv.setItem(slot, item);
            slot+=1;
        }
		
		admin.openInventory(inv);
	}
	
	
}
