/*
 * Replaces the default death message with the dead player's display name and a fixed German phrase
 * saying the player died.
 */
package me.jalvoNex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerTodListener implements Listener {
	
	@EventHandler
	public void OnPlayerTod (PlayerDeathEvent e) {
		Player p = e.getEntity();
		e.setDeathMessage("§6" + p.getDisplayName() + " §6ist gestorben!");
	}
	
}
