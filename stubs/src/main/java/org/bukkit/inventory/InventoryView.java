// Bukkit API stand-in; not served here.
package org.bukkit.inventory;

public abstract class InventoryView {
}
