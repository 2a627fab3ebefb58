// Bukkit API stand-in; not served here.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
