// Bukkit API stand-in; not served here.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit's Player declares many more methods than these.
 */
public interface Player extends CommandSender {
	String getDisplayName();

	void setHealth(double health);

	void setFoodLevel(int value);

	void setAllowFlight(boolean flight);

	void setGameMode(GameMode mode);

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	PlayerInventory getInventory();

	InventoryView openWorkbench(Location location, boolean force);
}
