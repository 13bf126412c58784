/*
 * Builds and opens a one-row chest menu with a home-slot picker for the admin player. The title
 * comes from inventory.sethome. Nine differently coloured beds stand for homes 1 to 9: bed N sits
 * in slot N-1 and appears only if the admin holds aessentials.sethome.N. Every bed is named with
 * the coloured home.sethome text followed by its number, and carries the home.sethome-lore line.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SetHomeMenu {
	/**
	 * Looked up once, when the class loads, as the plugin instance that provides Main.
	 */
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

	
	public SetHomeMenu(OfflinePlayer offlinePlayer, Player admin) {
		// Nine slots hold exactly the nine beds, one per home number.
		Inventory inv = Bukkit.createInventory(null, 9, ChatColorUtil.color(plugin.getConfig().getString("inventory.sethome")));
		
		ItemStack item3 = new ItemStack(Material.WHITE_BED);
			ItemMeta itemMeta = item3.getItemMeta();
			// The number is appended after colouring; for example, a home.sethome value of "Set
			// home" gives "Set home 1".
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 1");
				ArrayList<String> lrom23 = new ArrayList<String>();
				lrom23.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
				itemMeta.setLore(lrom23);
			item3.setItemMeta(itemMeta);
			// The permission suffix matches the number in the name, and the slot is that number
			// minus one.
			if(admin.hasPermission("aessentials.sethome.1"))
				inv.setItem(0, item3);

		ItemStack item1 = new ItemStack(Material.ORANGE_BED);
			itemMeta = item1.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 2");
				ArrayList<String> lrom4 = new ArrayList<String>();
				lrom4.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
				itemMeta.setLore(lrom4);
			item1.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.sethome.2"))
				inv.setItem(1, item1);
			
			
		ItemStack item2 = new ItemStack(Material.MAGENTA_BED);
			itemMeta = item2.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 3");
				ArrayList<String> lrom5 = new ArrayList<String>();
				lrom5.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
				itemMeta.setLore(lrom5);
			item2.setItemMeta(itemMeta);
			// Only this bed gets an enchantment; addUnsafeEnchantment skips the level and
			// item-type checks that addEnchantment enforces.
			item2.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
			if(admin.hasPermission("aessentials.sethome.3"))
				inv.setItem(2, item2);
		
			
		ItemStack i2 = new ItemStack(Material.RED_BED);
			itemMeta = i2.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 4");
				ArrayList<String> lrom46 = new ArrayList<String>();
				lrom46.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
				itemMeta.setLore(lrom46);
			i2.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.sethome.4"))
				inv.setItem(3, i2);
			

			
		ItemStack item4 = new ItemStack(Material.BLUE_BED);
		itemMeta = item4.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 5");
			ArrayList<String> lrom6 = new ArrayList<String>();
			lrom6.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
			itemMeta.setLore(lrom6);
		item4.setItemMeta(itemMeta);
		if(admin.hasPermission("aessentials.sethome.5"))
			inv.setItem(4, item4);	
		
		ItemStack item5 = new ItemStack(Material.GREEN_BED);
		itemMeta = item5.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 6");
			ArrayList<String> lrom7 = new ArrayList<String>();
			lrom7.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
			itemMeta.setLore(lrom7);
		item5.setItemMeta(itemMeta);
		if(admin.hasPermission("aessentials.sethome.6"))
			inv.setItem(5, item5);
			
		// YELLOW_BED is home 7 in slot 6; the bed colour order does not follow the wool palette
		// order.
		ItemStack item6 = new ItemStack(Material.YELLOW_BED);
		itemMeta = item6.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 7");
			ArrayList<String> lrom8 = new ArrayList<String>();
			lrom8.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
			itemMeta.setLore(lrom8);
		item6.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.sethome.7"))
				inv.setItem(6, item6);
		
		ItemStack item7 = new ItemStack(Material.PINK_BED);
		itemMeta = item7.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 8");
			ArrayList<String> lrom9 = new ArrayList<String>();
			lrom9.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
			itemMeta.setLore(lrom9);
		item7.setItemMeta(itemMeta);
		if(admin.hasPermission("aessentials.sethome.8"))
			inv.setItem(7, item7);
		
		ItemStack item8 = new ItemStack(Material.BLACK_BED);
		itemMeta = item8.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("home.sethome")) + " 9");
				ArrayList<String> lrom10 = new ArrayList<String>();
				lrom10.add(ChatColorUtil.color(plugin.getConfig().getString("home.sethome-lore")));
				itemMeta.setLore(lrom10);
			item8.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.sethome.9"))
				inv.setItem(8, item8);
		
			
		
		
		
		// Shown to the admin; offlinePlayer is not read here.
		admin.openInventory(inv);
	}
	
	
}
