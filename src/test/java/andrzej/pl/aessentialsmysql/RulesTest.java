/*
 * Drives the shared test server through commands, menu clicks, chat, moves and ticks, then checks
 * players' last messages, positions, balance and stored bounty. FIRST serves as an onlooker whose
 * messages show what reached others; the last three tests call the location, colour and
 * plugin-message helpers directly.
 */
package andrzej.pl.aessentialsmysql;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

import static andrzej.pl.aessentialsmysql.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

/** The rules and error paths the jobs rest on. */
class RulesTest {

    @Test
    void kitCooldownShowsMinutesAndSecondsAndPermissionIsCheckedOnClick() {
        StandInPlayer p = join("Cooldown", "aessentials.kit", "aessentials.kit.start", "aessentials.kit.vip");
        cmd(p, "kit");
        SERVER.click(p, 0);
        cmd(p, "kit");
        // Right after the claim, the lore gives the remaining wait, with minutes and seconds each
        // padded to two digits.
        assertEquals(java.util.List.of("\u00A77Dostepny za:", "\u00A7f05 min 00 sek"), p.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore());
        SERVER.click(p, 0);
        assertEquals("Zestaw START bedzie dostepny za 05 min 00 sek", last(p));
        cmd(p, "kit");
        // The permission is removed after the menu opened, so this refusal shows it is checked on
        // click, not when the menu is built.
        p.permissions.remove("aessentials.kit.vip");
        SERVER.click(p, 1);
        assertEquals("Nie masz dostepu do zestawu VIP", last(p));
    }

    @Test
    void chatIsRateLimitedUnlessBypassed() {
        StandInPlayer slow = join("Slow");
        StandInPlayer free = join("Free", "aessentials.chat.nolimit");
        SERVER.chat(slow, "raz");
        SERVER.chat(slow, "dwa");
        assertEquals("Zwolnij! Mozesz pisac co 3 sekundy.", last(slow));
        // The refused line never reaches FIRST, while the bypassing player's quick second line
        // does.
        assertFalse(seen(FIRST).contains("dwa"));
        SERVER.chat(free, "trzy");
        SERVER.chat(free, "cztery");
        assertTrue(seen(FIRST).contains("cztery"));
    }

    @Test
    void countdownIsCancelledByABlockMoveButNotByTurning() {
        StandInPlayer p = op("Walker");
        SERVER.tick(5);
        walk(p, 70, 64, 70);
        cmd(p, "sethome");
        SERVER.click(p, 0);
        walk(p, 0, 64, 0);
        cmd(p, "home");
        SERVER.click(p, 0);
        // Turning inside block 0,0 must not cancel the countdown; the player then arrives 0.1
        // above the y where the home was set.
        SERVER.move(p, 0.2, 64, 0.2, 180, 30);
        SERVER.tick(100);
        assertAt(p, 70, 64.1, 70);
        walk(p, 0, 64, 0);
        cmd(p, "home");
        SERVER.click(p, 0);
        // Entering a new block cancels the countdown, so after 100 ticks the player is still at x
        // 3.
        walk(p, 3, 64, 0);
        SERVER.tick(100);
        assertAt(p, 3, 64, 0);
        assertEquals("Teleportacja przerwana!", last(p));
    }

    @Test
    void tpaAndMsgTurnedOffByTheTargetAreRefused() {
        StandInPlayer a = join("Sender", "aessentials.tpa");
        StandInPlayer b = op("Private");
        cmd(b, "ustawienia");
        SERVER.click(b, 1);
        cmd(b, "ustawienia");
        SERVER.click(b, 3);
        cmd(a, "tpa Private");
        assertEquals("Gracz ma wylaczone prosby o teleport", last(a));
        cmd(a, "msg Private hej");
        assertEquals("Private ma wylaczone prywatne wiadomosci", last(a));
        cmd(a, "msg Nobody hej");
        assertEquals("Ten gracz jest offline", last(a));
    }

    @Test
    void bountyOrderChecksUsageMoneyAndOverflow() {
        StandInPlayer buyer = join("Rich", "aessentials.reward");
        StandInPlayer target = join("Wanted");
        // Not a number, zero, negative, and past Integer.MAX_VALUE all get the usage line.
        for (String amount : new String[] {"abc", "0", "-5", "3000000000"}) {
            cmd(buyer, "zlecenie Wanted " + amount);
            assertEquals("Uzycie: /zlecenie <gracz> <kwota>", last(buyer));
        }
        cmd(buyer, "zlecenie Wanted 10");
        assertEquals("Gracz jest offline albo nie masz tyle pieniedzy", last(buyer));
        cmd(buyer, "zlecenie Nobody 10");
        assertEquals("Gracz jest offline albo nie masz tyle pieniedzy", last(buyer));
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "eco give Rich 2147483648");
        cmd(buyer, "zlecenie Wanted 2147483647");
        // 2147483648 minus 2147483647 leaves 1, so this order is affordable and is refused only
        // because the bounty would pass Integer.MAX_VALUE; the balance stays 1.
        cmd(buyer, "zlecenie Wanted 1");
        assertEquals("Uzycie: /zlecenie <gracz> <kwota>", last(buyer));
        assertEquals(1, SERVER.economy.getBalance(buyer), 1e-9);
        assertEquals("2147483647", store().getRewardKill(uuid(target)));
    }

    @Test
    void locationStringRoundTrip() {
        Location loc = new Location(FIRST.getWorld(), 1.5, 64, -2.5, 90, 10);
        String text = LocationSerializer.serialize(loc);
        // Fields go x;y;z;pitch;yaw;world UID, so pitch 10 comes before yaw 90.
        assertEquals("1.5;64.0;-2.5;10.0;90.0;" + FIRST.getWorld().getUID(), text);
        Location back = AEssentialsEventListener.parseLocation(text);
        assertSame(FIRST.getWorld(), back.getWorld());
        assertEquals(1.5, back.getX());
        // parseLocation returns y 0.3 lower, so 64.0 becomes 63.7; yaw and pitch are not checked.
        assertEquals(63.7, back.getY(), 1e-9);
        assertEquals(-2.5, back.getZ());
    }

    @Test
    void hexTagsThenAmpersandCodes() {
        // A six-digit <#RRGGBB> tag becomes §x followed by each digit after its own §, and &l
        // becomes §l after that.
        assertEquals("\u00A7x\u00A7F\u00A7F\u00A70\u00A70\u00A70\u00A70Hi \u00A7l!", ChatColorUtil.colorize("<#FF0000>Hi &l!"));
        assertEquals("<#FFF>\u00A7c", ChatColorUtil.colorize("<#FFF>&c"));
        assertEquals("\u00A7aok", ChatColorUtil.color("&aok"));
    }

    @Test
    void brandIsAProtocolString() {
        ByteBuf buf = Unpooled.buffer();
        PluginMessageCodec.writeString("\u00E9".repeat(100), buf);
        byte[] bytes = PluginMessageCodec.toBytes(buf);
        // 100 é are 200 UTF-8 bytes, and 200 as a VarInt is 0xC8 0x01, giving 202.
        assertEquals(202, bytes.length);
        assertEquals((byte) 0xC8, bytes[0]);
        assertEquals(0x01, bytes[1]);
        assertEquals(202, buf.readableBytes(), "the buffer is left as it was");
    }
}
