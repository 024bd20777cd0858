/*
 * Builds tea potion items and recognises them later. create turns a TeaType into a POTION carrying
 * its name, lore, colour and effects, and stamps the type name into the item's persistent data
 * under TEA_KEY. isTea, getTeaType and isBlackTea read that tag back, while isWaterBottle tells
 * plain water apart from teas and other potions for the craft check.
 */
package ru.obvora.itdtea;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public final class TeaItem {

    public static final NamespacedKey TEA_KEY =
            new NamespacedKey("itdtea", "tea_type");

    private TeaItem() {}

    public static ItemStack create(TeaType type) {
        ItemStack item = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        if (meta == null) return item;

        meta.setDisplayName(type.getDisplayName());
        List<String> lore = new ArrayList<>();
        lore.add("§8Чай");
        // Each newline in the type's effect text becomes a separate lore line.
        for (String line : type.getLoreEffect().split("\n")) lore.add(line);
        if (type.isSweet()) lore.add("§e✦ Сладкий");
        meta.setLore(lore);
        meta.setColor(type.getColor());

        // A WATER base adds no effects of its own, so the item carries only the custom effects set
        // below.
        meta.setBasePotionType(PotionType.WATER);
        // The arguments after the amplifier turn ambient off and show particles and the icon; the
        // trailing true overwrites any existing effect of the same type.
        meta.addCustomEffect(new PotionEffect(type.getEffect1(), type.getDur1(), type.getAmp1(), false, true, true), true);
        if (type.getEffect2() != null)
            meta.addCustomEffect(new PotionEffect(type.getEffect2(), type.getDur2(), type.getAmp2(), false, true, true), true);

        // A stack size of one makes each tea take its own slot.
        meta.setMaxStackSize(1);
        // Storing the enum name lets getTeaType map it back with valueOf; ExactChoice recipes also
        // compare this tag as part of the whole item.
        meta.getPersistentDataContainer().set(TEA_KEY, PersistentDataType.STRING, type.name());
        item.setItemMeta(meta);
        return item;
    }

    public static boolean isTea(ItemStack item) {
        if (item == null || item.getType() != Material.POTION || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer().has(TEA_KEY, PersistentDataType.STRING);
    }

    public static TeaType getTeaType(ItemStack item) {
        if (!isTea(item)) return null;
        String name = item.getItemMeta().getPersistentDataContainer().get(TEA_KEY, PersistentDataType.STRING);
        // A tag that names no current constant yields null rather than an exception.
        try { return TeaType.valueOf(name); } catch (Exception e) { return null; }
    }

    public static ItemStack waterBottle() {
        ItemStack item = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        if (meta != null) {
            meta.setBasePotionType(PotionType.WATER);
            item.setItemMeta(meta);
        }
        return item;
    }

    // Чистая бутылка воды: не наш чай, база WATER или не задана, без своих эффектов
    public static boolean isWaterBottle(ItemStack item) {
        if (item == null || item.getType() != Material.POTION || !item.hasItemMeta()) return false;
        // Нельзя использовать наш чай
        if (isTea(item)) return false;
        
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        PotionType base = meta.getBasePotionType();
        
        // Допускаем только чистую или базовую воду без эффектов
        return (base == PotionType.WATER || base == null) && meta.getCustomEffects().isEmpty();
    }

    public static boolean isBlackTea(ItemStack item) {
        TeaType t = getTeaType(item);
        // A null item, or one without the tea tag, gives a null type and so returns false.
        return t == TeaType.BLACK_TEA || t == TeaType.SWEET_BLACK_TEA;
    }
}
