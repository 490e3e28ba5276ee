// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.plugin;

/** The name and version read from plugin.yml. */
public final class PluginDescriptionFile {
    private final String name;
    private final String version;

    public PluginDescriptionFile(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
