// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.standin.StandinMeta;

public class ItemStack {
    private final Material type;
    private StandinMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy of this item's meta, or a new empty one: a PotionMeta for every type. */
    public ItemMeta getItemMeta() {
        return meta == null ? new StandinMeta() : meta.copy();
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : ((StandinMeta) meta).copy();
        return true;
    }

    /** Same type and equal meta. */
    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && Objects.equals(other.meta, meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.setItemMeta(meta);
        return copy;
    }
}
