/*
 * Compares item stacks by one of two rules. Stacks that both carry meta match on display name,
 * ignoring case and reading null as empty, plus equal lore and equal type id. Stacks without meta
 * match on type and durability. Under both rules, the found stack's amount must be at least the
 * wanted amount.
 */
package com.pelnedex.Utils;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ContainUtil {
	public static boolean getContain(ItemStack wanted, Player player) {
		// Scans slots 0 to 35 one stack at a time, and amounts are never summed, so two stacks of
		// 3 don't satisfy a wanted amount of 5.
		for (int slot = 0; slot <= 35; slot++) {
			if (player.getInventory().getItem(slot) != null
					&& player.getInventory().getItem(slot).getType() != Material.AIR) {
				if (player.getInventory().getItem(slot).hasItemMeta()) {
					if (wanted.hasItemMeta()) {
						ItemStack b = player.getInventory().getItem(slot);
						if (Objects.toString(b.getItemMeta().getDisplayName(), "")
								.equalsIgnoreCase(Objects.toString(wanted.getItemMeta().getDisplayName(), ""))) {
							if (Objects.equals(b.getItemMeta().getLore(),
									wanted.getItemMeta().getLore())) {
								if (b.getTypeId() == wanted.getTypeId()) {
									if (b.getAmount() >= wanted.getAmount()) {
										return true;
									}
								}
							}
						}
					}
				}
				ItemStack b = player.getInventory().getItem(slot);
				if (!b.hasItemMeta() && !wanted.hasItemMeta()) {
					if (b.getType() == wanted.getType()) {
						if (b.getAmount() >= wanted.getAmount()) {

							short pp1 = b.getDurability();
							short pp2 = wanted.getDurability();

							if (pp1 == pp2) {
								return true;
							}

						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * The check is not symmetric: b must hold at least a's amount, so equal(stack of 5, stack of
	 * 3) is false while the reverse can be true. Null or air on either side gives false.
	 */
	public static boolean equal(ItemStack a, ItemStack b) {
		if (a != null && b != null) {
			if (a.getType() != Material.AIR && b.getType() != Material.AIR) {
				if (a.hasItemMeta() && b.hasItemMeta()) {

					if (Objects.toString(b.getItemMeta().getDisplayName(), "").equalsIgnoreCase(Objects.toString(a.getItemMeta().getDisplayName(), ""))) {
						if (Objects.equals(b.getItemMeta().getLore(), a.getItemMeta().getLore())) {
							if (b.getTypeId() == a.getTypeId()) {
								if (b.getAmount() >= a.getAmount()) {
									return true;
								}
							}
						}
					}
				}
				if (!a.hasItemMeta() && !b.hasItemMeta()) {
					if (b.getType() == a.getType()) {
						if (b.getAmount() >= a.getAmount()) {

							short pp1 = a.getDurability();
							short pp2 = b.getDurability();

							if (pp1 == pp2) {
								return true;
							}
							return false;

						}
					}
				}

			}
		}
		return false;
	}

}
