package seldavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import utils.Limba;
import utils.ViolationManager;

/**
 * Runs the plug-in in the stand-in server on a temporary data folder, plays events and reads back
 * the broadcasts and where each move leaves the player.
 */
class AntiCheatTest
{
	/**
	 * From the origin straight up by 0.30000001192092896, in a world with no blocks.
	 */
	static final String FLY_A = "move Steve 0 0 0 0 0 0.30000001192092896 0 0";
	/**
	 * The § pairs are the colour codes Utile.replace makes from '&', so the flag opens with the
	 * Prefix default that the start test reads from messages.yml.
	 */
	static final String FLY_A_FLAG = "§7[§eFlameAC§7] §cSteve has failed §bFly Type §7[§cA§7]\n";

	@TempDir
	File folder;
	StandInServer server;

	/** Plays the lines, starting the server first where none runs, and returns what it printed. */
	String play(String... lines) throws Exception
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Swapped in before the server starts, so messages printed during onEnable are captured
		// too; the finally puts the console back even when an event throws.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try
		{
			// Started on first use, so a test can write files into folder before onEnable reads
			// them, as aTypeSetToFalseIsNotChecked does.
			if (server == null)
				server = new StandInServer(folder);
			for (String line : lines)
				server.play(line);
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Plays the lines on a newly started server. */
	String restart(String... lines) throws Exception
	{
		// A new StandInServer creates a new Main and calls onEnable again, but Main's static
		// player sets keep what earlier plays put in them.
		server = null;
		return play(lines);
	}

	FileConfiguration file(String name)
	{
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	@Test
	void startWritesTheDefaultsOfTheThreeFiles() throws Exception
	{
		play();
		assertTrue(new File(folder, "data.yml").exists());
		FileConfiguration config = file("config.yml");
		for (String toggle : List.of("Fly.TypeA", "AirMove.TypeA", "Glide.TypeB", "NoClip.TypeB"))
			assertTrue(config.getBoolean(toggle, false), toggle);
		assertEquals("&7[&eFlameAC&7] ", file("messages.yml").getString("Prefix"));
	}

	@Test
	void joinPutsThePlayerIntoEveryCheckSetAndQuitTakesHimOut() throws Exception
	{
		play("join Steve");
		Player steve = server.player("Steve");
		List<Field> sets = new ArrayList<>();
		// Every public ArrayList field of Main except theme_new; join is expected to fill all of
		// them, theme_old included, and quit to empty them.
		for (Field field : Main.class.getFields())
			if (field.getType() == ArrayList.class && !field.getName().equals("theme_new"))
				sets.add(field);
		for (Field set : sets)
			assertTrue(((ArrayList<?>) set.get(null)).contains(steve), set.getName());
		play("quit Steve");
		for (Field set : sets)
			assertFalse(((ArrayList<?>) set.get(null)).contains(steve), set.getName());
	}

	@Test
	void airMoveTypeA() throws Exception
	{
		assertTrue(play("join Steve", "move Steve 0 0 0 0 0 0.5800000131130219 0 0")
				.startsWith("§7[§eFlameAC§7] §cSteve has failed §bAirMove Type §7[§cA§7]\nSteve at 0.0 0.0 0.0\n"));
	}

	@Test
	void flyTypeASetsThePlayerBack() throws Exception
	{
		assertEquals(FLY_A_FLAG + "Steve at 0.0 0.0 0.0\n", play("join Steve", FLY_A));
	}

	@Test
	void flyExemptions() throws Exception
	{
		String flyH = "move Steve 0 0 0 0 0 0.15000000596046448 0 0";
		String[][] cases = { { "set Steve dead true", FLY_A }, { "set Steve gamemode creative", FLY_A },
				{ "set Steve flying true", FLY_A }, { "block 0 0 0 WATER", FLY_A },
				{ "block 0 0 0 LADDER", flyH }, { "block 0 0 0 VINE", flyH } };
		// Each case runs on a new server, so one exemption cannot carry into the next; the last
		// assertion shows flyH alone raises Type H, so the ladder and vine cases are real
		// exemptions.
		for (String[] exempt : cases)
			assertFalse(restart("join Steve", exempt[0], exempt[1]).contains("Fly"), exempt[0]);
		assertTrue(restart("join Steve", flyH).contains("Fly Type §7[§cH§7]"));
	}

	@Test
	void flyTypeJFlagsTheThirdMoveWithoutGroundAndSkipsStairsSlabsAndCrimson() throws Exception
	{
		// Steve stands at y 1, so half a block down floors to y 0: z 0.6 still lands on the stone
		// at block 0 0 0, while z 1.2, 1.8 and 2.4 land on air.
		assertEquals("Steve at 0.0 1.0 0.6\nSteve at 0.0 1.0 1.2\nSteve at 0.0 1.0 1.8\n",
				play("block 0 0 0 STONE", "join Steve", "move Steve 0 1 0 0 0 1 0.6 0",
						"move Steve 0 1 0.6 0 0 1 1.2 0", "move Steve 0 1 1.2 0 0 1 1.8 0"));
		// Another player's move on the ground does not count for Steve.
		assertTrue(play("join Alex", "move Alex 0 1 0 0 0 1 0.6 0", "move Steve 0 1 1.8 0 0 1 2.4 0")
				.endsWith("Fly Type §7[§cJ§7]\nSteve at 0.0 1.0 1.8\n"));
		for (String block : List.of("OAK_STAIRS", "STONE_SLAB", "CRIMSON_PLANKS"))
			assertEquals("Steve at 0.0 0.0 0.6\n", restart("join Steve", "block 1 -1 1 " + block, "move Steve 0 0 0 0 0 0 0.6 0"));
	}

	@Test
	void glideTypesAAndBOfAPlayerInTheGlideSet() throws Exception
	{
		assertEquals("§7[§eFlameAC§7] §cSteve has failed §bGlide Type §7[§cA§7]\nSteve at 0.0 1.125 0.0\n",
				play("join Steve", "move Steve 0 1.125 0 0 0 1 0 0"));
		// Taking Steve out of Main.fly alone makes the next drop, of 0.05, raise Type B.
		Main.fly.remove(server.player("Steve"));
		assertEquals("§7[§eFlameAC§7] §cSteve has failed §bGlide Type §7[§cB§7]\nSteve at 0.0 0.04999999999999716 0.0\n",
				play("move Steve 0 0.04999999999999716 0 0 0 0 0 0"));
		// Out of the glide set, a drop of 0.125 is not checked and the player ends where he moved.
		Main.glide.remove(server.player("Steve"));
		assertEquals("Steve at 0.0 1.0 0.0\n", play("move Steve 0 1.125 0 0 0 1 0 0"));
	}

	@Test
	void jesusTypeAIsSkippedForTheMoveAfterDamage() throws Exception
	{
		String move = "move Steve 0 0 0 0 0 0.019600000381473137 0 0";
		String flag = "Jesus Type §7[§cA§7]\nSteve at 0.0 0.0 0.0\n";
		assertTrue(play("join Steve", move).contains(flag));
		// Two damage events before the move still exempt only that one move; the next play of it
		// raises the flag again.
		assertEquals("Steve at 0.0 0.019600000381473137 0.0\n", play("damage Steve", "damage Steve", move));
		assertTrue(play(move).contains(flag));
	}

	@Test
	void noClipTypeA() throws Exception
	{
		assertEquals("§7[§eFlameAC§7] §cSteve has failed §bNoClip Type §7[§cA§7]\nSteve at 0.0 0.0 0.0\n",
				play("join Steve", "move Steve 0 0 0 0 0 0.20000000298023224 0 0"));
	}

	@Test
	void noFallTypeASetsBackAndTypeBOnlyReports() throws Exception
	{
		// With the default onGround true and stone under the landing point, Type A sets Steve back
		// to y 0.8; with onGround false, Type B only reports and he ends where he moved.
		assertEquals("§7[§eFlameAC§7] §cSteve has failed §bNoFall Type §7[§cA§7]\nSteve at 0.0 0.8 0.0\n",
				play("block 0 -1 0 STONE", "join Steve", "move Steve 0 0.8 0 0 0 0 0 0"));
		assertEquals("§7[§eFlameAC§7] §cSteve has failed §bNoFall Type §7[§cB§7] (§cVanilla Legit§7)\nSteve at 0.0 0.0 0.0\n",
				play("set Steve onground false", "move Steve 0 3.010000000000005 0 0 0 0 0 0"));
	}

	@Test
	void flagTextFollowsThePlayersTheme() throws Exception
	{
		play("join Steve");
		Player steve = server.player("Steve");
		// Join puts Steve in theme_old, giving the old format; in theme_new the format changes,
		// and in neither set nothing is printed and Steve is not set back.
		assertTrue(play(FLY_A).startsWith(FLY_A_FLAG));
		Main.theme_old.remove(steve);
		Main.theme_new.add(steve);
		assertTrue(play(FLY_A).startsWith("§c§lFAC §c» §5Steve §7detected §3Fly §7Type §7[§c§lA§7]\n"));
		Main.theme_new.remove(steve);
		assertEquals("Steve at 0.0 0.30000001192092896 0.0\n", play(FLY_A));
	}

	@Test
	void aTypeSetToFalseIsNotChecked() throws Exception
	{
		// Written before the first play; after start the file still reads false, so the plug-in's
		// defaults do not overwrite a value already there.
		Files.writeString(new File(folder, "config.yml").toPath(), "Fly:\n  TypeA: false\n");
		assertEquals("Steve at 0.0 0.30000001192092896 0.0\n", play("join Steve", FLY_A));
		assertFalse(file("config.yml").getBoolean("Fly.TypeA", true));
		assertFalse(Limba.getConfig("Fly.TypeA"));
	}

	@Test
	void limbaKeepsEditedMessagesAndReadsAndWritesTheFiles() throws Exception
	{
		Files.writeString(new File(folder, "messages.yml").toPath(), "Flag-Cheat: '&c<player> cheated with &b'\n");
		assertTrue(play("join Steve", FLY_A).startsWith("§7[§eFlameAC§7] §cSteve cheated with §bFly Type"));
		Limba.addVL("Kick-VL", 5);
		// getString turns whatever Limba wrote into text, so the 5 reads back as "5".
		assertEquals("5", file("messages.yml").getString("Kick-VL"));
		assertEquals("§6§l<player> §b§lwas kicked out for cheats", Limba.getKickMessage("Kick-Message"));
		assertTrue(Limba.getData("Missing.Path"));
		Files.writeString(new File(folder, "data.yml").toPath(), "Steve:\n  Notify: false\n");
		// restart reloads data.yml from disk, so Steve.Notify reads the value written just before.
		restart();
		assertFalse(Limba.getData("Steve.Notify"));
	}

	@Test
	void violationCounts() throws Exception
	{
		play("join Steve", "join Alex");
		Player steve = server.player("Steve");
		assertNull(ViolationManager.removeViolations(server.player("Alex")));
		assertNull(ViolationManager.addViolation(steve));
		assertEquals(1, ViolationManager.addViolation(steve));
		assertEquals(2, ViolationManager.getViolations(steve));
		assertEquals(1, ViolationManager.removeViolations(steve));
		assertEquals(1, ViolationManager.getViolations(steve));
		assertEquals(0, ViolationManager.clearViolations(steve));
		assertEquals(0, ViolationManager.getViolations(steve));
	}
}
