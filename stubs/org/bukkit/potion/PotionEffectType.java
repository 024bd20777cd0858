// Stand-in for the Paper server API.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, RESISTANCE, NIGHT_VISION, REGENERATION, FIRE_RESISTANCE, WATER_BREATHING, HEALTH_BOOST, HASTE, LUCK
}
