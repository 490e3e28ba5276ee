/*
 * Decides on each player death whether the victim keeps their inventory and, optionally, their
 * experience level. The handler checks that the death happened in a world listed under
 * EnabledWorlds, takes the cause of the victim's last damage, and looks up the config flag named
 * after that cause; when the flag is true the items are kept, and KeepXP additionally keeps the
 * level. Every setting is read from the shared plugin config through Main.getPlugin() at the
 * moment of death, so a reload or a change command takes effect on the next death without
 * re-registering the listener.
 */
package jaltetix.customkeepinv;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Events implements Listener {
    /**
     * Registered in Main.onEnable; it only adjusts the event's keep and drop settings.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // The world list is read fresh on every death. If a name appears twice in the list, the
        // body runs twice, which is harmless because each step only sets the same values again.
        Main.getPlugin().getConfig().getStringList("EnabledWorlds").forEach(world -> {
            // Names are compared exactly and case-sensitively. A death in a world not listed, for
            // example one named "world_resources", leaves the vanilla drop behaviour untouched.
            if (event.getEntity().getWorld().getName().equals(world)) {
                // A death with no recorded damage cause has nothing to match against, so it keeps
                // vanilla rules; return here leaves only the lambda for this world entry.
                if (event.getEntity().getLastDamageCause() == null) {
                    return;
                }

                // Only the final damage decides. A player hurt by fire whose last hit was a fall
                // is judged by FALL, not FIRE.
                EntityDamageEvent.DamageCause cause = event.getEntity().getLastDamageCause().getCause();
                // Fetched once per matching world so every case below reads the same configuration
                // object.
                FileConfiguration config = Main.getPlugin().getConfig();

                // Each case maps one damage cause to a CamelCase config key, for example FIRE_TICK
                // to "FireTick". A cause without a case skips the switch, so the player drops
                // items and experience as usual.
                switch (cause) {
                    case FIRE:
                        if (config.getBoolean("Fire")) {
                            // Clearing the drops goes with keep-inventory so the items are not
                            // both kept in the inventory and spawned on the ground.
                            event.getDrops().clear();
                            // Keep-inventory is set only when this cause's flag is true; with Fire
                            // false, the event is left as the server created it.
                            event.setKeepInventory(true);
                            // KeepXP is consulted only after a cause flag has matched, so with
                            // KeepXP true but Fire false the player still loses both items and
                            // experience.
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                // Dropped experience is zeroed because the level is kept;
                                // otherwise the kept level would also leave experience orbs on the
                                // ground.
                                event.setDroppedExp(0);
                            }
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        // This return ends the pass for the current world name only; it does not
                        // stop forEach from checking later names.
                        return;
                    // FIRE_TICK is the burning damage taken after leaving a fire source and has
                    // its own flag, so Fire and FireTick can be set independently.
                    case FIRE_TICK:
                        if (config.getBoolean("FireTick")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case LAVA:
                        if (config.getBoolean("Lava")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case DROWNING:
                        if (config.getBoolean("Drowning")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // Each remaining case repeats the same steps with only the cause and key
                    // changed. A new cause needs a case here, a default in Main and an entry in
                    // both option lists.
                    case VOID:
                        if (config.getBoolean("Void")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case LIGHTNING:
                        if (config.getBoolean("Lightning")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case SUFFOCATION:
                        if (config.getBoolean("Suffocation")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // Setting Fall to true in the config file and running reload keeps items on
                    // the next fall death without a restart.
                    case FALL:
                        if (config.getBoolean("Fall")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case STARVATION:
                        if (config.getBoolean("Starvation")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case POISON:
                        if (config.getBoolean("Poison")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case WITHER:
                        if (config.getBoolean("Wither")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case MAGIC:
                        if (config.getBoolean("Magic")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // Sweep hits are reported as a separate cause and are governed by
                    // EntitySweepAttack further down, not by this flag.
                    case ENTITY_ATTACK:
                        if (config.getBoolean("EntityAttack")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // Decided by the damage cause alone, so arrows from a player and from a
                    // skeleton are treated the same.
                    case PROJECTILE:
                        if (config.getBoolean("Projectile")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // Explosions are split across two flags: a creeper counts under
                    // EntityExplosion, and a block explosion such as a bed in the Nether counts
                    // under BlockExplosion.
                    case ENTITY_EXPLOSION:
                        if (config.getBoolean("EntityExplosion")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case BLOCK_EXPLOSION:
                        if (config.getBoolean("BlockExplosion")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case DRYOUT:
                        if (config.getBoolean("Dryout")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case THORNS:
                        if (config.getBoolean("Thorns")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case DRAGON_BREATH:
                        if (config.getBoolean("DragonBreath")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // Matched on the cause value only, whatever produced the damage.
                    case CUSTOM:
                        if (config.getBoolean("Custom")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case CONTACT:
                        if (config.getBoolean("Contact")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case CRAMMING:
                        if (config.getBoolean("Cramming")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case MELTING:
                        if (config.getBoolean("Melting")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // The case labels are DamageCause constants, so a constant missing from the
                    // server API used at build time stops the file compiling rather than failing
                    // at runtime.
                    case FLY_INTO_WALL:
                        if (config.getBoolean("FlyIntoWall")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case HOT_FLOOR:
                        if (config.getBoolean("HotFloor")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case FALLING_BLOCK:
                        if (config.getBoolean("FallingBlock")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    case SUICIDE:
                        if (config.getBoolean("Suicide")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                                event.setDroppedExp(0);
                            }
                        }
                        return;
                    // The key string must match the one defaulted in Main. A misspelling here
                    // would make getBoolean read an unset key, so the flag would always be false.
                    case ENTITY_SWEEP_ATTACK:
                        if (config.getBoolean("EntitySweepAttack")) {
                            event.getDrops().clear();
                            event.setKeepInventory(true);
                            if (config.getBoolean("KeepXP")) {
                                event.setKeepLevel(true);
                                event.setDroppedExp(0);
                            }
                        }
                        // Every case returns, so any code added after the switch would run only
                        // for causes that have no case.
                        return;
                }
            }
        });
    }
}
