// Stand-in for the Bukkit API's BukkitRunnable: a task that runs as StandInServer advances its
// ticks, 20 to a second.
package org.bukkit.scheduler;

import org.bukkit.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** A delay of 0 means the next tick. */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		StandInServer.schedule(this, delay, 0);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		StandInServer.schedule(this, delay, Math.max(1, period));
	}

	public void cancel() {
		StandInServer.cancel(this);
	}
}
