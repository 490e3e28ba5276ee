// Stand-in for a Bukkit server: an online player with a world, an inventory and a level.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Its world holds only a name, and level and inventory are plain fields rather than Bukkit's
 * getters.
 */
public class StandInPlayer extends StandInSender implements Player {
    private final World world;
    public final List<ItemStack> inventory = new ArrayList<>();
    public int level;
    private EntityDamageEvent lastDamageCause;

    public StandInPlayer(String name, String world, int level, boolean op) {
        super(name, op);
        this.world = () -> world;
        this.level = level;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    @Override
    public void setLastDamageCause(EntityDamageEvent event) {
        lastDamageCause = event;
    }
}
