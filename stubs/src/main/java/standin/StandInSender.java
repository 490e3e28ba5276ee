// Stand-in for a Bukkit server: a command sender, the console or a player, that prints its messages.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class StandInSender implements CommandSender {
    private final String name;
    private final boolean op;
    /** Every message sent, oldest first, for tests to read. */
    public final List<String> messages = new ArrayList<>();

    public StandInSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** An op has every permission, anyone else none. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public String getName() {
        return name;
    }
}
