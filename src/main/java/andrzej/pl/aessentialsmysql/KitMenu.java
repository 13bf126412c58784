/*
 * Goes through the kits config once per top-level key and builds a named item from each kit's
 * block entry. For each kit it checks Main's shared cooldowns map, keyed by player name plus kit
 * name and holding a start time in milliseconds, to decide whether to add a remaining-time lore.
 */
package andrzej.pl.aessentialsmysql;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds a menu with one item per kit, in the order of the kits config. While a recorded cooldown
 * runs, the lore shows the time until the kit can be used again.
 */
public class KitMenu {

    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

    /**
     * Sets only the display name, writes the meta back so the change sticks, and returns the same
     * stack so it can be used inline in the constructor call.
     */
    private ItemStack withDisplayName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public KitMenu(OfflinePlayer offlinePlayer, Player admin) {
        Inventory inv = Bukkit.createInventory(null, plugin.getConfig().getInt("inventory.kit-size") , ChatColorUtil.colorize(plugin.getConfig().getString("inventory.kit")));

        int slot = 0;
        for (String kit : Main.getKitsConfig().getKeys(false)) {

            ConfigurationSection cs = Main.getKitsConfig().getConfigurationSection(kit.toLowerCase());
            ItemStack item = withDisplayName(new ItemStack(Material.getMaterial(cs.getString("block").toUpperCase())), "§f§l" + kit.toUpperCase());
            String tleft = "Never";
            ItemMeta meta = item.getItemMeta();

            // Lore is added only while a start time exists and fewer than cooldown seconds have
            // passed since it. With no entry, or an expired one, the item gets no lore and tleft
            // is never shown.
            if (Main.getInstance().cooldowns.get(admin.getName() + kit) != null && System.currentTimeMillis() - Main.getInstance().cooldowns.get(admin.getName() + kit) < 1000L * cs.getInt("cooldown")) {
                long timereal = Main.getInstance().cooldowns.get(admin.getName() + kit) - System.currentTimeMillis();
                // timereal is the elapsed time as a negative number, so this gives the seconds
                // left. For example, if the kit was used 30500 ms ago with a cooldown of 120,
                // timereal is -30500, integer division truncates it to -30, and tleft is 90.
                tleft = String.valueOf(((timereal / 1000) + cs.getInt("cooldown") ));

                // 90 seconds splits into 1 minute and 30 seconds, shown as 01 and 30 around the
                // kit.minutes and kit.seconds labels.
                int minutes = Integer.parseInt(tleft) / 60;
                int seconds = Integer.parseInt(tleft) % 60;

                String disMinu = (minutes < 10 ? "0" : "") + minutes;
                String disSec = (seconds < 10 ? "0" : "") + seconds;

                String formattedTime = disMinu + ChatColorUtil.colorize(plugin.getConfig().getString("kit.minutes")) + disSec + ChatColorUtil.colorize(plugin.getConfig().getString("kit.seconds"));

                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColorUtil.colorize(plugin.getConfig().getString("kit.next")));
                lore.add("§f" + formattedTime);
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
            if (admin.hasPermission("aessentials.kit." + kit)) inv.setItem(slot, item);
            // slot advances even for a hidden kit, so each kit keeps the slot of its config
            // position and hidden kits leave gaps.
            slot++;
        }
        admin.openInventory(inv);
    }
}
