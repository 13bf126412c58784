/*
 * Builds and opens a chat-color picker for the player passed as admin. The constructor creates an
 * 18-slot inventory titled from the config key inventory.chatcolor. It fills it with eleven
 * stained glass panes, one per color. Each pane takes its display name from colors.<color> and a
 * single lore line from colors.chatcolor-change. A pane is placed only when admin holds
 * aessentials.color.<color>, so every color keeps a fixed slot whether or not its neighbours are
 * shown.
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

/**
 * Has no methods; all of its work happens in the constructor, which opens the menu as a side
 * effect.
 */
public class ColorSelectionMenu {


    /**
     * Resolved once, when the class is first loaded, to the plugin whose class loader loaded Main,
     * so every menu reads the same plugin config.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    /**
     * Only admin is used to check permissions and to receive the opened inventory.
     */
    public ColorSelectionMenu(OfflinePlayer offlinePlayer, Player admin) {



        // Chest inventories must have a size that is a multiple of 9, so 18 gives two rows: slots
        // 0 to 8 on the first row and 9 to 17 on the second.
        Inventory inv = Bukkit.createInventory(null, 18, ChatColorUtil.colorize(plugin.getConfig().getString("inventory.chatcolor")));

        // Each color follows the same steps: create the pane, fetch its meta, set its name and
        // lore, write the meta back, then place it only if the permission check passes.
        ItemStack white = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        // The meta is edited here, but the stack only sees those edits once setItemMeta is called
        // on it below.
        ItemMeta meta = white.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.white")));
        ArrayList<String> whiteLore = new ArrayList<>();
        // The same colors.chatcolor-change text is the only lore line on every pane.
        whiteLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(whiteLore);
        // Without this write-back, the pane would keep its default name and have no lore.
        white.setItemMeta(meta);
        // A pane the admin lacks permission for is still built but never placed, so slot 0 stays
        // empty rather than shifting later colors left.
        if (admin.hasPermission("aessentials.color.white")) {
        inv.setItem(0, white);
        }

        ItemStack red = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        // meta is reassigned from the new stack, so red's name and lore never touch the white
        // pane's meta.
        meta = red.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.red")));
        ArrayList<String> redLore = new ArrayList<>();
        redLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(redLore);
        red.setItemMeta(meta);
        if ((admin.hasPermission("aessentials.color.red"))) {
            inv.setItem(1, red);
        }

        // The lime pane stands for the green color, and the green pane below stands for
        // dark-green.
        ItemStack green = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        meta = green.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.green")));
        ArrayList<String> greenLore = new ArrayList<>();
        greenLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(greenLore);
        green.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.green")) {
            inv.setItem(2, green);
        }

        ItemStack darkGreen = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        meta = darkGreen.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.dark-green")));
        ArrayList<String> darkGreenLore = new ArrayList<>();
        darkGreenLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(darkGreenLore);
        darkGreen.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.dark-green")) {
            inv.setItem(3, darkGreen);
        }

        ItemStack blue = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
        meta = blue.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.blue")));
        ArrayList<String> blueLore = new ArrayList<>();
        blueLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(blueLore);
        blue.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.blue")) {
            inv.setItem(4, blue);
        }

        // The light blue pane stands for aqua, and the blue pane above stands for blue.
        ItemStack aqua = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
        meta = aqua.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.aqua")));
        ArrayList<String> aquaLore = new ArrayList<>();
        aquaLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(aquaLore);
        aqua.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.aqua")) {
            inv.setItem(5, aqua);
        }

        ItemStack pink = new ItemStack(Material.PINK_STAINED_GLASS_PANE);
        meta = pink.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.pink")));
        ArrayList<String> pinkLore = new ArrayList<>();
        pinkLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(pinkLore);
        pink.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.pink")) {
            inv.setItem(6, pink);
        }

        ItemStack purple = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE);
        meta = purple.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.purple")));
        ArrayList<String> purpleLore = new ArrayList<>();
        purpleLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(purpleLore);
        purple.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.purple")) {
            inv.setItem(7, purple);
        }

        ItemStack orange = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
        meta = orange.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.orange")));
        ArrayList<String> orangeLore = new ArrayList<>();
        orangeLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(orangeLore);
        orange.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.orange")) {
            inv.setItem(8, orange);
        }

        // Slot 9 is the first cell of the second row, so yellow starts that row even when slots 0
        // to 8 are all filled.
        ItemStack yellow = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        meta = yellow.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.yellow")));
        ArrayList<String> yellowLore = new ArrayList<>();
        yellowLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(yellowLore);
        yellow.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.yellow")) {
            inv.setItem(9, yellow);
        }

        // Gray in slot 10 is the last pane placed; slots 11 to 17 are never filled.
        ItemStack gray = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        meta = gray.getItemMeta();
        meta.setDisplayName(ChatColorUtil.colorize(plugin.getConfig().getString("colors.gray")));
        ArrayList<String> grayLore = new ArrayList<>();
        grayLore.add(ChatColorUtil.colorize(plugin.getConfig().getString("colors.chatcolor-change")));
        meta.setLore(grayLore);
        gray.setItemMeta(meta);
        if (admin.hasPermission("aessentials.color.gray")) {
            inv.setItem(10, gray);
        }

        // The inventory opens even when no permission matched, in which case admin sees an empty
        // two-row menu.
        admin.openInventory(inv);

    }
}
