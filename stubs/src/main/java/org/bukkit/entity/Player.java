// Stand-in for the Bukkit API's Player: a person at the stand-in server's console, with 36 slots.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final Location location = new Location(new World("world"), 0, 64, 0);
	private final List<String> messages = new ArrayList<String>();
	private Inventory open;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	/** Prints the message and keeps it, in order. */
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The window open above the player's inventory, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory window) {
		closeInventory();
		open = window;
	}

	public void closeInventory() {
		Inventory closed = open;
		open = null;
		if (closed != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
		}
	}

	public void updateInventory() {
	}

	public Location getLocation() {
		return location;
	}
}
