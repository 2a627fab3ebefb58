/*
 * Runs the plug-in end to end: each test feeds script lines to Host.main through System.in and
 * checks the lines it prints. A script line is a host action (join with permission nodes, hurt,
 * give, goto, info, quit, die), a console command "/cmd" or a player command "Name /cmd". A
 * player's messages print as "[Name] text", broadcasts as "[broadcast] text" and console messages
 * bare. In assertLinesMatch, ">> n >>" skips n lines, and every other entry must match exactly or
 * as a regular expression.
 */
package me.jalvoNex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;

// Types lines into the stand-in host, started as the README does; players hold just the nodes needed.
class MainTest {

	/**
	 * Each call builds a new host and plug-in instance, so players and worlds never carry over
	 * between tests. Host reads until the joined input runs out, and the printed text comes back
	 * as one list element per line.
	 */
	static List<String> run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Host.main(new String[0]);
		}catch(Exception e) {
			throw new IllegalStateException(e);
		}finally {
			// Restored even when the script throws, so later JUnit output is not swallowed by the
			// buffer.
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8).lines().toList();
	}

	@Test
	void joinMessage() {
		// The join broadcast is the only output, and its text shows the plug-in replaced the
		// host's default join message.
		assertLinesMatch(List.of("[broadcast] §a+§8 Alex"), run("join Alex"));
	}

	@Test
	void quitMessage() {
		assertLinesMatch(List.of(">> 1 >>", "[broadcast] §c-§8 Alex"), run("join Alex", "quit Alex"));
	}

	@Test
	void deathMessage() {
		assertLinesMatch(List.of(">> 1 >>", "[broadcast] §6Alex §6ist gestorben!"), run("join Alex", "die Alex"));
	}

	@Test
	void gameModeBroadcast() {
		assertLinesMatch(List.of(">> 1 >>", "[broadcast] §8Alex§8 ist nun im §aCREATIVE§aMODE"), run("join Alex Helper.Gm", "Alex /gm 1"));
	}

	@Test
	void consoleTurnedAway() {
		// The console is refused this command, which needs a player.
		assertLinesMatch(List.of("§cDazu musst du ein Spieler sein."), run("/heal"));
	}

	@Test
	void heal() {
		// hurt sets the values directly (Alex to health 3.0 and food 2, Bob to 4.0 and 1). Both
		// /heal forms must restore health 20.0 and food 30, and healing Bob sends a message to
		// each of the two players.
		assertLinesMatch(List.of(">> 2 >>", "[Alex] §3[Helper] §aDu wurdest geheilt!", "[Alex] §3[Helper] §aDu hast §8Bob geheilt.",
				"[Bob] §3[Helper] §8Alex §ahat dich geheilt!", "Alex: health 20.0, food 30,.*", "Bob: health 20.0, food 30,.*"),
				run("join Alex Helper.Heal Helper.Heal.Other", "join Bob", "hurt Alex 3 2", "hurt Bob 4 1", "Alex /heal", "Alex /heal Bob", "info Alex", "info Bob"));
	}

	@Test
	void eat() {
		// Eating raises food to 30 but leaves the lowered health of 3.0.
		assertLinesMatch(List.of(">> 1 >>", "[Alex] §3[Helper] §aDein Hunger wurde gestillt!", "Alex: health 3.0, food 30,.*"),
				run("join Alex Helper.Eat", "hurt Alex 3 2", "Alex /eat", "info Alex"));
	}

	@Test
	void clear() {
		assertLinesMatch(List.of(">> 1 >>", "[Alex] §3[Helper] §aDein Inventar wurde geleert!", "Alex: .*, items \\[\\], .*"),
				run("join Alex Helper.Clear", "give Alex 0", "give Alex 5", "Alex /clear", "info Alex"));
	}

	@Test
	void fly() {
		assertLinesMatch(List.of(">> 1 >>", "[Alex] §3[Helper] §aDu kannst nun fliegen!", "Alex: .*, flight true,.*",
				"[Alex] §3[Helper] §cDu kannst nun nicht mehr fliegen!", "Alex: .*, flight false,.*"),
				run("join Alex Helper.Fly", "Alex /fly on", "info Alex", "Alex /fly off", "info Alex"));
	}

	@Test
	void clearChat() {
		List<String> out = run("join Alex Helper.CC", "join Bob", "Alex /cc");
		assertEquals(Collections.nCopies(100, "[Alex] "), out.subList(2, 102));
		assertEquals(List.of("[Alex] §3[Helper] §aDein Chat wurde geleert!"), out.subList(102, out.size()));
	}

	@Test
	void gameMode() {
		// Four lines are skipped: two join broadcasts, then one game-mode broadcast for each of
		// the two /gm commands.
		assertLinesMatch(List.of(">> 4 >>", "Alex: .*, SPECTATOR, .*", "Bob: .*, ADVENTURE, .*"),
				run("join Alex Helper.Gm Helper.GM.Other", "join Bob", "Alex /gm 3", "Alex /gm 2 Bob", "info Alex", "info Bob"));
	}

	@Test
	void dayAndNightInSendersWorld() {
		// Night sets time 13000 in Alex's world only. Bob, moved to nether, keeps time 0, and /day
		// brings Alex's world back to 0.
		assertLinesMatch(List.of(">> 2 >>", "[broadcast] §6Alex §6Hat die Zeit auf Nacht gestellt.", "Alex: .* world .*, time 13000,.*",
				"Bob: .* nether .*, time 0,.*", "[broadcast] §6Alex §6Hat die Zeit auf Tag gestellt.", "Alex: .*, time 0,.*"),
				run("join Alex Helper.Time.Day Helper.Time.Night", "join Bob", "goto Bob nether 0 0 0", "Alex /night", "info Alex", "info Bob", "Alex /day", "info Alex"));
	}

	@Test
	void sunAndRain() {
		assertLinesMatch(List.of(">> 1 >>", "[broadcast] §6Alex §6hat das Wetter auf regnerisch gestellt.", "Alex: .*, storm true",
				"[broadcast] §6Alex §6hat das Wetter auf sonnig gestellt.", "Alex: .*, storm false"),
				run("join Alex Helper.Weather.Sun Helper.Weather.Rain", "Alex /rain", "info Alex", "Alex /sun", "info Alex"));
	}

	@Test
	void teleportToPlayerInOtherWorld() {
		assertLinesMatch(List.of(">> 2 >>", "[Alex] §3[Helper] §aDu wurdest zu §8Bob §aTeleportiert!", "Alex: .* nether 5.0 70.0 5.0,.*"),
				run("join Alex Helper.TP", "join Bob", "goto Bob nether 5 70 5", "Alex /tp Bob", "info Alex"));
	}

	@Test
	void teleportHere() {
		// Naming himself is refused, and "/tphere Bob" then moves Bob to Alex's nether position 5
		// 70 5.
		assertLinesMatch(List.of(">> 2 >>", "[Alex] §3[Helper] §cDu kannst dich nicht zu dir selbst teleportieren!",
				"[Bob] §3[Helper] §8Alex §ahat dich zu sich teleportiert!", "[Alex] §3[Helper] §8Bob §awurde zu dir teleportiert!",
				"Bob: .* nether 5.0 70.0 5.0,.*"),
				run("join Alex Helper.TPHere", "join Bob", "goto Alex nether 5 70 5", "Alex /tphere Alex", "Alex /tphere Bob", "info Bob"));
	}

	@Test
	void repairAndRepairAll() {
		assertLinesMatch(List.of(">> 1 >>", "[Alex] §3[Helper] §aDas Item wurde repariert!", "[Alex] §3[Helper] §cDas Item ist bereits Repariert!",
				"[Alex] §3[Helper] §aDeine Items wurden repariert!", "[Alex] §3[Helper] §cDas Item ist bereits Repariert!", "Alex: .*, items \\[0, 0\\],.*"),
				run("join Alex Helper.Repair Repair.*", "give Alex 12", "Alex /repair", "Alex /repair", "give Alex 30", "Alex /repair all", "info Alex"));
	}

	@Test
	void workbench() {
		assertLinesMatch(List.of(">> 1 >>", "Alex: .*, view workbench,.*"), run("join Alex Helper.Workbench", "Alex /workbench", "info Alex"));
	}

	@Test
	void refusedWithoutPermissionNode() {
		// Bob holds no nodes, so every command is refused. The loop builds the twelve
		// "Helper.<node>" refusals in the order the commands are sent, and /repair and /workbench
		// end with two texts that differ only in case.
		List<String> expected = new ArrayList<>(List.of(">> 1 >>"));
		for(String node : "Heal Eat Clear Fly CC GM Time.Day Time.Night Weather.Sun Weather.Rain TP TPHere".split(" ")) {
			expected.add("[Bob] §3[Helper] §cDazu brauchst du das Recht: Helper." + node);
		}
		expected.addAll(List.of("[Bob] §3[Helper] §cDazu hast du keine rechte!", "[Bob] §3[Helper] §cDazu hast du keine Rechte!"));
		assertLinesMatch(expected, run("join Bob", "Bob /heal", "Bob /eat", "Bob /clear", "Bob /fly", "Bob /cc", "Bob /gm", "Bob /day",
				"Bob /night", "Bob /sun", "Bob /rain", "Bob /tp", "Bob /tphere", "Bob /repair", "Bob /workbench"));
	}

	@Test
	void offlineTarget() {
		String offline = "[Alex] §3[Helper] §cDer Zielspieler muss Online sein!";
		// "join Alex *" grants every node, so only the absent Carl stops these commands; /heal
		// words its refusal differently from the other six.
		assertLinesMatch(List.of(">> 1 >>", "[Alex] §3[Helper] §cDer Spieler muss Online sein!", offline, offline, offline, offline, offline, offline),
				run("join Alex *", "Alex /heal Carl", "Alex /gm 0 Carl", "Alex /gm 1 Carl", "Alex /gm 2 Carl", "Alex /gm 3 Carl",
						"Alex /tp Carl", "Alex /tphere Carl"));
	}

	@Test
	void wrongArgumentCounts() {
		// Lines are matched exactly, so the differing capitals and colour codes in these usage
		// texts are part of what is asserted.
		assertLinesMatch(List.of(">> 1 >>", "[Alex] §3[Helper] §cBenutze: /Fly <On,Off>", "[Alex] §3[Helper] §cBenutze: /Fly <on,off>",
				"[Alex] §3[Helper] §cBenutze: /GM <Spieler>", "[Alex] §3[Helper] Benutze: /gm <0,1,2,3>", "[Alex] §3[Helper] Benutze: /gm <0,1,2,3> <Spieler>",
				"[Alex] §3[Helper] §cZu viele Argumente!", "[Alex] §3[Helper] §cZu viele Argumente"),
				run("join Alex *", "Alex /fly", "Alex /fly up", "Alex /gm", "Alex /gm 7", "Alex /gm 7 Alex", "Alex /eat x", "Alex /day x"));
	}

	@Test
	void namingAnotherNeedsOtherNode() {
		// Bob may use both commands on himself but lacks the .Other nodes. Alex staying SURVIVAL
		// shows the refused /gm changed nothing.
		assertLinesMatch(List.of(">> 2 >>", "[Bob] §3[Helper] §cDazu brauchst du das Recht: Helper.Heal.Other",
				"[Bob] §3[Helper] §cDazu brauchst du das Recht: Helper.GM.Other", "Alex: .*, SURVIVAL, .*"),
				run("join Alex *", "join Bob Helper.Heal Helper.Gm", "Bob /heal Alex", "Bob /gm 1 Alex", "info Alex"));
	}

	@Test
	void healTakesNameStartWhileTeleportNeedsExactName() {
		// /heal resolves "bo" to Bob through the prefix match of Host.getPlayer, while "/tp Bo"
		// finds no one, so the teleport target is looked up by exact name.
		assertLinesMatch(List.of(">> 2 >>", "[Alex] §3[Helper] §aDu hast §8Bob geheilt.", "[Bob] §3[Helper] §8Alex §ahat dich geheilt!",
				"[Alex] §3[Helper] §cDer Zielspieler muss Online sein!"),
				run("join Alex *", "join Bob", "Alex /heal bo", "Alex /tp Bo"));
	}
}
