// Bukkit API stand-in; not served here.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	Player getPlayer(String name);

	Player getPlayerExact(String name);

	int broadcastMessage(String message);
}
