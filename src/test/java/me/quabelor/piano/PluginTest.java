package me.quabelor.piano;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in as the console does: the stand-in server loads it from plugin.yml and enables it. */
class PluginTest {
	static final File CONFIG = new File("plugins/Piano/config.yml");
	Server server;

	@BeforeEach
	void start() throws Exception {
		CONFIG.delete();
		server = Console.start("127.0.0.1", 25570);
	}

	void restartWith(String config) throws Exception {
		Files.write(CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
		server = Console.start("127.0.0.1", 25570);
	}

	static Map<String, Object> read(File file) throws Exception {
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
		Map<String, Object> expected = read(null);
		((Map<String, Object>) expected.get("Sound")).put("RedKey", "BLOCK_NOTE_BLOCK_HAT");
		assertEquals(expected, read(CONFIG));
	}

	@Test
	void theAddressChartHidesTheIpUnlessSendIPAddressData() throws Exception {
		assertTrue(server.getConsoleSender().messages.contains("[Metrics] serverAddress: {Port 25570={Hidden=1}}"));
		restartWith("SendIPAddressData: true\n");
		assertTrue(server.getConsoleSender().messages.contains("[Metrics] serverAddress: {Port 25570={127.0.0.1=1}}"));
	}
}
