// Stand-in for the Paper server API.
package org.bukkit.potion;

import java.util.List;

public final class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean particles;
    private final boolean icon;

    /**
     * No null check on type, unlike Bukkit.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
        this.icon = icon;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    private List<Object> state() {
        return List.of(type, duration, amplifier, ambient, particles, icon);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PotionEffect e && e.state().equals(state());
    }

    @Override
    public int hashCode() {
        return state().hashCode();
    }

    @Override
    public String toString() {
        // This text differs from Bukkit's toString; Console's describe prints it for each effect.
        return type + " " + duration + " ticks, amplifier " + amplifier;
    }
}
