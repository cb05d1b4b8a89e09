package com.velreto.maybe;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void welcomeStartsTheGameAndTellsItTheNetwork() throws Exception {
		Game.start();
		Game.await("game <- NetStatue(true)");
	}

	@Test
	public void offlineStartRunsTheMoneyTreeThenTellsTheGame() throws Exception {
		Game.networkOff();
		Game.start();
		int tree = Game.lines.indexOf(Game.await("game <- YaoSendCoin("));
		int net = Game.lines.indexOf(Game.await("game <- NetStatue(false)"));
		assertTrue(tree < net);
	}
}
