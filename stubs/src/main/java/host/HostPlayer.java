// Server stand-in's player; keeps what the plug-in sets and prints its messages as "[NAME] text".
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class HostPlayer implements Player {
	private final Host host;
	private final String name;
	private final String[] permissions;
	double health = 20;
	int food = 20;
	private boolean flight;
	private GameMode mode = GameMode.SURVIVAL;
	private Location location;
	private InventoryView view;
	// The first slot is the hand.
	final ItemStack[] slots = new ItemStack[36];
	private final PlayerInventory inventory = new PlayerInventory() {
		public Iterator<ItemStack> iterator() {
			return Arrays.asList(slots).iterator();
		}

		public void clear() {
			Arrays.fill(slots, null);
		}

		public ItemStack getItemInHand() {
			return slots[0] != null ? slots[0] : new ItemStack();
		}
	};

	HostPlayer(Host host, String name, String[] permissions, Location location) {
		this.host = host;
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	String info() {
		List<Short> damage = new ArrayList<>();
		for(ItemStack item : slots) {
			if(item != null) {
				damage.add(item.getDurability());
			}
		}
		World w = location.getWorld();
		return name + ": health " + health + ", food " + food + ", flight " + flight + ", " + mode + ", " + w.getName() + " "
				+ location.getX() + " " + location.getY() + " " + location.getZ() + ", items " + damage
				+ ", view " + (view != null ? "workbench" : "none") + ", time " + w.getTime() + ", storm " + w.hasStorm();
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * A "*" entry grants every node here, while Bukkit itself has no such wildcard.
	 */
	public boolean hasPermission(String name) {
		return Arrays.stream(permissions).anyMatch(p -> p.equals("*") || p.equalsIgnoreCase(name));
	}

	/**
	 * Stores any value, while Bukkit throws IllegalArgumentException for health below zero or
	 * above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int value) {
		food = value;
	}

	public void setAllowFlight(boolean flight) {
		this.flight = flight;
	}

	// The event comes before the change, and only when the mode changes.
	public void setGameMode(GameMode mode) {
		if(mode != this.mode) {
			host.call(new PlayerGameModeChangeEvent(this, mode));
			this.mode = mode;
		}
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Ignores both arguments and opens no window; it only records the view.
	 */
	public InventoryView openWorkbench(Location location, boolean force) {
		return view = new InventoryView() {};
	}
}
