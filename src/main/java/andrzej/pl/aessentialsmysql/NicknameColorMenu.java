/*
 * Builds and opens an 18-slot nickname-colour chest menu for the admin player. The title comes
 * from inventory.nickcolor. Eleven stained-glass panes go into slots 0 to 10, and each pane is
 * placed only when the admin holds the matching aessentials.nickname.<colour> permission. A
 * redstone item for the default colour always fills slot 11. Every item takes its display name
 * from a colors.<name> key and shares the single lore line from colors.nickname-change. All text
 * passes through ChatColorUtil.color.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class NicknameColorMenu {
	/**
	 * Resolved once, when the class loads, to the plugin instance that provides Main; all config
	 * reads below go through it.
	 */
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

	
	public NicknameColorMenu(OfflinePlayer offlinePlayer, Player admin) {
		// Two rows of nine; twelve items fill slots 0 to 11, and slots 12 to 17 stay empty.
		Inventory inv = Bukkit.createInventory(null, 18, ChatColorUtil.color(plugin.getConfig().getString("inventory.nickcolor")));
		// Each block below repeats the same steps: create the item, set its name and one-line lore
		// on the meta, apply the meta, then place the item if the permission check passes.
		ItemStack item3 = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
			ItemMeta itemMeta = item3.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.white")));
				ArrayList<String> lrom23 = new ArrayList<String>();
				lrom23.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom23);
			// getItemMeta hands back a copy, so the edited meta only reaches the item through
			// setItemMeta.
			item3.setItemMeta(itemMeta);
			// Without the permission the slot is left empty rather than shifted, so each colour
			// keeps a fixed slot no matter which others are shown.
			if(admin.hasPermission("aessentials.nickname.white"))
				inv.setItem(0, item3);

		ItemStack item1 = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			itemMeta = item1.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.red")));
				ArrayList<String> lrom4 = new ArrayList<String>();
				lrom4.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom4);
			item1.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.red"))
				inv.setItem(1, item1);
			
			
		// LIME panes stand for colors.green, while the GREEN panes below stand for
		// colors.dark-green.
		ItemStack item2 = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
			itemMeta = item2.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.green")));
				ArrayList<String> lrom5 = new ArrayList<String>();
				lrom5.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom5);
			item2.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.green"))
				inv.setItem(2, item2);
		
			
		ItemStack i2 = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			itemMeta = i2.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.dark-green")));
				ArrayList<String> lrom46 = new ArrayList<String>();
				lrom46.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom46);
			i2.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.dark-green"))
				inv.setItem(3, i2);
			

			
		ItemStack item4 = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
		itemMeta = item4.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.blue")));
			ArrayList<String> lrom6 = new ArrayList<String>();
			lrom6.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
			itemMeta.setLore(lrom6);
		item4.setItemMeta(itemMeta);
		if(admin.hasPermission("aessentials.nickname.blue"))
			inv.setItem(4, item4);	
		
		// LIGHT_BLUE panes stand for colors.aqua.
		ItemStack item5 = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
		itemMeta = item5.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.aqua")));
			ArrayList<String> lrom7 = new ArrayList<String>();
			lrom7.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
			itemMeta.setLore(lrom7);
		item5.setItemMeta(itemMeta);
		if(admin.hasPermission("aessentials.nickname.aqua"))
			inv.setItem(5, item5);
			
		ItemStack item6 = new ItemStack(Material.PINK_STAINED_GLASS_PANE);
		itemMeta = item6.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.pink")));
			ArrayList<String> lrom8 = new ArrayList<String>();
			lrom8.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
			itemMeta.setLore(lrom8);
		item6.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.pink"))
				inv.setItem(6, item6);
		
		ItemStack item7 = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE);
		itemMeta = item7.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.purple")));
			ArrayList<String> lrom9 = new ArrayList<String>();
			lrom9.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
			itemMeta.setLore(lrom9);
		item7.setItemMeta(itemMeta);
		if(admin.hasPermission("aessentials.nickname.purple"))
			inv.setItem(7, item7);
		
		ItemStack item8 = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
		itemMeta = item8.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.orange")));
				ArrayList<String> lrom10 = new ArrayList<String>();
				lrom10.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom10);
			item8.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.orange"))
				inv.setItem(8, item8);
		
		ItemStack item9 = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
			itemMeta = item9.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.yellow")));
				ArrayList<String> lrom11 = new ArrayList<String>();
				lrom11.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom11);
			item9.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.yellow"))
				inv.setItem(9, item9);

		ItemStack item10 = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
			itemMeta = item10.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.gray")));
				ArrayList<String> lrom12 = new ArrayList<String>();
				lrom12.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom12);
			item10.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.nickname.gray"))
				inv.setItem(10, item10);

		// the default color needs no permission
		ItemStack item11 = new ItemStack(Material.REDSTONE);
			itemMeta = item11.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("colors.default")));
				ArrayList<String> lrom13 = new ArrayList<String>();
				lrom13.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(lrom13);
			item11.setItemMeta(itemMeta);
				inv.setItem(11, item11);
			
		
		
		
		// The menu opens for the admin, not for offlinePlayer.
		admin.openInventory(inv);
	}
	
	
}
