/*
 * Drives the plug-in end to end through StandInServer: before each test a new temporary folder
 * gets a bStats config, a new server loads and enables the plug-in, and an op named Steve joins.
 * Commands go through dispatch, completions through complete and deaths through kill. The tests
 * then check the messages each sender collected in order, the config.yml written under
 * plugins/CustomKeepInv, and the inventory, level, drops and dropped experience a death leaves.
 * Each test ends with stop, which disables the plug-in before the next test builds its own server.
 */
package jaltetix.customkeepinv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInPlayer;
import standin.StandInServer;

/** Each job through a stand-in server that loads the plug-in from target/classes. */
class CustomKeepInvTest {
    private static final String USAGE = "/customkeepinv reload/change <option>";

    /**
     * JUnit makes a new empty folder for each test, so every server starts without a config.yml
     * and the plug-in writes its defaults.
     */
    @TempDir
    Path folder;
    StandInServer server;
    StandInPlayer steve;

    @BeforeEach
    void enable() throws Exception {
        // bStats still starts, but sends nothing.
        Files.createDirectories(folder.resolve("plugins/bStats"));
        // Written before the server loads, so bStats reads it during enable.
        Files.writeString(folder.resolve("plugins/bStats/config.yml"), "enabled: false\n");
        server = new StandInServer(folder.toFile());
        // The test's own class loader finds plugin.yml and the plug-in's classes.
        server.load(getClass().getClassLoader());
        steve = player("world");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /** An op named Steve, level 5, holding three diamonds. */
    private StandInPlayer player(String world) {
        StandInPlayer player = server.join("Steve", world, 5, true);
        player.inventory.add(new ItemStack("DIAMOND", 3));
        return player;
    }

    private Path configFile() {
        return folder.resolve("plugins/CustomKeepInv/config.yml");
    }

    private List<String> options() {
        // The trailing space leaves an empty last argument, so this asks for the full option list
        // after change; the tests use that list as the set of option names.
        return server.complete(steve, "customkeepinv change ");
    }

    @Test
    void enableWritesEveryDefaultKeepsSetValuesStartsMetricsAndDisableClearsPlugin() throws Exception {
        Map<String, Object> expected = new HashMap<>();
        // The whole file is compared as one map, so every option must be saved as false and no
        // other key may appear besides EnabledWorlds.
        options().forEach(option -> expected.put(option, false));
        expected.put("EnabledWorlds", List.of("world", "world_nether", "world_the_end"));
        assertEquals(expected, new Yaml().load(Files.readString(configFile())));
        // The serverUuid that bStats added to its config shows that metrics started even though
        // sending is off.
        assertTrue(YamlConfiguration.loadConfiguration(folder.resolve("plugins/bStats/config.yml").toFile()).isSet("serverUuid"));

        // Restarts on the same folder with only Fire set. After enabling, Fire keeps its true
        // value and Lava gets its false default.
        server.stop();
        // Disabling must clear the plug-in's static reference.
        assertNull(Main.getPlugin());
        Files.writeString(configFile(), "Fire: true\n");
        enable();
        Map<String, Object> saved = new Yaml().load(Files.readString(configFile()));
        assertEquals(true, saved.get("Fire"));
        assertEquals(false, saved.get("Lava"));
    }

    @Test
    void changeFlipsTheOptionAndSavesIt() {
        server.dispatch(steve, "customkeepinv change Fire");
        // Each change flips the value and replies in green with the new value; messages 0 and 1
        // are the two replies in order.
        assertEquals(ChatColor.GREEN + "Fire changed to true", steve.messages.get(0));
        assertTrue(YamlConfiguration.loadConfiguration(configFile().toFile()).getBoolean("Fire"));
        server.dispatch(steve, "customkeepinv change Fire");
        assertEquals(ChatColor.GREEN + "Fire changed to false", steve.messages.get(1));
        // This uses get rather than getBoolean because getBoolean also gives false for a missing
        // key, while this check requires a saved false.
        assertEquals(false, YamlConfiguration.loadConfiguration(configFile().toFile()).get("Fire"));
    }

    @Test
    void reloadRereadsTheFile() throws Exception {
        // Enables Fire, and only in world, on disk, then reloads. The diamonds surviving a fire
        // death show the plug-in now uses the file's values rather than the false it held in
        // memory.
        Files.writeString(configFile(), "Fire: true\nEnabledWorlds: [world]\n");
        server.dispatch(steve, "customkeepinv reload");
        assertEquals(List.of(ChatColor.GREEN + "Config reloaded!"), steve.messages);
        server.kill(steve, DamageCause.FIRE);
        assertEquals("[DIAMOND x3]", steve.inventory.toString());
    }

    @Test
    void wrongUseConsoleAndPlayersWithoutPermissionGetTheUsage() throws Exception {
        String before = Files.readString(configFile());
        // Wrong uses are no arguments, an extra argument, a lowercase option, change without an
        // option and an unknown subcommand. The first two get the red prefixed usage and the last
        // three the bare one.
        for (String line : List.of("", " change Fire Lava", " change fire", " change", " foo")) {
            server.dispatch(steve, "customkeepinv" + line);
        }
        assertEquals(List.of(ChatColor.RED + "Usage: " + USAGE, ChatColor.RED + "Usage: " + USAGE, USAGE, USAGE, USAGE),
                steve.messages);
        // Alex is not an op, so hasPermission is false for him; the console is an op but still
        // only gets the usage.
        StandInPlayer alex = server.join("Alex", "world", 0, false);
        server.dispatch(alex, "customkeepinv change Fire");
        server.dispatch(server.console, "customkeepinv change Fire");
        assertEquals(List.of(USAGE), alex.messages);
        assertEquals(List.of(USAGE), server.console.messages);
        // None of the refused commands may have rewritten the file.
        assertEquals(before, Files.readString(configFile()));
    }

    @Test
    void tabCompletesSubcommandsThenOptionsThenPlayers() {
        // Alex joins here so the player list after reload holds two names, in join order.
        server.join("Alex", "world", 0, false);
        assertEquals(List.of("reload", "change"), server.complete(steve, "customkeepinv "));
        assertEquals(29, options().size());
        assertEquals(List.of("Steve", "Alex"), server.complete(steve, "customkeepinv reload "));
    }

    @Test
    void deathKeepsItemsAndLevelOnlyForAnEnabledCauseInAnEnabledWorld() throws Exception {
        server.dispatch(steve, "customkeepinv change Fire");
        // The drops are a copy of the inventory handed to the event, so an empty list means the
        // plug-in cleared it. The level still falls to 0 because KeepXP is off.
        assertEquals(List.of(), server.kill(steve, DamageCause.FIRE).getDrops());
        assertEquals("[DIAMOND x3] 0", steve.inventory + " " + steve.level);

        server.dispatch(steve, "customkeepinv change KeepXP");
        // The fire death above set the level to 0, so it is raised again before KeepXP is tested.
        steve.level = 5;
        // Without KeepXP the dropped experience would be min(7 * 5, 100) = 35; 0 shows it was
        // cleared and the level kept.
        assertEquals(0, server.kill(steve, DamageCause.FIRE).getDroppedExp());
        assertEquals("[DIAMOND x3] 5", steve.inventory + " " + steve.level);

        // Lava's option is off, "other" is not an enabled world, and FREEZE has no case in Events.
        assertDropsEverything("world", DamageCause.LAVA);
        assertDropsEverything("other", DamageCause.FIRE);
        assertDropsEverything("world", null);
        assertDropsEverything("world", DamageCause.FREEZE);
    }

    private void assertDropsEverything(String world, DamageCause cause) throws Exception {
        // Joins a new Steve in the given world, with three diamonds and level 5; it replaces the
        // earlier Steve among online players.
        StandInPlayer player = player(world);
        PlayerDeathEvent death = server.kill(player, cause);
        // 35 is min(7 * 5, 100), the server's experience for level 5, left untouched by the
        // plug-in.
        assertEquals("[DIAMOND x3] 35", death.getDrops() + " " + death.getDroppedExp());
        assertEquals("[] 0", player.inventory + " " + player.level);
    }

    @Test
    void eachOptionAloneKeepsTheInventoryOnDeathByTheCauseOfItsName() throws Exception {
        for (String option : options()) {
            // KeepXP is skipped because it names no damage cause.
            if (!option.equals("KeepXP")) {
                server.dispatch(steve, "customkeepinv change " + option);
                // Turns the option name into its damage cause by putting an underscore wherever a
                // lowercase letter meets an uppercase one: FallingBlock becomes FALLING_BLOCK and
                // Fire becomes FIRE. An option with no matching cause would throw here.
                DamageCause cause = DamageCause.valueOf(option.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
                assertTrue(server.kill(steve, cause).getKeepInventory(), option);
                // Switched back off so each death runs with exactly one option on.
                server.dispatch(steve, "customkeepinv change " + option);
            }
        }
    }
}
