// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.event;

public interface Listener {
}
