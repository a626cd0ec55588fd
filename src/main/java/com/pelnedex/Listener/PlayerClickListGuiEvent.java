/*
 * Handles clicks in the plan list window, found by its configured title, and cancels every click
 * there. Clicking a paper, meaning anything but a pane or air in slots 0-53, loads the plan from
 * its YAML file. It then compares the plan's level with the player's forging level. If the
 * player's level is high enough, it closes the list and opens the forging window through
 * PlayerClickPaperEvent.onClick.
 */
package com.pelnedex.Listener;

import com.pelnedex.PelneDex;
import com.pelnedex.Utils.PaperUtil;
import com.pelnedex.Utils.PlanUtil;
import com.pelnedex.Utils.PorgeUtil;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * 就是点列表的事件啦
 *
 */
public class PlayerClickListGuiEvent implements Listener {
	 @EventHandler
	 public void onClick(InventoryClickEvent e) {
		 if(e.getInventory().getTitle().equalsIgnoreCase(PelneDex.in.lang.getString("gui-setting.list-title")
				 .replace("&","§"))) {
			 if(e.getRawSlot() >= 0 && e.getRawSlot() <= 53 ) {
				 if(e.getInventory().getItem(e.getRawSlot()) != null) 
				 if(e.getInventory().getItem(e.getRawSlot()).getType() != Material.STAINED_GLASS_PANE
				 && e.getInventory().getItem(e.getRawSlot()).getType() != Material.AIR){
					e.setCancelled(true);
					ItemStack paper = e.getInventory().getItem(e.getRawSlot());
					String key = PaperUtil.getKey(paper);
					// plan_key[0] names the plan file under plans_folder, joined with a slash,
					// and plan_key[1] names the section inside it.
					String[] plan_key = PlanUtil.getKey(key);
					File planFile = new File(PelneDex.in.plans_folder+"/"+plan_key[0]);
					FileConfiguration plans = YamlConfiguration.loadConfiguration(planFile);
					//获取细节配置
					int level = plans.getInt(plan_key[1]+".level");
					int player_level = PorgeUtil.getLevel((Player)e.getWhoClicked());
					if(level > player_level) {
						e.setCancelled(true);
						((Player)e.getWhoClicked()).sendMessage(PelneDex.in.lang.getString("message.title")
								.replace("&", "§")
								+PelneDex.in.lang.getString("message.level-is-too-low")
								.replace("&", "§"));
						return;
					}
					//退背包
						e.getWhoClicked().closeInventory();
					//开门！
					PlayerClickPaperEvent.onClick(paper,(Player)e.getWhoClicked());
				}else
				e.setCancelled(true);
				else
				e.setCancelled(true); 
				// This return is also reached for panes and empty slots, after their click has
				// been cancelled.
				return;
			}else
			e.setCancelled(true);
		 }
	 }
}
