/*
 * Defines the fixed set of tea drinks as enum constants, each carrying a display name, an
 * ingredient material, two recipe flags, up to two potion effects with amplifier and duration, a
 * color and a lore text. Every SWEET_ constant mirrors a plain one with the same ingredient,
 * flags, effects and amplifiers, differing only in name, durations and lore. The sweet-to-plain
 * link is derived purely from constant names, so isSweet and baseVersion rely on the exact SWEET_
 * prefix.
 */
package ru.obvora.itdtea;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.potion.PotionEffectType;

public enum TeaType {

    /**
     * Amplifiers are zero-based as in Bukkit potion effects, so amp 1 here matches the level II
     * named in the lore; a null second effect with amplifier and duration 0 marks a single-effect
     * tea.
     */
    BLACK_TEA("§8Черный чай", Material.DRIED_KELP, true, false, PotionEffectType.SPEED, 1, 900, null, 0, 0, Color.fromRGB(40, 20, 10), "§7Стремительность II (15 сек)"),
    GREEN_TEA("§aЗеленый чай", Material.SUGAR_CANE, true, false, PotionEffectType.RESISTANCE, 0, 1200, null, 0, 0, Color.fromRGB(50, 120, 50), "§7Resistance I (20 сек)"),
    BERGAMOT("§eБергамот", Material.GLOW_BERRIES, false, false, PotionEffectType.NIGHT_VISION, 0, 1600, null, 0, 0, Color.fromRGB(200, 180, 50), "§7Night Vision (30 сек)"),
    BERRY_TEA("§cЯгодный чай", Material.SWEET_BERRIES, false, false, PotionEffectType.REGENERATION, 0, 300, null, 0, 0, Color.fromRGB(180, 40, 60), "§7Regeneration I (15 сек)"),
    GINGER_TEA("§6Имбирный чай", Material.CRIMSON_ROOTS, true, false, PotionEffectType.FIRE_RESISTANCE, 0, 1200, null, 0, 0, Color.fromRGB(200, 120, 40), "§7Fire Resistance (20 сек)"),
    HIBISCUS("§dКаркаде", Material.ROSE_BUSH, true, false, PotionEffectType.WATER_BREATHING, 0, 2000, null, 0, 0, Color.fromRGB(180, 40, 80), "§7Water Breathing (15 сек)"),
    /**
     * MILK_TEA shares BLACK_TEA's dried kelp ingredient and water base, so in this data only the
     * needsMilk flag tells the two apart.
     */
    MILK_TEA("§fЧай с молоком", Material.DRIED_KELP, true, true, PotionEffectType.HEALTH_BOOST, 0, 200, null, 0, 0, Color.fromRGB(240, 230, 210), "§7Health Boost I (10 сек)"),
    PUER("§6Пуэр", Material.BEETROOT_SEEDS, true, false, PotionEffectType.HASTE, 1, 1000, null, 0, 0, Color.fromRGB(90, 50, 20), "§7Haste II (50 сек)"),
    /**
     * DI_BUR and its sweet form are the only constants with a second effect, and their lore holds
     * two lines separated by a newline.
     */
    DI_BUR("§2Чай Ди Бур", Material.SPORE_BLOSSOM, true, false, PotionEffectType.RESISTANCE, 0, 1200, PotionEffectType.REGENERATION, 0, 200, Color.fromRGB(30, 100, 40), "§7Resistance I (60 сек)\n§7Regeneration I (10 сек)"),
    COCOA("§cКакао", Material.COCOA_BEANS, true, true, PotionEffectType.LUCK, 0, 1800, null, 0, 0, Color.fromRGB(120, 70, 30), "§7Luck (1 мин 30 сек)"),
    /**
     * Each SWEET_ constant needs a plain constant named by the rest of its name, such as
     * SWEET_BLACK_TEA and BLACK_TEA, or baseVersion returns the sweet constant itself.
     */
    SWEET_BLACK_TEA("§8Сладкий черный чай", Material.DRIED_KELP, true, false, PotionEffectType.SPEED, 1, 1100, null, 0, 0, Color.fromRGB(40, 20, 10), "§7Стремительность II (25 сек)"),
    SWEET_GREEN_TEA("§aСладкий зеленый чай", Material.SUGAR_CANE, true, false, PotionEffectType.RESISTANCE, 0, 1400, null, 0, 0, Color.fromRGB(50, 120, 50), "§7Resistance I (30 сек)"),
    SWEET_BERGAMOT("§eСладкий бергамот", Material.GLOW_BERRIES, false, false, PotionEffectType.NIGHT_VISION, 0, 1800, null, 0, 0, Color.fromRGB(200, 180, 50), "§7Night Vision (40 сек)"),
    SWEET_BERRY_TEA("§cСладкий ягодный чай", Material.SWEET_BERRIES, false, false, PotionEffectType.REGENERATION, 0, 500, null, 0, 0, Color.fromRGB(180, 40, 60), "§7Regeneration I (25 сек)"),
    SWEET_GINGER_TEA("§6Сладкий имбирный чай", Material.CRIMSON_ROOTS, true, false, PotionEffectType.FIRE_RESISTANCE, 0, 1400, null, 0, 0, Color.fromRGB(200, 120, 40), "§7Fire Resistance (30 сек)"),
    SWEET_HIBISCUS("§dСладкий каркаде", Material.ROSE_BUSH, true, false, PotionEffectType.WATER_BREATHING, 0, 2200, null, 0, 0, Color.fromRGB(180, 40, 80), "§7Water Breathing (25 сек)"),
    SWEET_MILK_TEA("§fСладкий чай с молоком", Material.DRIED_KELP, true, true, PotionEffectType.HEALTH_BOOST, 0, 400, null, 0, 0, Color.fromRGB(240, 230, 210), "§7Health Boost I (20 сек)"),
    SWEET_PUER("§6Сладкий пуэр", Material.BEETROOT_SEEDS, true, false, PotionEffectType.HASTE, 1, 1200, null, 0, 0, Color.fromRGB(90, 50, 20), "§7Haste II (60 сек)"),
    SWEET_DI_BUR("§2Сладкий чай Ди Бур", Material.SPORE_BLOSSOM, true, false, PotionEffectType.RESISTANCE, 0, 1400, PotionEffectType.REGENERATION, 0, 400, Color.fromRGB(30, 100, 40), "§7Resistance I (70 сек)\n§7Regeneration I (20 сек)");

    private final String displayName;
    private final Material ingredient;
    /**
     * False only for the bergamot and berry teas and their sweet forms; every other tea is
     * water-based.
     */
    private final boolean waterBase;
    /**
     * True only for the milk teas and cocoa.
     */
    private final boolean needsMilk;
    private final PotionEffectType effect1;
    private final int amp1;
    private final int dur1;
    /**
     * Null for every constant except DI_BUR and SWEET_DI_BUR, so code reading it has to allow for
     * null, with amp2 and dur2 then both 0.
     */
    private final PotionEffectType effect2;
    private final int amp2;
    private final int dur2;
    private final Color color;
    private final String loreEffect;

    TeaType(String displayName, Material ingredient, boolean waterBase, boolean needsMilk,
            PotionEffectType effect1, int amp1, int dur1,
            PotionEffectType effect2, int amp2, int dur2,
            Color color, String loreEffect) {
        this.displayName = displayName;
        this.ingredient = ingredient;
        this.waterBase = waterBase;
        this.needsMilk = needsMilk;
        this.effect1 = effect1;
        this.amp1 = amp1;
        this.dur1 = dur1;
        this.effect2 = effect2;
        this.amp2 = amp2;
        this.dur2 = dur2;
        this.color = color;
        this.loreEffect = loreEffect;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Material getIngredient() {
        return ingredient;
    }

    public boolean isWaterBase() {
        return waterBase;
    }

    public boolean needsMilk() {
        return needsMilk;
    }

    public PotionEffectType getEffect1() {
        return effect1;
    }

    public int getAmp1() {
        return amp1;
    }

    public int getDur1() {
        return dur1;
    }

    public PotionEffectType getEffect2() {
        return effect2;
    }

    public int getAmp2() {
        return amp2;
    }

    public int getDur2() {
        return dur2;
    }

    public Color getColor() {
        return color;
    }

    public String getLoreEffect() {
        return loreEffect;
    }

    /**
     * Derived from the constant name rather than a field, so renaming a constant changes the
     * answer without touching any data.
     */
    public boolean isSweet() {
        return name().startsWith("SWEET_");
    }

    /**
     * Plain constants map to themselves, so the result is always a non-sweet constant whenever a
     * matching plain name exists.
     */
    public TeaType baseVersion() {
        if (!isSweet()) {
            return this;
        }
        // For example, SWEET_PUER minus the six-character prefix gives PUER, which valueOf
        // resolves to the PUER constant.
        String base = name().substring("SWEET_".length());
        try {
            return TeaType.valueOf(base);
        } catch (Exception e) {
            return this;
        }
    }
}
