package com.evnovia.socketfight.heartservice;

import static org.junit.Assert.assertEquals;

import com.velreto.maybe.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.GameServer;

/** The heartbeat service's own connection: it beats "0x11"; "0x12" resets its count. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

	@Test
	public void heartbeatServiceConnectsAndBeats() throws Exception {
		Game.start();
		HeartMySocketClient.close(); // as a failed first try leaves it, before heartlogin tries again
		new HeartMainAct().heartlogin();
		Game.await("server: fight client");
		Game.await("server <- 0x11");
		Game.await("心跳接收正常");

		GameServer.answerHeartbeats(false);
		try {
			int from = Game.lines.size();
			GameServer.push("0x12\n0x12"); // two lines that arrive together
			Game.until(() -> Game.lines.subList(from, Game.lines.size()).stream().filter(l -> l.startsWith("心跳接收正常")).count() == 2);
		} finally {
			GameServer.answerHeartbeats(true);
		}
	}

	@Test
	public void onlyTheAnswerResetsTheCountAndAnythingElseIsReported() throws Exception {
		Game.start();
		HeartMainAct heart = new HeartMainAct();
		heart.HeartFlag = 2;
		heart.resceiveDate("0x12");
		assertEquals(0, heart.HeartFlag);
		heart.HeartFlag = 1;
		heart.resceiveDate("{\"tos\":1}");
		assertEquals(1, heart.HeartFlag);
		Game.await("umeng <- onEvent(交互异常, 心跳异常)");
	}
}
