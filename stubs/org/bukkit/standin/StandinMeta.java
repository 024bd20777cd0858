// Stand-in for the Paper server API.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

/** The meta of every item: items compare equal when all of it does. */
public final class StandinMeta implements PotionMeta {
    private String displayName;
    private List<String> lore;
    private Integer maxStackSize;
    private PotionType basePotionType;
    private Color color;
    private final List<PotionEffect> effects = new ArrayList<>();
    private final Map<NamespacedKey, Object> data = new HashMap<>();

    public StandinMeta copy() {
        StandinMeta copy = new StandinMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.maxStackSize = maxStackSize;
        copy.basePotionType = basePotionType;
        copy.color = color;
        copy.effects.addAll(effects);
        copy.data.putAll(data);
        return copy;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setMaxStackSize(Integer max) {
        // No range check, unlike Bukkit, which allows only null or 1 to 99.
        maxStackSize = max;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return new PersistentDataContainer() {
            @Override
            public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
                // Stores the value as given; the type is unused.
                data.put(key, value);
            }

            @Override
            public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
                // Ignores the type; Bukkit also requires the stored value to fit it.
                return data.containsKey(key);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
                // Returns the value unconverted; Bukkit converts it through the type and throws on
                // a mismatch.
                return (C) data.get(key);
            }
        };
    }

    @Override
    public void setBasePotionType(PotionType type) {
        basePotionType = type;
    }

    @Override
    public PotionType getBasePotionType() {
        return basePotionType;
    }

    /** Adds the effect; one of the same type is replaced when overwrite is set, else kept and false returned. */
    @Override
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        boolean present = effects.stream().anyMatch(e -> e.getType() == effect.getType());
        if (present && !overwrite) return false;
        effects.removeIf(e -> e.getType() == effect.getType());
        return effects.add(effect);
    }

    @Override
    public List<PotionEffect> getCustomEffects() {
        return new ArrayList<>(effects);
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
    }

    private List<Object> state() {
        return Arrays.asList(displayName, lore, maxStackSize, basePotionType, color, effects, data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandinMeta m && m.state().equals(state());
    }

    @Override
    public int hashCode() {
        return state().hashCode();
    }
}
