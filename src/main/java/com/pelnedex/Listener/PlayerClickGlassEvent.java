/*
 * Cancels clicks on the top 54 slots of the forging window, found by its configured title, except
 * slot 13 for the paper and slot 16 for the start button.
 */
package com.pelnedex.Listener;

import com.pelnedex.PelneDex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 就是点玻璃取消的事件啦
 *
 */
public class PlayerClickGlassEvent implements Listener {
	 @EventHandler
	 public void onClick(InventoryClickEvent e) {
		 if(e.getInventory().getTitle().equalsIgnoreCase(PelneDex.in.lang.getString("gui-setting.title")
				 .replaceAll("&","§"))) {
			 if(e.getRawSlot() >= 0 && e.getRawSlot() <= 53 ) {
				 if(e.getRawSlot() == 13 || e.getRawSlot() == 16)
					 return;
				e.setCancelled(true);
			 }
		 }
	 }
}
