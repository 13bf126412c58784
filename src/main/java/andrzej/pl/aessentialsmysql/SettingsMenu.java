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

/**
 * Builds the one-row settings menu and opens it for the admin. Each entry appears only if the
 * admin holds its permission.
 */
public class SettingsMenu  {
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

	
	public SettingsMenu(OfflinePlayer offlinePlayer, Player admin) {
		// Nine slots; slots 0 to 7 are used and slot 8 always stays empty.
		Inventory inv = Bukkit.createInventory(null, 9, ChatColorUtil.color(plugin.getConfig().getString("inventory.settings")));
		
		ItemStack item3 = new ItemStack(Material.FIREWORK_ROCKET);
			ItemMeta itemMeta = item3.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.firework")));
				ArrayList<String> lrom23 = new ArrayList<String>();
				// Display names come from settings.* keys, but every lore line is read from
				// colors.*-change keys.
				lrom23.add(ChatColorUtil.color(plugin.getConfig().getString("colors.firework-change")));
				itemMeta.setLore(lrom23);
			item3.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.firework"))
				inv.setItem(0, item3);

		
		ItemStack item9 = new ItemStack(Material.ENDER_PEARL);
		itemMeta = item9.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.tpa")));
			ArrayList<String> lrom13 = new ArrayList<String>();
			lrom13.add(ChatColorUtil.color(plugin.getConfig().getString("colors.tpa-change")));
			itemMeta.setLore(lrom13);
		item9.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.tpa"))
			inv.setItem(1, item9);
			
		// The msg entry is created before the sound entry but placed in slot 3, after sound in
		// slot 2. The slot argument, not the order of creation, decides position.
		ItemStack item10 = new ItemStack(Material.PAPER);
		itemMeta = item10.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.msg")));
			ArrayList<String> lrom13a = new ArrayList<String>();
			lrom13a.add(ChatColorUtil.color(plugin.getConfig().getString("colors.msg-change")));
			itemMeta.setLore(lrom13a);
		item10.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.msg"))
			inv.setItem(3, item10);
			
		ItemStack item13 = new ItemStack(Material.MUSIC_DISC_CAT);
		itemMeta = item13.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.sound")));
			ArrayList<String> lrom13d = new ArrayList<String>();
			lrom13d.add(ChatColorUtil.color(plugin.getConfig().getString("colors.sound-change")));
			itemMeta.setLore(lrom13d);
		item13.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.sound"))
			inv.setItem(2, item13);
			
			
			ItemStack item12 = new ItemStack(Material.YELLOW_WOOL);
			itemMeta = item12.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-color")));
				ArrayList<String> lrom13c = new ArrayList<String>();
				lrom13c.add(ChatColorUtil.color(plugin.getConfig().getString("colors.fireworkcolor-change")));
				itemMeta.setLore(lrom13c);
			item12.setItemMeta(itemMeta);
				// The firework colour entry reuses aessentials.settings.firework, so it always
				// appears or disappears together with the firework entry in slot 0.
				if(admin.hasPermission("aessentials.settings.firework"))
				inv.setItem(4, item12);
		
			ItemStack item11 = new ItemStack(Material.WHITE_DYE);
			itemMeta = item11.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor")));
				ArrayList<String> lrom13b = new ArrayList<String>();
				lrom13b.add(ChatColorUtil.color(plugin.getConfig().getString("colors.chatcolor-change")));
				itemMeta.setLore(lrom13b);
			item11.setItemMeta(itemMeta);
				if(admin.hasPermission("aessentials.settings.chatcolor"))
				inv.setItem(5, item11);
				
				
			ItemStack item14 = new ItemStack(Material.BLAZE_ROD);
			itemMeta = item14.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion")));
			ArrayList<String> les14 = new ArrayList<String>();
			les14.add(ChatColorUtil.color(plugin.getConfig().getString("colors.emotion-change")));
				itemMeta.setLore(les14);
			item14.setItemMeta(itemMeta);
				if(admin.hasPermission("aessentials.settings.emotion"))
				inv.setItem(6, item14);
					
				
				
			// The lore line here is shared with the nickname colour menu through
			// colors.nickname-change.
			ItemStack item15 = new ItemStack(Material.YELLOW_DYE);
			itemMeta = item15.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor")));
				ArrayList<String> tloc15 = new ArrayList<String>();
				tloc15.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(tloc15);
			item15.setItemMeta(itemMeta);
				if(admin.hasPermission("aessentials.settings.nickcolor"))
				inv.setItem(7, item15);
		
		
		
		
		
		
		admin.openInventory(inv);
	}
	
	
}
