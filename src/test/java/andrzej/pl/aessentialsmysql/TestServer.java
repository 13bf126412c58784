package andrzej.pl.aessentialsmysql;

import andrzej.pl.aessentialsmysql.database.Database;
import andrzej.pl.aessentialsmysql.database.MySqlPlayerStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Location;

import standin.StandInPlayer;
import standin.StandInServer;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * One stand-in server for all tests, with the plugin loaded from target/classes as a server loads
 * its jar, and a fresh player table. Its console output goes to target/test-server.log.
 */
final class TestServer {
    static final StandInServer SERVER;
    static final Main PLUGIN;
    /** The first player to join after the start. */
    static final StandInPlayer FIRST;

    static {
        try {
            File root = new File("target/test-server");
            if (root.exists()) {
                try (Stream<java.nio.file.Path> paths = Files.walk(root.toPath())) {
                    // Reverse order deletes each file before the folder holding it, since
                    // File.delete does nothing to a folder that is not empty.
                    paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
                }
            }
            try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/aessentials", "aessentials", "aessentials")) {
                // This runs before the plugin loads, so no rows from an earlier run reach the
                // tests.
                connection.createStatement().executeUpdate("DROP TABLE IF EXISTS players");
            }
            SERVER = new StandInServer(root, new PrintStream(new FileOutputStream("target/test-server.log"), true, "UTF-8"));
            PLUGIN = (Main) SERVER.loadPlugin(new File("target/classes"));
            FIRST = SERVER.join("First");
        } catch (Exception ex) {
            // A failure here makes every later use of TestServer throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(ex);
        }
    }

    private TestServer() {
    }

    static StandInPlayer join(String name, String... permissions) {
        StandInPlayer player = SERVER.join(name);
        // Permissions are added after joining, into the player's own collection, which tests may
        // also remove from.
        player.permissions.addAll(List.of(permissions));
        return player;
    }

    static StandInPlayer op(String name) {
        StandInPlayer player = SERVER.join(name);
        player.setOp(true);
        return player;
    }

    static void walk(StandInPlayer player, double x, double y, double z) {
        SERVER.move(player, x, y, z, player.getLocation().getYaw(), player.getLocation().getPitch());
    }

    static void cmd(StandInPlayer player, String line) {
        SERVER.dispatchCommand(player, line);
    }

    static String strip(String text) {
        // Removes each § together with the one character after it, so hex colour runs like §x§F
        // are removed too.
        return text.replaceAll("\u00A7.", "");
    }

    /** Everything the player was shown, colour codes removed, a line each. */
    static String seen(StandInPlayer player) {
        return player.messages.stream().map(TestServer::strip).collect(Collectors.joining("\n"));
    }

    static String last(StandInPlayer player) {
        // Throws IndexOutOfBoundsException when the player has no messages yet.
        return strip(player.messages.get(player.messages.size() - 1));
    }

    static Database store() {
        return new MySqlPlayerStore(PLUGIN);
    }

    static String uuid(StandInPlayer player) {
        return player.getUniqueId().toString();
    }

    static void assertAt(StandInPlayer player, double x, double y, double z) {
        Location at = player.getLocation();
        assertEquals(x, at.getX(), 1e-6);
        assertEquals(y, at.getY(), 1e-6);
        assertEquals(z, at.getZ(), 1e-6);
    }

    static Location spawn() {
        return AEssentialsEventListener.parseLocation(PLUGIN.getConfig().getString("spawnLocation"));
    }
}
