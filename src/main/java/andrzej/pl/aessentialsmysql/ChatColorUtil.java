package andrzej.pl.aessentialsmysql;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Colour codes, kits.yml items and the teleport firework.
 */
public final class ChatColorUtil {

    private static final Pattern HEX_TAG = Pattern.compile("<#([A-Fa-f0-9]{6})>");

    private ChatColorUtil() {
    }

    /** Translates "&" codes, so "&cHi" becomes red "Hi". */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /** Turns each "<#RRGGBB>" tag into that hex colour, then translates "&" codes. */
    public static String colorize(String text) {
        Matcher matcher = HEX_TAG.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(result, ChatColor.of("#" + matcher.group(1)).toString());
        }
        matcher.appendTail(result);
        return color(result.toString());
    }

    /** One kits.yml "items" entry, a material and an optional amount: "DIAMOND_SWORD 1". */
    public static ItemStack parseItem(String entry) {
        String[] parts = entry.trim().split(" +");
        return new ItemStack(Material.getMaterial(parts[0].toUpperCase()), parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
    }

    /** A firework at the location, of the colour a player stored in the firework menu. */
    public static void spawnFirework(Location location, int power, String color) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder().withColor(fireworkColor(color)).with(FireworkEffect.Type.BALL).build());
        meta.setPower(power);
        firework.setFireworkMeta(meta);
    }

    private static Color fireworkColor(String name) {
        switch (name) {
            case "red": return Color.RED;
            case "white": return Color.WHITE;
            case "blue": return Color.BLUE;
            case "aqua": return Color.AQUA;
            case "purple": return Color.PURPLE;
            case "pink": return Color.FUCHSIA;
            case "orange": return Color.ORANGE;
            case "gray": return Color.GRAY;
            case "green": return Color.GREEN;
            case "lime": return Color.LIME;
            default: return Color.YELLOW;
        }
    }
}
