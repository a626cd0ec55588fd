/*
 * Drives the PelneDex plugin end to end through StandInServer, running each test on a fresh
 * plugins folder with the operator Steve and the player Alex. Each test types /porge commands and
 * clicks window slots as those players, then checks inventories, open windows, messages and the
 * saved YAML. The helpers share the data folder and Alex's Player. plan rewrites the example plan
 * and reloads it, and openForge, forgeTakesMaterials and forgeAndWait must run in that order,
 * because each relies on the window or items the one before left. Expected texts are read from the
 * loaded language file through lang rather than written out.
 */
package com.pelnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test starts the stand-in server, which builds PelneDex from plugin.yml, and acts as players do. */
public class PelneDexTest {
	/**
	 * JUnit gives each test an empty root and deletes it afterwards, so files written by one test
	 * never reach the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The plugin's own folder under that root, where enabling writes its YAML files and where
	 * write and several tests edit them.
	 */
	private File data;
	/**
	 * Kept as the non-operator whose inventory and messages the tests check; Steve is looked up by
	 * name when needed.
	 */
	private Player alex;

	@Before
	public void start() throws Exception {
		// start clears the players and enables the plugin afresh, so PelneDex.in and its files
		// belong to this test and the joins must come after it.
		StandInServer.start(folder.getRoot());
		data = new File(folder.getRoot(), "PelneDex");
		// Steve joins as an operator, because the give and reload branches answer non-operators
		// with the help text instead.
		StandInServer.join("Steve", true);
		alex = StandInServer.join("Alex", false);
	}

	/**
	 * Overwrites a file under the plugin folder as UTF-8 text; the folder already exists once
	 * start has enabled the plugin.
	 */
	private void write(String path, String yaml) throws IOException {
		Files.write(new File(data, path).toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/** Rewrites the example plan with no showitem, so its default is shown, then reloads as an operator. */
	private void plan(int level, String craft, String forges, boolean delPaper) throws IOException {
		// The plan needs paper ExmplePaper, 'ExmpleItem 2' and the craft entry (id or id:data,
		// then amount), gives 50 exp and has no showitem; plan(1, "264 3", ...) asks for level 1
		// and three of id 264.
		write("plans/ExmplePlan.yml", "ExmplePlan:\n  paper: ExmplePaper\n  level: " + level
				+ "\n  items:\n    PorgeItems: ['ExmpleItem 2']\n    CraftItems: ['" + craft + "']\n  forges: " + forges
				+ "\n  exp: 50\n  del-paper: " + delPaper + "\n");
		// The rewrite takes effect through this reload, issued by the operator Steve, before the
		// next forge.
		StandInServer.command("Steve", "porge reload");
	}

	private String lang(String path) {
		// Language texts keep '&' colour codes on disk while the messages sent carry '§', so the
		// same replacement is made before comparing.
		return PelneDex.in.lang.getString(path).replace("&", "§");
	}

	private int count(int id) {
		// Sums every stack of that id over Alex's 36 slots, with empty slots adding 0; stacks of
		// 64, 64 and 22 of id 264 give 150.
		int amount = 0;
		for (ItemStack item : alex.getInventory()) {
			amount += item != null && item.getTypeId() == id ? item.getAmount() : 0;
		}
		return amount;
	}

	/** Gives Alex a paper, the plan's two materials and three diamonds, and opens the forging window. */
	private Inventory openForge() {
		StandInServer.command("Steve", "porge paper give Alex ExmplePaper");
		StandInServer.command("Steve", "porge items give Alex ExmpleItem 2");
		// This goes through StandInServer's own give, so the three of id 264 land in Alex's slot
		// 2, behind the paper in slot 0 and the materials in slot 1.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give Alex 264 3");
		StandInServer.command("Alex", "porge list");
		// Slot 10 of the list holds the first paper, and clicking it opens that plan's forging
		// window, or leaves the list open when Alex's level is too low.
		StandInServer.click("Alex", 10);
		return alex.getOpenInventory();
	}

	private boolean forgeTakesMaterials() {
		// Slot 16 starts forging; the result is true only when no item of id 265 or 264 is left
		// with Alex, so a leftover material or a refused forge gives false.
		StandInServer.click("Alex", 16);
		return count(265) == 0 && count(264) == 0;
	}

	/** Rewrites the plan with these results, forges with its materials and waits for the result. */
	private void forgeAndWait(String forges) throws IOException {
		// Level 0 and del-paper true keep level and paper out of the way, so only the results
		// differ between callers.
		plan(0, "264 3", forges, true);
		openForge();
		assertTrue(forgeTakesMaterials());
		// Ten seconds is 200 ticks, past the wait that the full forging test shows ends between 8
		// and 10 seconds.
		StandInServer.waitSeconds(10);
	}

	@Test
	public void enablingWritesTheFilesAndKeepsEditedOnes() throws Exception {
		for (String path : new String[] { "config.yml", "zh_CN.yml", "PorgeLevelSetting.yml", "players.yml",
				"forges/ExmpleForges.yml", "items/ExmpleItems.yml", "papers/ExmplePapers.yml", "plans/ExmplePlan.yml" }) {
			// Each of these files must exist right after the first enable.
			assertTrue(path, new File(data, path).isFile());
		}
		// Restarting on the same folder must keep this edit; if enabling overwrote it, Ore (id 15)
		// would be unknown and Alex would get nothing.
		write("items/ExmpleItems.yml", "Ore:\n  Id: 15\n  Display: Ore\n  Lore: [raw]\n");
		StandInServer.start(folder.getRoot());
		// The players join again because start cleared them.
		alex = StandInServer.join("Alex", false);
		StandInServer.join("Steve", true);
		StandInServer.command("Steve", "porge items give Alex Ore");
		assertEquals(1, count(15));
	}

	@Test
	public void reloadRereadsTheLanguageFile() throws Exception {
		// Only the reload-success line is swapped, so the rest of the language file stays valid
		// YAML.
		write("zh_CN.yml", new String(Files.readAllBytes(new File(data, "zh_CN.yml").toPath()), StandardCharsets.UTF_8)
				.replaceFirst("reload-success: .*", "reload-success: '&aagain'"));
		StandInServer.command("Steve", "porge reload");
		List<String> said = Bukkit.getPlayer("Steve").getMessages();
		assertEquals("§aagain", said.get(said.size() - 1));
	}

	@Test
	public void operatorsGivePapersForgedItemsAndMaterials() {
		// The lower-case 'alex' must still reach Alex; the trailing number is the amount, and
		// without one, as for items below, one is given.
		StandInServer.command("Steve", "porge paper give alex ExmplePaper 3");
		StandInServer.command("Steve", "porge forge give Alex ExmpleForge 2");
		StandInServer.command("Steve", "porge items give Alex ExmpleItem");
		assertEquals(3, count(339));
		assertEquals(2, count(276));
		assertEquals(1, count(265));
		// Slot 0 holds the paper, whose name and lore must arrive with '§' codes.
		assertEquals("§a示例之剑图纸", alex.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals("[§7在 /porge list 中点击它来锻造]", String.valueOf(alex.getInventory().getItem(0).getItemMeta().getLore()));
		// The first message Alex gets is the title, then the get-paper text with %paper% as
		// ExmplePaper and %amount% as 3.
		assertEquals(lang("message.title") + lang("message.get-paper-success").replace("%paper%", "ExmplePaper")
				.replace("%amount%", "3"), alex.getMessages().get(0));
	}

	@Test
	public void listHoldsThePlayersPapers() {
		StandInServer.command("Steve", "porge paper give Alex ExmplePaper 2");
		StandInServer.command("Steve", "porge items give Alex ExmpleItem");
		StandInServer.command("Alex", "porge list");
		Inventory list = alex.getOpenInventory();
		assertEquals(lang("gui-setting.list-title"), list.getTitle());
		// The list shows the paper in slot 10 and nothing after it, so the materials in Alex's
		// inventory are not listed.
		assertEquals(alex.getInventory().getItem(0), list.getItem(10));
		assertNull(list.getItem(11));
	}

	@Test
	public void clickingAPaperOpensItsForgingWindow() {
		Inventory forge = openForge();
		assertEquals(lang("gui-setting.title"), forge.getTitle());
		// The paper sits at 13 and the needs start at 36: the material stack from slot 1, then
		// three of id 264.
		assertEquals(alex.getInventory().getItem(0), forge.getItem(13));
		assertEquals(alex.getInventory().getItem(1), forge.getItem(36));
		assertEquals(264, forge.getItem(37).getTypeId());
		assertEquals(3, forge.getItem(37).getAmount());
	}

	@Test
	public void forgingTakesMaterialsSavesExpAndGivesTheItem() {
		openForge();
		assertTrue(forgeTakesMaterials());
		// The paper is taken as soon as forging starts.
		assertEquals(0, count(339));
		// The 50 exp is written to players.yml at once, before the wait ends.
		assertEquals(50, YamlConfiguration.loadConfiguration(new File(data, "players.yml")).getInt("Alex"));
		assertEquals(lang("message.start-title"), alex.getOpenInventory().getTitle());
		// Nothing is given after 8 seconds, but by 10 the window has closed and one item of id 276
		// is in the inventory, which pins the wait between those bounds.
		StandInServer.waitSeconds(8);
		assertEquals(0, count(276));
		StandInServer.waitSeconds(2);
		assertNull(alex.getOpenInventory());
		assertEquals(1, count(276));
		List<String> said = alex.getMessages();
		// The second-last message must be the first success line with <exp> filled in as 50.
		assertEquals(PelneDex.in.lang.getStringList("message.success").get(0).replace("&", "§").replace("<exp>", "50"),
				said.get(said.size() - 2));
	}

	@Test
	public void clicksInThePluginsWindowsAreCancelled() {
		StandInServer.command("Steve", "porge paper give Alex ExmplePaper");
		StandInServer.command("Alex", "porge list");
		// List clicks are cancelled, both on slot 0 and at 60.
		assertTrue(StandInServer.click("Alex", 0));
		assertTrue(StandInServer.click("Alex", 60));
		openForge();
		// Clicking the paper at 13 is cancelled and opens no other window.
		assertTrue(StandInServer.click("Alex", 13));
		assertEquals(lang("gui-setting.title"), alex.getOpenInventory().getTitle());
		StandInServer.click("Alex", 16);
		// Once forging runs, the window's slot 22 stays cancelled but 60 is let through.
		assertTrue(StandInServer.click("Alex", 22));
		assertFalse(StandInServer.click("Alex", 60));
	}

	@Test
	public void unknownPlayersAndKeysAreReported() {
		StandInServer.command("Steve", "porge paper give Bob ExmplePaper");
		StandInServer.command("Steve", "porge paper give Alex Nothing");
		StandInServer.command("Steve", "porge forge give Alex Nothing");
		StandInServer.command("Steve", "porge items give Alex Nothing");
		List<String> said = Bukkit.getPlayer("Steve").getMessages();
		String title = lang("message.title");
		// Bob never joined, so the first reply is can-not-find-player; the texts for the three
		// unknown keys all use %paper%.
		assertEquals(title + lang("message.can-not-find-player").replace("%player%", "Bob"), said.get(0));
		assertTrue(said.contains(title + lang("message.can-not-find-paper").replace("%paper%", "Nothing")));
		assertTrue(said.contains(title + lang("message.can-not-find-forge").replace("%paper%", "Nothing")));
		assertTrue(said.contains(title + lang("message.can-not-find-item").replace("%paper%", "Nothing")));
		assertTrue(said.contains(PelneDex.in.lang.getStringList("message.help").get(0).replace("&", "§")));
		// No failed command may hand out anything.
		assertEquals(0, count(339) + count(276) + count(265));
	}

	@Test
	public void nonOperatorsGetTheHelpInstead() {
		StandInServer.command("Alex", "porge paper give Alex ExmplePaper");
		StandInServer.command("Alex", "porge reload");
		assertEquals(0, count(339));
		List<String> help = PelneDex.in.lang.getStringList("message.help");
		// Each command prints the whole help list, so there are twice its length in messages; a
		// four-line help gives eight, the second copy starting at index 4.
		assertEquals(2 * help.size(), alex.getMessages().size());
		assertEquals(help.get(0).replace("&", "§"), alex.getMessages().get(help.size()));
	}

	@Test
	public void aPlanAboveThePlayersLevelDoesNotOpen() throws Exception {
		// Level 1 needs 100 exp, as levelAndNameFollowTheExpThresholds shows, and Alex has 0, so
		// the click leaves the list open with level-is-too-low.
		plan(1, "264 3", "['ExmpleForge 1']", true);
		openForge();
		assertEquals(lang("gui-setting.list-title"), alex.getOpenInventory().getTitle());
		assertEquals(lang("message.title") + lang("message.level-is-too-low"),
				alex.getMessages().get(alex.getMessages().size() - 1));
	}

	@Test
	public void itemsWithoutANameOrLoreStayWhileForging() {
		openForge();
		// A lore-less copy of the materials and an unnamed paper with lore are added; neither may
		// be taken, so counts of 2 and 1 stay while the real materials and paper go.
		ItemStack named = alex.getInventory().getItem(1).clone();
		ItemMeta meta = named.getItemMeta();
		meta.setLore(null);
		named.setItemMeta(meta);
		ItemStack unnamed = new ItemStack(Material.PAPER);
		meta = unnamed.getItemMeta();
		meta.setLore(Arrays.asList("old"));
		unnamed.setItemMeta(meta);
		alex.getInventory().addItem(named, unnamed);
		StandInServer.click("Alex", 16);
		assertEquals(0, count(264));
		assertEquals(2, count(265));
		assertEquals(1, count(339));
	}

	@Test
	public void idDataMaterialsForge() throws Exception {
		// 264:0 means id 264 with data 0 and must match the diamonds given without data.
		plan(0, "264:0 3", "['ExmpleForge 1']", true);
		openForge();
		assertTrue(forgeTakesMaterials());
	}

	@Test
	public void missingMaterialsTakeNothing() {
		openForge();
		// Two of id 264 instead of three: forging must refuse, keep paper and materials, answer
		// no-items and save no exp.
		alex.getInventory().getItem(2).setAmount(2);
		assertFalse(forgeTakesMaterials());
		assertEquals(1, count(339));
		assertEquals(2, count(265));
		assertEquals(lang("message.title") + lang("message.no-items"), alex.getMessages().get(alex.getMessages().size() - 1));
		assertEquals(0, PelneDex.in.players.getInt("Alex"));
	}

	@Test
	public void delPaperFalseKeepsThePaper() throws Exception {
		// With del-paper false the paper stays although the materials are used.
		plan(0, "264 3", "['ExmpleForge 1']", false);
		openForge();
		assertTrue(forgeTakesMaterials());
		assertEquals(1, count(339));
	}

	@Test
	public void aCommandResultRunsThroughTheConsoleAfterTheWait() throws Exception {
		// %player% becomes Alex, so five of id 264 arrive after the wait, while the three used as
		// materials are gone.
		forgeAndWait("['command:give %player% 264 5']");
		assertEquals(5, count(264));
	}

	@Test
	public void oneOfSeveralResultsIsPickedByChance() throws Exception {
		// With ExmpleForge at chance 0 and Gem at 1 the pick is certain: one Gem (id 388) and no
		// item of id 276.
		write("forges/Gems.yml", "Gem:\n  Id: 388\n  Display: Gem\n  Lore: [shiny]\n");
		forgeAndWait("['ExmpleForge 0', 'Gem 1']");
		assertEquals(1, count(388));
		assertEquals(0, count(276));
	}

	@Test
	public void aCommandAmongSeveralResultsRunsWithoutItsChance() throws Exception {
		// The trailing 1.0 is this entry's chance, and the command must still give exactly one
		// item of id 388.
		forgeAndWait("['ExmpleForge 0', 'command:give %player% 388 1.0']");
		assertEquals(1, count(388));
	}

	@Test
	public void needsOver64AreSplitAcrossSlots() throws Exception {
		// 150 needed is shown as 64 + 64 + 22 in slots 37 to 39, behind the material stack at 36.
		plan(0, "264 150", "['ExmpleForge 1']", true);
		Inventory forge = openForge();
		assertEquals(64, forge.getItem(37).getAmount());
		assertEquals(64, forge.getItem(38).getAmount());
		assertEquals(22, forge.getItem(39).getAmount());
	}

	@Test
	public void levelAndNameFollowTheExpThresholds() throws Exception {
		// 99 exp is still level 0, 100 reaches level 1, and 9999 gives level 10 with its name.
		assertEquals("[§7锻造等级: §a0, §7锻造称号: §7锻造学徒]", levelLore(99));
		assertEquals("[§7锻造等级: §a1, §7锻造称号: §f见习铁匠]", levelLore(100));
		assertEquals("[§7锻造等级: §a10, §7锻造称号: §c神匠]", levelLore(9999));
	}

	@Test
	public void theProgressBarFitsLevelsUnder100ExpApart() throws Exception {
		// Levels 60 exp apart, with the 50 exp that one forge adds.
		write("PorgeLevelSetting.yml", "PorgeLevel:\n  0: 0\n  1: 60\nPorgeName:\n  0: a\n  1: b\n");
		StandInServer.command("Steve", "porge reload");
		openForge();
		StandInServer.click("Alex", 16);
		StandInServer.waitSeconds(10);
		// Fifty '|' characters, made by replacing fifty NUL characters.
		String bar = new String(new char[50]).replace("\0", "|");
		// The last message must be exactly 50 green and 50 grey marks.
		assertEquals("§7锻造进度: §a" + bar + "§7" + bar + "§8", alex.getMessages().get(alex.getMessages().size() - 1));
	}

	/**
	 * Each call also gives Alex a paper and materials through openForge, so calls add to the
	 * inventory.
	 */
	private String levelLore(int exp) throws IOException {
		write("players.yml", "Alex: " + exp + "\n");
		StandInServer.command("Steve", "porge reload");
		return String.valueOf(openForge().getItem(10).getItemMeta().getLore());
	}
}
