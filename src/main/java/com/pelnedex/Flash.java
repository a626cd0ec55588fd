/*
 * Shows a player a timed countdown screen in a 54-slot chest inventory and repeats it for a set
 * number of rounds. start lays out decoration stacks, the displayed item in slot 22 and a second
 * item in slot 31, opens the inventory, then runs a task that turns two groups of four slots to
 * the red stack before resetting them. When the countdown ends, the task either closes the
 * inventory or calls start again with num minus one, so num = n gives n + 1 rounds.
 */
package com.pelnedex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Flash {
	public static void start(int num, Player p, int showitem, short sidata, int fire) {
		String name = PelneDex.in.lang.getString("message.start-title").replace("&", "§");
		Inventory in = Bukkit.createInventory(null, 6 * 9, name);
		ItemStack lilyPad = ItemUtil(111, " ", null, 0);
		in.setItem(1, lilyPad);
		in.setItem(7, lilyPad);
		in.setItem(46, lilyPad);
		in.setItem(52, lilyPad);
		ItemStack white  = ItemUtil(160, " ", null, 0);
		in.setItem(11, white);
		in.setItem(15, white);
		in.setItem(21, white);
		in.setItem(30, white);
		in.setItem(23, white);
		in.setItem(32, white);
		in.setItem(38, white);
		in.setItem(42, white);
		in.setItem(22,ItemUtil(showitem, " ", null, sidata));
		in.setItem(31,ItemUtil(fire, " ", null, 0));
		ItemStack red = ItemUtil(160, " ", null, 14);
			p.openInventory(in);
			new BukkitRunnable() {
				// Runs 3, 2, 1, 0 at 20-tick intervals with no initial delay, so one round spans
				// about 60 ticks.
				int k = 3;

				public void run() {
					if (k == 3) {
						in.setItem(11, white);
						in.setItem(15, white);
						in.setItem(21, white);
						in.setItem(30, white);
						in.setItem(23, white);
						in.setItem(32, white);
						in.setItem(38, white);
						in.setItem(42, white);
						p.updateInventory();
					}
					if (k == 2) {
						in.setItem(11, red);
						in.setItem(15, red);
						in.setItem(38, red);
						in.setItem(42, red);
						p.updateInventory();
					}
					if (k == 1) {
						in.setItem(21, red);
						in.setItem(30, red);
						in.setItem(23, red);
						in.setItem(32, red);
						p.updateInventory();
					}
					if (k == 0) {
						in.setItem(11, white);
						in.setItem(15, white);
						in.setItem(21, white);
						in.setItem(30, white);
						in.setItem(23, white);
						in.setItem(32, white);
						in.setItem(38, white);
						in.setItem(42, white);
						p.updateInventory();
						// With num = 2 the rounds see num as 2, 1, 0, and the screen closes after
						// roughly 180 ticks; each recursive call opens a fresh inventory.
						if(num == 0) {
							p.closeInventory();
							this.cancel();
							return;
						}
						in.setItem(11, white);
						in.setItem(15, white);
						in.setItem(38, white);
						in.setItem(42, white);
						// Cancelling this timer leaves only the new round's task running.
						start(num - 1, p, showitem, sidata, fire);
						this.cancel();
					}
					k--;
				}
			}.runTaskTimer(PelneDex.in, 0L, 20L);
	}

	/**
	 * Sets a raw numeric type id and stores color as the durability value, as with 14 for red; a
	 * null lore leaves the lore unset.
	 */
	public static ItemStack ItemUtil(int id, String name, List<String> lore, int color) {
		ItemStack item = new ItemStack(Material.AIR);
		item.setTypeId(id);
		item.setDurability((short)color);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}
}
