// Bukkit API stand-in; not served here.
package org.bukkit;

public interface World {
	String getName();

	long getTime();

	void setTime(long time);

	boolean hasStorm();

	void setStorm(boolean hasStorm);
}
