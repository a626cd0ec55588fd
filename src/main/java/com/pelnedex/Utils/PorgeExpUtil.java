/*
 * Adds exp to the player's name-keyed total in PelneDex.in.players, starting from 0, and saves the
 * result to PelneDex.in.play on every call; a failed save only prints its trace.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PorgeExpUtil {
	public static void add(int exp, Player player) {
		File playFile = PelneDex.in.play;
		FileConfiguration config = PelneDex.in.players;
		int now_xp = config.getInt(player.getName(), 0);
		now_xp += exp;
		config.set(player.getName(), now_xp);
		try {
			config.save(playFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
