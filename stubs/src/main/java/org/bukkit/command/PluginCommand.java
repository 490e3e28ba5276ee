// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.command;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;

public final class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Runs the executor; when it returns false, sends the usage with <command> replaced by the label. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean handled = executor.onCommand(sender, this, label, args);
        if (!handled && !getUsage().isEmpty()) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
        return handled;
    }

    /** The completer's list; without one, or when it returns null, the matching online players' names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> list = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
        if (list != null) {
            return list;
        }
        String last = args[args.length - 1].toLowerCase();
        return Bukkit.getOnlinePlayers().stream().map(CommandSender::getName)
                .filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }
}
