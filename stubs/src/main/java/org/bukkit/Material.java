// Stand-in for the Bukkit API's Material: only the materials that the plugin names, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), PAPER(339), STAINED_GLASS_PANE(160);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
