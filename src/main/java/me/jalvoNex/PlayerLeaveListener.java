/*
 * Replaces the default quit announcement with a minus sign followed by the leaving player's
 * display name, in colored text.
 */
package me.jalvoNex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeaveListener implements Listener {
	
	@EventHandler
	public void OnPlayerLeave (PlayerQuitEvent e) {
		Player p = e.getPlayer();
		e.setQuitMessage("§c-§8 " + p.getDisplayName());
	}
	
}
