/*
 * Plugin entry point that loads the plugin's YAML files and handles the porge command. onEnable
 * first stores the instance in the static field in, which Flash reads to reach lang. For each YAML
 * file it copies the bundled copy into the data folder when the file is missing, loads the file
 * into its public FileConfiguration field, logs folder counts from ItemStatistics and registers
 * six listeners. onCommand lets operators reload those files or give papers, forges and items to
 * an online player. Every other command from a player is passed to onCommand.useCommand.
 */
package com.pelnedex;

import com.pelnedex.Listener.PlayerClickGlassEvent;
import com.pelnedex.Listener.PlayerClickListGuiEvent;
import com.pelnedex.Listener.PlayerClickPaperEvent;
import com.pelnedex.Listener.PlayerClickStartEvent;
import com.pelnedex.Listener.PlayerCloseEvent;
import com.pelnedex.Listener.StartForgeGuiEvent;
import com.pelnedex.Utils.ItemStatistics;
import com.pelnedex.Utils.ItemsUtil;
import com.pelnedex.Utils.PaperUtil;
import com.pelnedex.Utils.PorgeItemUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PelneDex extends JavaPlugin {

	public HashMap<Player, Object> cool = new HashMap<Player, Object>();

	/**
	 * Read once while the instance is constructed, and the language path below is built from it at
	 * that time; nothing in this class reassigns either field.
	 */
	Configuration config = getConfig();

	public File forges_folder = new File(getDataFolder(), "/forges");
	File Exmple_forges = new File(forges_folder + "/ExmpleForges.yml");
	public FileConfiguration ExmpleForges = null;

	public File items_folder = new File(getDataFolder(), "/items");
	File Exmple_items = new File(items_folder + "/ExmpleItems.yml");
	public FileConfiguration ExmpleItems = null;

	/**
	 * The file name comes from the config key language; for example, a value of en gives en.yml in
	 * the data folder, and onEnable copies the bundled resource of that same name.
	 */
	File language = new File(getDataFolder(), "/" + config.getString("language") + ".yml");
	public FileConfiguration lang = null;

	public File papers_folder = new File(getDataFolder(), "/papers");
	File Exmple_papers = new File(papers_folder + "/ExmplePapers.yml");
	public FileConfiguration ExmplePapers = null;

	/**
	 * Unlike the other files, players.yml has no bundled copy; when it is missing, onEnable and
	 * reload create it empty.
	 */
	public File play = new File(getDataFolder(), "/players.yml");
	public FileConfiguration players = null;

	File Porge = new File(getDataFolder() + "/PorgeLevelSetting.yml");
	public FileConfiguration PorgeSetting = null;

	public File plans_folder = new File(getDataFolder(), "/plans");
	public File plan = new File(plans_folder + "/ExmplePlan.yml");
	public FileConfiguration plans = null;

	/**
	 * Set at the start of onEnable; code that reads it statically, such as Flash, finds null
	 * before the plugin is enabled.
	 */
	public static PelneDex in;

	@Override
	public void onEnable() {
		in = this;
		// Each block follows the same pattern: copy the bundled resource only when the target is
		// absent, passing false so existing files are not replaced, then load the file, so copies
		// edited on the server survive restarts.
		if (!Exmple_forges.exists()) {
			saveResource("forges\\ExmpleForges.yml", false);
		}
		ExmpleForges = YamlConfiguration.loadConfiguration(Exmple_forges);

		if (!Exmple_items.exists()) {
			saveResource("items\\ExmpleItems.yml", false);
		}
		ExmpleItems = YamlConfiguration.loadConfiguration(Exmple_items);

		if (!Exmple_papers.exists()) {
			saveResource("papers\\ExmplePapers.yml", false);
		}
		ExmplePapers = YamlConfiguration.loadConfiguration(Exmple_papers);

		if (!language.exists()) {
			saveResource(config.getString("language") + ".yml", false);
		}
		lang = YamlConfiguration.loadConfiguration(language);

		if (!Porge.exists()) {
			saveResource("PorgeLevelSetting.yml", false);
		}
		PorgeSetting = YamlConfiguration.loadConfiguration(Porge);

		// A failure to create the file is only printed, and loading continues.
		if (!play.exists()) {
			try {
				play.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		players = YamlConfiguration.loadConfiguration(play);

		if (!plan.exists()) {
			saveResource("plans\\ExmplePlan.yml", false);
		}
		plans = YamlConfiguration.loadConfiguration(plan);

		// Writes config.yml only if it is absent, after the other files have been prepared.
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage("§b############################################################");
		Bukkit.getConsoleSender().sendMessage("§b# +------------------------------------------------------+ #");
		Bukkit.getConsoleSender().sendMessage("§b# |           §ePorge ||  屁屁锻造 /  已就绪§b               | #");
		Bukkit.getConsoleSender().sendMessage("§b# +------------------------------------------------------+ #");
		Bukkit.getConsoleSender().sendMessage("§b############################################################");
		// The counts come from ItemStatistics run on each folder, not from the loaded example
		// configurations.
		Bukkit.getConsoleSender().sendMessage(
				"§6§l->成功载入§4§l " + ItemStatistics.ForgeStatistics(forges_folder) + "§6§l" + " 件锻造物");
		Bukkit.getConsoleSender()
				.sendMessage("§6§l->成功载入§4§l " + ItemStatistics.ItemStatistics(items_folder) + "§6§l" + " 件道具");
		Bukkit.getConsoleSender()
				.sendMessage("§6§l->成功载入§4§l " + ItemStatistics.PaperStatistics(papers_folder) + "§6§l" + " 张图纸");
		Bukkit.getConsoleSender()
				.sendMessage("§6§l->成功载入§4§l " + ItemStatistics.PlanStatistics(plans_folder) + "§6§l" + " 种方案");
		// Listeners are registered only here; reload does not register them again.
		Bukkit.getPluginManager().registerEvents(new PlayerClickGlassEvent(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerClickPaperEvent(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerClickStartEvent(), this);
		Bukkit.getPluginManager().registerEvents(new StartForgeGuiEvent(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerCloseEvent(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerClickListGuiEvent(), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("porge")) {
			if (sender instanceof Player) {
				if (sender.isOp()) {
					if (args.length == 1) {
						// The reload branch repeats the loading steps of onEnable; the language
						// File was fixed at construction, so a changed language setting is not
						// picked up here.
						if (args[0].equalsIgnoreCase("reload")) {
							if (!Exmple_forges.exists()) {
								saveResource("forges\\ExmpleForges.yml", false);
							}
							ExmpleForges = YamlConfiguration.loadConfiguration(Exmple_forges);

							if (!Exmple_items.exists()) {
								saveResource("items\\ExmpleItems.yml", false);
							}
							ExmpleItems = YamlConfiguration.loadConfiguration(Exmple_items);

							if (!Exmple_papers.exists()) {
								saveResource("papers\\ExmplePapers.yml", false);
							}
							ExmplePapers = YamlConfiguration.loadConfiguration(Exmple_papers);

							if (!language.exists()) {
								saveResource(config.getString("language") + ".yml", false);
							}
							lang = YamlConfiguration.loadConfiguration(language);

							if (!Porge.exists()) {
								saveResource("PorgeLevelSetting.yml", false);
							}
							PorgeSetting = YamlConfiguration.loadConfiguration(Porge);

							if (!play.exists()) {
								try {
									play.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							players = YamlConfiguration.loadConfiguration(play);

							if (!plan.exists()) {
								saveResource("plans\\ExmplePlan.yml", false);
							}
							plans = YamlConfiguration.loadConfiguration(plan);

							saveDefaultConfig();
							Bukkit.getConsoleSender()
									.sendMessage("§b############################################################");
							Bukkit.getConsoleSender()
									.sendMessage("§b# +------------------------------------------------------+ #");
							Bukkit.getConsoleSender()
									.sendMessage("§b# |           §ePorge ||  屁屁锻造 /  已就绪§b               | #");
							Bukkit.getConsoleSender()
									.sendMessage("§b# +------------------------------------------------------+ #");
							Bukkit.getConsoleSender()
									.sendMessage("§b############################################################");
							Bukkit.getConsoleSender().sendMessage(
									"§6§l->成功载入§4§l " + ItemStatistics.ForgeStatistics(forges_folder) + "§6§l" + " 件锻造物");
							Bukkit.getConsoleSender()
									.sendMessage("§6§l->成功载入§4§l " + ItemStatistics.ItemStatistics(items_folder) + "§6§l"
											+ " 件道具");
							Bukkit.getConsoleSender()
									.sendMessage("§6§l->成功载入§4§l " + ItemStatistics.PaperStatistics(papers_folder) + "§6§l"
											+ " 张图纸");
							Bukkit.getConsoleSender()
									.sendMessage("§6§l->成功载入§4§l " + ItemStatistics.PlanStatistics(plans_folder) + "§6§l"
											+ " 种方案");
							// The confirmation reads the top-level key reload-success, not a
							// message. key like the other replies.
							sender.sendMessage(lang.getString("reload-success").replace("&", "§"));
							return true;
						}
					}
					// Give syntax is porge <paper|forge|items> give <player> <name> [amount]; only
					// with exactly five arguments does the fifth set the size, so porge paper give
					// Steve iron 16 gives 16, while six or more leave it at 1.
					if (args.length >= 4) {
						if (args[0].equalsIgnoreCase("paper") && args[1].equalsIgnoreCase("give")) {
							if (Bukkit.getPlayer(args[2]) == null) {
								sender.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.can-not-find-player").replace("&", "§").replace("%player%", args[2]));
								return true;
							}
							Player p = Bukkit.getPlayer(args[2]);
							ItemStack paper = PaperUtil.getPaper(args[3]);
							int k = 1;
							if (args.length == 5) {
								// A non-numeric amount makes Integer.parseInt throw
								// NumberFormatException before anything is given.
								k = Integer.parseInt(args[4]);
							}
							if (paper != null) {
								// The success message goes to the receiving player, not to the
								// sender.
								p.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.get-paper-success").replace("&", "§").replace("%paper%", args[3]).replace("%amount%", k + ""));
								// With four arguments, the stack keeps the amount the lookup
								// returned; otherwise the amount is set to k.
								if (args.length == 4) {
									p.getInventory().addItem(paper);
									return true;
								}
								paper.setAmount(k);
								p.getInventory().addItem(paper);
								return true;
							} else {
								// There is no return after this message, so control falls through
								// the later checks and also reaches onCommand.useCommand.
								sender.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.can-not-find-paper").replace("&", "§").replace("%paper%", args[3]));
							}
						}

						if (args[0].equalsIgnoreCase("forge") && args[1].equalsIgnoreCase("give")) {
							if (Bukkit.getPlayer(args[2]) == null) {
								sender.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.can-not-find-player").replace("&", "§").replace("%player%", args[2]));
								return true;
							}
							Player p = Bukkit.getPlayer(args[2]);
							ItemStack forge = PorgeItemUtil.getForge(args[3]);
							int k = 1;
							if (args.length == 5) {
								k = Integer.parseInt(args[4]);
							}
							if (forge != null) {
								p.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.get-forge-success").replace("&", "§").replace("%paper%", args[3]).replace("%amount%", k + ""));
								if (args.length == 4) {
									p.getInventory().addItem(forge);
									return true;
								}
								forge.setAmount(k);
								p.getInventory().addItem(forge);
								return true;
							} else {
								sender.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.can-not-find-forge").replace("&", "§").replace("%paper%", args[3]));
							}
						}

						if (args[0].equalsIgnoreCase("items") && args[1].equalsIgnoreCase("give")) {
							if (Bukkit.getPlayer(args[2]) == null) {
								sender.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.can-not-find-player").replace("&", "§").replace("%player%", args[2]));
								return true;
							}
							Player p = Bukkit.getPlayer(args[2]);
							ItemStack item = ItemsUtil.getItem(args[3]);
							int k = 1;
							if (args.length == 5) {
								k = Integer.parseInt(args[4]);
							}
							if (item != null) {
								p.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.get-item-success").replace("&", "§").replace("%paper%", args[3]).replace("%amount%", k + ""));
								if (args.length == 4) {
									p.getInventory().addItem(item);
									return true;
								}
								item.setAmount(k);
								p.getInventory().addItem(item);
								return true;
							} else {
								sender.sendMessage(lang.getString("message.title").replace("&", "§")
										+ lang.getString("message.can-not-find-item").replace("&", "§").replace("%paper%", args[3]));
							}
						}
					}
				}
				// Reached by non-op players, by ops using other argument shapes, and by give
				// commands whose name lookup failed.
				onCommand.useCommand(sender, cmd, label, args);
				return true;
			}
			return true;
		}
		return true;
	}
}
