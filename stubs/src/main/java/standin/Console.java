// The stand-in server's console: loads the plugin jar given as the argument, then reads one line a
// step from standard input and prints what each player sees. "help" lists the lines it takes.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Console {
    private static final String HELP = String.join("\n",
            "join NAME | quit NAME | kick NAME [REASON] | op NAME | perm NAME NODE...",
            "cmd NAME /COMMAND [ARGS] | chat NAME TEXT | click NAME SLOT",
            "walk NAME X Y Z | look NAME YAW PITCH | damage NAME AMOUNT",
            "die NAME fall|slain|shot|void|lava|drowned|other [KILLER] | respawn NAME | show NAME",
            "console COMMAND (eco give|set NAME AMOUNT gives money) | tick N | stop");

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Console PLUGIN.jar");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File("."), System.out);
        server.loadPlugin(new File(args[0]));
        System.out.println("Type help for the lines this console takes.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(server, line.trim());
            } catch (RuntimeException ex) {
                System.out.println("? " + ex);
            }
        }
        server.stop();
    }

    static void run(StandInServer server, String line) {
        String[] w = line.split(" +", 3);
        if (w[0].isEmpty()) {
            return;
        }
        if (w[0].equals("console")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(8).trim().replaceFirst("^/", ""));
            return;
        }
        if (w[0].equals("tick")) {
            server.tick(Integer.parseInt(w[1]));
            return;
        }
        if (w[0].equals("join")) {
            server.join(w[1]);
            return;
        }
        StandInPlayer p = w.length > 1 ? server.player(w[1]) : null;
        if (p == null || !p.online && !w[0].equals("show")) {
            System.out.println(w[0].equals("help") ? HELP : "? no such online player; type help");
            return;
        }
        String rest = w.length > 2 ? w[2] : "";
        String[] n = rest.split(" +");
        switch (w[0]) {
            case "quit" -> server.quit(p);
            case "kick" -> server.kick(p, rest.isEmpty() ? "Kicked by an operator." : rest);
            case "op" -> p.setOp(true);
            case "perm" -> p.permissions.addAll(java.util.List.of(n));
            case "cmd" -> server.dispatchCommand(p, rest.replaceFirst("^/", ""));
            case "chat" -> server.chat(p, rest);
            case "click" -> server.click(p, Integer.parseInt(rest));
            case "walk" -> server.move(p, Double.parseDouble(n[0]), Double.parseDouble(n[1]), Double.parseDouble(n[2]), p.getLocation().getYaw(), p.getLocation().getPitch());
            case "look" -> server.move(p, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), Float.parseFloat(n[0]), Float.parseFloat(n[1]));
            case "damage" -> server.damage(p, Double.parseDouble(rest));
            case "die" -> server.die(p, n[0], n.length > 1 ? server.player(n[1]) : null);
            case "respawn" -> server.respawn(p);
            case "show" -> {
                server.print(p.getName(), String.format("at %.2f %.2f %.2f, health %.1f, food %d, allow-flight %b, balance %.2f",
                        p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), p.getHealth(), p.getFoodLevel(), p.getAllowFlight(), server.economy.getBalance(p)));
                StandInInventory.lines(p.getInventory().getContents()).forEach(l -> server.print(p.getName(), "  " + l));
            }
            default -> System.out.println("? unknown line; type help");
        }
    }
}
