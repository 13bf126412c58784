/*
 * Serves as the plugin's entry point and holds state that the rest of the plugin shares. On
 * enable, it first ensures a config exists, then opens the player store. It then loads warps.yml
 * and kits.yml into static YAML configs, looks up a Vault economy, and binds every command to its
 * executor. Last, it registers the event listener and the brand channel. On disable, it closes the
 * store. The static getters and fields stay null until onEnable has reached them, so other classes
 * must only use them after enable.
 */
package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Assigned first in onEnable, so every executor built later in that method can already reach
     * it.
     */
    public static Main instance;

    private static Database database;
    private static FileConfiguration warpsConfig;
    private static File warpsFile;
    private static FileConfiguration kitsConfig;
    private  static File kitsFile;

    /**
     * Created empty on each enable; it is keyed by string and holds long values.
     */
    public Map<String, Long> cooldowns;

    private String brandChannel;

    @Override
    public void onEnable() {
        instance = this;
        this.cooldowns = new HashMap<>();

        // Writes the bundled config only when the file is missing, before the store is built and
        // before saveAndReloadConfig saves and re-reads it.
        saveDefaultConfig();

        database = new MySqlPlayerStore(this);
        database.connect();

        saveAndReloadConfig();
        loadWarps();
        loadKits();
        // When no Economy provider is registered, economy stays null and startup continues.
        hookEconomy();

        // Each name must be declared in the plugin descriptor; otherwise getCommand returns null,
        // setExecutor throws, and onEnable stops at that line.
        this.getCommand("invsee").setExecutor(new InvseeCommand(this));
        this.getCommand("ec").setExecutor(new EnderChestCommand(this));
        this.getCommand("ustawienia").setExecutor(new SettingsCommand(this));
        this.getCommand("zlecenie").setExecutor(new OrderCommand(this));
        this.getCommand("hat").setExecutor(new HatCommand(this));
        this.getCommand("list").setExecutor(new ListCommand(this));
        this.getCommand("rules").setExecutor(new RulesCommand(this));
        this.getCommand("tphere").setExecutor(new TpHereCommand(this));
        this.getCommand("sethome").setExecutor(new LocationSerializer(this));
        this.getCommand("home").setExecutor(new HomeCommand(this));
        this.getCommand("back").setExecutor(new BackCommand(this));
        // spawn and setspawn get separate SpawnCommand instances, so they share no state held per
        // instance.
        this.getCommand("spawn").setExecutor(new SpawnCommand(this));
        this.getCommand("setspawn").setExecutor(new SpawnCommand(this));
        this.getCommand("setwarp").setExecutor(new SetWarpCommand(this));
        this.getCommand("delwarp").setExecutor(new DelWarpCommand(this));
        this.getCommand("warp").setExecutor(new WarpCommand(this));
        this.getCommand("kit").setExecutor(new KitCommand(this));
        this.getCommand("tp").setExecutor(new TeleportCommand(this));
        this.getCommand("vanish").setExecutor(new VanishCommand(this));
        this.getCommand("godmode").setExecutor(new GodModeCommand(this));
        this.getCommand("fly").setExecutor(new FlyCommand(this));
        this.getCommand("feed").setExecutor(new FeedCommand(this));
        this.getCommand("heal").setExecutor(new HealCommand(this));
        this.getCommand("broadcast").setExecutor(new BroadcastCommand(this));

        // One instance serves all four tpa commands, so any request state it keeps is shared
        // across them.
        TpaCommand tpaCmd = new TpaCommand(this);
        // Likewise, msg and r share one instance, so both commands see the same state.
        MessageCommand msgCmd = new MessageCommand(this);

        getCommand("tpa").setExecutor(tpaCmd);
        getCommand("tpaccept").setExecutor(tpaCmd);
        getCommand("tpahere").setExecutor(tpaCmd);
        getCommand("tpdeny").setExecutor(tpaCmd);

        getCommand("msg").setExecutor(msgCmd);
        getCommand("r").setExecutor(msgCmd);

        Bukkit.getPluginManager().registerEvents(new AEssentialsEventListener(this), this);

        this.brandChannel = "minecraft:brand";

        // Registers the brand channel as outgoing through the messenger's non-public method
        try {
            // getDeclaredMethod searches only the messenger's own runtime class, not its
            // superclasses, and setAccessible is needed because the method is not public.
            Method registerMethod = getServer().getMessenger().getClass().getDeclaredMethod("addToOutgoing", Plugin.class, String.class);
            registerMethod.setAccessible(true);
            registerMethod.invoke(getServer().getMessenger(), this, brandChannel);
        } catch (ReflectiveOperationException e) {
            // Any lookup or invoke failure escapes onEnable, but only after every command and the
            // listener are already registered.
            throw new RuntimeException("Error while attempting to register plugin message channel", e);
        }

    }
    /**
     * Asks the services manager for a registered Economy and returns true only when a provider was
     * found and stored in economy.
     */
    private boolean hookEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = this.getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null)
            economy = economyProvider.getProvider();

        return (economy != null);
    }


    /**
     * Static and shared with the whole plugin; it is only set by hookEconomy.
     */
    public static Economy economy = null;


    Main pluginRef;
    /**
     * Returns the enabled plugin once onEnable has set instance; before that, it constructs a new
     * Main instead of returning null.
     */
    public static Main getInstance() {
        if(instance == null)return new Main();
        else return instance;
    }

    @Override
    public void onDisable() {
        // Closes the store that onEnable created and connected.
        database.close();
    }
    public static FileConfiguration getWarpsConfig() {
        return warpsConfig;
    }
    public static FileConfiguration getKitsConfig() {
        return kitsConfig;
    }
    /**
     * Copies the bundled warps.yml only when no file exists, creating the data folder first. An
     * I/O or YAML error is printed and not rethrown, and warpsConfig is assigned before load, so
     * getWarpsConfig still returns a non-null config in that case.
     */
    private void loadWarps() {
        warpsFile = new File(getDataFolder(), "warps.yml");
        if (!warpsFile.exists()) {
            warpsFile.getParentFile().mkdirs();
            saveResource("warps.yml", false);
        }
        warpsConfig = new YamlConfiguration();
        try {
            warpsConfig.load(warpsFile);
        } catch (IOException exc) {
            exc.printStackTrace();
        } catch (InvalidConfigurationException exc) {
            exc.printStackTrace();
        }}
    /**
     * Follows the same steps as loadWarps, for kits.yml and kitsConfig.
     */
    private void loadKits() {
        kitsFile = new File(getDataFolder(), "kits.yml");
        if (!kitsFile.exists()) {
            kitsFile.getParentFile().mkdirs();
            saveResource("kits.yml", false);
        }
        kitsConfig = new YamlConfiguration();
        try {
            kitsConfig.load(kitsFile);
        } catch (IOException exc) {
            exc.printStackTrace();
        } catch (InvalidConfigurationException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Writes the in-memory config to config.yml and then re-reads it, so getConfig matches the
     * file on disk afterwards.
     */
    public void saveAndReloadConfig(){
        saveConfig();
        reloadConfig();
    }
}
