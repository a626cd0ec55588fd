/*
 * Opens the forging window for one plan paper and fills it from the plan's YAML file. The paper
 * goes into slot 13. Then the plan's PorgeItems and CraftItems lists go into consecutive slots
 * from 36, forge items first and craft materials straight after. The window is opened before it is
 * filled, and a task one tick later resends the inventory to the player.
 */
package com.pelnedex.Listener;

import com.pelnedex.Gui.DuanZaoGui;
import com.pelnedex.PelneDex;
import com.pelnedex.Utils.ItemsUtil;
import com.pelnedex.Utils.PaperUtil;
import com.pelnedex.Utils.PlanUtil;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * 就是点纸开门的事件啦
 *
 */
public class PlayerClickPaperEvent implements Listener {
	
	public static void onClick (ItemStack paper, Player player){
		Inventory gui = DuanZaoGui.getGui(player);
		player.openInventory(gui);
			String key = PaperUtil.getKey(paper);
			gui.setItem(13, paper);
				String[] plan_key = PlanUtil.getKey(key);
				File planFile = new File(PelneDex.in.plans_folder+"/"+plan_key[0]);
				FileConfiguration plans = YamlConfiguration.loadConfiguration(planFile);
				//获取细节配置
		//锻造物品
		int setting = 36;
		// Each entry is "name amount", split at the first space, and ItemsUtil.getItem resolves
		// the name. Amounts over 64 are spread over several slots, so an amount of 150 takes three
		// slots holding 64, 64 and 22.
		List<?> items = plans.getList(plan_key[1]+".items.PorgeItems");
		for(Object key_in:items) {
			String key_in_old = key_in.toString();
			int amount = Integer.parseInt(key_in_old.substring(key_in_old.indexOf(" ")+1,
					key_in_old.length()));
			String items_name = key_in_old.substring(0,key_in_old.indexOf(" "));
			ItemStack  the = ItemsUtil.getItem(items_name);
			if(the!=null)
			the.setAmount(amount);
			if(the != null && amount >64) {
				while(amount > 64) {
					the.setAmount(64);
					gui.setItem(setting, the);
					amount -= 64;
					setting++;
				}
				the.setAmount(amount);
				gui.setItem(setting, the);
			}else
			gui.setItem(setting, the);
			setting++;
		}
		//合成材料
		List<?> Craftitems = plans.getList(plan_key[1]+".items.CraftItems");
		// Entries are "id amount" or "id:data amount"; "35:14 3" gives id 35, data 14 and amount
		// 3, and without a colon data stays 0.
		for(Object key_i:Craftitems) {
				String key_in_old = key_i.toString();
				int amount = Integer.parseInt(key_in_old.substring(key_in_old.indexOf(" ")+1,
						key_in_old.length()));
				int id = 0;
				int data = 0;
				if(key_in_old.contains(":")) {
					id = Integer.parseInt(key_in_old.substring(0,key_in_old.indexOf(":")));
					data = Integer.parseInt(key_in_old.substring(key_in_old.indexOf(":")+1,
							key_in_old.indexOf(" ")));	
				}else
					id = Integer.parseInt(key_in_old.substring(0,key_in_old.indexOf(" ")));
				
				ItemStack  the = new ItemStack(Material.AIR);
				the.setTypeId(id);
				the.setDurability((short)data);
				the.setAmount(amount);
				if(amount <=64) {
					gui.setItem(setting, the);
				}else {
					while(amount > 64) {
						the.setAmount(64);
						gui.setItem(setting, the);
						amount -= 64;
						setting++;
					}
					the.setAmount(amount);
					gui.setItem(setting, the);
				}
				setting++;
		}
		// Runs one tick later so that the player is sent the slots that were filled after the
		// window opened.
		new BukkitRunnable() {
			@Override
			public void run() {
				player.updateInventory();
			}
		}.runTaskLater(PelneDex.in, 1);
		
	}
	
}
