/*
 * Handles /sethome by opening the set-home menu for a permitted player. It also turns a Location
 * into the semicolon-separated string that homes are stored as.
 */
package andrzej.pl.aessentialsmysql;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /sethome by opening SetHomeMenu, and writes the location strings that
 * AEssentialsEventListener.parseLocation reads back.
 */
public class LocationSerializer implements CommandExecutor {

    Main plugin;

    public LocationSerializer(Main main) {
        plugin = main;
    }

    /**
     * Produces "x;y;z;pitch;yaw;worldUID", the six fields parseLocation reads.
     */
    public static String serialize(Location loc) {
        // Each field uses Java's default number formatting, so a location at 10.5, 70.4, -3.5
        // starts "10.5;70.4;-3.5;". The two angles and the world UUID follow, with pitch before
        // yaw.
        return loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";" + loc.getPitch() + ";" + loc.getYaw() + ";" + loc.getWorld().getUID();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){sender.sendMessage("Console can't set homes!"); return true;}
        Player p = (Player)sender;
        if (!p.hasPermission("aessentials.sethome")){p.sendMessage(ChatColorUtil.colorize(plugin.getConfig().getString("misc.no-permission"))); return true;}
        // As with /home, the sender is both arguments, and constructing the menu is all this
        // command does.
        new SetHomeMenu(p, p);
        return true;
    }
}
