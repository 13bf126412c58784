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

public class ColorSelectionMenu {


    /**
     * Resolved once, when the class first loads, from the plugin whose class loader loaded Main.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    /**
     * Builds and opens the chat colour picker for the admin. Every permission check uses the admin
     * who views the menu, not offlinePlayer.
     */
    public ColorSelectionMenu(OfflinePlayer offlinePlayer, Player admin) {



        // 18 slots make two rows of 9. With a null holder the inventory has no owner, so it can
        // only be recognised by its title or its items. The title comes from inventory.chatcolor.
        Inventory inv = Bukkit.createInventory(null, 18, ChatColorUtil.colorize(plugin.getConfig().getString("inventory.chatcolor")));

         ItemStack itemStack2 = new ItemStack(Material.CYAN_DYE, 1, (short) 3);
        ItemStack itemStack2sa = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        // getItemMeta hands out a copy. Changes to meta only reach the item through setItemMeta,
        // which is why every pane below ends with it.
        ItemMeta meta = itemStack2sa.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.white")));
        ArrayList<String> loresa = new ArrayList<>();
        // Every pane shares the lore line colors.chatcolor-change. Only the display name differs,
        // taken from colors.<colour>.
        loresa.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(loresa);
        itemStack2sa.setItemMeta(meta);
        // Without the permission the slot stays empty. The other panes keep their fixed slots, so
        // positions never shift, e.g. white is always slot 0 and red is always slot 1.
        if (admin.hasPermission("aessentials.color.white")) {
        inv.setItem(0, itemStack2sa);
        }

        // The cyan dye created above is replaced here before it is ever placed in the menu.
        itemStack2 = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        meta = itemStack2.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.red")));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lore);
        itemStack2.setItemMeta(meta);
        if ((admin.hasPermission("aessentials.color.red"))) {
            inv.setItem(1, itemStack2);
        }

        ItemStack itemStack2ev = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        meta = itemStack2ev.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.green")));
        ArrayList<String> loreev = new ArrayList<>();
        loreev.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(loreev);
        itemStack2ev.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.green")) {
            inv.setItem(2, itemStack2ev);
        }

        ItemStack itemStack2home4 = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        meta = itemStack2home4.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.dark-green")));
        ArrayList<String> lorehome4 = new ArrayList<>();
        lorehome4.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome4);
        itemStack2home4.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.dark-green")) {
            inv.setItem(3, itemStack2home4);
        }

        ItemStack itemStack2home5 = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
        meta = itemStack2home5.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.blue")));
        ArrayList<String> lorehome5 = new ArrayList<>();
        lorehome5.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome5);
        itemStack2home5.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.blue")) {
            inv.setItem(4, itemStack2home5);
        }

        ItemStack itemStack2home6 = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
        meta = itemStack2home6.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.aqua")));
        ArrayList<String> lorehome6 = new ArrayList<>();
        lorehome6.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome6);
        itemStack2home6.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.aqua")) {
            inv.setItem(5, itemStack2home6);
        }

        ItemStack itemStack2home7 = new ItemStack(Material.PINK_STAINED_GLASS_PANE);
        meta = itemStack2home7.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.pink")));
        ArrayList<String> lorehome7 = new ArrayList<>();
        lorehome7.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome7);
        itemStack2home7.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.pink")) {
            inv.setItem(6, itemStack2home7);
        }

        ItemStack itemStack2home8 = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE);
        meta = itemStack2home8.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.purple")));
        ArrayList<String> lorehome8 = new ArrayList<>();
        lorehome8.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome8);
        itemStack2home8.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.purple")) {
            inv.setItem(7, itemStack2home8);
        }

        ItemStack itemStack2home10 = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
        meta = itemStack2home10.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.orange")));
        ArrayList<String> lorehome10 = new ArrayList<>();
        lorehome10.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome10);
        itemStack2home10.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.orange")) {
            inv.setItem(8, itemStack2home10);
        }

        ItemStack itemStack2home11 = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        meta = itemStack2home11.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.yellow")));
        ArrayList<String> lorehome11 = new ArrayList<>();
        lorehome11.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome11);
        itemStack2home11.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.yellow")) {
            // Yellow starts the second row: slot 9 is the first slot of row two, and gray follows
            // in slot 10.
            inv.setItem(9, itemStack2home11);
        }

        ItemStack itemStack2home12 = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        meta = itemStack2home12.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.gray")));
        ArrayList<String> lorehome12 = new ArrayList<>();
        lorehome12.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(lorehome12);
        itemStack2home12.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.gray")) {
            inv.setItem(10, itemStack2home12);
        }

        // Opened even when the admin holds none of the colour permissions. In that case the menu
        // is simply empty.
        admin.openInventory(inv);

    }
}
