/*
 * Builds and opens a nine-slot settings chest menu for the admin player. The title comes from
 * inventory.settings. Eight items cover firework, tpa, sound, msg, firework colour, chat colour,
 * emotion and nickname colour. Each item's name comes from a settings.* key and its single lore
 * line from a colors.*-change key. An item is placed only when the admin holds its
 * aessentials.settings.* permission. Slot 8 is left empty.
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

public class SettingsMenu  {
	/**
	 * Resolved once at class load to the plugin that provides Main, and used for every config
	 * lookup here.
	 */
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

	
	public SettingsMenu(OfflinePlayer offlinePlayer, Player admin) {
		// Nine slots form one row; the eight settings use slots 0 to 7.
		Inventory inv = Bukkit.createInventory(null, 9, ChatColorUtil.color(plugin.getConfig().getString("inventory.settings")));
		
		ItemStack firework = new ItemStack(Material.FIREWORK_ROCKET);
			ItemMeta itemMeta = firework.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.firework")));
				ArrayList<String> fireworkLore = new ArrayList<String>();
				fireworkLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.firework-change")));
				itemMeta.setLore(fireworkLore);
			firework.setItemMeta(itemMeta);
			// As in the other menus, a missing permission leaves a gap instead of moving later
			// items forward.
			if(admin.hasPermission("aessentials.settings.firework"))
				inv.setItem(0, firework);

		
		ItemStack tpa = new ItemStack(Material.ENDER_PEARL);
		itemMeta = tpa.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.tpa")));
			ArrayList<String> tpaLore = new ArrayList<String>();
			tpaLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.tpa-change")));
			itemMeta.setLore(tpaLore);
		tpa.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.tpa"))
			inv.setItem(1, tpa);
			
		// The paper item is built third but placed in slot 3, after the sound disc in slot 2; the
		// slot, not the code order, sets the layout.
		ItemStack msg = new ItemStack(Material.PAPER);
		itemMeta = msg.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.msg")));
			ArrayList<String> msgLore = new ArrayList<String>();
			msgLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.msg-change")));
			itemMeta.setLore(msgLore);
		msg.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.msg"))
			inv.setItem(3, msg);
			
		ItemStack sound = new ItemStack(Material.MUSIC_DISC_CAT);
		itemMeta = sound.getItemMeta();
		itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.sound")));
			ArrayList<String> soundLore = new ArrayList<String>();
			soundLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.sound-change")));
			itemMeta.setLore(soundLore);
		sound.setItemMeta(itemMeta);
			if(admin.hasPermission("aessentials.settings.sound"))
			inv.setItem(2, sound);
			
			
			ItemStack fireworkColor = new ItemStack(Material.YELLOW_WOOL);
			itemMeta = fireworkColor.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.firework-color")));
				ArrayList<String> fireworkColorLore = new ArrayList<String>();
				fireworkColorLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.fireworkcolor-change")));
				itemMeta.setLore(fireworkColorLore);
			fireworkColor.setItemMeta(itemMeta);
				// This item checks the same permission as the firework toggle, so one permission
				// shows or hides both slot 0 and slot 4.
				if(admin.hasPermission("aessentials.settings.firework"))
				inv.setItem(4, fireworkColor);
		
			ItemStack chatColor = new ItemStack(Material.WHITE_DYE);
			itemMeta = chatColor.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.chatcolor")));
				ArrayList<String> chatColorLore = new ArrayList<String>();
				chatColorLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.chatcolor-change")));
				itemMeta.setLore(chatColorLore);
			chatColor.setItemMeta(itemMeta);
				if(admin.hasPermission("aessentials.settings.chatcolor"))
				inv.setItem(5, chatColor);
				
				
			ItemStack emotion = new ItemStack(Material.BLAZE_ROD);
			itemMeta = emotion.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.emotion")));
			ArrayList<String> emotionLore = new ArrayList<String>();
			emotionLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.emotion-change")));
				itemMeta.setLore(emotionLore);
			emotion.setItemMeta(itemMeta);
				if(admin.hasPermission("aessentials.settings.emotion"))
				inv.setItem(6, emotion);
					
				
				
			ItemStack nickColor = new ItemStack(Material.YELLOW_DYE);
			itemMeta = nickColor.getItemMeta();
			itemMeta.setDisplayName(ChatColorUtil.color(plugin.getConfig().getString("settings.nickcolor")));
				ArrayList<String> nickColorLore = new ArrayList<String>();
				// The lore reuses colors.nickname-change, the same line that every item in the
				// nickname-colour menu carries.
				nickColorLore.add(ChatColorUtil.color(plugin.getConfig().getString("colors.nickname-change")));
				itemMeta.setLore(nickColorLore);
			nickColor.setItemMeta(itemMeta);
				if(admin.hasPermission("aessentials.settings.nickcolor"))
				inv.setItem(7, nickColor);
		
		
		
		
		
		
		// Shown to the admin; offlinePlayer plays no part in the layout.
		admin.openInventory(inv);
	}
	
	
}
