// Stand-in for the Paper server API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's, this class can be constructed outside a plugin class loader.
 */
public abstract class JavaPlugin implements Plugin {
    private String name;
    private Server server;
    private Logger logger;

    /** Called by the server that loads the plugin, before onEnable. */
    public final void init(String name, Server server, Logger logger) {
        this.name = name;
        this.server = server;
        this.logger = logger;
    }

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    @Override
    public String getName() {
        return name;
    }
}
