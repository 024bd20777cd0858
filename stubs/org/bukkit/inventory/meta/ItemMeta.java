// Stand-in for the Paper server API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    void setMaxStackSize(Integer max);

    PersistentDataContainer getPersistentDataContainer();
}
