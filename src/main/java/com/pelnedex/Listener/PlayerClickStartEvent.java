/*
 * Handles clicks in the forge setup window, reading titles and messages from the shared
 * PelneDex.in.lang. Slot 16 is the start button, slot 13 holds the paper that selects a plan, and
 * the occupied slots from 36 to 44 scale the result's delay. On a start click, PaperUtil and
 * PlanUtil map the paper to a plan, and the plan file is loaded. Ingredients are checked in one
 * full pass before a second pass removes them. Experience is then added, Flash.start is called,
 * and RunnableUtil.run receives the chosen result and delay.
 */
package com.pelnedex.Listener;

import com.pelnedex.Flash;
import com.pelnedex.PelneDex;
import com.pelnedex.Utils.ItemsUtil;
import com.pelnedex.Utils.PaperUtil;
import com.pelnedex.Utils.PlanUtil;
import com.pelnedex.Utils.PorgeExpUtil;
import com.pelnedex.Utils.PorgeItemUtil;
import com.pelnedex.Utils.RunnableUtil;

import java.io.File;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerClickStartEvent implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		// Only windows whose title equals gui-setting.title, with & turned into §, are handled,
		// and case is ignored.
		if (event.getInventory().getTitle().equalsIgnoreCase(PelneDex.in.lang
				.getString("gui-setting.title").replaceAll("&", "§"))) {
			final Player p = (Player) event.getWhoClicked();
			// PelneDex.in.cool holds players who clicked within the last 20 ticks, and a click
			// inside that window is marked cancelled. Otherwise the player is added, and a task
			// scheduled 20 ticks later removes them.
			if (PelneDex.in.cool.containsKey(p)) {
				event.setCancelled(true);
			} else {
				PelneDex.in.cool.put(p, "bool");
				new BukkitRunnable() {
					@Override
					public void run() {
						PelneDex.in.cool.remove(p);
						cancel();
					}
				}.runTaskLater(PelneDex.in, 20);
			}
			// Every slot other than 16 is cancelled so items can't be moved out of the window, and
			// slot 16 is cancelled as well before it starts the forge.
			if (event.getRawSlot() != 16) {
				event.setCancelled(true);
				return;
			}

			if (event.getRawSlot() == 16) {
				event.setCancelled(true);

				if (event.getInventory().getItem(13) == null) {
					p.sendMessage(PelneDex.in.lang.getString("message.no-paper")
							.replace("&", "§"));
					return;
				}
				if (event.getInventory().getItem(36) == null) {
					p.sendMessage(PelneDex.in.lang.getString("message.no-paper")
							.replace("&", "§"));
				} else {
					// The paper stack is mapped to a paper key and then to {plan file name,
					// top-level key}. plan_key[1] prefixes every path read below.
					String key = PaperUtil.getKey(event.getInventory()
							.getItem(13));
					boolean missing = false;
					String plan_key[] = PlanUtil.getKey(key);
					File planFile = new File(PelneDex.in.plans_folder + "/"
							+ plan_key[0]);
					FileConfiguration plans = YamlConfiguration.loadConfiguration(planFile);

					// Material entries are "name count", "id count" or "id:data count", split at the
					// first space. Only the id of a craft item is compared.
					List<?> forge_item = plans.getList(plan_key[1] + ".forges");
					List<?> PorgeItem = plans.getList(plan_key[1]
							+ ".items.PorgeItems");
					List<?> CraftItem = plans.getList(plan_key[1]
							+ ".items.CraftItems");
					boolean delPaper = plans.getBoolean(plan_key[1]
							+ ".del-paper", true);
					// The first pass only checks: missing is set when any count falls short, so
					// nothing is taken unless every checked entry is met. PorgeItems entries whose
					// built item has no meta are skipped in both passes.
					for (Object entry : PorgeItem) {
						ItemStack item = ItemsUtil.getItem(entry.toString().substring(0, entry.toString().indexOf(" ")));
						int num = Integer.parseInt(entry.toString().substring(entry.toString().indexOf(" ") + 1));
						if (!item.hasItemMeta()) {
						} else {
							if (!InventoryUtil.hasMMItem(p, item, num)) {
								missing = true;
							}
						}
					}
					// Craft entries are compared by numeric id only. For "5:2 3", the part before
					// the space is "5:2", splitting it at ":" gives id 5, and the count is 3.
					for (Object entry : CraftItem) {
						int id = Integer.parseInt(entry.toString().substring(0,
								entry.toString().indexOf(" ")).split(":")[0]);
						int num = Integer.parseInt(entry.toString().substring(
								entry.toString().indexOf(" ") + 1));
						if (!InventoryUtil.hasCraftItem(p, id, num)) {
							missing = true;
						}
					}
					if (missing) {

						p.sendMessage(PelneDex.in.lang
								.getString("message.title").replace("&", "§")
								+ PelneDex.in.lang
										.getString("message.no-items")
										.replace("&", "§"));
						return;
					}
					// The second pass removes the same quantities the first pass confirmed.
					for (Object entry : PorgeItem) {
						ItemStack item = ItemsUtil.getItem(entry.toString().substring(0, entry.toString().indexOf(" ")));
						int num = Integer.parseInt(entry.toString().substring(entry.toString().indexOf(" ") + 1));

						if (item.hasItemMeta()) {
							InventoryUtil.delMMItem(p, item, num);
						}
					}
					for (Object entry : CraftItem) {
						int id = Integer.parseInt(entry.toString().substring(0,
								entry.toString().indexOf(" ")).split(":")[0]);
						int num = Integer.parseInt(entry.toString().substring(
								entry.toString().indexOf(" ") + 1));
						InventoryUtil.delCraftItem(p, id, num);
					}

					ItemStack paper = event.getInventory().getItem(13);
					// del-paper defaults to true, so delMMItem receives the slot-13 stack with a
					// count of 1 unless the plan sets it false.
					if (delPaper) {
						InventoryUtil.delMMItem(p, paper, 1);
					}

					p.sendMessage(PelneDex.in.lang.getString("message.title")
							.replace("&", "§")
							+ PelneDex.in.lang.getString("message.forge-start")
									.replace("&", "§"));
					p.closeInventory();
					p.getLocation()
							.getWorld()
							.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);

					int showitem = 276;
					short data = 0;
					// showitem is either "id" or "id:data", 276 when unset. For example, "276:3" gives
					// id 276 and data 3, and a plain number leaves data at 0.
					if (!plans.getString(plan_key[1] + ".showitem", "276").contains(":")) {
						showitem = plans.getInt(plan_key[1] + ".showitem", 276);
						data = 0;
					} else {
						String k = plans.getString(plan_key[1] + ".showitem", "276:0");

						showitem = Integer.parseInt(k.substring(0, k.indexOf(":")));
						data = (short) Integer.parseInt(k.substring(
								k.indexOf(":") + 1, k.length()));
					}

					// time and exp default to 0. The exp is added to the stored total before any
					// result is delivered.
					int time = plans.getInt(plan_key[1] + ".time", 0);
					int exp = plans.getInt(plan_key[1] + ".exp", 0);

					PorgeExpUtil.add(exp, p);

					// num counts the occupied slots 36 to 44, since endSlot is exclusive. It goes
					// to Flash.start and adds 3 per item to the delay.
					int firstSlot = 36;
					int endSlot = 45;
					int num = 0;
					for (int slot = firstSlot; slot < endSlot; slot++) {
						if (event.getInventory().getItem(slot) != null) {
							num++;
						}
					}

					Flash.start(
							num,
							p,
							showitem,
							data,
							plans.getInt(plan_key[1] + ".fire",
									51));

					p.getLocation()
							.getWorld()
							.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
					p.getLocation().getWorld()
							.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);

					// With a single forges entry, the result is fixed and no chance is read. The
					// delay is time + 3*num + 3, so time 10 and num 2 give 19.
					if (forge_item.size() == 1) {
						String forge_key = (String) forge_item.get(0);
						if (forge_key.contains("command:")) {
							// substring(8) drops the eight characters of "command:". A command
							// result is passed a delay one lower, 18 in the example above.
							String command = forge_key.substring(8,
									forge_key.length());

							RunnableUtil.run((time + 3 * num + 3) - 1, null,
									command, p, exp);
						} else {

							// An item result's key is the text before its first space.
							String forge = forge_key.substring(0,
									forge_key.indexOf(" "));

							ItemStack item = PorgeItemUtil.getForge(forge);

							RunnableUtil.run(time + 3 * num + 3, item, null, p,
									exp);
						}

						return;
					} else {
						// Pick one result, each entry's number after its last space being its chance
						double rand = Math.random();
						// Entries are walked against a falling threshold. With chances 0.3 and 0.7
						// and rand 0.5, the first fails, rand drops to 0.2, and the second wins.
						// If no chance beats rand, the loop ends with nothing scheduled.
						for (Object forgeEntry : forge_item) {
							double chance = Double.parseDouble(forgeEntry.toString()
									.substring(
											forgeEntry.toString().lastIndexOf(" ") + 1,
											forgeEntry.toString().length()));

							if (chance > rand) {
								ItemStack item = null;
								String command = null;
								if (forgeEntry.toString().contains("command:")) {
									// The command runs from just after "command:" up to the last
									// space, which leaves the chance out.
									command = forgeEntry.toString().substring(8,
											forgeEntry.toString().lastIndexOf(" "));

								} else {
									String forgeKey = forgeEntry.toString().substring(0,
											forgeEntry.toString().indexOf(" "));
									item = PorgeItemUtil.getForge(forgeKey);
								}

								RunnableUtil.run(time + 3 * num + 3, item, command, p, exp);
								return;
							}
							rand -= chance;
						}

					}
				}
			}
		}

	}

	/**
	 * Builds a stack from a numeric type id, with durability set to color and the given display
	 * name, and adds the lore only when it is not null.
	 */
	private ItemStack ItemUtil(int id, String name, List<String> lore, int color) {
		ItemStack item = new ItemStack(Material.AIR);

		item.setTypeId(id);
		item.setDurability((short) color);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}

}
