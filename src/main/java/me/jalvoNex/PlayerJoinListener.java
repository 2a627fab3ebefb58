/*
 * Replaces the server's default join announcement with a plus sign followed by the joining
 * player's display name.
 */
package me.jalvoNex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
	
	@EventHandler
	public void OnPlayerJoin (PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage("§a+§8 " + p.getDisplayName());
	}
	
}
