// Stand-in for the Bukkit API's static front (org.bukkit.Bukkit), answered by StandInServer.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static CommandSender getConsoleSender() {
		return StandInServer.console;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static PluginManager getPluginManager() {
		return StandInServer.pluginManager;
	}

	/** The online player of that name, ignoring case, else null. */
	public static Player getPlayer(String name) {
		return StandInServer.players.get(name.toLowerCase());
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		return StandInServer.dispatch(sender, line);
	}
}
