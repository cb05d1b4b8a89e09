/*
 * Checks what the game is told about the network at start. It should report online with
 * Robolectric's default network and with Wi-Fi alone, and offline after Game.networkOff.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void welcomeStartsTheGameAndTellsItTheNetwork() throws Exception {
		Game.start();
		Game.await("game <- NetStatue(true)");
	}

	@Test
	public void aWifiOnlyDeviceHasNoMobileNetworkAndStartsOnline() throws Exception {
		ShadowConnectivityManager cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
		// No mobile network info at all, as on a Wi-Fi-only device, yet the start still reports
		// online.
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Game.start();
		Game.await("game <- NetStatue(true)");
	}

	@Test
	public void offlineStartRunsTheMoneyTreeThenTellsTheGame() throws Exception {
		Game.networkOff();
		Game.start();
		int tree = Game.lines.indexOf(Game.await("game <- YaoSendCoin("));
		int net = Game.lines.indexOf(Game.await("game <- NetStatue(false)"));
		// indexOf gives each line's first position in Game.lines, so offline the money tree's
		// YaoSendCoin must come before NetStatue(false).
		assertTrue(tree < net);
	}
}
