// Stand-in for a server's inventories and open views (none can be had here): chests, menus and the
// player's own inventory of 41 slots (0-35 storage, 39 the helmet).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInInventory implements PlayerInventory {
    private static final int HELMET = 39;
    private final InventoryHolder holder;
    private final ItemStack[] items;
    final String title;

    StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** One line for each filled slot: slot, name, material, amount and lore. */
    static List<String> lines(ItemStack[] contents) {
        List<String> lines = new ArrayList<>();
        for (int slot = 0; slot < contents.length; slot++) {
            ItemStack item = contents[slot];
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                lines.add("slot " + slot + ": " + StandInServer.strip(meta.hasDisplayName() ? meta.getDisplayName() : item.getType().name())
                        + " (" + item.getType() + " x" + item.getAmount() + ")"
                        + (meta.hasLore() ? " " + StandInServer.strip(String.join(" / ", meta.getLore())) : ""));
            }
        }
        return lines;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        // Stacks are capped at 64 for every material and merge when type and display name match,
        // while Bukkit uses each material's own stack size and compares the whole item meta.
        // Leftovers come back as new stacks without their meta.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        int storage = holder instanceof HumanEntity ? 36 : items.length;
        for (int i = 0; i < added.length; i++) {
            int amount = added[i].getAmount();
            for (int slot = 0; slot < storage && amount > 0; slot++) {
                ItemStack here = items[slot];
                if (here == null) {
                    items[slot] = new ItemStack(added[i].getType(), Math.min(64, amount));
                    items[slot].setItemMeta(added[i].getItemMeta());
                    amount -= items[slot].getAmount();
                } else if (here.getType() == added[i].getType() && here.getAmount() < 64
                        && Objects.equals(here.getItemMeta().getDisplayName(), added[i].getItemMeta().getDisplayName())) {
                    int moved = Math.min(64 - here.getAmount(), amount);
                    here.setAmount(here.getAmount() + moved);
                    amount -= moved;
                }
            }
            if (amount > 0) {
                left.put(i, new ItemStack(added[i].getType(), amount));
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, items.length);
    }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        }
        Arrays.fill(items, null);
        System.arraycopy(contents, 0, items, 0, contents.length);
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ItemStack getHelmet() {
        return items[HELMET];
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        items[HELMET] = helmet;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Slot 0 always stands for the main hand, where Bukkit uses the selected hotbar slot.
        return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        items[0] = item;
    }

    /** What a player has open: a menu, or their own inventory titled "Crafting". */
    static final class View extends InventoryView {
        private final HumanEntity player;
        private final Inventory top;
        private final String title;

        View(HumanEntity player, Inventory top, String title) {
            this.player = player;
            this.top = top;
            this.title = title;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public HumanEntity getPlayer() {
            return player;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
