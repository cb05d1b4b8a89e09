/*
 * Tests the fight-room calls of JniTestHelper against GameServer. Each test starts the app, makes
 * the native game's calls through Game.call, and waits for the printed lines: "server <- " for
 * what went out and "game <- " for what came back. Pushes from the server are injected with
 * GameServer.push, including two JSON lines in one write. The heartbeat tests switch the server's
 * heartbeat answers off and turn them back on in finally blocks, so later tests find the server
 * answering.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.evnovia.socketfight.heartservice.HeartMainAct;
import com.evnovia.socketfight.heartservice.HeartMySocketClient;
import com.klf.slot604602.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.GameServer;

/** The fight room: the game's calls over the socket and the server's lines back to the game. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {

	/**
	 * Parses the first bracketed list of a printed call: "f([3, 4], true)" gives {3, 4}. It relies
	 * on the ", " separator and throws on an empty list, because "" is not an int.
	 */
	private static int[] numbers(String line) {
		String[] parts = line.substring(line.indexOf('[') + 1, line.indexOf(']')).split(", ");
		int[] n = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			n[i] = Integer.parseInt(parts[i]);
		}
		return n;
	}

	@Test
	public void loginShowsTheRoomWithItsChatOrStartsTheJackpotGame() throws Exception {
		slotmachine app = Game.start();
		// The chat line is stored before login so that it appears in the history sent after
		// joining the room.
		localData.getInstance().addFightMsg(app, "HTC12345:来了");
		Game.call("loginService", "Fight");
		Game.await("server <- {\"tos\":10,\"cid\":\"1001\",\"imei\":\"" + Game.IMEI + "\",\"version\":21}");
		Game.await("game <- getJoinGameInfor(2, [抢庄场人数:");
		Game.await("game <- SendChatMesTotal([HTC12345:来了], true)");

		// Logging into the jackpot game must report success and start the heartbeat, shown by the
		// 0x11 line.
		Game.call("loginService", "CaiJinGame");
		Game.await("game <- BroadLoginSuccess(true)");
		Game.await("server <- 0x11");
	}

	@Test
	public void betsComeBackAsTheRoomsTotals() throws Exception {
		Game.start();
		Game.call("sendFightYaFend", "1", "2", "3", "4", "5", "6", "7", "8");
		Game.await("server <- {\"tos\":12,\"cid\":\"1001\",\"version\":21,\"bar\":1,\"eggplant\":2,\"star\":3,"
				+ "\"watermelon\":4,\"smallbell\":5,\"pineapple\":6,\"orange\":7,\"apple\":8}");
		// Totals are read before and after a second identical bet, so only the change is compared
		// and totals already in the room do not matter.
		int[] before = numbers(Game.await("game <- getfightFruitBroad("));
		Game.clear();
		Game.call("sendFightYaFend", "1", "2", "3", "4", "5", "6", "7", "8");
		int[] after = numbers(Game.await("game <- getfightFruitBroad("));
		for (int i = 0; i < 8; i++) {
			// The reply lists the fruits in reverse call order. after[0] is apple, bet 8, so it
			// rose by 8; after[7] is bar, bet 1, so it rose by 1.
			assertEquals(8 - i, after[i] - before[i]); // apple first, bar last
		}
	}

	@Test
	public void queueingForTheBankNeedsEnoughCoin() throws Exception {
		Game.start();
		// With 60000 coin the reply gives a queue rank and 0. With 100 coin it gives -2 and the
		// minimum-coin message instead.
		Game.call("GetZhuang", "玩家一号", "60000");
		assertTrue(Game.await("game <- SendZhuangRank(").matches("game <- SendZhuangRank\\(\\d+, 0\\)"));
		Game.clear();
		Game.call("GetZhuang", "玩家一号", "100");
		Game.await("game <- SendZhuangRank(-2, 上庄豪赢需金币达到50000以上)");
		// The coin set here is the one sent with the banker request, so the tos 18 line must end
		// with 70000.
		Game.call("SendUserCoin", "70000");
		Game.call("SendOnZhuang");
		Game.await("server <- {\"tos\":18,\"cid\":\"1001\",\"version\":21,\"imei\":\"" + Game.IMEI + "\"");
		assertTrue(Game.await("server <- {\"tos\":18").endsWith("\"coin\":70000}"));
	}

	@Test
	public void roundTimeComesFromTheServerUnlessOffline() throws Exception {
		Game.start();
		Game.call("GetTimes", "");
		assertTrue(Game.await("game <- SendTimes(").matches("game <- SendTimes\\(\\d+, \\d, 抢庄场人数:\\d+, true\\)"));
		Game.networkOff();
		Game.call("GetTimes", "");
		Game.until(() -> "暂无网络，请确定联网再重新登录!".equals(Game.toast()));
	}

	@Test
	public void chatLinesGoToEveryoneAndTheHistoryKeepsTheLastTwenty() throws Exception {
		slotmachine app = Game.start();
		localData.getInstance().setFightName(app, "玩家一号");
		Game.call("SendlocalChatmsg", "大家好");
		Game.await("game <- SendChatMes(true, 玩家一号:大家好)");
		assertTrue(Game.await("game <- SendChatMesTotal([").endsWith("玩家一号:大家好], true)"));
		// Sending the same text twice is refused with a toast.
		Game.call("SendlocalChatmsg", "大家好");
		Game.until(() -> "消息重叠了!".equals(Game.toast()));

		// 21 saved lines overflow the twenty-line history, so line1 is dropped. split(", ") also
		// cuts before "true", so 20 entries give 21 pieces, hence the minus one.
		for (int i = 1; i <= 21; i++) {
			Game.clear();
			JniTestHelper.saveChatMes("line" + i);
		}
		String total = Game.await("game <- SendChatMesTotal(");
		assertTrue(total.startsWith("game <- SendChatMesTotal([line2, line3,"));
		assertTrue(total.endsWith(", line20, line21], true)"));
		assertEquals(20, total.split(", ").length - 1);
	}

	@Test
	public void winsAreBroadcastToTheRoom() throws Exception {
		Game.start();
		// The first argument selects the message template. The expected texts show 23 as a diamond
		// win, 24 as a jackpot win and 25 as an exchange.
		Game.call("sendPrice", "23", "1", "1000", "玩家一号", "5");
		Game.await("game <- BroadWinMessage(恭喜玩家一号在新手场翻币赢得钻石5)");
		Game.call("sendPrice", "24", "10", "1000", "玩家一号", "5");
		Game.await("game <- BroadWinMessage(恭喜玩家一号在中级场赢得彩金1000)");
		Game.call("sendPrice", "25", "7", "1000", "玩家一号", "50");
		Game.await("game <- BroadWinMessage(恭喜玩家一号兑换话费50元.)");
	}

	@Test
	public void serverPushesReachTheGame() throws Exception {
		slotmachine app = Game.start();
		Game.call("loginService", "Fight");
		Game.await("game <- getJoinGameInfor(");
		// Banker info and the round result both name this device's IMEI, and the game must receive
		// both.
		GameServer.push("{\"tos\":19,\"zdengji\":3,\"zsex\":1,\"counts\":0,\"imei\":\"" + Game.IMEI
				+ "\",\"zname\":\"玩家一号\",\"zcoin\":60000,\"ziconurl\":2}");
		Game.await("game <- SendZhuangInfor(3, 1, true, 1, 玩家一号, 60000, 2, true)");
		GameServer.push("{\"tos\":15,\"stat\":2,\"zimei\":\"" + Game.IMEI + "\",\"wincoin\":3000}");
		Game.await("game <- SendZhuangResult(true, true, 3000)");
		// two lines that arrive together
		GameServer.push("{\"tos\":20,\"name\":\"OPPO54321\"}\n{\"tos\":22,\"type\":3,\"name\":\"OPPO54321\",\"coin\":9000}");
		Game.await("game <- NewLoginMan(true, OPPO54321进入房间!)");
		Game.await("game <- BroadWinMessage(OPPO54321当庄独得9000,霸气冲天)");

		// more than ten system banker turns in a row post one of the room's chat lines
		for (int i = 0; i < 11; i++) {
			// counts runs from 0 to 10. Only after these eleven pushes is one of the room's chat
			// lines expected.
			Game.clear();
			GameServer.push("{\"tos\":19,\"zdengji\":1,\"zsex\":0,\"counts\":" + i
					+ ",\"imei\":\"0\",\"zname\":\"系统\",\"zcoin\":1000000,\"ziconurl\":1}");
			Game.await("game <- SendZhuangInfor(1, 0, false, 2, 系统, 1000000, 1, true)");
		}
		String chat = Game.await("game <- SendChatMes(true, ");
		java.util.List<String> texts = new java.util.ArrayList<String>();
		// The posted line must equal one of six string resources; which one is not fixed.
		for (int id : new int[] { R.string.text1, R.string.text2, R.string.text3, R.string.text4, R.string.text5, R.string.text6 }) {
			texts.add("game <- SendChatMes(true, " + app.getString(id) + ")");
		}
		assertTrue(chat, texts.contains(chat));
	}

	@Test
	public void aLeftRoomBeatsAgainOnReturnAndALostHeartbeatLogsInAgain() throws Exception {
		Game.start();
		Game.call("loginService", "CaiJinGame");
		Game.await("game <- BroadLoginSuccess(true)");
		Game.await("server <- 0x11");
		// After exitFight, logging in again must open a new client connection and resume the 0x11
		// beats.
		Game.call("exitFight", "");
		Game.clear();
		Game.call("loginService", "CaiJinGame");
		Game.await("server: fight client");
		Game.await("game <- BroadLoginSuccess(true)");
		Game.await("server <- 0x11");

		GameServer.answerHeartbeats(false);
		try {
			Game.clear();
			Game.await("server <- {\"tos\":21", 40); // no 0x12 within two beats: logged in again
		} finally {
			GameServer.answerHeartbeats(true);
		}
		// With no network, a disconnect report ends in the offline toast instead of a new login.
		Game.networkOff();
		JniTestHelper.sendDiaoXian("");
		Game.until(() -> "暂无网络，请确定联网再重新登录!".equals(Game.toast()));
	}

	@Test
	public void aServerGoingDownEndsEachReaderOnceAndASendWithNoServerCrashesNothing() throws Exception {
		Game.start();
		Game.call("loginService", "Fight");
		Game.await("game <- getJoinGameInfor(");
		// The heartbeat client is closed and logged in again, so both the room's reader and the
		// heartbeat's reader are connected when the server goes down.
		HeartMySocketClient.close();
		new HeartMainAct().heartlogin();
		Game.await("心跳接收正常");
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions from any thread are collected, so a crash on a background thread fails the
		// final assertion instead of only being printed.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		int from = Game.lines.size();
		// Each of the two readers must print its error line exactly once when the server resets.
		GameServer.fightDown(true);
		try {
			Thread.sleep(1000); // the fight room's reader and the heartbeat's each see the reset
			assertEquals(2, Game.lines.subList(from, Game.lines.size()).stream().filter(l -> l.startsWith("这里报错")).count());
			Game.call("exitFight", "");
			Game.clear();
			// GetTimes with the server down must reach the line awaited below. The 500 ms wait
			// gives late threads time to crash.
			Game.call("GetTimes", "");
			Game.await("执行了这里");
			Thread.sleep(500);
			assertEquals("[]", crashes.toString());
		} finally {
			// The handler, the server and the heartbeat client are all restored so the next test
			// starts clean.
			Thread.setDefaultUncaughtExceptionHandler(before);
			GameServer.fightDown(false);
			HeartMySocketClient.close();
		}
	}
}
