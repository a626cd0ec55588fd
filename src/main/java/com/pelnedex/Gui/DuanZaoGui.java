/*
 * Builds the 54-slot forging window, which PlayerClickPaperEvent opens and then fills further.
 * getGui lays out labelled panes from the language config: one frame around slot 13, one around
 * the info paper in slot 10 and one around the button in slot 16. It also fills background rows
 * 27-35 and 45-53 and leaves row 36-44 empty for the required items. getItem builds each pane and
 * the button, and all text has & turned into § colour codes.
 */
package com.pelnedex.Gui;

import com.pelnedex.PelneDex;
import com.pelnedex.Utils.LoreChangeUtil;
import com.pelnedex.Utils.PorgeUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DuanZaoGui {
	public static Inventory getGui(Player player) {
		Inventory gui = Bukkit.createInventory(null,54,
				PelneDex.in.lang.getString("gui-setting.title")
				.replace("&", "§"));
		//下背景板
		for(int i = 27 ; i<=53 ; i++) {
			if(i<36 || i>44)
			gui.setItem(i,getItem(PelneDex.in.lang.getString("gui-setting.put-items",null), 
					LoreChangeUtil.change(PelneDex.in.lang.getStringList("gui-setting.put-items-lore"))
					, 160 ,0));
		}
		//放图纸位置的绿块
		ItemStack green = getItem(PelneDex.in.lang.getString("gui-setting.put-paper",null), 
				LoreChangeUtil.change(PelneDex.in.lang.getStringList("gui-setting.put-paper-lore"))
				, 160 ,5);
		// These eight slots frame slot 13, which stays empty here because the plan paper is put
		// there later, and the glass listener leaves 13 clickable.
		gui.setItem(3, green);
		gui.setItem(4, green);
		gui.setItem(5, green);
		gui.setItem(12, green);
		gui.setItem(14, green);
		gui.setItem(21, green);
		gui.setItem(22, green);
		gui.setItem(23, green);
		// 左右蓝块
		ItemStack left_blue = getItem(PelneDex.in.lang.getString("gui-setting.about-items",null), 
				LoreChangeUtil.change(PelneDex.in.lang.getStringList("gui-setting.about-items-lore"))
				, 160 ,11);
		gui.setItem(0,left_blue);
		gui.setItem(1,left_blue);
		gui.setItem(2,left_blue);
		gui.setItem(9,left_blue);
		gui.setItem(11,left_blue);
		gui.setItem(18,left_blue);
		gui.setItem(19,left_blue);
		gui.setItem(20,left_blue);
		ItemStack right_blue = getItem(PelneDex.in.lang.getString("gui-setting.start-items",null), 
				LoreChangeUtil.change(PelneDex.in.lang.getStringList("gui-setting.start-items-lore"))
				, 160 ,11);
		gui.setItem(6,right_blue);
		gui.setItem(7,right_blue);
		gui.setItem(8,right_blue);
		gui.setItem(15,right_blue);
		gui.setItem(17,right_blue);
		gui.setItem(24,right_blue);
		gui.setItem(25,right_blue);
		gui.setItem(26,right_blue);
		// 锻造信息纸
		ItemStack infoPaper = new ItemStack(Material.PAPER);
		ItemMeta infoMeta = infoPaper.getItemMeta();
		// In the name, & is replaced before the level and name are inserted, so colour codes
		// inside those values stay literal; in the lore below, & is replaced last and so also
		// converts codes in the inserted values.
		infoMeta.setDisplayName(PelneDex.in.lang.getString("gui-setting.paper")
				.replace("%player%",player.getName())
				.replace("&","§")
				.replace("%porge_level%", PorgeUtil.getLevel(player)+"")
				.replace("%porge_name%", PorgeUtil.getName(player)));
		List<String> lore = PelneDex.in.lang.getStringList("gui-setting.paper-lore");
		for(int i = 0 ; i<lore.size() ; i++) {
			String z = lore.get(i);
			z = z.replace("%player%",player.getName())
				.replace("%porge_level%", PorgeUtil.getLevel(player)+"")
				.replace("%porge_name%", PorgeUtil.getName(player))
				.replace("&","§");
			lore.set(i,z);
		}
		infoMeta.setLore(lore);
		infoPaper.setItemMeta(infoMeta);
		gui.setItem(10, infoPaper);
		// 按钮
		gui.setItem(16, getItem(PelneDex.in.lang.getString("gui-setting.start",null), 
				LoreChangeUtil.change(PelneDex.in.lang.getStringList("gui-setting.start-lore"))
				, 145 ,0));
		return gui;
	}
	/**
	 * Builds a labelled item from a numeric type id and a data value stored as durability, as with
	 * getItem(name, lore, 160, 5) for the slot-13 frame. The type is set before getItemMeta is
	 * called, because a stack of air yields no meta to edit.
	 */
	public static ItemStack getItem(String display,List<String> lore,int id,int data) {
		ItemStack item = new ItemStack(Material.AIR);
		item.setTypeId(id);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(display.replace("&", "§"));
		meta.setLore(lore);
		item.setItemMeta(meta);
		item.setDurability((short)data);
		return item;
	}
}
