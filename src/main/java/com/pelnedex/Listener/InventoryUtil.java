/*
 * Counts and removes items in a player's inventory under two matching rules. Plain items have no
 * meta and are matched by numeric type id. Custom items are matched against a sample stack by
 * display name ignoring case, equal lore and type id. The has methods add up every matching stack
 * and compare the sum with the needed count, and the del methods take that count away slot by
 * slot.
 */
package com.pelnedex.Listener;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * 检测和扣除玩家背包里的物品
 *
 */
public class InventoryUtil {
	public static boolean hasCraftItem (Player player, int id , int num) {
		int nums_now = 0;
		for(ItemStack i : player.getInventory()) {
			if(i != null)
			if(i.hasItemMeta() == false && i.getTypeId() == id) {
				nums_now += i.getAmount();
			}
		}
		if(nums_now >= num)
			return true;
		return false;
	}
	
	public static boolean hasMMItem (Player player,ItemStack itt,int num) {
		int nums_now = 0;
		for(ItemStack i : player.getInventory()) {
			if(i != null)
			if(i.hasItemMeta() == true && Objects.toString(i.getItemMeta().getDisplayName(), "").equalsIgnoreCase
					(itt.getItemMeta().getDisplayName()))
				if(Objects.equals(i.getItemMeta().getLore(), itt.getItemMeta().getLore()))
				if(i.getTypeId() == itt.getTypeId()) {
					nums_now += i.getAmount();
				}
		}
		if(nums_now >= num)
			return true;
		return false;
	}
	
	/**
	 * Walks the slots from 0 upward. A stack larger than what is still owed is shrunk and the loop
	 * ends; otherwise the slot is cleared and its amount subtracted. For example, num 10 with
	 * stacks of 4 then 8 clears the first, leaves 6 owed, and cuts the second to 2.
	 */
	public static void delCraftItem (Player player, int id , int num) {
		for(int i = 0 ; i<player.getInventory().getSize(); i++) {
			if(player.getInventory().getItem(i) != null) {
				ItemStack deall = player.getInventory().getItem(i);
				if(num == 0)
					break;
				if(deall != null)
				if(deall.hasItemMeta() == false && deall.getTypeId() == id ) {
					if(deall.getAmount() > num) {
						deall.setAmount(deall.getAmount()-num);
						break;
					}
					if(deall.getAmount() <= num) {
						player.getInventory().setItem(i, new ItemStack(Material.AIR));
						num -= deall.getAmount();
					}
				}
			}
		}
	}
	
	/**
	 * Same removal order as delCraftItem, with hasMMItem's matching rule.
	 */
	public static void delMMItem (Player player,ItemStack itt,int num) {
		for(int i = 0 ; i<player.getInventory().getSize(); i++) {
			if(player.getInventory().getItem(i) != null) {
				ItemStack deall = player.getInventory().getItem(i);
				if(num == 0)
					break;
				if(deall != null)
				if(deall.hasItemMeta() == true 
				&& Objects.toString(deall.getItemMeta().getDisplayName(), "").equalsIgnoreCase(itt.getItemMeta().getDisplayName())
				&& Objects.equals(deall.getItemMeta().getLore(), itt.getItemMeta().getLore())
				&& deall.getTypeId() == itt.getTypeId()) {
					if(deall.getAmount() > num) {
						deall.setAmount(deall.getAmount()-num);
						break;
					}
					if(deall.getAmount() <= num) {
						player.getInventory().setItem(i, new ItemStack(Material.AIR));
						num -= deall.getAmount();
					}
				}
			}
		}
	}
	
}
