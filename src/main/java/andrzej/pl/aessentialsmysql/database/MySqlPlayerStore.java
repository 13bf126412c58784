/*
 * Keeps each player's row in a MySQL table named players, keyed by UUID, with every other column a
 * string. connect() must run before any read or write: it opens the single static connection from
 * the mysql.* config keys and creates the table if it is missing. All instances share that
 * connection. savePlayer writes the whole row in one upsert, and every getter reads one column
 * through the private get helper, which yields null when the UUID has no row. SQL errors are only
 * printed, so a failed read returns null and a failed write is not reported to the caller.
 */
package andrzej.pl.aessentialsmysql.database;

import andrzej.pl.aessentialsmysql.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The player store in MySQL, table "players". The connection is static: connect() opens it once,
 * and every store made afterwards uses it.
 */
public class MySqlPlayerStore implements Database {

    /**
     * This column order fixes the placeholder order in SAVE and the order of the values array in
     * savePlayer, so all three must line up.
     */
    private static final String COLUMNS = "uuid, name, home1, home2, home3, home4, home5, home6, home7, home8, home9, death_location, firework, tpa, sound, msg, firework_color, chat_color, emotion, reward_kill, nick_color";
    /**
     * There are 21 placeholders: twenty "?, " plus a final "?", one for each column. When the uuid
     * key already exists, every other column is overwritten with the new value, so savePlayer
     * replaces the whole row instead of merging into it.
     */
    private static final String SAVE = "INSERT INTO players (" + COLUMNS + ") VALUES (" + "?, ".repeat(20) + "?) ON DUPLICATE KEY UPDATE "
            + "name = VALUES(name), home1 = VALUES(home1), home2 = VALUES(home2), home3 = VALUES(home3), "
            + "home4 = VALUES(home4), home5 = VALUES(home5), home6 = VALUES(home6), home7 = VALUES(home7), "
            + "home8 = VALUES(home8), home9 = VALUES(home9), death_location = VALUES(death_location), "
            + "firework = VALUES(firework), tpa = VALUES(tpa), sound = VALUES(sound), msg = VALUES(msg), "
            + "firework_color = VALUES(firework_color), chat_color = VALUES(chat_color), "
            + "emotion = VALUES(emotion), reward_kill = VALUES(reward_kill), "
            + "nick_color = VALUES(nick_color)";
    /**
     * Because this field is static, connect() on any instance replaces the connection for every
     * instance, and close() on any instance closes it for all of them.
     */
    private static Connection connection;

    private Main plugin;

    public MySqlPlayerStore(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public void connect() {
        FileConfiguration config = plugin.getConfig();
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("mysql.host") + ":" + config.getInt("mysql.port") + "/" + config.getString("mysql.database"), config.getString("mysql.user"), config.getString("mysql.password"));
            try (Statement statement = connection.createStatement()) {
                // The columns after uuid and name are derived from COLUMNS. From home1 on, each
                // comma becomes " VARCHAR(255),", and one more " VARCHAR(255)" is appended for
                // nick_color, giving "home1 VARCHAR(255), ..., nick_color VARCHAR(255)".
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS players (uuid VARCHAR(36) PRIMARY KEY, name VARCHAR(16), "
                        + COLUMNS.substring(COLUMNS.indexOf("home1")).replace(",", " VARCHAR(255),") + " VARCHAR(255)) DEFAULT CHARSET=utf8mb4");
            }
        } catch (SQLException exc) {
            // If getConnection itself threw, the static field keeps its earlier value. If only the
            // CREATE TABLE failed, the new connection is still stored.
            exc.printStackTrace();
        }
    }

    @Override
    public void close() {
        try {
            connection.close();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public String findPlayer(String uuid) {
        return get("name", uuid);
    }

    @Override
    public void savePlayer(String uuid, String name, String home1, String home2, String home3, String home4, String home5, String home6, String home7, String home8, String home9, String deathLocation, String firework, String tpa, String sound, String msg, String fireworkColor, String chatColor, String emotion, String rewardKill, String nickColor) {
        // The values are listed in COLUMNS order. Parameter i + 1 receives values[i] because JDBC
        // parameters are counted from 1.
        String[] values = {uuid, name, home1, home2, home3, home4, home5, home6, home7, home8, home9, deathLocation, firework, tpa, sound, msg, fireworkColor, chatColor, emotion, rewardKill, nickColor};
        try (PreparedStatement statement = connection.prepareStatement(SAVE)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    /** One column of the player's row, or null when there is no row. */
    private String get(String column, String uuid) {
        // The column name is concatenated into the SQL, and every caller passes a constant column
        // name. The uuid is bound as a parameter.
        try (PreparedStatement statement = connection.prepareStatement("SELECT " + column + " FROM players WHERE uuid = ?")) {
            statement.setString(1, uuid);
            try (ResultSet result = statement.executeQuery()) {
                // uuid is the primary key, so at most one row matches. No row yields null, and an
                // SQL NULL column also comes back as null from getString.
                return result.next() ? result.getString(1) : null;
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
            return null;
        }
    }

    @Override
    public String getHome1(String uuid) {
        return get("home1", uuid);
    }

    @Override
    public String getHome2(String uuid) {
        return get("home2", uuid);
    }

    @Override
    public String getHome3(String uuid) {
        return get("home3", uuid);
    }

    @Override
    public String getHome4(String uuid) {
        return get("home4", uuid);
    }

    @Override
    public String getHome5(String uuid) {
        return get("home5", uuid);
    }

    @Override
    public String getHome6(String uuid) {
        return get("home6", uuid);
    }

    @Override
    public String getHome7(String uuid) {
        return get("home7", uuid);
    }

    @Override
    public String getHome8(String uuid) {
        return get("home8", uuid);
    }

    @Override
    public String getHome9(String uuid) {
        return get("home9", uuid);
    }

    @Override
    public String getDeathLocation(String uuid) {
        return get("death_location", uuid);
    }

    @Override
    public String getFirework(String uuid) {
        return get("firework", uuid);
    }

    @Override
    public String getTpa(String uuid) {
        return get("tpa", uuid);
    }

    @Override
    public String getSound(String uuid) {
        return get("sound", uuid);
    }

    @Override
    public String getMsg(String uuid) {
        return get("msg", uuid);
    }

    @Override
    public String getFireworkColor(String uuid) {
        return get("firework_color", uuid);
    }

    @Override
    public String getChatColor(String uuid) {
        return get("chat_color", uuid);
    }

    @Override
    public String getEmotion(String uuid) {
        return get("emotion", uuid);
    }

    @Override
    public String getRewardKill(String uuid) {
        return get("reward_kill", uuid);
    }

    @Override
    public String getNickColor(String uuid) {
        return get("nick_color", uuid);
    }
}
