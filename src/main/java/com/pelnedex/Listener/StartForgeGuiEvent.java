/*
 * Cancels clicks in the window titled by message.start-title, with & turned into § and case
 * ignored, so its contents can't be moved.
 */
package com.pelnedex.Listener;

import com.pelnedex.PelneDex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class StartForgeGuiEvent implements Listener
{

    @EventHandler
    public void onClick(InventoryClickEvent event)
    {
        if (event.getInventory().getTitle()
                .equalsIgnoreCase(PelneDex.in.lang.getString("message.start-title").replace("&", "§")))
        {
            // Raw slots 0 to 53 are cancelled, while clicks outside the window report a negative
            // raw slot and pass through.
            if ((event.getRawSlot() >= 0) && (event.getRawSlot() <= 53))
            {
                event.setCancelled(true);
                return;
            }
        }
    }
}
