/*
 * Builds the 54-slot plan list, from which PlayerClickListGuiEvent opens a plan. A pane border
 * goes around the edge, with a different pane variant in the four corners. Then each inventory
 * stack that has meta and a non-null PaperUtil.getKey is added.
 */
package com.pelnedex.Gui;

import com.pelnedex.PelneDex;
import com.pelnedex.Utils.PaperUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PorgeListGui {
	@SuppressWarnings("deprecation")
	public static Inventory getGui(Player player) {
		Inventory gui = Bukkit.createInventory(null,54,PelneDex.in.lang.getString("gui-setting.list-title").replace("&", "§"));
		ItemStack white = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta ww = white.getItemMeta();
		ww.setDisplayName(" ");
		white.setItemMeta(ww);
		// 2-8
		for(int i = 1 ; i<8 ; i++)
			gui.setItem(i, white);
		// 左右两列
		for(int i = 9 ; i<=36 ; i+=9) {
			gui.setItem(i,white);
			gui.setItem((i+8),white);
		}
		// 47 - 53
		for(int i = 46 ; i<=52 ; i++)
			gui.setItem(i, white);
		//边角
		ItemStack yell = new ItemStack(Material.STAINED_GLASS_PANE);
		yell.setDurability((short)4);
		ItemMeta ye = yell.getItemMeta();
		ye.setDisplayName(" ");
		yell.setItemMeta(ye);
		gui.setItem(0,yell);
		gui.setItem(8,yell);
		gui.setItem(45,yell);
		gui.setItem(53,yell);
		//把纸收集起来
		Inventory in = player.getInventory();
		// addItem fills the first empty slots, which after the border are only the 28 inner slots
		// 10-16, 19-25, 28-34 and 37-43; any papers beyond those are dropped because the leftover
		// result is ignored.
		for(ItemStack item : in) {
			if(item != null && item.getType() != Material.AIR)
			if(item.hasItemMeta()) {
				if(PaperUtil.getKey(item) != null) {
					gui.addItem(item);
				}
			}
		}
		return gui;
	}
}
