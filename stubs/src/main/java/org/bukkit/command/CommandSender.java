// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
