// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;

public interface RecipeChoice extends Predicate<ItemStack> {

    /** Matches an item by its type alone. */
    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        public MaterialChoice(Material... choices) {
            // Empty accepted, unlike Bukkit, which throws.
            this.choices = List.of(choices);
        }

        @Override
        public boolean test(ItemStack item) {
            return item != null && choices.contains(item.getType());
        }
    }

    /** Matches an item similar to the given one. */
    class ExactChoice implements RecipeChoice {
        private final ItemStack stack;

        public ExactChoice(ItemStack stack) {
            this.stack = stack.clone();
        }

        @Override
        public boolean test(ItemStack item) {
            return stack.isSimilar(item);
        }
    }
}
