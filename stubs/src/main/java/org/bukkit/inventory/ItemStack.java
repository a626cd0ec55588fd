// Stand-in for the Bukkit API's ItemStack: a type id, a data value, an amount and item meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private int typeId;
	private short durability;
	private int amount = 1;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		typeId = type.getId();
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	/** The Material of this id, or null for an id that the stand-in does not name. */
	public Material getType() {
		for (Material material : Material.values()) {
			if (material.getId() == typeId) {
				return material;
			}
		}
		return null;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? new ItemMeta() : meta.clone();
		return true;
	}

	/** True only when a display name or lore is set. */
	public boolean hasItemMeta() {
		return meta.getDisplayName() != null || meta.getLore() != null;
	}

	/** Same id, data and meta, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && typeId == other.typeId && durability == other.durability && meta.equals(other.meta);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(typeId, durability, amount, meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(Material.AIR);
		copy.typeId = typeId;
		copy.durability = durability;
		copy.amount = amount;
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public String toString() {
		return typeId + ":" + durability + " x" + amount + (hasItemMeta() ? " " + meta : "");
	}
}
