/*
 * Runs the plug-in end to end: each test deletes config.yml, starts a fresh server that loads and
 * enables the plug-in, and joins Ann, who is not an op. Commands go through run and menu clicks
 * through cancelled. Config files are compared as parsed YAML maps against the bundled default,
 * and sounds are checked through each player's recorded list.
 */
package me.quabelor.piano;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in as the console does: the stand-in server loads it from plugin.yml and enables it. */
class PluginTest {
	/**
	 * This must match plugins/<name> from plugin.yml, since the plug-in manager uses that folder
	 * for the data; the getPlugin("Piano") check ties it to that name.
	 */
	static final File CONFIG = new File("plugins/Piano/config.yml");
	Server server;
	Player ann;

	@BeforeEach
	void start() throws Exception {
		// Enabling must start with no file so that the defaults get written; the delete result is
		// ignored because a missing file is fine.
		CONFIG.delete();
		server = Console.start("127.0.0.1", 25570);
		ann = server.join("Ann");
	}

	List<String> run(CommandSender sender, String line) {
		// The list is cleared first, so the returned list, which is the sender's own live list,
		// holds only the replies to this line.
		sender.messages.clear();
		server.dispatchCommand(sender, line);
		return sender.messages;
	}

	boolean cancelled(int slot) {
		// The event takes Ann's open inventory when it is built, so open the inventory under test
		// before calling this.
		InventoryClickEvent click = new InventoryClickEvent(ann, slot);
		server.getPluginManager().callEvent(click);
		return click.isCancelled();
	}

	/**
	 * This starts a second server, but the field ann still belongs to the first one, so callers
	 * afterwards use only the file and the new console.
	 */
	void restartWith(String config) throws Exception {
		Files.write(CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
		server = Console.start("127.0.0.1", 25570);
	}

	static Map<String, Object> read(File file) throws Exception {
		// A null file reads the bundled default config.yml from the classpath.
		return FileConfiguration.read(file == null ? PluginTest.class.getResourceAsStream("/config.yml") : new FileInputStream(file));
	}

	@Test
	void enablingWritesTheDefaultsAndBindsBothCommands() throws Exception {
		assertEquals(read(null), read(CONFIG));
		assertTrue(server.getPluginManager().getCommand("piano").getExecutor() instanceof Piano);
		assertTrue(server.getPluginManager().getCommand("rpiano").getExecutor() instanceof rpiano);
		assertSame(server.getPluginManager().getPlugin("Piano"), Main.getInstance());
	}

	@Test
	@SuppressWarnings("unchecked")
	void anExistingConfigKeepsItsValuesAndGainsTheKeysItLacks() throws Exception {
		restartWith("Sound:\n  RedKey: BLOCK_NOTE_BLOCK_HAT\n");
		// Expected is every default key, except that RedKey keeps the file's HAT value, because
		// the merge only adds keys that are missing.
		Map<String, Object> expected = read(null);
		((Map<String, Object>) expected.get("Sound")).put("RedKey", "BLOCK_NOTE_BLOCK_HAT");
		assertEquals(expected, read(CONFIG));
	}

	@Test
	void theAddressChartHidesTheIpUnlessSendIPAddressData() throws Exception {
		// Each restart gets a new console, so the second check sees only the new server's startup
		// lines.
		assertTrue(server.getConsoleSender().messages.contains("[Metrics] serverAddress: {Port 25570={Hidden=1}}"));
		restartWith("SendIPAddressData: true\n");
		assertTrue(server.getConsoleSender().messages.contains("[Metrics] serverAddress: {Port 25570={127.0.0.1=1}}"));
	}

	@Test
	void pianoOpensTheMenuForAPlayerOnly() {
		assertEquals(asList(), run(ann, "piano"));
		assertEquals("§bPlay Piano", ann.getOpenInventory().getTitle());
		for (Material key : Material.values()) { // declared in the menu's order
			assertEquals(key, ann.getOpenInventory().getItem(key.ordinal()).getType());
		}
		assertEquals(asList(Sound.ENTITY_PLAYER_LEVELUP), ann.sounds);
		// The console is not a player, so it gets neither a menu nor a reply.
		assertEquals(asList(), run(server.getConsoleSender(), "piano"));
	}

	@Test
	void eachKeyPlaysItsOwnSoundAndOtherClicksDoNothing() throws Exception {
		run(ann, "piano");
		Map<?, ?> sounds = (Map<?, ?>) read(null).get("Sound");
		String[] keys = {"Red", "Blue", "Green", "White", "Transparent", "Black", "Yellow", "Purple", "Pink"};
		for (int slot = 0; slot < 9; slot++) {
			ann.sounds.clear();
			// Slot n is the n-th key; for example, slot 3 must play the default value of
			// Sound.WhiteKey.
			assertTrue(cancelled(slot));
			assertEquals(asList(Sound.valueOf((String) sounds.get(keys[slot] + "Key"))), ann.sounds);
		}
		ann.sounds.clear();
		assertFalse(cancelled(9));
		Inventory chest = server.createInventory(null, 9, "Chest");
		chest.setItem(0, Piano.piano.getItem(0));
		ann.openInventory(chest);
		// The same item in another inventory is ignored, so the listener must tell the menu apart
		// by more than the item.
		assertFalse(cancelled(0));
		assertEquals(asList(), ann.sounds);
	}

	@Test
	void rpianoShowsHelpInfoAndTheUsageOfAnUnknownSubcommand() {
		assertTrue(run(ann, "rpiano").get(0).contains(" Piano COMMANDS "));
		assertEquals("§2§lCREDITS §f§lAND §e§lINFORMATION", run(ann, "rpiano info").get(0));
		// This usage line may come from the executor or, if the executor returns false, from the
		// dispatcher's plugin.yml usage.
		assertEquals(asList("/rpiano [info | reload | open <player>]"), run(ann, "rpiano tune"));
	}

	@Test
	void rpianoOpenChecksThePermissionTheNameAndTheTarget() {
		// Permission is checked before the arguments; on this server an op holds every permission.
		assertEquals(asList("§b[RPiano] §cYou dont have permission"), run(ann, "rpiano open Bob"));
		ann.setOp(true);
		assertEquals(asList("§c§lCorrect usage: /rpiano open [player]"), run(ann, "rpiano open"));
		assertEquals(asList("§c§lThis Player is offline"), run(ann, "rpiano open Bob"));
		Player bob = server.join("Bob");
		// The lookup ignores case, and the reply uses the name Bob joined with.
		assertEquals(asList("§b[RPiano] §aYou opened the piano menu for the player: Bob"), run(ann, "rpiano open bOB"));
		assertEquals(asList("§b[RPiano] §eAnn opened the piano menu for you!"), bob.messages);
		// The menu is one shared inventory object.
		assertSame(Piano.piano, bob.getOpenInventory());
		assertEquals(asList(Sound.ENTITY_PLAYER_LEVELUP), bob.sounds);
	}

	@Test
	void rpianoReloadNeedsThePermissionThenPlaysAnEditedSoundOnce() throws Exception {
		assertEquals(asList("§b[RPiano] §cYou dont have permission!"), run(ann, "rpiano reload"));
		ann.setOp(true);
		// Only RedKey is set; the other keys fall back to the bundled defaults.
		Files.write(CONFIG.toPath(), "Sound:\n  RedKey: BLOCK_NOTE_BLOCK_SNARE\n".getBytes(StandardCharsets.UTF_8));
		assertEquals(asList("§b[RPiano] §eThe config has been sucefully reloaded!"), run(ann, "rpiano reload"));
		assertTrue(run(server.getConsoleSender(), "rpiano reload").contains("§b[RPiano] §eThe config has been sucefully reloaded!"));
		run(ann, "piano");
		ann.sounds.clear();
		cancelled(0);
		// Exactly one sound means one listener is left after the reload, and it plays the edited
		// value.
		assertEquals(asList(Sound.BLOCK_NOTE_BLOCK_SNARE), ann.sounds);
	}
}
