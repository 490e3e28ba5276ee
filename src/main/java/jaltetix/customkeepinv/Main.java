/*
 * Plugin entry point. onEnable stores the instance for getPlugin(), registers false defaults for
 * KeepXP and every cause flag along with three default worlds, and writes missing keys to the
 * config file. It then wires up the death listener, the command and the tab completer, and starts
 * bStats. The other classes reach the config only through getPlugin().
 */
package jaltetix.customkeepinv;

import java.util.ArrayList;
import java.util.List;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    /**
     * Null before enable and after disable.
     */
    private static Plugin plugin;

    public static Plugin getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // Assigned first so the listener and command registered below find it already set.
        plugin = this;
        // These are the standard world folder names. Renamed worlds must be added to the config,
        // or deaths there keep vanilla drops.
        List<String> EnabledWorlds = new ArrayList<>();
        EnabledWorlds.add("world");
        EnabledWorlds.add("world_nether");
        EnabledWorlds.add("world_the_end");
        // Every flag defaults to false, so a fresh install keeps vanilla drop rules until an admin
        // enables causes.
        getConfig().addDefault("KeepXP", false);
        getConfig().addDefault("EnabledWorlds", EnabledWorlds);
        getConfig().addDefault("Fire", false);
        getConfig().addDefault("FireTick", false);
        getConfig().addDefault("Lava", false);
        getConfig().addDefault("Drowning", false);
        getConfig().addDefault("Void", false);
        getConfig().addDefault("Lightning", false);
        getConfig().addDefault("Suffocation", false);
        getConfig().addDefault("Fall", false);
        getConfig().addDefault("Starvation", false);
        getConfig().addDefault("Poison", false);
        getConfig().addDefault("Wither", false);
        getConfig().addDefault("Magic", false);
        getConfig().addDefault("EntityAttack", false);
        getConfig().addDefault("Projectile", false);
        getConfig().addDefault("BlockExplosion", false);
        getConfig().addDefault("EntityExplosion", false);
        getConfig().addDefault("Dryout", false);
        getConfig().addDefault("Thorns", false);
        getConfig().addDefault("DragonBreath", false);
        getConfig().addDefault("Custom", false);
        getConfig().addDefault("Contact", false);
        getConfig().addDefault("Cramming", false);
        getConfig().addDefault("Melting", false);
        getConfig().addDefault("FlyIntoWall", false);
        getConfig().addDefault("HotFloor", false);
        getConfig().addDefault("FallingBlock", false);
        getConfig().addDefault("Suicide", false);
        getConfig().addDefault("EntitySweepAttack", false);
        // Together with saveConfig, this adds missing keys to the config file without overwriting
        // values already set.
        getConfig().options().copyDefaults(true);
        saveConfig();
        getServer().getPluginManager().registerEvents(new Events(), this);
        getCommand("customkeepinv").setExecutor(new Command());
        getCommand("customkeepinv").setTabCompleter(new CommandTabCompleter());
        int pluginId = 18242;
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable() {
        // Calls to getPlugin() after this return null.
        plugin = null;
    }
}
