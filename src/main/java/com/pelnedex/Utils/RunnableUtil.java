/*
 * Rewards a player after a delay. The success messages are built at once, with <exp> filled by the
 * gained amount and <level> by a progress bar. A scheduled task then gives the item, or runs the
 * command from the console when the item is null, and sends the messages.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RunnableUtil {
	@SuppressWarnings("deprecation")
	public static void run(int time,final ItemStack item,final String command,final Player p,int exp){
		// Each line is rewritten in place in this list, so the bar shows the stored exp at call
		// time, not at delivery.
		final List<String> messages = PelneDex.in.lang.getStringList("message.success");
		for(int i = 0; i < messages.size(); i++){
			String message = messages.get(i);
			message = message.replace("&", "§");
			if(message.contains("<exp>")){
				message = message.replace("<exp>", exp + "");
			}
			if(message.contains("<level>")){
				// 100-segment bar: current progress, gained exp, remaining
				int now = PelneDex.in.players.getInt(p.getName());
				int level = PorgeUtil.getLevel(p);
				int levelExp = PelneDex.in.PorgeSetting.getInt("PorgeLevel." + level);
				int nextLevelExp = PelneDex.in.PorgeSetting.getInt("PorgeLevel." + (level + 1), now);
				// Exp per bar segment, at least 1. For example, levelExp 100 and nextLevelExp 1100 give
				// 10, so now 400 and exp 50 draw 30 green, 5 grey and 65 dark bars. Past the last
				// level nextLevelExp is now.
				int denominator = Math.max(1, (nextLevelExp - levelExp) / 100);
				String bar = "§a";
				for(int z = 0; z < ((now - levelExp) / (denominator)); z++){
					bar = bar + "|"; 
				}
				bar = bar + "§7";
				for(int z = 0; z < (exp / denominator); z++){
					bar = bar + "|";
				}
				bar = bar + "§8";
				// The dark part fills the rest of the 100 segments; if the green and grey parts
				// already reach 100, no dark bars are drawn.
				for(int z = 0; z < (100 - ((now - levelExp) / (denominator)) - (exp / denominator)); z++){
					bar = bar + "|";
				}
				message = message.replace("<level>", bar);
			}
			messages.set(i, message);
		}
		new BukkitRunnable(){
			@Override
			public void run() {
				if(item != null){
					p.getInventory().addItem(item);
				} else {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%",p.getName()));
				}
				for(String z : messages){
					p.sendMessage(z);
				}
			}
		}.runTaskLater(PelneDex.in, 20L * time);
	}
}
