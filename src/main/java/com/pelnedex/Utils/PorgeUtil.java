/*
 * Derives a player's level, 0 to 10, from their stored exp, and the matching PorgeName title.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import org.bukkit.entity.Player;

public class PorgeUtil {
	@SuppressWarnings("deprecation")
	public static int getLevel(Player p){
		int now = PelneDex.in.players.getInt(p.getName(), 0);
		for(int i = 1; i <= 10; i++){
			// With PorgeLevel.1 at 100 and PorgeLevel.2 at 300, exp 150 first falls below a
			// threshold at i=2, giving level 1.
			if(now < PelneDex.in.PorgeSetting.getInt("PorgeLevel." + i)){
				return i - 1;
			}
		} 
		return 10;
	}
	
	@SuppressWarnings("deprecation")
	public static String getName(Player p){
		int level = getLevel(p);
		return PelneDex.in.PorgeSetting.getString("PorgeName." + level).replace("&", "§");
	}
}
