// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
// hasPermission and isOp stand here for Permissible and ServerOperator.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
