// Stand-in for the Minecraft server: it loads the plugin named by plugin.yml on the class path,
// lets a person or a test act as players, and runs the scheduler's ticks on demand.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class StandInServer {
	static final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};
	static final Map<String, Player> players = new LinkedHashMap<String, Player>();
	static PluginManager pluginManager;
	private static final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<BukkitRunnable, long[]>();
	private static long tick;
	private static File pluginsFolder;
	private static JavaPlugin plugin;

	/** Starts afresh with that plugins folder: builds the main class that plugin.yml names and enables it. */
	public static JavaPlugin start(File folder) throws ReflectiveOperationException {
		players.clear();
		tasks.clear();
		tick = 0;
		pluginManager = new PluginManager();
		pluginsFolder = folder;
		ClassLoader loader = StandInServer.class.getClassLoader();
		String main = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)).getString("main");
		// Only the no-argument constructor and onEnable are used here; a Bukkit server also calls
		// onLoad before onEnable.
		plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
		System.out.println("Enabling " + plugin.getDescription().getString("name") + " v"
				+ plugin.getDescription().getString("version"));
		plugin.onEnable();
		return plugin;
	}

	public static File getPluginsFolder() {
		return pluginsFolder;
	}

	public static Player join(String name, boolean op) {
		Player player = new Player(name, op);
		players.put(name.toLowerCase(), player);
		System.out.println(name + " joined" + (op ? " as an operator" : ""));
		return player;
	}

	/** The player types /line. */
	public static void command(String name, String line) {
		dispatch(Bukkit.getPlayer(name), line);
	}

	/** The player clicks a raw slot of the open window; returns whether the click was cancelled. */
	public static boolean click(String name, int slot) {
		Player player = Bukkit.getPlayer(name);
		Inventory window = player.getOpenInventory();
		if (window == null) {
			System.out.println(name + " has no window open");
			return false;
		}
		InventoryClickEvent event = new InventoryClickEvent(window, player, slot);
		pluginManager.callEvent(event);
		System.out.println("click " + slot + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		return event.isCancelled();
	}

	public static void close(String name) {
		Bukkit.getPlayer(name).closeInventory();
	}

	/** Runs the scheduled tasks through that many seconds of ticks. */
	public static void waitSeconds(int seconds) {
		for (int i = 0; i < 20 * seconds; i++) {
			tick++;
			for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<Map.Entry<BukkitRunnable, long[]>>(tasks.entrySet())) {
				long[] when = task.getValue();
				if (when[0] != tick || tasks.get(task.getKey()) != when) {
					continue;
				}
				task.getKey().run();
				if (tasks.get(task.getKey()) == when) {
					if (when[1] > 0) {
						when[0] += when[1];
					} else {
						tasks.remove(task.getKey());
					}
				}
			}
		}
	}

	/** A period of 0 runs the task once. */
	public static void schedule(BukkitRunnable task, long delay, long period) {
		tasks.put(task, new long[] { tick + Math.max(1, delay), period });
	}

	public static void cancel(BukkitRunnable task) {
		tasks.remove(task);
	}

	static boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		String name = words[0].toLowerCase();
		if (plugin.getDescription().get("commands." + name, null) != null) {
			// The result of onCommand is dropped and true returned, where Bukkit sends the
			// command's usage text on false, and plugin.yml permissions are not checked.
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			return true;
		}
		// Besides the plugin's commands, only give with a player, an id or id:data and an optional
		// amount is known, and without any check of the sender's rights; a real server has many
		// more commands.
		if (name.equals("give") && words.length >= 3 && Bukkit.getPlayer(words[1]) != null) {
			String[] id = words[2].split(":");
			ItemStack item = new ItemStack(Material.AIR);
			item.setTypeId(Integer.parseInt(id[0]));
			item.setDurability(id.length > 1 ? Short.parseShort(id[1]) : 0);
			item.setAmount(words.length > 3 ? Integer.parseInt(words[3]) : 1);
			Bukkit.getPlayer(words[1]).getInventory().addItem(item);
			return true;
		}
		System.out.println("Unknown command: " + line);
		return false;
	}

	/** Reads console lines until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					join(words[1], words.length > 2 && words[2].equals("op"));
				} else if (words[0].equals("click")) {
					click(words[1], Integer.parseInt(words[2]));
				} else if (words[0].equals("close")) {
					close(words[1]);
				} else if (words[0].equals("view")) {
					Inventory window = Bukkit.getPlayer(words[1]).getOpenInventory();
					System.out.println(window == null ? words[1] + " has no window open" : window);
				} else if (words[0].equals("inv")) {
					System.out.println(Bukkit.getPlayer(words[1]).getInventory());
				} else if (words[0].equals("wait")) {
					waitSeconds(Integer.parseInt(words[1]));
				} else if (words.length > 1 && words[1].startsWith("/")) {
					command(words[0], line.trim().substring(words[0].length()).trim().substring(1));
				} else if (!line.trim().isEmpty()) {
					dispatch(console, line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
