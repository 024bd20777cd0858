// Stand-in for the Paper server API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Player getPlayer(String name);

    boolean addRecipe(Recipe recipe);
}
