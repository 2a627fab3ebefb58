// Bukkit API stand-in; not served here.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Bukkit refuses a second server, but this stub overwrites it.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}
}
