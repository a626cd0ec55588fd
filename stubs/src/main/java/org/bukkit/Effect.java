// Stand-in for the Bukkit API's Effect: only the effect that the plugin plays.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES
}
