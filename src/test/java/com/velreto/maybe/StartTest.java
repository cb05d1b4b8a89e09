package com.velreto.maybe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void welcomeStartsTheGameAndTellsItTheNetwork() throws Exception {
		Game.start();
		Game.await("game <- NetStatue(true)");
	}

	@Test
	public void offlineStartRunsTheMoneyTreeThenTellsTheGame() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Game.start();
		int tree = Game.lines.indexOf(Game.await("game <- YaoSendCoin("));
		int net = Game.lines.indexOf(Game.await("game <- NetStatue(false)"));
		assertEquals(true, tree < net);
	}
}
