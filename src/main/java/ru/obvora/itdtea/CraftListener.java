/*
 * Blocks craft results for the plugin's water-based tea recipes when the potion in the grid is not
 * plain water. The shaped tea recipes accept any POTION in the base slot, so each time the grid
 * changes this listener reads the matched recipe's key, picks out the water-based teas by key
 * text, and clears the result if a potion is present but none passes TeaItem.isWaterBottle.
 */
package ru.obvora.itdtea;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class CraftListener implements Listener {

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPrepare(PrepareItemCraftEvent event) {
        Recipe recipe = event.getRecipe();
        if (recipe == null) return;

        if (recipe instanceof ShapedRecipe shaped) {
            String key = shaped.getKey().getKey();
            if (!key.startsWith("tea_")) return;

            // Проверяем требует ли рецепт бутылку с водой
            boolean needsWaterCheck = key.contains("black_tea") ||
                                      key.contains("green_tea") ||
                                      key.contains("ginger_tea") ||
                                      key.contains("hibiscus") ||
                                      key.contains("puer") ||
                                      key.contains("di_bur") ||
                                      key.contains("milk_tea") ||
                                      key.contains("cocoa");
            // Бергамот и ягодный чай делаются из черного чая, а не из воды
            if (key.contains("bergamot") || key.contains("berry_tea")) needsWaterCheck = false;

            if (!needsWaterCheck) return;

            // Ищем в ячейках оригинальной матрицы
            boolean foundValidWater = false;
            boolean foundAnyPotion = false;

            for (ItemStack stack : event.getInventory().getMatrix()) {
                if (stack == null) continue;
                if (stack.getType() == Material.POTION) {
                    foundAnyPotion = true;
                    if (TeaItem.isWaterBottle(stack)) {
                        foundValidWater = true;
                        break;
                    }
                }
            }

            // The result is cleared only when a potion was seen, so a grid with no potion at all
            // is left alone; with tea_sweet_green_tea_shaped and a healing potion in the base
            // slot, foundAnyPotion is true and foundValidWater false, so the output is emptied.
            if (foundAnyPotion && !foundValidWater) {
                // Зелье в матрице не чистая вода — убираем результат
                event.getInventory().setResult(null);
            }
        }
        // Бесформенные рецепты дополнительно не проверяются
    }
}
