// Stand-in for the Bukkit API's Sound: only the sound that the plugin plays.
package org.bukkit;

public enum Sound {
	ANVIL_USE
}
