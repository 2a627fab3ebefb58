/*
 * Broadcasts a chat line to all online players whenever a player's game mode changes, naming the
 * player's display name and the new GameMode enum name.
 */
package me.jalvoNex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

public class GameModeChangeListener implements Listener {
	
	@EventHandler
	public void onGamemodeChange(PlayerGameModeChangeEvent e) {
		final Player p = e.getPlayer();
		Bukkit.broadcastMessage("§8" + p.getDisplayName() + "§8" + " ist nun im " + "§a" + e.getNewGameMode() + "§a" + "MODE");
		
	}
	
}
