/*
 * Runs the back command: a player holding the back permission is sent, after a configured delay,
 * to the death location that the database holds for their UUID. The location string is turned into
 * a Location by AEssentialsEventListener.parseLocation. The teleport is then scheduled on the main
 * thread. Before it fires, the shared AEssentialsEventListener.movedPlayers map decides whether it
 * happens: an entry of false lets the teleport run, and true cancels it with a configured message
 * and title. serialize writes locations as "x;y;z;worldUID".
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

	public class BackCommand implements CommandExecutor {
		Main plugin;
		/**
		 * Static, so each new BackCommand replaces the store that every instance uses.
		 */
		private static Database storage;

		public BackCommand(Main main) {
			this.plugin = main;
			storage = new MySqlPlayerStore(plugin);
		}
	
		/**
		 * Joins the coordinates and the world UID with semicolons; for example, x=1.5, y=64, z=-3
		 * gives "1.5;64.0;-3.0;" followed by the world's UUID.
		 */
		public static String serialize(Location loc) {
		    return loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";" + loc.getWorld().getUID();
		}
		
		@Override
		public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

			// The if has no braces, so a different command name and a missing permission both fall
			// through to return false, and Bukkit then shows the command's usage text.
			if (command.getName().equalsIgnoreCase("back"))
				if(sender.hasPermission("aessentials.back")) {
					if (!(sender instanceof Player)){sender.sendMessage("Console can't go back!"); return true;}
					Player p = (Player) sender;
					teleportAfterDelay(p, AEssentialsEventListener.parseLocation(storage.getDeathLocation(p.getUniqueId().toString())));
					return true;
				}
		
		return false; }
			
		public void teleportAfterDelay(Player p, Location loc) {
			// configured seconds converted to server ticks
			long ticks = 20*plugin.getConfig().getInt("teleport.seconds");
			p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("teleport.delay")));
			p.sendTitle(ChatColorUtil.color(plugin.getConfig().getString("teleport.title-1")), ChatColorUtil.color(plugin.getConfig().getString("teleport.title-2"))); 
			// Sets the flag to false before scheduling, so the check in run only sees movement
			// after this point; for example, teleport.seconds = 3 gives a 60-tick wait.
			AEssentialsEventListener.movedPlayers.put(p.getUniqueId(), false); 
			 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        @Override
			        public void run() {
			            if(!AEssentialsEventListener.movedPlayers.get(p.getUniqueId())) {
			                p.teleport(loc);
			            }else {
		            		p.sendMessage(ChatColorUtil.color(plugin.getConfig().getString("teleport.cancel")));
		            		p.sendTitle("", ChatColorUtil.color(plugin.getConfig().getString("teleport.cancel"))); 
			            }
			        }
			    }, ticks);	 
		}
		
	}
