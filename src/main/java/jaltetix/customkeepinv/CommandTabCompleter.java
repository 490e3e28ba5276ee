/*
 * Supplies tab completions for /customkeepinv: the two subcommand names for the first argument
 * and, after "change", the option keys that Command accepts. The option list is rebuilt on every
 * call and duplicates the one in Command, so adding a setting means editing both.
 */
package jaltetix.customkeepinv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CommandTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String alias, String[] args) {
        // Both names are returned whatever has been typed so far; nothing is filtered here.
        if (args.length == 1) {
            List<String> list = new ArrayList<>();
            list.add("reload");
            list.add("change");
            return list;
        } else if (args[0].equalsIgnoreCase("change") && args.length == 2) {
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
            return Options;
        }
        // Returning null lets Bukkit fall back to its default completion, typically online player
        // names.
        return null;
    }
}
