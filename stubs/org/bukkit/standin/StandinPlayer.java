// Stand-in for the Paper server API.
package org.bukkit.standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player: no permissions, a 36-slot inventory, messages printed as "[Name] message". */
public final class StandinPlayer implements Player {
    private final String name;
    private final ItemStack[] slots = new ItemStack[36];

    public StandinPlayer(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Always false, whereas Bukkit grants permissions that default to true.
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PlayerInventory getInventory() {
        return new PlayerInventory() {
            @Override
            public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
                HashMap<Integer, ItemStack> left = new HashMap<>();
                for (int i = 0; i < items.length; i++) {
                    // Never stacks onto a similar item, unlike Bukkit; each item takes the first
                    // empty slot.
                    int free = Arrays.asList(slots).indexOf(null);
                    if (free < 0) left.put(i, items[i]);
                    else slots[free] = items[i].clone();
                }
                return left;
            }

            @Override
            public ItemStack[] getContents() {
                return slots.clone();
            }
        };
    }
}
