/*
 * Registers every tea crafting recipe with the server at plugin start. registerAll calls one
 * builder per recipe family: shaped water-based teas, shaped teas built on black tea, milk teas,
 * their shaped sugar variants, and then shapeless tea-plus-sugar recipes for the sweet types. Each
 * builder forms a key of the form tea_<type name>, adding _shaped or _shapeless to keep the plain
 * and sweet forms of one type apart, and takes its result from TeaItem.create. Recipes whose base
 * slot accepts any POTION rely on CraftListener, matched through these keys, to reject potions
 * that are not water.
 */
package ru.obvora.itdtea;

import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class RecipeManager {
    private RecipeManager() {}

    public static void registerAll(JavaPlugin plugin) {

        // Все чаи
        shapedWater(plugin, TeaType.BLACK_TEA, Material.DRIED_KELP);
        shapedWater(plugin, TeaType.GREEN_TEA, Material.SUGAR_CANE);
        shapedWater(plugin, TeaType.GINGER_TEA, Material.CRIMSON_ROOTS);
        shapedWater(plugin, TeaType.HIBISCUS, Material.ROSE_BUSH);
        shapedWater(plugin, TeaType.PUER, Material.BEETROOT_SEEDS);
        shapedWater(plugin, TeaType.DI_BUR, Material.SPORE_BLOSSOM);

        // Bergamot and berry tea take black tea rather than water as their base, so their keys are
        // the ones CraftListener exempts.
        shapedBlack(plugin, TeaType.BERGAMOT, Material.GLOW_BERRIES);
        shapedBlack(plugin, TeaType.BERRY_TEA, Material.SWEET_BERRIES);

        shapedMilk(plugin, TeaType.MILK_TEA, Material.DRIED_KELP, false);
        shapelessMilkFromBlack(plugin);
        shapedMilk(plugin, TeaType.COCOA, Material.COCOA_BEANS, false);

        // Сладкие версии по форме, сахар слева от базы:
        // [ ] [ИНГ] [ ]
        // [S] [База] [ ]
        // [ ] [Порошок] [ ]
        
        shapedWaterSweet(plugin, TeaType.SWEET_BLACK_TEA, Material.DRIED_KELP);
        shapedWaterSweet(plugin, TeaType.SWEET_GREEN_TEA, Material.SUGAR_CANE);
        shapedWaterSweet(plugin, TeaType.SWEET_GINGER_TEA, Material.CRIMSON_ROOTS);
        shapedWaterSweet(plugin, TeaType.SWEET_HIBISCUS, Material.ROSE_BUSH);
        shapedWaterSweet(plugin, TeaType.SWEET_PUER, Material.BEETROOT_SEEDS);
        shapedWaterSweet(plugin, TeaType.SWEET_DI_BUR, Material.SPORE_BLOSSOM);

        shapedBlackSweet(plugin, TeaType.SWEET_BERGAMOT, Material.GLOW_BERRIES);
        shapedBlackSweet(plugin, TeaType.SWEET_BERRY_TEA, Material.SWEET_BERRIES);
        shapedMilk(plugin, TeaType.SWEET_MILK_TEA, Material.DRIED_KELP, true);

        // Простые: ЧАЙ + САХАР без огн. порошка
        for (TeaType sweet : TeaType.values()) {
            if (!sweet.isSweet() || sweet == TeaType.COCOA) continue;
            shapelessSugar(plugin, sweet.baseVersion(), sweet);
        }

        plugin.getLogger().info("Registered all tea recipes");
    }

    // === хелпы ===
    private static void shapedWater(JavaPlugin p, TeaType t, Material ing) {
        // Keys start with "tea_"; CraftListener ignores any shaped recipe without that prefix.
        // Locale.ROOT keeps the keys plain ASCII under any default locale.
        NamespacedKey k = new NamespacedKey(p, "tea_" + t.name().toLowerCase(Locale.ROOT));
        ShapedRecipe r = new ShapedRecipe(k, TeaItem.create(t));
        // The three rows fill the middle column: the ingredient on top, the base bottle in the
        // centre and blaze powder below.
        r.shape(" I ", " B ", " F ");
        r.setIngredient('I', ing);
        r.setIngredient('B', Material.POTION); // любое зелье; чистую воду проверяет CraftListener
        r.setIngredient('F', Material.BLAZE_POWDER);
        Bukkit.addRecipe(r);
    }

    private static void shapedBlack(JavaPlugin p, TeaType t, Material ing) {
        NamespacedKey k = new NamespacedKey(p, "tea_" + t.name().toLowerCase(Locale.ROOT));
        ShapedRecipe r = new ShapedRecipe(k, TeaItem.create(t));
        r.shape(" I ", " B ", " F ");
        r.setIngredient('I', ing);
        // ExactChoice matches only items equal to a freshly created BLACK_TEA, so a plain potion
        // or a SWEET_BLACK_TEA, whose lore and tag differ, does not fit.
        r.setIngredient('B', new RecipeChoice.ExactChoice(TeaItem.create(TeaType.BLACK_TEA)));
        r.setIngredient('F', Material.BLAZE_POWDER);
        Bukkit.addRecipe(r);
    }

    private static void shapedMilk(JavaPlugin p, TeaType t, Material ing, boolean sugar) {
        // Only the sweet call adds _shaped, so MILK_TEA becomes tea_milk_tea and SWEET_MILK_TEA
        // becomes tea_sweet_milk_tea_shaped; both contain milk_tea and so get CraftListener's
        // water check, as does tea_cocoa.
        NamespacedKey k = new NamespacedKey(p, "tea_" + t.name().toLowerCase(Locale.ROOT) + (sugar ? "_shaped" : ""));
        ShapedRecipe r = new ShapedRecipe(k, TeaItem.create(t));
        if (sugar) {
            // S влево, B по центру, M вправо
            r.shape(" I ", "SBM", " F ");
            r.setIngredient('S', Material.SUGAR);
        } else {
            // не используем S перед B
            r.shape(" I ", " BM", " F ");
        }
        r.setIngredient('I', ing);
        r.setIngredient('B', Material.POTION);
        r.setIngredient('M', Material.MILK_BUCKET);
        r.setIngredient('F', Material.BLAZE_POWDER);
        Bukkit.addRecipe(r);
    }

    private static void shapedWaterSweet(JavaPlugin p, TeaType t, Material ing) {
        NamespacedKey k = new NamespacedKey(p, "tea_" + t.name().toLowerCase(Locale.ROOT) + "_shaped");
        ShapedRecipe r = new ShapedRecipe(k, TeaItem.create(t));
        // The extra sugar column makes this shape differ from the shapedWater shape, so both
        // recipes can exist for the same ingredient.
        r.shape(" I ", "SB ", " F ");
        r.setIngredient('I', ing);
        r.setIngredient('S', Material.SUGAR);
        r.setIngredient('B', Material.POTION);
        r.setIngredient('F', Material.BLAZE_POWDER);
        Bukkit.addRecipe(r);
    }

    private static void shapedBlackSweet(JavaPlugin p, TeaType t, Material ing) {
        NamespacedKey k = new NamespacedKey(p, "tea_" + t.name().toLowerCase(Locale.ROOT) + "_shaped");
        ShapedRecipe r = new ShapedRecipe(k, TeaItem.create(t));
        r.shape(" I ", "SB ", " F ");
        r.setIngredient('I', ing);
        r.setIngredient('S', Material.SUGAR);
        r.setIngredient('B', new RecipeChoice.ExactChoice(TeaItem.create(TeaType.BLACK_TEA)));
        r.setIngredient('F', Material.BLAZE_POWDER);
        Bukkit.addRecipe(r);
    }

    private static void shapelessMilkFromBlack(JavaPlugin p) {
        // The _shapeless suffix keeps this key apart from the shaped tea_milk_tea; as a shapeless
        // recipe it is not checked by CraftListener, and its base must be an exact BLACK_TEA item.
        NamespacedKey k = new NamespacedKey(p, "tea_milk_tea_shapeless");
        ShapelessRecipe r = new ShapelessRecipe(k, TeaItem.create(TeaType.MILK_TEA));
        r.addIngredient(new RecipeChoice.ExactChoice(TeaItem.create(TeaType.BLACK_TEA)));
        r.addIngredient(Material.MILK_BUCKET);
        Bukkit.addRecipe(r);
    }

    private static void shapelessSugar(JavaPlugin p, TeaType base, TeaType sweet) {
        NamespacedKey k = new NamespacedKey(p, "tea_" + sweet.name().toLowerCase(Locale.ROOT) + "_shapeless");
        ShapelessRecipe r = new ShapelessRecipe(k, TeaItem.create(sweet));
        // Принимаем только пользовательский чай
        r.addIngredient(new RecipeChoice.ExactChoice(TeaItem.create(base)));
        r.addIngredient(Material.SUGAR);
        Bukkit.addRecipe(r);
    }
}
