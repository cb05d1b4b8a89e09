/*
 * Drives the app as the native game does, with Game.call, and checks both ends: the requests the
 * GameServer stub prints and the calls that come back to the game. The stub answers from its files
 * unless GameServer.answerNext sets the next answer for one action. Game.await waits for a line
 * beginning with the given text, so a shortened line accepts any arguments. Game.clear drops
 * earlier lines so that an await cannot match an older one.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovia.update.appUtil;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.GameServer;

/** The game's calls that go through the game server, from the call to what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	@Test
	public void playerDataReachesTheGameAndTheNextDayTellsOfTheUpdate() throws Exception {
		slotmachine app = Game.start();
		Game.call("getInternetData", "getInfo");
		Game.await("server <- /gameservices/getInfo1.action?imei=" + Game.IMEI);
		// The whole profile line is compared, so this test fixes the order of the values handed to
		// the game.
		assertEquals("game <- goOnActivityUser(5200, 10086, 玩家一号, 12, 2, 0, 0, 1, 1, 1, 2)",
				Game.await("game <- goOnActivityUser("));
		Game.await("game <- goOnActivityCaijing([1200000, 2400000, 3600000])");
		Game.await("game <- goOnActivityPaiming([HTC12345, OPPO54321, vivo00001], [990000, 870000, 650000])");
		Game.await("game <- sendDaoJuNvShen(true)");
		Game.await("game <- YaoSendCoin(");
		Game.await("game <- sendLoginSuccessFlag(3)");
		Game.await("game <- getPublicInfor(7, 欢迎来到赢话费水果机，每日登录领金币！)");
		Game.await("game <- sendActivitys([充值返利, 新手礼包], [充值即送金币, 免费领取钻石], [0, 1])");
		// After the info, the sale record and the update check also go out. The update answer sets
		// the version flag and the URL checked below.
		Game.await("server <- /service/writeSale.action");
		Game.await("server <- /service/getUpdate.action");
		appUtil util = new appUtil(app);
		Game.until(() -> util.getupdateVersion(app));
		assertEquals("http://127.0.0.1:8111/slot604602.apk", util.getupdateURL(app));
		Game.until(() -> !util.getRegEd());

		// 86400000 ms is one day. Moving the stored time back a day makes the next getInfo fall on
		// a new day, and BroadUpdateFlag(true) then reaches the game.
		localData.getInstance().setcurrentTime(app, System.currentTimeMillis() - 86400000);
		Game.clear();
		Game.call("getInternetData", "getInfo");
		Game.await("game <- BroadUpdateFlag(true)");
	}

	@Test
	public void failedPlayerDataGivesTheDefaultProfile() throws Exception {
		Game.start();
		// An empty object for getInfo1 gives the defaults: 300 coin, zeros for most values, and
		// the IMEI where the name was.
		GameServer.answerNext("getInfo1", "{}");
		Game.call("getInternetData", "getInfo");
		Game.await("game <- goOnActivityUser(300, 0, " + Game.IMEI + ", 0, 1, 0, 0, 0, 0, 1, 1)");
	}

	@Test
	public void playerChangesArePushedToTheServer() throws Exception {
		Game.start();
		Game.call("BackData", "8000", "200", "10", "5", "2");
		Game.await("server <- /gameservices/putInfo.action?imei=" + Game.IMEI
				+ "&version=1&cid=1001&style=1&total_coin=8000&money=200&zssum=5&userdengji=2");
		Game.call("putChangeUser", "name", "新名字");
		Game.await("server <- /gameservices/updatauser.action?imei=" + Game.IMEI + "&statues=name&values=新名字");
		Game.call("BackChange", "1");
		Game.await("server <- /gameservices/changeUserState.action?version=1&imei=" + Game.IMEI + "&jbstate=1&state=1");
	}

	@Test
	public void rebatesAndActivityDetailsReachTheGame() throws Exception {
		Game.start();
		Game.call("sendBuyCoin", "102");
		Game.await("server <- /gameservices/getActDesc.action?version=21&cid=1001&imei=" + Game.IMEI + "&actStyle=0&money=102");
		Game.await("game <- sendDetailActivitys(true, [2000, 5, 1], [赠送2000金币, 赠送5颗钻石, 摇钱树升一级], [0, 1, 4], [0, 1, 2])");

		Game.call("cleanActNum", "0");
		Game.clear();
		Game.call("getActNomoney", "");
		// Answered from what is stored: the entry with id 0 is gone and the two left keep ids 1
		// and 2.
		Game.await("game <- sendDetailActivitys(true, [5, 1], [赠送5颗钻石, 摇钱树升一级], [1, 4], [1, 2])");

		Game.call("sendBuyCoin", "100");
		Game.await("server <- /gameservices/getActDesc.action?version=21&cid=1001&imei=" + Game.IMEI + "&actStyle=0&money=101");
		// A purchase of 100 leads to requests with money 101 and with money 100.
		Game.await("server <- /gameservices/getActDesc.action?version=21&cid=1001&imei=" + Game.IMEI + "&actStyle=0&money=100");
	}

	@Test
	public void phoneCreditChargeIsToldToTheGame() throws Exception {
		Game.start();
		localData.getInstance().setJSONObject(new JSONObject("{\"name\":\"玩家一号\"}"));
		Game.call("BackputChargeData", "13800000000", "10", "5000");
		// The name comes from the JSON object set just before. In the query, lastmoney comes
		// before money, the reverse of the call's argument order.
		Game.await("server <- /gameservices/putCharge.action?version=21&imei=" + Game.IMEI
				+ "&name=玩家一号&cid=1001&phonenum=13800000000&lastmoney=5000&money=10");
		Game.await("game <- sendChargeSuccess(true)");

		// A state of 0 in the answer turns into sendChargeSuccess(false), where the stub's default
		// answer gave true.
		GameServer.answerNext("putCharge", "{\"state\":\"0\"}");
		Game.call("BackputChargeData", "13800000000", "10", "5000");
		Game.await("game <- sendChargeSuccess(false)");
	}

	@Test
	public void collectedLogsAreSentAndClearedAndCheatsReported() throws Exception {
		slotmachine app = Game.start();
		localData.getInstance().clearLog(); // the log lives as long as the process
		Game.call("putLogCodeTwo", "5", "10");
		Game.call("putLogCodeFour", "22", "3", "1000", "success");
		Game.call("SendLog", "end");
		// Both logs go out in one request: each field lists the first log's value, a comma, then
		// the second's.
		Game.await("server <- /service/writeAllLog.action?type=5,22&internate=0,0&phone=0,0&imei="
				+ Game.IMEI + "," + Game.IMEI + "&note1=0,3&note2=中级场,1000&note3=0,success&note4=0,0&cid=1001");
		Game.until(() -> logdataInfor.getInstance().getTotalNum() == 0);

		Game.call("SendLog", "D_Error");
		// Checked straight after the call, before any request is awaited, so the cheat count is
		// set at once.
		assertEquals(2, localData.getInstance().getCheat(app));
		Game.await("server <- /gameservices/putBlack.action?content=刷钻石&cid=1001&version=21&imei=" + Game.IMEI);
		Game.until(() -> localData.getInstance().getsendCheat(app));
	}

	@Test
	public void activityPicturesAreSavedAndNamedToTheGame() throws Exception {
		slotmachine app = Game.start();
		Game.call("getInternetData", "");
		Game.await("game <- sendActivitys(");
		Game.call("getLocalActPic", "");
		String pics = SlotStaticData.sd_uri;
		// The pictures are saved under sd_uri as act1.png and act2.png, and the game gets both
		// paths.
		Game.await("game <- sendActivitysPic([" + pics + "/act1.png, " + pics + "/act2.png])");
		Game.await("game <- sendActPicFlag(true)");
		assertTrue(new File(pics, "act2.png").length() > 0);
		Game.clear();
		Game.call("getLocalActPic", "");
		Game.await("game <- sendActPicFlag(true)");

		// an activity without a picture: the pictures after it still come
		localData.getInstance().setActJSONArray(app, new JSONObject("{\"actID\":\"0\",\"actStyle\":\"0\",\"title\":\"t\",\"actContent\":\"c\",\"actURL\":\"\"}"), 0);
		new File(pics, "act2.png").delete();
		Game.clear();
		Game.call("getLocalActPic", "");
		// The deleted act2.png is fetched again from the stub even though slot 0 now has no URL.
		Game.await("server <- /act2.png");

		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
		Game.clear();
		Game.call("getLocalActPic", "");
		Game.await("game <- sendActPicFlag(false)");
	}
}
