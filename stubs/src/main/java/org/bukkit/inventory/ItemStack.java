// Bukkit API stand-in; not served here.
package org.bukkit.inventory;

public class ItemStack {
	private short durability;

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}
}
