/*
 * Exercises the plugin end to end through TestServer. Each test joins players, dispatches
 * commands, clicks menu slots and advances ticks, then checks messages, titles, inventories,
 * positions and the MySQL rows read through store(). All tests share one server, plugin and
 * database, so each test uses its own player names. The warp test deletes the warps it creates.
 */
package andrzej.pl.aessentialsmysql;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

import static andrzej.pl.aessentialsmysql.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

/** One short test for each job of JOBS.md, played through the stand-in server. */
class JobsTest {

    /**
     * Checks what enabling the plugin leaves behind: the three data files exist, the players table
     * answers a query over the configured URL, the economy is shared, every listed command has an
     * executor, the brand channel is registered, and the first player already has a row.
     */
    @Test
    void j0EnableWritesFilesConnectsAndRegisters() throws Exception {
        for (String file : new String[] {"config.yml", "warps.yml", "kits.yml"}) {
            assertTrue(new File(PLUGIN.getDataFolder(), file).exists(), file);
        }
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/aessentials", "aessentials", "aessentials");
             ResultSet rows = connection.createStatement().executeQuery("SELECT COUNT(*) FROM players")) {
            assertTrue(rows.next());
        }
        assertSame(SERVER.economy, Main.economy);
        for (String command : new String[] {"invsee", "ec", "ustawienia", "zlecenie", "hat", "list", "rules", "tphere", "sethome", "home",
                "back", "spawn", "setspawn", "setwarp", "delwarp", "warp", "kit", "tp", "vanish", "godmode", "fly", "feed", "heal",
                "broadcast", "tpa", "tpaccept", "tpahere", "tpdeny", "msg", "r"}) {
            assertNotNull(PLUGIN.getCommand(command).getExecutor(), command);
        }
        assertTrue(SERVER.getMessenger().isOutgoingChannelRegistered(PLUGIN, "minecraft:brand"));
        assertNotNull(store().findPlayer(uuid(FIRST)), "the listener made the first player's row");
    }

    /**
     * Clicking slot 0 of the set-home menu stores home 1, which is read straight from MySQL
     * through getHome1 and compared with the serialized form ending in the world UUID.
     */
    @Test
    void j1SetHomeStoresTheHomeInMySql() {
        StandInPlayer p = op("Sethome");
        walk(p, 10.5, 70, -3.5);
        SERVER.move(p, 10.5, 70, -3.5, 90, 10);
        cmd(p, "sethome");
        assertEquals("Ustaw dom", strip(p.getOpenInventory().getTitle()));
        SERVER.click(p, 0);
        assertEquals("10.5;70.4;-3.5;90.0;10.0;" + p.getWorld().getUID(), store().getHome1(uuid(p)));
        assertEquals("Ustawiono dom 1", last(p));
        assertTrue(p.titles.contains("Dom ustawiony | \u00A7eUstaw dom 1"));
    }

    /**
     * After the click, tick(99) still leaves the player in place and the next tick teleports them,
     * so the countdown is exactly 100 ticks. The yaw 45 and pitch 20 given to move are restored
     * after the teleport.
     */
    @Test
    void j2HomeTeleportsAfterTheCountdown() {
        StandInPlayer p = op("Gohome");
        SERVER.tick(5);
        walk(p, 12, 66, 12);
        SERVER.move(p, 12, 66, 12, 45, 20);
        cmd(p, "sethome");
        SERVER.click(p, 0);
        walk(p, 0, 64, 0);
        cmd(p, "home");
        assertEquals("Domy", strip(p.getOpenInventory().getTitle()));
        SERVER.click(p, 0);
        SERVER.tick(99);
        assertAt(p, 0, 64, 0);
        SERVER.tick(1);
        assertAt(p, 12, 66.1, 12);
        assertEquals(45, p.getLocation().getYaw(), 1e-6);
        assertEquals(20, p.getLocation().getPitch(), 1e-6);
    }

    /**
     * The place of death is where /back leads. After /back there is no usage reply, and 100 ticks
     * later the player stands at the walked-to x and z.
     */
    @Test
    void j3BackReturnsToTheDeathLocation() {
        StandInPlayer p = op("Backer");
        walk(p, 20, 64, 20);
        SERVER.die(p, "fall", null);
        SERVER.respawn(p);
        SERVER.tick(5);
        cmd(p, "back");
        assertFalse(seen(p).contains("/back"), "no usage line after a good /back");
        SERVER.tick(100);
        assertAt(p, 20, 64.1, 20);
    }

    /**
     * setspawn must update both the loaded config and config.yml on disk. Settings slot 0 turns
     * fireworks on, so /start spawns one in yellow, the default stored firework colour. The sound
     * setting stays off, so no sound plays.
     */
    @Test
    void j4SpawnIsStoredAndReachedWithAFirework() throws Exception {
        StandInPlayer p = op("Spawner");
        walk(p, 30, 65, 30);
        cmd(p, "setspawn");
        assertTrue(PLUGIN.getConfig().getString("spawnLocation").startsWith("30.0;65.4;30.0;"));
        assertTrue(Files.readString(new File(PLUGIN.getDataFolder(), "config.yml").toPath()).contains("30.0;65.4;30.0;"));
        cmd(p, "ustawienia");
        SERVER.click(p, 0);
        walk(p, 0, 64, 0);
        // Recording the count first lets the test pick out the firework /start adds, even when
        // earlier tests spawned others.
        int fireworks = SERVER.world.fireworks.size();
        cmd(p, "start");
        assertTrue(seen(p).contains("Teleportacja na spawn"));
        Firework firework = SERVER.world.fireworks.get(fireworks);
        assertEquals(org.bukkit.Color.YELLOW, firework.getFireworkMeta().getEffects().get(0).getColors().get(0));
        assertTrue(p.sounds.isEmpty(), "sound is off by default");
        SERVER.tick(100);
        assertAt(p, 30, 65.1, 30);
    }

    /**
     * Sets, lists, uses and removes a warp. The menu shows SHOP for the warp named shop, and
     * "delwarp Shop" removes it, so deletion ignores case.
     */
    @Test
    void j5WarpsAreSetListedReachedAndRemoved() throws Exception {
        StandInPlayer p = op("Warper");
        File warps = new File(PLUGIN.getDataFolder(), "warps.yml");
        walk(p, 40, 64, 40);
        cmd(p, "setwarp shop STONE");
        assertTrue(Files.readString(warps.toPath()).contains("shop:"));
        walk(p, 0, 64, 0);
        cmd(p, "warp");
        assertTrue(seen(p).contains("Warpy:\nshop"));
        assertEquals("SHOP", strip(p.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName()));
        SERVER.click(p, 0);
        SERVER.tick(100);
        assertAt(p, 40, 64.1, 40);
        cmd(p, "warp nope");
        assertEquals("nope nie istnieje!", last(p));
        cmd(p, "delwarp Shop");
        assertFalse(Files.readString(warps.toPath()).contains("shop"));
        // With ten warps created in order, slot index 8 holds the ninth, W9. All ten are deleted
        // afterwards so later tests see no warps.
        for (int i = 1; i <= 10; i++) {
            cmd(p, "setwarp w" + i + " STONE");
        }
        cmd(p, "warp");
        assertEquals("W9", strip(p.getOpenInventory().getTopInventory().getItem(8).getItemMeta().getDisplayName()), "more warps than slots");
        for (int i = 1; i <= 10; i++) {
            cmd(p, "delwarp w" + i);
        }
    }

    /**
     * The player holds only the start kit permission, so slot 1 stays empty. Clicking slot 0 gives
     * the start kit, including an iron sword and 16 bread.
     */
    @Test
    void j6KitIsGivenOnClick() {
        StandInPlayer p = join("Kitter", "aessentials.kit", "aessentials.kit.start");
        cmd(p, "kit");
        assertEquals("Zestawy", strip(p.getOpenInventory().getTitle()));
        assertNull(p.getOpenInventory().getTopInventory().getItem(1), "no vip permission");
        SERVER.click(p, 0);
        ItemStack[] contents = p.getInventory().getContents();
        assertTrue(java.util.Arrays.stream(contents).anyMatch(i -> i != null && i.getType() == Material.IRON_SWORD));
        assertTrue(java.util.Arrays.stream(contents).anyMatch(i -> i != null && i.getType() == Material.BREAD && i.getAmount() == 16));
        assertEquals("Odebrano zestaw START | Nastepny za 5 min", strip(p.titles.get(p.titles.size() - 1)));
    }

    /**
     * The defaults from the join test are firework false, tpa true, sound false and msg true. One
     * click on each toggle therefore gives "true false false true", read in the order firework,
     * tpa, msg, sound.
     */
    @Test
    void j7SettingsAreToggledAndChosen() {
        StandInPlayer p = op("Setter");
        String id = uuid(p);
        int[] slots = {0, 1, 3, 2};
        String[] messages = {"Fajerwerki wlaczone", "Prosby o teleport wylaczone", "Prywatne wiadomosci wylaczone", "Dzwieki wlaczone"};
        for (int i = 0; i < slots.length; i++) {
            cmd(p, "ustawienia");
            SERVER.click(p, slots[i]);
            assertEquals(messages[i], last(p));
        }
        assertEquals("true false false true", store().getFirework(id) + " " + store().getTpa(id) + " " + store().getMsg(id) + " " + store().getSound(id));
        // Each pair opens the sub-menu at settings slot 4, 5, 6 or 7 and picks its slot 1. This
        // stores red, §c, ☺ and §c for firework colour, chat colour, emotion and nick colour.
        int[][] menus = {{4, 1}, {5, 1}, {6, 1}, {7, 1}};
        for (int[] menu : menus) {
            cmd(p, "ustawienia");
            SERVER.click(p, menu[0]);
            SERVER.click(p, menu[1]);
        }
        assertEquals("red \u00A7c \u263A \u00A7c", store().getFireworkColor(id) + " " + store().getChatColor(id) + " " + store().getEmotion(id) + " " + store().getNickColor(id));
        // Slot 0 of the emotion menu and slot 11 of the nick-colour menu each clear their value to
        // an empty string.
        cmd(p, "ustawienia");
        SERVER.click(p, 6);
        SERVER.click(p, 0);
        cmd(p, "ustawienia");
        SERVER.click(p, 7);
        SERVER.click(p, 11);
        assertEquals("", store().getEmotion(id) + store().getNickColor(id));
        // For a player holding aessentials.emotion.6, slot 6 of the emotion menu shows light blue
        // dye.
        StandInPlayer sixth = join("Sixth", "aessentials.settings.emotion", "aessentials.emotion.6");
        cmd(sixth, "ustawienia");
        SERVER.click(sixth, 6);
        assertEquals(Material.LIGHT_BLUE_DYE, sixth.getOpenInventory().getTopInventory().getItem(6).getType());
    }

    /**
     * The buyer gets 500 and orders 100, so 400 remains, the target's reward_kill column reads
     * "100", and the target is told.
     */
    @Test
    void j8BountyOrderWithdrawsAndRaisesTheReward() {
        StandInPlayer buyer = join("Buyer", "aessentials.reward");
        StandInPlayer target = join("Target8");
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "eco give Buyer 500");
        cmd(buyer, "zlecenie Target8 100");
        assertEquals(400, SERVER.economy.getBalance(buyer), 1e-9);
        assertEquals("100", store().getRewardKill(uuid(target)));
        assertEquals("Buyer wyznaczyl 100$ nagrody za glowe Target8", last(target));
    }

    /**
     * A death with no killer leaves the 300 bounty stored. The player kill then pays it: the
     * killer, at 0 after ordering, is back to 300, and reward_kill resets to "0".
     */
    @Test
    void j9BountyIsPaidToTheKiller() {
        StandInPlayer killer = join("Killer", "aessentials.reward");
        StandInPlayer victim = join("Victim9");
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "eco give Killer 300");
        cmd(killer, "zlecenie Victim9 300");
        SERVER.die(victim, "slain", null);
        assertEquals("Victim9 zginal", last(victim), "slain by a mob");
        assertEquals("300", store().getRewardKill(uuid(victim)));
        SERVER.die(victim, "slain", killer);
        assertEquals("Victim9 zostal zabity przez Killer", last(victim));
        assertEquals(300, SERVER.economy.getBalance(killer), 1e-9);
        assertTrue(seen(killer).contains("Killer zabil Victim9 i zgarnal 300$"));
        assertEquals("0", store().getRewardKill(uuid(victim)));
    }

    /**
     * buttons[0] and buttons[2] carry the accept and deny click commands. After a deny there is
     * nothing left to accept. The loop checks that accepting a tpa or tpahere from a requester who
     * left gives the offline message. The last lines show that tpdeny on a departed requester
     * clears the request, so a second tpdeny finds none.
     */
    @Test
    void j10TpaIsAcceptedOrDenied() {
        StandInPlayer asker = join("Asker", "aessentials.tpa");
        StandInPlayer host = join("Host10");
        walk(host, 50, 64, 50);
        cmd(asker, "tpa Host10");
        BaseComponent[] buttons = host.components.get(host.components.size() - 1);
        assertEquals("/tpaccept", buttons[0].getClickEvent().getValue());
        assertEquals("/tpdeny", buttons[2].getClickEvent().getValue());
        cmd(host, "tpaccept");
        SERVER.tick(100);
        assertAt(asker, 50, 64, 50);
        cmd(asker, "tpa Host10");
        cmd(host, "tpdeny");
        assertEquals("Host10 odrzucil prosbe", last(asker));
        cmd(host, "tpaccept");
        assertEquals("Nie masz zadnych prosb", last(host));
        asker.permissions.add("aessentials.tpahere");
        for (String request : new String[] {"tpa", "tpahere"}) {
            cmd(asker, request + " Host10");
            SERVER.quit(asker);
            cmd(host, "tpaccept");
            assertEquals("Ten gracz jest offline", last(host), "the requester left");
            SERVER.join("Asker");
        }
        cmd(asker, "tpa Host10");
        SERVER.quit(asker);
        cmd(host, "tpdeny");
        cmd(host, "tpdeny");
        assertEquals("Nie masz zadnych prosb", last(host));
    }

    /**
     * Message text keeps a trailing space, and text with $ or a backslash arrives unchanged. /msg
     * from the console still returns true, and /r to a player who left gives the offline message.
     */
    @Test
    void j11PrivateMessageAndReply() {
        StandInPlayer a = join("Writer");
        StandInPlayer b = join("Reader");
        cmd(a, "msg Reader hej tam");
        assertEquals("[Writer -> Reader] hej tam ", last(a));
        assertEquals("[Writer -> Reader] hej tam ", last(b));
        cmd(b, "r siema");
        assertEquals("[Reader -> Writer] siema ", last(a));
        cmd(a, "msg Reader cena 5$");
        assertEquals("[Writer -> Reader] cena 5$ ", last(b));
        cmd(b, "r a\\b");
        assertEquals("[Reader -> Writer] a\\b ", last(a));
        cmd(a, "msg");
        assertEquals("/msg", last(a));
        assertTrue(PLUGIN.getCommand("msg").getExecutor().onCommand(SERVER.getConsoleSender(), PLUGIN.getCommand("msg"), "msg", new String[] {"Reader", "hej"}));
        SERVER.quit(b);
        cmd(a, "r halo");
        assertEquals("Ten gracz jest offline", last(a));
    }

    /**
     * /tp moves the sender to the target, and /tphere moves the target to the sender. A missing
     * name gives usage, and an unknown name gives the offline message.
     */
    @Test
    void j12TpAndTpHere() {
        StandInPlayer a = join("Porter", "aessentials.tp", "aessentials.tphere");
        StandInPlayer b = join("Spot12");
        walk(b, 60, 64, 60);
        cmd(a, "tp Spot12");
        assertAt(a, 60, 64, 60);
        assertEquals("Przeteleportowano: Spot12", last(a));
        walk(a, 61, 64, 61);
        cmd(a, "tphere Spot12");
        assertAt(b, 61, 64, 61);
        cmd(a, "tp");
        assertEquals("Uzycie: /tp <gracz>", last(a));
        cmd(a, "tp Nobody");
        assertEquals("Ten gracz jest offline", last(a));
    }

    /**
     * Vanish persists across a rejoin: the player is hidden on join, the next /vanish shows them,
     * and the one after hides them again.
     */
    @Test
    void j13VanishHidesAndShows() {
        StandInPlayer v = join("Ghost", "aessentials.vanish");
        StandInPlayer w = join("Watcher");
        cmd(v, "vanish");
        assertFalse(w.canSee(v));
        cmd(v, "vanish");
        assertTrue(w.canSee(v));
        SERVER.quit(v);
        SERVER.join("Ghost");
        assertFalse(w.canSee(v), "hidden on join");
        cmd(v, "vanish");
        cmd(v, "vanish");
        assertFalse(w.canSee(v), "a second /vanish hides again");
    }

    /**
     * While god mode is on, the damage event is cancelled and health stays 20. Once it is off, 5
     * damage leaves 15.
     */
    @Test
    void j14GodModeCancelsDamage() {
        StandInPlayer p = join("God", "aessentials.godmode");
        cmd(p, "godmode");
        assertTrue(SERVER.damage(p, 5).isCancelled());
        assertEquals(20, p.getHealth(), 1e-9);
        cmd(p, "godmode");
        SERVER.damage(p, 5);
        assertEquals(15, p.getHealth(), 1e-9);
    }

    @Test
    void j15FlyToggles() {
        StandInPlayer p = join("Flyer", "aessentials.fly");
        cmd(p, "fly");
        assertTrue(p.getAllowFlight());
        cmd(p, "fly");
        assertFalse(p.getAllowFlight());
    }

    /**
     * Feed and heal work on the sender, on a named player and from the console. Each restores food
     * or health to 20, and an unknown name gives the offline message.
     */
    @Test
    void j16FeedAndHeal() {
        StandInPlayer a = join("Medic", "aessentials.feed", "aessentials.heal");
        StandInPlayer b = join("Patient");
        a.setFoodLevel(3);
        cmd(a, "feed");
        assertEquals(20, a.getFoodLevel());
        b.setFoodLevel(3);
        cmd(a, "feed Patient");
        assertEquals(20, b.getFoodLevel());
        SERVER.damage(b, 12);
        cmd(a, "heal Patient");
        assertEquals(20, b.getHealth(), 1e-9);
        b.setFoodLevel(3);
        SERVER.damage(b, 12);
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "feed Patient");
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "heal Patient");
        assertEquals(20, b.getFoodLevel());
        assertEquals(20, b.getHealth(), 1e-9);
        for (String command : new String[] {"feed Nobody", "heal Nobody"}) {
            cmd(a, command);
            assertEquals("Ten gracz jest offline", last(a));
        }
    }

    /**
     * /ec with no name opens the sender's own ender chest, with a name it opens that player's
     * chest, and an unknown name gives the offline message.
     */
    @Test
    void j17EnderChestOwnAndOthers() {
        StandInPlayer a = join("Chester", "aessentials.enderchest", "aessentials.enderchest.others");
        StandInPlayer b = join("Owner17");
        cmd(a, "ec");
        assertSame(a.getEnderChest(), a.getOpenInventory().getTopInventory());
        cmd(a, "ec Owner17");
        assertSame(b.getEnderChest(), a.getOpenInventory().getTopInventory());
        cmd(a, "ec Nobody");
        assertEquals("Ten gracz jest offline", last(a));
    }

    /**
     * The view holds the target's contents, so slot 0 shows their starter pickaxe, and a click in
     * the view comes back cancelled.
     */
    @Test
    void j18InvseeShowsTheInventoryAndCancelsClicks() {
        StandInPlayer a = join("Looker", "aessentials.invsee");
        join("Looked");
        cmd(a, "invsee Looked");
        assertEquals("\u00A7c\u00A7lEkwipunek Looked", a.getOpenInventory().getTitle());
        assertEquals(Material.IRON_PICKAXE, a.getOpenInventory().getTopInventory().getItem(0).getType());
        assertTrue(SERVER.click(a, 0).isCancelled());
    }

    /**
     * The held starter pickaxe moves to the head, while slot 1 still holds the starter cooked
     * beef.
     */
    @Test
    void j19HatWearsTheHeldItem() {
        StandInPlayer p = join("Hatter", "aessentials.hat");
        cmd(p, "hat");
        assertEquals(Material.IRON_PICKAXE, p.getInventory().getHelmet().getType());
        assertEquals(Material.COOKED_BEEF, p.getInventory().getItem(1).getType());
    }

    @Test
    void j20ListNamesTheOnlinePlayers() {
        StandInPlayer p = join("Lister", "aessentials.list");
        cmd(p, "list");
        assertTrue(last(p).contains("First") && last(p).contains("Lister"), last(p));
    }

    /**
     * The header is the fourth-last message and rule 3 the last, so the configured list has a
     * header and three rules.
     */
    @Test
    void j21RulesLines() {
        StandInPlayer p = join("Ruler", "aessentials.rules");
        cmd(p, "rules");
        assertEquals("Regulamin serwera:", strip(p.messages.get(p.messages.size() - 4)));
        assertEquals("3. Nie niszcz cudzych budowli", last(p));
    }

    @Test
    void j22BroadcastReachesEveryone() {
        StandInPlayer p = join("Herald", "aessentials.broadcast");
        cmd(p, "broadcast Witajcie wszyscy");
        assertEquals("[Ogloszenie] Witajcie wszyscy", last(FIRST));
    }

    /**
     * On a first join, the announcement is sent, starter items are given, the row is created with
     * defaults, and the player is moved to spawn within 5 ticks. A rejoin gives no starter items.
     * Across the later quits and rejoins, FIRST receives exactly one more message, for Newbie's
     * second join.
     */
    @Test
    void j23JoinAndLeave() {
        StandInPlayer p = join("Newbie");
        assertEquals("Gracz Newbie dolaczyl do gry", last(FIRST));
        assertEquals(Material.IRON_PICKAXE, p.getInventory().getItem(0).getType());
        assertEquals(64, p.getInventory().getItem(1).getAmount());
        assertEquals("false true false true yellow", store().getFirework(uuid(p)) + " " + store().getTpa(uuid(p)) + " "
                + store().getSound(uuid(p)) + " " + store().getMsg(uuid(p)) + " " + store().getFireworkColor(uuid(p)));
        SERVER.tick(5);
        Location spawn = spawn();
        assertAt(p, spawn.getX(), spawn.getY(), spawn.getZ());
        StandInPlayer admin = op("Admin23");
        int seen = FIRST.messages.size();
        SERVER.quit(p);
        SERVER.join("Newbie");
        assertNull(p.getInventory().getItem(2), "starter items only on the first join");
        SERVER.kick(p, "test");
        SERVER.quit(admin);
        SERVER.join("Admin23");
        assertEquals(seen + 1, FIRST.messages.size(), "only Newbie's second join is announced");
    }

    /**
     * The chat line is a clickable component that suggests /msg to the speaker. Its hover shows a
     * bounty of 0$ even after "zlecenie Talker 1". The replace collapses doubled §f codes so the
     * comparison does not depend on them.
     */
    @Test
    void j24ChatLineIsBuilt() {
        StandInPlayer a = join("Talker");
        cmd(a, "zlecenie Talker 1");
        SERVER.chat(a, "czesc");
        BaseComponent line = FIRST.components.get(FIRST.components.size() - 1)[0];
        assertEquals("\u00A7fTalker \u00A78\u00A78\u00BB \u00A7fczesc", line.toLegacyText().replace("\u00A7f\u00A7f", "\u00A7f"));
        assertEquals("/msg Talker ", line.getClickEvent().getValue());
        assertTrue(JobsTest.hover(line).contains("Nagroda za glowe: \u00A7c0$"));
    }

    /**
     * Returns the legacy text of the first hover content, which must be a Text holding a
     * BaseComponent array; any other shape throws ClassCastException.
     */
    static String hover(BaseComponent line) {
        return BaseComponent.toLegacyText((BaseComponent[]) ((net.md_5.bungee.api.chat.hover.content.Text) line.getHoverEvent().getContents().get(0)).getValue());
    }

    /**
     * Five deaths by cause plus two shots make seven, the count shown by the respawn title and the
     * DEATHS statistic. A shot with no killer gets the generic message.
     */
    @Test
    void j25DeathMessagesAndRespawn() {
        StandInPlayer p = join("Mortal");
        String[][] causes = {{"fall", "Mortal spadł z wysokości."}, {"void", "Mortal wypadl poza swiat"}, {"lava", "Mortal probowal plywac w lawie"},
                {"drowned", "Mortal utonal"}, {"other", "Mortal zginal"}};
        for (String[] cause : causes) {
            SERVER.die(p, cause[0], null);
            assertEquals(cause[1], last(p));
        }
        SERVER.die(p, "shot", null);
        assertEquals("Mortal zginal", last(p), "shot by a mob");
        SERVER.die(p, "shot", FIRST);
        assertEquals("Mortal zostal zastrzelony przez First", last(p));
        SERVER.respawn(p);
        assertEquals("Zginales! (7) | Wracasz na spawn", strip(p.titles.get(p.titles.size() - 1)));
        assertEquals(7, p.getStatistic(Statistic.DEATHS));
        SERVER.tick(5);
        assertAt(p, spawn().getX(), spawn().getY(), spawn().getZ());
    }

    /**
     * The brand is sent one tick after joining and then every 200 ticks: after 1 tick there is one
     * message, after 199 more still one, and one tick later two. After a quit and rejoin, 201
     * ticks add the first send and one repeat, so 2 + 2 = 4 shows the earlier task stopped when
     * the player left.
     */
    @Test
    void j26BrandIsSentAfterOneTickThenEvery200() {
        StandInPlayer p = join("Client");
        SERVER.tick(1);
        assertEquals(1, p.pluginMessages.size());
        assertEquals("minecraft:brand AEssentialsMySQL\u00A7r", p.pluginMessages.get(0).replaceAll("\u00A7[0-9a-d]", ""));
        SERVER.tick(199);
        assertEquals(1, p.pluginMessages.size());
        SERVER.tick(1);
        assertEquals(2, p.pluginMessages.size());
        assertFalse(FIRST.pluginMessages.isEmpty(), "the first player after the start gets the brand too");
        SERVER.quit(p);
        SERVER.tick(200);
        SERVER.join("Client");
        SERVER.tick(201);
        assertEquals(4, p.pluginMessages.size(), "the task of the last visit ended when the player left");
    }
}
