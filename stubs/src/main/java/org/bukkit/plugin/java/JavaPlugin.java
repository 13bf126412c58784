// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
// init is the stand-in server's way in, where a real server uses its own plugin class loader.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<ClassLoader, JavaPlugin> PLUGINS = new HashMap<>();

    private Server server;
    private String name;
    private File dataFolder;
    private ClassLoader classLoader;
    private Map<String, PluginCommand> commands;
    private FileConfiguration newConfig;

    public final void init(Server server, String name, File dataFolder, ClassLoader classLoader, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        this.commands = commands;
        PLUGINS.put(getClass().getClassLoader(), this);
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        JavaPlugin plugin = PLUGINS.get(clazz.getClassLoader());
        if (plugin == null) {
            throw new IllegalArgumentException(clazz + " is not provided by a plugin");
        }
        return plugin;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    public void reloadConfig() {
        // Only the file on disk is read; Bukkit also sets the bundled config.yml as defaults, so a
        // key missing from the file reads as null or 0 here instead of the bundled value.
        newConfig = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException ex) {
            System.err.println("Could not save config.yml: " + ex);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    public InputStream getResource(String filename) {
        return classLoader.getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            // An existing file with replace false is skipped silently here, while Bukkit logs a
            // warning that the file already exists.
            if (replace || !outFile.exists()) {
                outFile.getParentFile().mkdirs();
                Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ex) {
            System.err.println("Could not save " + outFile + ": " + ex);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
