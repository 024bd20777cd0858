// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final List<RecipeChoice> choices = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapelessRecipe addIngredient(Material ingredient) {
        return addIngredient(new RecipeChoice.MaterialChoice(ingredient));
    }

    /**
     * There is no limit of nine ingredients here, past which Bukkit throws.
     */
    public ShapelessRecipe addIngredient(RecipeChoice ingredient) {
        choices.add(ingredient);
        return this;
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }

    public List<RecipeChoice> getChoiceList() {
        return new ArrayList<>(choices);
    }
}
