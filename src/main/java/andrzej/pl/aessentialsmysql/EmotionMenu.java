/*
 * Builds an 18-slot chest menu of emotion choices and opens it for the given player. Slot 0 always
 * holds a redstone item named from settings.emotion-disable. Slots 1 to 7 each hold a dye whose
 * display name is a single symbol, and each dye is shown only when the player has the matching
 * aessentials.emotion.1 to .7 permission. All eight items share one lore line from
 * colors.emotion-change, the title comes from inventory.emotion, and slots 8 to 17 stay empty.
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

public class EmotionMenu {
    /**
     * Resolved once, when the class loads, from the plugin that provides Main. Every menu built
     * shares it, and all titles, names and lore are read from its config at each construction, so
     * config edits show the next time a menu opens.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    public EmotionMenu(OfflinePlayer offlinePlayer, Player admin) {
        // Size 18 gives two rows of nine. The null holder means the inventory is tied to no block
        // or entity.
        Inventory inv = Bukkit.createInventory(null, 18 , ChatColorUtil.colorize(plugin.getConfig().getString("inventory.emotion")));

        ItemStack smile = new ItemStack(Material.WHITE_DYE);
        ItemMeta smilem = smile.getItemMeta();
        smilem.setDisplayName("§f☺");
        ArrayList<String> smilem_lore = new ArrayList<String>();
        smilem_lore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        smilem.setLore(smilem_lore);
        smile.setItemMeta(smilem);
        // Each emotion's slot equals its permission number, so emotion 1 sits in slot 1. Without
        // the permission the item is still built but not placed, which leaves that slot empty
        // instead of shifting later items left.
        if (admin.hasPermission("aessentials.emotion.1")) {
            inv.setItem(1, smile);
        }

        ItemStack sad = new ItemStack(Material.RED_DYE);
        ItemMeta sadm = sad.getItemMeta();
        sadm.setDisplayName("§f☹");
        ArrayList<String> sadl = new ArrayList<String>();
        sadl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        sadm.setLore(sadl);
        sad.setItemMeta(sadm);
        if (admin.hasPermission("aessentials.emotion.2")) {
            inv.setItem(2, sad);
        }

        ItemStack heart = new ItemStack(Material.LIME_DYE);
        ItemMeta heartm = heart.getItemMeta();
        heartm.setDisplayName("§f♥");
        ArrayList<String> heartl = new ArrayList<String>();
        heartl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        heartm.setLore(heartl);
        heart.setItemMeta(heartm);
        if (admin.hasPermission("aessentials.emotion.3")) {
            inv.setItem(3, heart);
        }

        ItemStack star = new ItemStack(Material.GREEN_DYE);
        ItemMeta starm = star.getItemMeta();
        starm.setDisplayName("§f★");
        ArrayList<String> starl = new ArrayList<String>();
        starl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        starm.setLore(starl);
        star.setItemMeta(starm);
        if (admin.hasPermission("aessentials.emotion.4")) {
            inv.setItem(4, star);
        }

        ItemStack king = new ItemStack(Material.BLUE_DYE);
        ItemMeta kingm = king.getItemMeta();
        kingm.setDisplayName("§f♔");
        ArrayList<String> kingl = new ArrayList<String>();
        kingl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        kingm.setLore(kingl);
        king.setItemMeta(kingm);
        if (admin.hasPermission("aessentials.emotion.5")) {
            inv.setItem(5, king);
        }

        ItemStack heart2 = new ItemStack(Material.LIGHT_BLUE_DYE);
        ItemMeta heart2m = heart2.getItemMeta();
        heart2m.setDisplayName("§f❤");
        ArrayList<String> heart2l = new ArrayList<String>();
        heart2l.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        heart2m.setLore(heart2l);
        heart2.setItemMeta(heart2m);
        if (admin.hasPermission("aessentials.emotion.6")) {
            inv.setItem(6, heart2);
        }

        ItemStack fire = new ItemStack(Material.PINK_DYE);
        ItemMeta firem = fire.getItemMeta();
        firem.setDisplayName("§f⚡");
        ArrayList<String> firel = new ArrayList<String>();
        firel.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        firem.setLore(firel);
        fire.setItemMeta(firem);
        if (admin.hasPermission("aessentials.emotion.7")) {
            inv.setItem(7, fire);
        }

        // Add a "disable emotion" item in slot 0
        ItemStack disable = new ItemStack(Material.REDSTONE);
        ItemMeta disablem = disable.getItemMeta();
        disablem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("settings.emotion-disable")));
        ArrayList<String> disablel = new ArrayList<String>();
        disablel.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.emotion-change")));
        disablem.setLore(disablel);
        disable.setItemMeta(disablem);
        // Unlike the emotion items, this one is placed with no permission check, so the menu
        // always shows it, even when no emotion permission is held.
        inv.setItem(0, disable);

        // Opening comes last, so the player sees the menu only after every permitted slot is
        // filled.
        admin.openInventory(inv);
    }
}
