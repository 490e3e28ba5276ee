// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.inventory;

public class ItemStack {
    private final String material;
    private final int amount;

    public ItemStack(String material, int amount) {
        this.material = material;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return material + " x" + amount;
    }
}
