// Stand-in for a Bukkit server: loads plug-ins and hands them commands, tab completions and deaths.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final Map<JavaPlugin, Map<String, PluginCommand>> plugins = new LinkedHashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    public final StandInSender console = new StandInSender("console", true);

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the loader, creates the main class with the commands it declares, and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        PluginDescriptionFile description = new PluginDescriptionFile(name, String.valueOf(yml.get("version")));
        Map<String, PluginCommand> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of())).forEach((command, keys) ->
                commands.put(command, new PluginCommand(command, Objects.toString(keys.get("usage"), ""))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugins.put(plugin, commands);
        plugin.standIn(this, description, new File(folder, "plugins/" + name), commands, true);
        System.out.println("Enabled " + name + " " + description.getVersion());
    }

    public StandInPlayer join(String name, String world, int level, boolean op) {
        StandInPlayer player = new StandInPlayer(name, world, level, op);
        players.put(name, player);
        return player;
    }

    /** Runs a command line as typed after the slash. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = command(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Completes a command's arguments; a trailing space asks for the next one. */
    public List<String> complete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = command(words[0]);
        return command == null || words.length == 1 ? List.of()
                : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private PluginCommand command(String name) {
        return plugins.values().stream().map(commands -> commands.get(name)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /** The player dies of the cause (none when null): the listeners decide what is kept, then it is applied. */
    public PlayerDeathEvent kill(StandInPlayer player, DamageCause cause) throws ReflectiveOperationException {
        player.setLastDamageCause(cause == null ? null : new EntityDamageEvent(cause));
        PlayerDeathEvent event = new PlayerDeathEvent(player, new ArrayList<>(player.inventory), Math.min(7 * player.level, 100));
        for (Map.Entry<Listener, Method> handler : handlers) {
            // Handlers run in registration order; Bukkit orders them by the priority set on each
            // handler.
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                handler.getValue().invoke(handler.getKey(), event);
            }
        }
        if (!event.getKeepInventory()) {
            player.inventory.clear();
        }
        if (!event.getKeepLevel()) {
            player.level = 0;
        }
        System.out.println(player.getName() + " died: drops " + event.getDrops() + " exp " + event.getDroppedExp()
                + "; keeps " + player.inventory + " level " + player.level);
        return event;
    }

    public void stop() {
        plugins.forEach((plugin, commands) -> {
            // Disabling leaves the plug-in's event handlers registered, unlike Bukkit, which
            // unregisters a disabled plug-in's listeners.
            plugin.standIn(this, plugin.getDescription(), plugin.getDataFolder(), commands, false);
            System.out.println("Disabled " + plugin.getDescription().getName());
        });
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also registers handler methods that the
        // listener's class declares non-public.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Runs the task at once on the calling thread; Bukkit's scheduler runs it on the main
        // thread at the next tick.
        task.run();
        return new BukkitTask() {
        };
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public boolean getOnlineMode() {
        // Always reports offline mode, while Bukkit reports the server's online-mode setting.
        return false;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public String getName() {
        return "StandInServer";
    }

    /** Serves the working folder: loads each jar in plugins/, then runs console lines until stop. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.console(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** join, give, cmd, tab and kill lines; any other line is a console command. */
    private void console(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        StandInPlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                join(words[1], words[2], Integer.parseInt(words[3]), words.length > 4 && words[4].equals("op"));
                break;
            case "give":
                player.inventory.add(new ItemStack(words[2], Integer.parseInt(words[3])));
                break;
            case "cmd":
                dispatch(player, line.split(" ", 3)[2]);
                break;
            case "tab":
                System.out.println(complete(player, line.split(" ", 3)[2]));
                break;
            case "kill":
                kill(player, words.length > 2 ? DamageCause.valueOf(words[2]) : null);
                break;
            default:
                dispatch(console, line);
        }
    }
}
