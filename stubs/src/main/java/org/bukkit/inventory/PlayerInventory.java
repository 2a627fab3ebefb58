// Bukkit API stand-in; not served here.
package org.bukkit.inventory;

public interface PlayerInventory extends Iterable<ItemStack> {
	void clear();

	ItemStack getItemInHand();
}
