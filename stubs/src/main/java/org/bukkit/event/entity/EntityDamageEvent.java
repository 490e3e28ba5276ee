// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.event.entity;

/**
 * Holds only a cause; Bukkit's version also carries the damaged entity and the damage.
 */
public class EntityDamageEvent {
    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageCause {
        BLOCK_EXPLOSION, CONTACT, CRAMMING, CUSTOM, DRAGON_BREATH, DROWNING, DRYOUT, ENTITY_ATTACK,
        ENTITY_EXPLOSION, ENTITY_SWEEP_ATTACK, FALL, FALLING_BLOCK, FIRE, FIRE_TICK, FLY_INTO_WALL,
        FREEZE, HOT_FLOOR, KILL, LAVA, LIGHTNING, MAGIC, MELTING, POISON, PROJECTILE, SONIC_BOOM,
        STARVATION, SUFFOCATION, SUICIDE, THORNS, VOID, WITHER, WORLD_BORDER
    }
}
