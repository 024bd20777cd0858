// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
    /** Returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();
}
