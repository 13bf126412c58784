/*
 * Builds an 18-slot menu of firework colours and opens it for the given player. Eleven stained
 * glass panes fill slots 0 to 10 in a fixed order. Each pane is named from a colors.<colour>
 * config key and carries the shared lore line from colors.firework-change. A pane is placed only
 * when the player holds aessentials.firework.<colour> for the same key, so missing permissions
 * leave empty slots at fixed positions, and slots 11 to 17 are never used.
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

public class FireworkMenu {
    /**
     * Static handle on the providing plugin, resolved when the class loads. Every config read
     * below goes through it at each construction.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    public FireworkMenu(OfflinePlayer offlinePlayer, Player admin) {
        // The title comes from inventory.firework. The 18 slots give two rows, enough for the
        // eleven panes, with the second row only partly filled.
        Inventory inv = Bukkit.createInventory(null, 18 , ChatColorUtil.colorize(plugin.getConfig().getString("inventory.firework")));

        // Each pane follows the same steps: create the item, take its meta, set a colorized name
        // and a one-line lore, write the meta back, then place the item if permitted. The meta
        // must be written back with setItemMeta, or the name and lore are lost.
        ItemStack white = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        ItemMeta whitem = white.getItemMeta();
        whitem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.white")));
        ArrayList<String> whitel = new ArrayList<String>();
        // The lore line is read and colorized again for every pane, so all eleven share the same
        // text but each gets its own list.
        whitel.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        whitem.setLore(whitel);
        white.setItemMeta(whitem);
        // Slot numbers are hard-coded, from white in slot 0 to gray in slot 10. Reordering these
        // blocks does not move items; only editing the slot numbers does.
        if (admin.hasPermission("aessentials.firework.white")) {
            inv.setItem(0, white);
        }

        ItemStack red = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta redm = red.getItemMeta();
        redm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.red")));
        ArrayList<String> redl = new ArrayList<String>();
        redl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        redm.setLore(redl);
        red.setItemMeta(redm);
        if (admin.hasPermission("aessentials.firework.red")) {
            inv.setItem(1, red);
        }

        // The lime pane is the one named and gated by the green keys, while the green pane below
        // uses dark-green. The config key, not the pane material, decides which name and
        // permission apply.
        ItemStack green = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta greenlm = green.getItemMeta();
        greenlm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.green")));
        ArrayList<String> greenlml = new ArrayList<String>();
        greenlml.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        greenlm.setLore(greenlml);
        green.setItemMeta(greenlm);
        if (admin.hasPermission("aessentials.firework.green")) {
            inv.setItem(2, green);
        }

        ItemStack dgreen = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        ItemMeta dgreenm = dgreen.getItemMeta();
        dgreenm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.dark-green")));
        ArrayList<String> dgreenml = new ArrayList<String>();
        dgreenml.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        dgreenm.setLore(dgreenml);
        dgreen.setItemMeta(dgreenm);
        if (admin.hasPermission("aessentials.firework.dark-green")) {
            inv.setItem(3, dgreen);
        }

        ItemStack blue = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
        ItemMeta bluem = blue.getItemMeta();
        bluem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.blue")));
        ArrayList<String> bluel = new ArrayList<String>();
        bluel.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        bluem.setLore(bluel);
        blue.setItemMeta(bluem);
        if (admin.hasPermission("aessentials.firework.blue")) {
            inv.setItem(4, blue);
        }

        // The light blue pane is tied to the aqua keys, both for its name and for its permission.
        ItemStack sblue = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
        ItemMeta sbluem = sblue.getItemMeta();
        sbluem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.aqua")));
        ArrayList<String> sbluel = new ArrayList<String>();
        sbluel.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        sbluem.setLore(sbluel);
        sblue.setItemMeta(sbluem);
        if (admin.hasPermission("aessentials.firework.aqua")) {
            inv.setItem(5, sblue);
        }

        ItemStack pink = new ItemStack(Material.PINK_STAINED_GLASS_PANE);
        ItemMeta pinkm = pink.getItemMeta();
        pinkm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.pink")));
        ArrayList<String> pinkl = new ArrayList<String>();
        pinkl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        pinkm.setLore(pinkl);
        pink.setItemMeta(pinkm);
        if (admin.hasPermission("aessentials.firework.pink")) {
            inv.setItem(6, pink);
        }

        ItemStack magent = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE);
        ItemMeta magentm = magent.getItemMeta();
        magentm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.purple")));
        ArrayList<String> magentl = new ArrayList<String>();
        magentl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        magentm.setLore(magentl);
        magent.setItemMeta(magentm);
        if (admin.hasPermission("aessentials.firework.purple")) {
            inv.setItem(7, magent);
        }

        ItemStack orange = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
        ItemMeta orangem = orange.getItemMeta();
        orangem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.orange")));
        ArrayList<String> orangel = new ArrayList<String>();
        orangel.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        orangem.setLore(orangel);
        orange.setItemMeta(orangem);
        if (admin.hasPermission("aessentials.firework.orange")) {
            inv.setItem(8, orange);
        }

        ItemStack yellow = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta yellowm = yellow.getItemMeta();
        yellowm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.yellow")));
        ArrayList<String> yellowl = new ArrayList<String>();
        yellowl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        yellowm.setLore(yellowl);
        yellow.setItemMeta(yellowm);
        if (admin.hasPermission("aessentials.firework.yellow")) {
            // Slot 9 is the first slot of the second row, so yellow and gray start a new row.
            inv.setItem(9, yellow);
        }

        // Despite the variable name, this pane is plain gray glass and uses the gray keys.
        ItemStack dgray = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta dgraym = dgray.getItemMeta();
        dgraym.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.gray")));
        ArrayList<String> dgrayl = new ArrayList<String>();
        dgrayl.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.firework-change")));
        dgraym.setLore(dgrayl);
        dgray.setItemMeta(dgraym);
        if (admin.hasPermission("aessentials.firework.gray")) {
            inv.setItem(10, dgray);
        }
        // The menu opens even when the player holds none of the colour permissions; in that case
        // it is shown empty.
        admin.openInventory(inv);
    }
}
