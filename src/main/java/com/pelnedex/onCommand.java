package com.pelnedex;

import com.pelnedex.Gui.PorgeListGui;
import com.pelnedex.Utils.LoreChangeUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The players' part of /porge, reached for every player's command that the operator branches of
 * PelneDex.onCommand did not answer.
 */
public class onCommand {
	public static void useCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
			Player player = (Player) sender;
			player.openInventory(PorgeListGui.getGui(player));
			return;
		}
		for (String line : LoreChangeUtil.change(PelneDex.in.lang.getStringList("message.help"))) {
			sender.sendMessage(line);
		}
	}
}
