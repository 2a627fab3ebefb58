// Bukkit API stand-in; not served here.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
