// Stand-in for the economy plugin that Vault hands on (none can be had here): balances kept in
// memory, and the console's "eco give|set PLAYER AMOUNT" command.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class MemoryEconomy implements Economy {
    private final StandInServer server;
    private final Map<UUID, Double> balances = new HashMap<>();

    MemoryEconomy(StandInServer server) {
        this.server = server;
    }

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    @Override
    public boolean has(OfflinePlayer player, double amount) {
        return getBalance(player) >= amount;
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (amount < 0 || !has(player, amount)) {
            return new EconomyResponse(0, getBalance(player), EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
        }
        balances.put(player.getUniqueId(), getBalance(player) - amount);
        return new EconomyResponse(amount, getBalance(player), EconomyResponse.ResponseType.SUCCESS, null);
    }

    boolean command(CommandSender sender, String[] args) {
        StandInPlayer player = args.length == 3 ? server.player(args[1]) : null;
        if (player == null || !args[0].matches("give|set") || !args[2].matches("-?\\d+(\\.\\d+)?")) {
            sender.sendMessage("Usage: eco give|set <player> <amount>");
            return false;
        }
        double amount = Double.parseDouble(args[2]);
        balances.put(player.getUniqueId(), args[0].equals("give") ? getBalance(player) + amount : amount);
        sender.sendMessage(player.getName() + " has " + getBalance(player));
        return true;
    }
}
