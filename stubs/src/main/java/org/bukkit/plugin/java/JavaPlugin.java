// Bukkit API stand-in; not served here.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private boolean isEnabled;

	public Server getServer() {
		return Bukkit.getServer();
	}

	// The server enables the plug-in, which calls onEnable.
	public final void setEnabled(boolean enabled) {
		if(isEnabled != enabled) {
			isEnabled = enabled;
			if(enabled) {
				onEnable();
			}
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
