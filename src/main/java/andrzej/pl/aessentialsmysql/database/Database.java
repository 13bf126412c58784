package andrzej.pl.aessentialsmysql.database;

/**
 * The player store: one row per player UUID, every value kept as a string.
 */
public interface Database {
    /** Opens the connection that every store shares, and makes the player table when missing. */
    void connect();

    /** Closes the shared connection; connect() opens it again. */
    void close();

    /** The player's stored name, or null when the UUID has no row. */
    String findPlayer(String uuid);

    /** Writes the player's whole row, making it when missing. */
    void savePlayer(String uuid, String name, String home1, String home2, String home3, String home4, String home5, String home6, String home7, String home8, String home9, String deathLocation, String firework, String tpa, String sound, String msg, String fireworkColor, String chatColor, String emotion, String rewardKill, String nickColor);

    String getHome1(String uuid);

    String getHome2(String uuid);

    String getHome3(String uuid);

    String getHome4(String uuid);

    String getHome5(String uuid);

    String getHome6(String uuid);

    String getHome7(String uuid);

    String getHome8(String uuid);

    String getHome9(String uuid);

    String getDeathLocation(String uuid);

    String getFirework(String uuid);

    String getTpa(String uuid);

    String getSound(String uuid);

    String getMsg(String uuid);

    String getFireworkColor(String uuid);

    String getChatColor(String uuid);

    String getEmotion(String uuid);

    String getRewardKill(String uuid);

    String getNickColor(String uuid);
}
