/*
 * Tests JniTestHelper calls that need no server: leaderboards, broadcast lines, buying through the
 * pay SDK, the money-tree timer, analytics events, toasts and dialogs, and a probability check in
 * CGameLogic. Each test makes the call through Game.call and reads the printed "game <- ", "pay <-
 * " or analytics line, or the latest toast or dialog. The helpers arrays and assertSortedIn parse
 * and check the bracketed lists in a printed call.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Vibrator;

import com.feifan.pay.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import test.test.test.CGameLogic;

/** The game's calls that need no server, from the call to what reaches the game or the screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {

	/** The arrays of a printed call, each as a list of numbers or names. */
	private static List<String[]> arrays(String line) {
		// Each [...] group is returned in order, split on ", ". An empty group gives a one-element
		// array holding "".
		List<String[]> all = new ArrayList<String[]>();
		Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(line);
		while (m.find()) {
			all.add(m.group(1).split(", "));
		}
		return all;
	}

	/**
	 * Requires exactly ten values, each within [low, high] and even when asked, with none larger
	 * than the one before it. Ties pass: 600, 600, 598 is accepted, but 598, 600 fails.
	 */
	private static void assertSortedIn(String[] values, int low, int high, boolean even) {
		assertEquals(10, values.length);
		for (int i = 0; i < values.length; i++) {
			int v = Integer.parseInt(values[i]);
			assertTrue(values[i], v >= low && v <= high && (!even || v % 2 == 0));
			assertTrue(i == 0 || v <= Integer.parseInt(values[i - 1]));
		}
	}

	@Test
	public void leaderboardsAreGeneratedSortedAndKeptForADay() throws Exception {
		Game.start();
		Game.call("getMoreRank", "0");
		String win = Game.await("game <- sendMorenPaiHangNameAndCoinWin(");
		// The last name must be one of the listed prefixes followed by five digits.
		assertTrue(arrays(win).get(0)[9].matches("(HTC|ZA|GT-P|XT|FDT|LG|Z5S|OPPO|vivo|OKAY)\\d{5}"));
		assertSortedIn(arrays(win).get(1), 500000, 999999, false);
		assertSortedIn(arrays(win).get(2), 800, 4999, false);
		Game.call("getMoreRank", "1");
		String charge = Game.await("game <- sendMorenPaiHangNameAndCoinCharge(");
		assertSortedIn(arrays(charge).get(1), 400, 600, true);
		assertSortedIn(arrays(charge).get(2), 800, 4999, false);
		Game.call("getMoreRank", "2");
		assertSortedIn(arrays(Game.await("game <- sendMorenPaiHangNameAndCoinChargeTotal(")).get(1), 800, 3050, true);

		// After clear, the same calls must print identical lines, so the boards are kept rather
		// than drawn again.
		Game.clear();
		Game.call("getMoreRank", "0");
		Game.call("getMoreRank", "1");
		assertEquals(win, Game.await("game <- sendMorenPaiHangNameAndCoinWin("));
		assertEquals(charge, Game.await("game <- sendMorenPaiHangNameAndCoinCharge("));
	}

	@Test
	public void broadcastLinesTellOfWinsOrExchanges() throws Exception {
		Game.start();
		boolean won = false, exchanged = false;
		// Thirty draws must include at least one of each kind. Every draw must match one of the
		// two patterns, with coin in [300, 5000) and diamonds in [5, 12].
		for (int i = 0; i < 30; i++) {
			Game.clear();
			Game.call("getMessageInit", "1", "5000");
			String line = Game.await("game <- SendInitMessage(");
			Matcher win = Pattern.compile("game <- SendInitMessage\\(\\S+在新手场翻币赢金币(\\d+)枚钻石(\\d+)颗!\\)").matcher(line);
			if (win.matches()) {
				won = true;
				int coin = Integer.parseInt(win.group(1)), diamonds = Integer.parseInt(win.group(2));
				assertTrue(line, coin >= 300 && coin < 5000 && diamonds >= 5 && diamonds <= 12);
			} else {
				exchanged = true;
				assertTrue(line, line.matches("game <- SendInitMessage\\(恭喜\\S+成功兑换了(话费(10|20|50)块!|小米3!!!)\\)"));
			}
		}
		assertTrue(won && exchanged);
	}

	@Test
	public void buyingCoinsGoesThroughThePaySdk() throws Exception {
		Game.start();
		// Without a prepared answer the purchase fails. The game gets -1, a failure toast is
		// shown, and the log type ends in 23.
		Game.call("payCoin", "1000", "0");
		Game.await("pay <- buy(1001@21@2001@PAY_KEY_PLACEHOLDER, 113, 200, 购买1000金币, 0)");
		Game.await("game <- getBuyCoin(-1)");
		assertEquals("支付失败，请重新支付", Game.toast());
		assertTrue(logdataInfor.getInstance().getType().endsWith("23"));

		// The next purchase is answered as paid. The game then gets the coin amount, and the log
		// records type 22 with note2 ending in that amount.
		SDKManager.answerNextPaid();
		Game.call("payCoin", "120000", "1");
		Game.await("pay <- buy(1001@21@2001@PAY_KEY_PLACEHOLDER, 113, 10000, 购买幸运女神, 0)");
		Game.await("game <- getBuyCoin(120000)");
		assertEquals("支付成功", Game.toast());
		assertTrue(logdataInfor.getInstance().getType().endsWith("22"));
		assertTrue(logdataInfor.getInstance().getNote2().endsWith("120000"));
	}

	@Test
	public void moneyTreeGivesCoinByElapsedPeriods() throws Exception {
		slotmachine app = Game.start();
		localData local = localData.getInstance();
		// Setting the tree's coin must start the vibrator and set the stored flag.
		Game.call("setYaoCoin", "0", "1");
		assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
		assertTrue(local.getYaoYes(app));
		Game.call("StartYaoTimes", "");
		assertTrue(Game.await("game <- YaoSendCoin(0, ").endsWith(", 1)"));

		Game.call("sendTreeVip", "1"); // 40 coins in steps of 8
		// 25 minutes back yields 16 coins, two steps of 8. 55 minutes back yields the cap of 40.
		local.setYaocurrentTime(app, System.currentTimeMillis() - 25 * 60 * 1000);
		Game.clear();
		Game.call("StartYaoTimes", "");
		assertTrue(Game.await("game <- YaoSendCoin(").startsWith("game <- YaoSendCoin(16, "));
		// Building a second tool must stop the first tool's timer, leaving exactly one Timer
		// thread.
		new yaoQianShuTool(app, false).YaoQianTool(); // again: the earlier timer stops, one ticks on
		Game.until(() -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count() == 1);
		local.setYaocurrentTime(app, System.currentTimeMillis() - 55 * 60 * 1000);
		Game.clear();
		new yaoQianShuTool(app, false).YaoQianTool();
		assertEquals("game <- YaoSendCoin(40, 600000, 1)", Game.await("game <- YaoSendCoin("));

		yaoQianShuTool tool = new yaoQianShuTool(app, false);
		// Starting from 32, message 100 adds one step to reach 40. A second message stays at the
		// cap, and 40 is what gets stored.
		local.setYaoCoin(app, 32);
		Game.clear();
		tool.mHandler.sendEmptyMessage(100);
		assertEquals("game <- YaoSendCoin(40, 600000, 1)", Game.await("game <- YaoSendCoin("));
		Game.clear();
		tool.mHandler.sendEmptyMessage(100);
		assertEquals("game <- YaoSendCoin(40, 600000, 1)", Game.await("game <- YaoSendCoin("));
		assertEquals(40, local.getYaoCoin(app));

		// With the times value at 2, the tree reports 0 coin and passes 2 as the last argument.
		local.setYaoCoinTimes(app, 2);
		Game.clear();
		tool.YaoQianTool();
		assertEquals("game <- YaoSendCoin(0, 600000, 2)", Game.await("game <- YaoSendCoin("));
	}

	@Test
	public void analyticsPointsAndPaymentsReachUmengByTheirNames() throws Exception {
		Game.start();
		// The numeric codes reach the analytics log under their event names.
		Game.call("UMengPoint", "13", "13");
		Game.await("umeng <- onEvent(支付成功, {__ct__=2})");
		Game.call("UMengPoint", "1", "7");
		Game.await("umeng <- onEvent(进入游戏, 新手场)");
		// The second argument selects the kind of record: 1 logs a purchase, 4 logs player info,
		// and 600 logs a plain payment.
		Game.call("UMengGamePay", "10", "1", "x");
		Game.await("umeng <- pay(10.0, 购买女神道具, 1, 0.0, 2)");
		Game.call("UMengGamePay", "10", "4", "x");
		Game.await("umeng <- setPlayerInfo(10, 0, 1, kkf)");
		Game.call("UMengGamePay", "6", "600", "x");
		Game.await("umeng <- pay(6.0, 600.0, 2)");
	}

	@Test
	public void toastsAndDialogsShowWhatTheGameAsks() throws Exception {
		Game.start();
		Game.call("ShowToast", "你好");
		Game.until(() -> "你好".equals(Game.toast()));
		Game.call("ShowQiutToast", "再按一次", "退出", "游戏");
		Game.until(() -> "再按一次退出游戏".equals(Game.toast()));
		// The banker failure shows a toast quoting the required coin. The fight failure reaches
		// the game as sendFightFail(0).
		Game.call("Fail_Fight_GetZhuang", "11", "50000");
		Game.until(() -> "金币不足,您需要50000金币资本才可申请坐庄！".equals(Game.toast()));
		Game.call("Fail_Fight", "10");
		Game.await("game <- sendFightFail(0)");

		Game.call("ShowDialog", "退出", "确定退出吗");
		Game.until(() -> "退出: 确定退出吗".equals(Game.dialog()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog. A new dialog must appear before its positive
		// button is pressed, which exits the app.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.until(() -> !dialog.isShowing());
		Game.call("ShowDialog", "退出", "确定退出吗");
		Game.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.await("game <- exitApp()");
	}

	@Test
	public void probabilityCheckPrintsTheTableSumAndTheSpreadOf500Draws() throws Exception {
		// No app is started; only the tee is needed because CGameLogic prints directly. It must
		// return -1, print a table sum near 1, and print result lines whose counts add up to 500.
		Game.tee();
		Game.clear();
		assertEquals(-1, new CGameLogic().getFruitPosition());
		String sum = Game.await("水果概率多少+++++++").substring("水果概率多少+++++++".length());
		assertEquals(1.0, Double.parseDouble(sum), 0.01);
		int draws = 0;
		for (String line : Game.lines) {
			if (line.startsWith("这里结果")) {
				// The count after the colon of every result line is summed.
				draws += Integer.parseInt(line.substring(line.indexOf(':') + 1));
			}
		}
		assertEquals(500, draws);
	}
}
