// Stand-in for the Paper server API.
package org.bukkit.inventory;

public interface CraftingInventory {
    ItemStack[] getMatrix();

    ItemStack getResult();

    void setResult(ItemStack item);

    Recipe getRecipe();
}
