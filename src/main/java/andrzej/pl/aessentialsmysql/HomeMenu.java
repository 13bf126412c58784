/*
 * Builds a single-row menu of nine beds, one per home number, and opens it for the given player.
 * Home N sits in slot N-1, is named with the colorized home.name text followed by a space and N,
 * and carries one lore line from home.lore. Each bed is placed only if the player holds
 * aessentials.sethome.N, so a home without permission leaves its slot empty.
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

public class HomeMenu {
    /**
     * Resolved once, when the class loads, from the plugin providing Main. The config is read at
     * every construction, so edits to names, lore or the title apply the next time the menu opens.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    public HomeMenu(OfflinePlayer offlinePlayer, Player admin) {
        // Nine slots make exactly one row, which the nine beds fill from slot 0 to slot 8 with no
        // room to spare.
        Inventory inv = Bukkit.createInventory(null, 9 , ChatColorUtil.colorize(plugin.getConfig().getString("inventory.home")));

        ItemStack white = new ItemStack(Material.WHITE_BED);
        ItemMeta whitem = white.getItemMeta();
        // The number is appended after colorize, so only the configured text is translated and the
        // suffix follows it. With a name of Home, the result is Home 1.
        whitem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 1");
        ArrayList<String> whitel = new ArrayList<String>();
        // Every bed gets a new one-line lore list with the same home.lore text; the lore does not
        // include the home number.
        whitel.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        whitem.setLore(whitel);
        white.setItemMeta(whitem);
        // The slot is one less than the home number: home 1 goes to slot 0 and home 9 to slot 8.
        if (admin.hasPermission("aessentials.sethome.1")) {
            inv.setItem(0, white);
        }

        ItemStack orange = new ItemStack(Material.ORANGE_BED);
        ItemMeta orangem = orange.getItemMeta();
        orangem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 2");
        ArrayList<String> orangel = new ArrayList<String>();
        orangel.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        orangem.setLore(orangel);
        orange.setItemMeta(orangem);
        if (admin.hasPermission("aessentials.sethome.2")) {
            inv.setItem(1, orange);
        }

        ItemStack magenta = new ItemStack(Material.MAGENTA_BED);
        ItemMeta magentam = magenta.getItemMeta();
        magentam.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 3");
        ArrayList<String> magental = new ArrayList<String>();
        magental.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        magentam.setLore(magental);
        magenta.setItemMeta(magentam);
        if (admin.hasPermission("aessentials.sethome.3")) {
            inv.setItem(2, magenta);
        }

        ItemStack red = new ItemStack(Material.RED_BED);
        ItemMeta redm = red.getItemMeta();
        redm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 4");
        ArrayList<String> redl = new ArrayList<String>();
        redl.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        redm.setLore(redl);
        red.setItemMeta(redm);
        if (admin.hasPermission("aessentials.sethome.4")) {
            inv.setItem(3, red);
        }

        // The fifth home uses a blue bed and the sixth a green bed. The material only sets the
        // look; the number in the name and the permission identifies the home.
        ItemStack lblue = new ItemStack(Material.BLUE_BED);
        ItemMeta lbluem = lblue.getItemMeta();
        lbluem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 5");
        ArrayList<String> lbluel = new ArrayList<String>();
        lbluel.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        lbluem.setLore(lbluel);
        lblue.setItemMeta(lbluem);
        if (admin.hasPermission("aessentials.sethome.5")) {
            inv.setItem(4, lblue);
        }

        ItemStack lime = new ItemStack(Material.GREEN_BED);
        ItemMeta limem = lime.getItemMeta();
        limem.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 6");
        ArrayList<String> limel = new ArrayList<String>();
        limel.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        limem.setLore(limel);
        lime.setItemMeta(limem);
        if (admin.hasPermission("aessentials.sethome.6")) {
            inv.setItem(5, lime);
        }

        ItemStack yellow = new ItemStack(Material.YELLOW_BED);
        ItemMeta yellowm = yellow.getItemMeta();
        yellowm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 7");
        ArrayList<String> yellowl = new ArrayList<String>();
        yellowl.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        yellowm.setLore(yellowl);
        yellow.setItemMeta(yellowm);
        if (admin.hasPermission("aessentials.sethome.7")) {
            inv.setItem(6, yellow);
        }

        ItemStack pink = new ItemStack(Material.PINK_BED);
        ItemMeta pinkm = pink.getItemMeta();
        pinkm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 8");
        ArrayList<String> pinkl = new ArrayList<String>();
        pinkl.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        pinkm.setLore(pinkl);
        pink.setItemMeta(pinkm);
        if (admin.hasPermission("aessentials.sethome.8")) {
            inv.setItem(7, pink);
        }

        ItemStack black = new ItemStack(Material.BLACK_BED);
        ItemMeta blackm = black.getItemMeta();
        blackm.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("home.name")) + " 9");
        ArrayList<String> blackl = new ArrayList<String>();
        blackl.add(ChatColorUtil.colorize(plugin.getConfig().getString("home.lore")));
        blackm.setLore(blackl);
        black.setItemMeta(blackm);
        if (admin.hasPermission("aessentials.sethome.9")) {
            inv.setItem(8, black);
        }

        ItemStack dgray = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta dgraym = dgray.getItemMeta();
        dgraym.setDisplayName("§0-");
        dgray.setItemMeta(dgraym);
        // The menu opens after all nine checks, so a player with none of the sethome permissions
        // sees an empty row.
        admin.openInventory(inv);
    }
}
