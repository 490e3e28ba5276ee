/*
 * Handles /customkeepinv for players holding customkeepinv.admin: "reload" rereads the config
 * file, and "change <option>" flips one boolean setting, saves it and reports the stored value.
 * The option names it accepts must match the keys Main registers as defaults and Events reads on
 * death, or a toggle has no effect.
 */
package jaltetix.customkeepinv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        // Console senders and players without the permission fall through to return false, which
        // Bukkit answers with the command's usage text.
        if (sender instanceof Player) {
            // Matched case-sensitively by contains, so "change Fire" works while "change fire" is
            // rejected.
            List<String> Options = new ArrayList<>();
            Collections.addAll(Options,
                    "KeepXP",
                    "Fire",
                    "FireTick",
                    "Lava",
                    "Drowning",
                    "Void",
                    "Lightning",
                    "Suffocation",
                    "Fall",
                    "Starvation",
                    "Poison",
                    "Wither",
                    "Magic",
                    "EntityAttack",
                    "Projectile"
            );
            Collections.addAll(Options,
                    "BlockExplosion",
                    "EntityExplosion",
                    "Dryout",
                    "Thorns",
                    "DragonBreath",
                    "Custom",
                    "Contact",
                    "Cramming",
                    "Melting",
                    "FlyIntoWall",
                    "HotFloor",
                    "FallingBlock",
                    "Suicide",
                    "EntitySweepAttack"
            );
            if (sender.hasPermission("customkeepinv.admin")) {
                // Only one or two arguments get past this check; "reload" ignores a second one.
                if (args.length <= 0 || args.length >= 3) {
                    sender.sendMessage(ChatColor.RED + "Usage: /customkeepinv reload/change <option>");
                    return true;
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    Main.getPlugin().reloadConfig();
                    sender.sendMessage(ChatColor.GREEN + "Config reloaded!");
                    return true;
                }
                // "change" with no option or an unknown option also ends at return false.
                if (args[0].equalsIgnoreCase("change") && args.length == 2 && Options.contains(args[1])) {
                    // Negates the current value, so Fire at false becomes true; it is saved to
                    // disk before the reply reads the value back.
                    Main.getPlugin().getConfig().set(args[1], !Main.getPlugin().getConfig().getBoolean(args[1]));
                    Main.getPlugin().saveConfig();
                    sender.sendMessage(ChatColor.GREEN + args[1] + " changed to " + Main.getPlugin().getConfig().getBoolean(args[1]));
                    return true;
                }
            }
        }
        return false;
    }
}
