/*
 * Compares a closed inventory's title, with & turned into §, against gui-setting.list-title
 * ignoring case; either way the handler ends with no further effect.
 */
package com.pelnedex.Listener;

import com.pelnedex.PelneDex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class PlayerCloseEvent implements Listener {
	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		if (event.getInventory().getTitle()
                .equalsIgnoreCase(
                        PelneDex.in.lang.getString("gui-setting.list-title")
                                .replace("&", "§"))) {
			return;
		}
	}
}
