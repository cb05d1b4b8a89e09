/*
 * Static bridge between the game's native code and Android. The Java methods turn string arguments
 * into Handler messages, localData updates, ApiDataTool requests and fight-client calls. The
 * declared native methods push results back into native code. init must run first because it sets
 * the static Activity, both handlers, the API helper and the fight client that later calls read.
 * Screen-level messages go to mHandler and app-wide ones (login, analytics events, exit,
 * broadcasts) go to public_mHandler. Rankings and periodic fetches are throttled by timestamps
 * kept in localData.
 */
package com.velreto.maybe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.klf.slot604602.R;
import com.evnovia.socketfight.FMainAct;
import com.evnovia.socketfight.FMySocketClient;
import com.evnovia.socketfight.FloginInfo;
import com.evnovia.update.appUtil;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * All state is static, so one init call configures the bridge for the whole process. A later init
 * replaces the Activity, handlers and helpers for every method at once.
 */
public class JniTestHelper {
	/**
	 * Activity given to init. It is the Context for localData, system services and resources, and
	 * exitGameApp finishes it.
	 */
	static Activity ct;
	/**
	 * Receives per-screen messages such as dialogs, toasts, fight errors and API results. It is
	 * null until init runs.
	 */
	private static Handler mHandler;
	/**
	 * Receives app-wide messages: login requests, analytics events, exit, broadcast texts, update
	 * state and activity pictures.
	 */
	private static Handler public_mHandler;

	/**
	 * Set once by init through getIMEI, so it can be null when the device reports no id.
	 */
	private static String IMEI;
	private static ApiDataTool apitool;
	static appUtil apputil;
	/**
	 * Singleton taken at class load. putLogCodeTwo and putLogCodeFour build its comma-joined log
	 * lists.
	 */
	static logdataInfor loginfor = logdataInfor.getInstance();
	private static int FailTimes = 0;
	/**
	 * Counts unbroken runs of sendZhuang calls whose banker IMEI is "0". Any other banker resets
	 * it, and so does passing 10.
	 */
	private static int SystemOnZhuangTimes = 0;
	private static localData mylocal = localData.getInstance();

	private static FMainAct fightlogin;
	/**
	 * Shared between SendlocalChatmsg, which compares and sets it, and GetTimes, which empties it.
	 */
	private static String message = "";

	public static void init(Activity currentAct, Handler m_handler,
			Handler public_handler) {
		ct = currentAct;
		// The API helper and appUtil are bound to this Activity, so their requests use it as
		// Context.
		apitool = new ApiDataTool(ct);
		IMEI = getIMEI(ct);
		apputil = new appUtil(ct);
		mHandler = m_handler;
		public_mHandler = public_handler;
		// A fresh FMainAct each init. Chat, bet, banker and times requests below go through it,
		// with ct as the Context.
		fightlogin = new FMainAct();
	}

	private static void setYaoCoin(String type, String YaoTimes) {
		// Marks the shaking feature as used: the flag is set, its coin is reset to 0, the current
		// time is stamped and YaoTimes is stored as a count. A non-numeric YaoTimes throws
		// NumberFormatException before the vibration.
		localData.getInstance().setYaoYes(ct, true);
		localData.getInstance().setYaoCoin(ct, 0);
		localData.getInstance().setYaocurrentTime(ct,
				System.currentTimeMillis());
		localData.getInstance().setYaoCoinTimes(ct,
				Integer.parseInt(YaoTimes));
		Vibrator vibrator = (Vibrator) ct
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Pattern {0, 1000} means start at once and vibrate for 1000 ms. Repeat index -1 plays it
		// one time.
		long[] patter = { 0, 1000 };
		vibrator.vibrate(patter, -1);
	}
	
	private static void StartYaoTimes(String YaoTimes){
		// Posts a bare YAOTimes message to public_mHandler; no data is attached.
		Message msg = public_mHandler.obtainMessage();
		msg.what = SlotStaticData.YAOTimes;
		msg.sendToTarget();
	}
	
	private static void sendTreeVip(String vip){
		// vip must be a decimal int; parseInt throws on anything else, and nothing is stored.
		mylocal.setTreeVip(ct, Integer.parseInt(vip));
	}

	/**
	 * Posts nothing half the time. nextInt(2) picks either a SEND_INITMESSAGE message carrying a
	 * SendMessage or a bare SEND_INIT_CHARGEMESSAGE message.
	 */
	private static void getMessageInit(String rank, String coin) {
		Message msg = public_mHandler.obtainMessage();
		Random rd = new Random();
		int temp = rd.nextInt(2);
		if (temp == 0) {
			SendMessage sd = new SendMessage();
			msg.what = SlotStaticData.SEND_INITMESSAGE;
			// Above 300 coins, the label, the random amount and the diamonds follow rank. A rank
			// other than "1", "10" or "100" leaves the SendMessage fields unset. At 300 or below,
			// fixed values are used, which also keeps getCaijin from getting a non-positive bound.
			if (Integer.parseInt(coin) > 300) {
				if (rank.equals("1")) {
					sd.rank = "新手场";
					sd.caijin = getCaijin(rank, coin);
					sd.Diamonds = getDiamonds(rank, coin);
				} else if (rank.equals("10")) {
					sd.rank = "中级场";
					sd.caijin = getCaijin(rank, coin);
					sd.Diamonds = getDiamonds(rank, coin);
				} else if (rank.equals("100")) {
					sd.rank = "富豪场";
					sd.caijin = getCaijin(rank, coin);
					sd.Diamonds = getDiamonds(rank, coin);
				}
			} else {
				sd.rank = "富豪场";
				sd.caijin = "100000";
				sd.Diamonds = "45";
			}
			msg.obj = sd;
			msg.sendToTarget();
		} else {
			msg.what = SlotStaticData.SEND_INIT_CHARGEMESSAGE;
			msg.sendToTarget();
		}
	}

	private static String getCaijin(String rank, String coin) {
		// nextInt(coin - 300) gives 0..coin-301, and adding 300 yields 300..coin-1. For coin =
		// 1000 the result lies in 300..999. A coin of 300 or less would make the bound
		// non-positive, so nextInt would throw IllegalArgumentException.
		int money = new Random().nextInt(Integer.parseInt(coin) - 300) + 300;
		return money + "";
	}

	private static String getDiamonds(String rank, String coin) {
		int money = 0;
		// Ranges by rank: "1" gives 5..12, "10" gives 7..21 and "100" gives 9..53. Any other rank
		// returns "0".
		if (rank.equals("1")) {
			money = new Random().nextInt(8) + 5;
		} else if (rank.equals("10")) {
			money = new Random().nextInt(15) + 7;
		} else if (rank.equals("100")) {
			money = new Random().nextInt(45) + 9;
		}
		return money + "";
	}

	// 排行榜
	private static void getMoreRank(String type) {
		// Types "0", "1" and "2" each own a ten-entry board in localData with its own timestamp.
		// Once 86400000 ms (24 h) have passed since that stamp, random names and values are
		// generated, sorted, stored, sent to native code and then stamped. Otherwise the stored
		// arrays are resent unchanged. Any other type does nothing.
		if (type.equals("0")) {
			if (System.currentTimeMillis()
					- mylocal.getPaihangcurrentTime(ct) >= 86400000) {
				int n = 10;
				String[] CoinNamePaihang = new String[n];
				int[] CoinPaihang = new int[n];
				int[] sendCoin = new int[n];
				for (int i = 0; i < n; i++) {
					CoinNamePaihang[i] = SlotStaticData.getRandomJiXing();
				}
				mylocal.setCoinNamePaihang(ct, CoinNamePaihang);
				int temp = 0;
				for (int i = 0; i < n; i++) {
					// Each score falls in 500000..999999.
					CoinPaihang[i] = 500000 + new Random().nextInt(500000);
				}
				// Exchange sort into descending order. For each i, every later larger value is
				// swapped forward, so index 0 ends as the maximum.
				for (int i = 0; i < n - 1; i++) {
					for (int j = i + 1; j < n; j++) {
						if (CoinPaihang[i] < CoinPaihang[j]) {
							temp = CoinPaihang[i];
							CoinPaihang[i] = CoinPaihang[j];
							CoinPaihang[j] = temp;
						}
					}
				}
				mylocal.setCoinPaihang(ct, CoinPaihang);
				String[] cion = new String[n];
				for (int i = 0; i < n; i++) {
					cion[i] = CoinPaihang[i] + "";
				}
				int base = 800;
				for (int i = 0; i < n; i++) {
					// nextInt(4200) + 800 gives 800..4999. These are sorted descending in the same
					// way as the scores.
					sendCoin[i] = new Random().nextInt(5000 - base) + base;
				}
				for (int i = 0; i < n - 1; i++) {
					for (int j = i + 1; j < n; j++) {
						if (sendCoin[i] < sendCoin[j]) {
							temp = sendCoin[i];
							sendCoin[i] = sendCoin[j];
							sendCoin[j] = temp;
						}
					}
				}
				mylocal.setCoinPaihangsend(ct, sendCoin);
				String[] sendcion = new String[n];
				for (int i = 0; i < n; i++) {
					sendcion[i] = sendCoin[i] + "";
				}
				sendMorenPaiHangNameAndCoinWin(CoinNamePaihang, cion, sendcion);
				// The stamp is written after the send, so the next 24 h of calls take the cached
				// branch.
				mylocal.setPaihangcurrentTime(ct, System.currentTimeMillis());
			} else {
				String[] name = mylocal.getCoinNamepaihang(ct);
				String[] coin = mylocal.getCoinpaihang(ct);
				String[] win = mylocal.getCoinpaihangsend(ct);
				sendMorenPaiHangNameAndCoinWin(name, coin, win);
			}

		} else if (type.equals("1")) {
			if (System.currentTimeMillis()
					- mylocal.getPaihangMoneycurrentTime(ct) >= 86400000) {
				int n = 10;
				String[] CoinNamePaihang = new String[n];
				int[] CoinPaihang = new int[n];
				for (int i = 0; i < n; i++) {
					CoinNamePaihang[i] = SlotStaticData.getRandomJiXing();
				}
				mylocal.setMoneyNamePaihang(ct, CoinNamePaihang);
				int temp = 0;
				for (int i = 0; i < n; i++) {
					// linshi starts in 0..199, and odd values are raised to the next even number.
					// Each entry is therefore an even number in 400..600; for example, 137 becomes
					// 138 and the entry becomes 538.
					int linshi = new Random().nextInt(200);
					if (linshi % 2 == 1) {
						linshi++;
					}
					CoinPaihang[i] = 400 + linshi;
				}
				for (int i = 0; i < n - 1; i++) {
					for (int j = i + 1; j < n; j++) {
						if (CoinPaihang[i] < CoinPaihang[j]) {
							temp = CoinPaihang[i];
							CoinPaihang[i] = CoinPaihang[j];
							CoinPaihang[j] = temp;
						}
					}
				}
				mylocal.setMoneyPaihang(ct, CoinPaihang);
				String[] money = new String[n];
				for (int i = 0; i < n; i++) {
					money[i] = CoinPaihang[i] + "";
				}
				// The first column is already copied into money as strings, so CoinPaihang is
				// refilled for the second column with 800..4999 and sorted descending.
				int base = 800;
				for (int i = 0; i < n; i++) {
					CoinPaihang[i] = base + new Random().nextInt(5000 - base);
				}
				for (int i = 0; i < n - 1; i++) {
					for (int j = i + 1; j < n; j++) {
						if (CoinPaihang[i] < CoinPaihang[j]) {
							temp = CoinPaihang[i];
							CoinPaihang[i] = CoinPaihang[j];
							CoinPaihang[j] = temp;
						}
					}
				}
				mylocal.setMoneyPaihangsend(ct, CoinPaihang);
				String[] moneysend = new String[n];
				for (int i = 0; i < n; i++) {
					moneysend[i] = CoinPaihang[i] + "";
				}
				sendMorenPaiHangNameAndCoinCharge(CoinNamePaihang, money,
						moneysend);
				mylocal.setPaihangMoneycurrentTime(ct,
						System.currentTimeMillis());
			} else {
				String[] name = mylocal.getMoneyNamepaihang(ct);
				String[] coin = mylocal.getMoneypaihang(ct);
				String[] send = mylocal.getMoneypaihangsend(ct);
				sendMorenPaiHangNameAndCoinCharge(name, coin, send);
			}
		} else if (type.equals("2")) {
			if (System.currentTimeMillis()
					- mylocal.getPaihangchargecurrentTime(ct) >= 86400000) {
				int n = 10;
				String[] CoinNamePaihang = new String[n];
				int[] CoinPaihang = new int[n];
				for (int i = 0; i < n; i++) {
					CoinNamePaihang[i] = SlotStaticData.getRandomJiXing();
				}
				mylocal.setCoinNamechargePaihang(ct, CoinNamePaihang);
				int temp = 0;
				for (int i = 0; i < n; i++) {
					// nextInt(2250) gives 0..2249, and odd values round up, so 2249 becomes 2250.
					// Entries are even numbers in 800..3050.
					int linshi = new Random().nextInt(2250);
					if (linshi % 2 == 1) {
						linshi++;
					}
					CoinPaihang[i] = 800 + linshi;
				}
				for (int i = 0; i < n - 1; i++) {
					for (int j = i + 1; j < n; j++) {
						if (CoinPaihang[i] < CoinPaihang[j]) {
							temp = CoinPaihang[i];
							CoinPaihang[i] = CoinPaihang[j];
							CoinPaihang[j] = temp;
						}
					}
				}
				mylocal.setCoinchargePaihang(ct, CoinPaihang);
				String[] chargemoney = new String[n];
				for (int i = 0; i < n; i++) {
					chargemoney[i] = CoinPaihang[i] + "";
				}
				// This board has only names and one value column, so there is no second array.
				sendMorenPaiHangNameAndCoinChargeTotal(CoinNamePaihang,
						chargemoney);
				mylocal.setPaihangchargecurrentTime(ct,
						System.currentTimeMillis());
			} else {
				String[] name = mylocal.getCoinNamechargepaihang(ct);
				String[] coin = mylocal.getCoinchargepaihang(ct);
				sendMorenPaiHangNameAndCoinChargeTotal(name, coin);
			}
		}
	}

	private static void getMoreCoinRank(String CoinNum) {
		CoinNum.equals("0");
	}

	// 退出应用程序
	private static void exitGameApp(String name) {
		// finish only asks the framework to close the Activity, so the EXIT_POINT message below is
		// still posted to public_mHandler.
		ct.finish();
		Message message = public_mHandler.obtainMessage();
		message.what = SlotStaticData.EXIT_POINT;
		message.sendToTarget();
	}

	private static void loginService(String type) {
		// Wraps type in a FloginInfo and posts LOGIN. sendDiaoXian builds the same message with
		// type "fight".
		FloginInfo logininfo = new FloginInfo();
		logininfo.loginType = type;
		Message msg = public_mHandler.obtainMessage();
		msg.what = SlotStaticData.LOGIN;
		msg.obj = logininfo;
		msg.sendToTarget();
	}

	public static void exitFight(String name) {
		// Any exception from closing the socket client is printed and swallowed, so the caller
		// carries on.
		try {
			FMySocketClient.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendDiaoXian(String text) {
		// CheckNetworkState below 2 re-queues a login of type "fight". Otherwise Fight_No_Net is
		// posted and no reconnect is attempted.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {
			FloginInfo logininfo = new FloginInfo();
			logininfo.loginType = "fight";
			Message msg = public_mHandler.obtainMessage();
			msg.what = SlotStaticData.LOGIN;
			msg.obj = logininfo;
			msg.sendToTarget();
		} else {
			mHandler.sendEmptyMessage(SlotStaticData.Fight_No_Net);
		}
	}

	public static void SendUserCoin(String coin) {
		// coin must be a decimal int. It is stored as the fight coin that SendOnZhuang later
		// reads.
		mylocal.setFightCoin(ct, Integer.parseInt(coin));
	}

	public static void saveChatMes(String msg) {
		// Stores msg and then pushes the whole stored list, not only msg, through sendMsgs.
		mylocal.addFightMsg(ct, msg);
		sendMsgs();
	}

	public static void sendMsgs() {
		// Reads stored lines by index 0..num-1 and sends them in one native call with flag true.
		// With zero stored lines, nothing is sent.
		int num = mylocal.getFightMsgNum(ct);
		if (num > 0) {
			String[] linmsg = new String[num];
			for (int j = 0; j < num; j++) {
				linmsg[j] = mylocal.getFightMsg(ct, j);
			}
			SendChatMesTotal(linmsg, true);
		}

	}

	/**
	 * Empty text is ignored. Text equal to the last sent line is not resent; Fight_SendMesEro is posted
	 * instead. GetTimes clears message, so the same text can be sent again after that.
	 */
	public static void SendlocalChatmsg(String msg) {
		if (!msg.equals("")) {
			if (!message.equals(msg)) {
				message = msg;
				fightlogin.sendMsg(ct, mylocal.getFightName(ct), msg);
			} else {
				mHandler.sendEmptyMessage(SlotStaticData.Fight_SendMesEro);
			}
		}
	}

	public static void sendZhuang(String Dengji, String sex, int zhuangTimes,
			String imei, String name, String coin, String icon, boolean die) {
		boolean firstTimes = false;
		String who = "";
		// Classifies the banker by IMEI: this device's IMEI gives who "1", "0" gives "2" and any
		// other value gives "0". firstTimes is set only for this device with zhuangTimes 0.
		if (imei.equals(SlotStaticData.getIMEI(ct))) {
			System.out.println("自己坐庄++++++++++++++++++++");
			who = "1";
			// Reset here and in the else branch, so the counter tracks only unbroken runs of "0"
			// bankers.
			SystemOnZhuangTimes = 0;
			// Records analytics event "36". The data "success" is not in UMengPoint's table, so it
			// passes through unchanged.
			UMengPoint("36", "success");
			if (zhuangTimes == 0) {
				firstTimes = true;
			}
		} else if (imei.equals("0")) {
			SystemOnZhuangTimes++;
			who = "2";
		} else {
			who = "0";
			SystemOnZhuangTimes = 0;
		}
		// after more than ten system banker turns in a row, post a random chat line
		if (SystemOnZhuangTimes > 10) {
			// nextInt(6) picks one of six text resources. Each is sent to native chat and also
			// saved, and saving resends the full stored list. For example, eleven "0" bankers in a
			// row make the counter 11, which passes the check; the reset below then starts a new
			// run.
			int mes = new Random().nextInt(6);
			if (mes == 0) {
				SendChatMes(true, ct.getResources().getString(R.string.text1));
				saveChatMes(ct.getResources().getString(R.string.text1));
			} else if (mes == 1) {
				SendChatMes(true, ct.getResources().getString(R.string.text2));
				saveChatMes(ct.getResources().getString(R.string.text2));
			} else if (mes == 2) {
				SendChatMes(true, ct.getResources().getString(R.string.text3));
				saveChatMes(ct.getResources().getString(R.string.text3));
			} else if (mes == 3) {
				SendChatMes(true, ct.getResources().getString(R.string.text4));
				saveChatMes(ct.getResources().getString(R.string.text4));
			} else if (mes == 4) {
				SendChatMes(true, ct.getResources().getString(R.string.text5));
				saveChatMes(ct.getResources().getString(R.string.text5));
			} else if (mes == 5) {
				SendChatMes(true, ct.getResources().getString(R.string.text6));
				saveChatMes(ct.getResources().getString(R.string.text6));
			}
			SystemOnZhuangTimes = 0;
		}
		// Runs on every call, after the counter logic, with the computed who and firstTimes.
		SendZhuangInfor(Dengji, sex, firstTimes, who, name, coin, icon, die);
	}

	public static void getJoinGameInfor_local(String imei, String[] infors,
			int[] intergral) {
		String who = "";
		// Same IMEI-to-who mapping as sendZhuang, but without touching the system-banker counter.
		if (imei.equals(SlotStaticData.getIMEI(ct))) {
			System.out.println("自己坐庄++++++++++++++++++++");
			who = "1";
		} else if (imei.equals("0")) {
			who = "2";
		} else {
			who = "0";
		}
		getJoinGameInfor(who, infors, intergral);
	}

	public static void SendZhuangResult_local(boolean flag, String imei,
			String result) {
		boolean isLocal = false;
		// isLocal is true only when imei equals this device's IMEI; "0" counts as not local.
		if (imei.equals(SlotStaticData.getIMEI(ct))) {
			System.out.println("自己坐庄++++++++++++++++++++");
			isLocal = true;
		}
		SendZhuangResult(flag, isLocal, result);
	}

	public static void sendFightYaFend(String bar, String eggplant, String star,
			String watermelon, String smallbell, String pineapple, String orange, String apple) {
		// Parses the eight bets in this fixed order. Any non-numeric string throws
		// NumberFormatException, and no bet is sent.
		int[] YaZhu = { Integer.parseInt(bar), Integer.parseInt(eggplant),
				Integer.parseInt(star), Integer.parseInt(watermelon),
				Integer.parseInt(smallbell), Integer.parseInt(pineapple),
				Integer.parseInt(orange), Integer.parseInt(apple), };
		fightlogin.SendYaZhu(ct, YaZhu);
	}

	public static void GetZhuang(String name, String coin) {
		System.out.println("这里的用户名++++++++++++++" + name + coin);
		// coin must be a decimal int; the name and coin are only printed before the request.
		int intcoin = Integer.parseInt(coin);
		fightlogin.GetZhuang(ct, name, intcoin);
	}

	public static void GetTimes(String times) {
		// Uses the same network threshold as sendDiaoXian. Otherwise Fight_No_Net goes to mHandler
		// and no times request is made.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {
			message = "";
			fightlogin.GetTimes(ct);
		} else {
			mHandler.sendEmptyMessage(SlotStaticData.Fight_No_Net);
		}
	}

	public static void SendOnZhuang() {

		// Uses the stored fight name and the coin saved by SendUserCoin.
		fightlogin.SendOnZhuang(ct, mylocal.getFightName(ct),
				mylocal.getFightCoin(ct));
	}

	private static void putChangeUser(String username, String Pass) {
		apitool.updatauser(username, Pass);
	}

	private static void sendPrice(String Type, String rank, String coin,
			String name, String diamond) {
		String str = null;
		// Ranks "1", "10" and "100" map to three labels, and any other rank gets a fourth. Type
		// must parse as an int.
		if (rank.equals("1")) {
			str = "新手场";
		} else if (rank.equals("10")) {
			str = "中级场";
		} else if (rank.equals("100")) {
			str = "富豪场";
		} else {
			str = "初级场";
		}
		Message msg = public_mHandler.obtainMessage();
		msg.what = SlotStaticData.SEND_MESSAGE;
		SendMessage sd = new SendMessage();
		sd.rank = str;
		sd.caijin = coin;
		sd.username = name;
		sd.Diamonds = diamond;
		sd.Type = Integer.parseInt(Type);
		msg.obj = sd;
		msg.sendToTarget();
	}

	private static void payCoin(String coin, String payType) {
		// Posts BUY_COIN to mHandler with coin and payType as given, without parsing or checks.
		Message msg = mHandler.obtainMessage();
		msg.what = SlotStaticData.BUY_COIN;
		DialogMessage dm = new DialogMessage();
		dm.BuyCoin = coin;
		dm.PayType = payType;
		msg.obj = dm;
		msg.sendToTarget();
	}

	private static void BackData(String totalgold, String losegold,
			String Rank, String diamonds, String userVip) {// user的会员卡信息也要推
		// Ranks "1", "10" and "100" become level codes "0", "1" and "2". Any other rank keeps "0",
		// the same as "1".
		String stle = "0";
		if (Rank.equals("1")) {
			stle = "0";
		} else if (Rank.equals("10")) {
			stle = "1";
		} else if (Rank.equals("100")) {
			stle = "2";
		}
		apitool.push_infor(mHandler, totalgold, losegold, stle, diamonds, userVip);
	}

	/**
	 * Empty content posts GET_Content_Null and makes no network call. The payload is MobileStyle, a fixed label
	 * and the content, joined with "#".
	 */
	static void PutFanKui(String conetent) {
		if (conetent.length() > 0) {
			String load = SlotStaticData.MobileStyle + "#" + "赢话费水果机"
					+ "#" + conetent;
			try {
				// A missing JSON object, an empty name or "0" each send the literal text "null". A
				// JSONException from get("name") skips the upload and posts nothing.
				String name = "";
				if (localData.getInstance().getJSONObject() == null) {
					name = "null";
				} else {
					name = localData.getInstance().getJSONObject().get("name")
							+ "";
					if (name.length() == 0 || name.equals("0")) {
						name = "null";
					}
				}
				apitool.getBackInfo(mHandler, name, load);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			mHandler.sendEmptyMessage(SlotStaticData.GET_Content_Null);
		}
	}

	// 购买金币接口
	static void sendBuyCoin(String Cointype) {
		// Only type "102" passes false as the third argument; every other type passes true.
		if (Cointype.equals("102")) {
			apitool.getBuyCoinBack(mHandler, Cointype, false);
		} else {
			apitool.getBuyCoinBack(mHandler, Cointype, true);
		}
	}

	private static void BackputChargeData(String chargeType, String coin,
			String state) {// 充值后台接口
		// The user name comes from the stored JSON object. A JSONException while reading it means
		// putCharge is not called.
		try {
			apitool.putCharge(mHandler, chargeType, coin, state,
					localData.getInstance().getJSONObject().get("name") + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void setNewActNo(String no) {
		localData.getInstance().setActNew(ct, false);
	}

	private static void getLocalActPic(String flag) {
		List<String[]> lis = localData.getInstance().getActJSONArray(ct);
		int NUM = localData.getInstance().getActTotal(ct);
		// Assumes lis holds at least NUM entries, each with at least five elements, since index 4
		// is read. Otherwise GET_ACTPIC_FAI is posted.
		if (lis != null && NUM > 0) {
			// One entry per activity, taken from element 4 of each record in order, and handed to
			// getActivitypic with public_mHandler.
			String[] pic = new String[NUM];
			for (int i = 0; i < NUM; i++) {
				pic[i] = lis.get(i)[4];
			}
			apitool.getActivitypic(public_mHandler, pic);
		} else {
			public_mHandler.sendEmptyMessage(SlotStaticData.GET_ACTPIC_FAI);
		}
	}

	private static void cleanActNum(String flag) {
		localData.getInstance().setActDetailClean(ct, flag);
	}

	private static void getActNomoney(String activitys) {
		// When the stored flag is set, details are requested with "0" and "1". Otherwise
		// GET_ACTIVITY_DETAIL_SUC is posted at once with no request.
		if (localData.getInstance().getActNewNomoney(ct)) {
			apitool.getActivitysDetail(mHandler, "0", "1");
		} else {
			mHandler.sendEmptyMessage(SlotStaticData.GET_ACTIVITY_DETAIL_SUC);
		}
	}

	private static void BackChange(String number) {
		apitool.changeUserState(number);
	}

	private static void ShowToast(String msg) {
		// Short toast: the text travels as DialogMessage.content to mHandler.
		Message message = mHandler.obtainMessage();
		message.what = SlotStaticData.SHOW_TOAST;
		DialogMessage dm = new DialogMessage();
		dm.content = msg;
		message.obj = dm;
		message.sendToTarget();
	}

	private static void ShowQiutToast(String msg, String str, String str1) {
		// The three strings are joined with no separator; for example, "a", "b" and "c" give
		// "abc". The result is shown as SHOW_TOAST_LONG.
		Message message = mHandler.obtainMessage();
		message.what = SlotStaticData.SHOW_TOAST_LONG;
		DialogMessage dm = new DialogMessage();
		dm.content = msg + str + str1;
		message.obj = dm;
		message.sendToTarget();
	}

	private static void Update(String flag) {
		// Only flag "1" posts UPDATE_WORKING; any other value does nothing.
		if (flag.equals("1")) {
			Message message = public_mHandler.obtainMessage();
			message.what = SlotStaticData.UPDATE_WORKING;
			message.sendToTarget();
		}
	}

	// 弹出对话框
	private static void ShowDialog(String title, String content) {
		// The title and body travel in a DialogMessage, and mHandler shows the dialog.
		Message message = mHandler.obtainMessage();
		message.what = SlotStaticData.SHOW_DIALOG;
		DialogMessage dm = new DialogMessage();
		dm.title = title;
		dm.msg = content;
		message.obj = dm;
		message.sendToTarget();
	}

	// 获取IMEI号
	public static String getIMEI(Context ct) {
		// getDeviceId needs the READ_PHONE_STATE permission.
		TelephonyManager tm = (TelephonyManager) ct
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId is deprecated and may return null. Callers compare against it with equals on
		// the other string, which is false for null.
		return tm.getDeviceId();
	}

	// 获得网络过来的数据
	private static void getInternetData(String ActivityName) {
		// A registered state triggers the sales request on public_mHandler.
		if (apputil.getRegEd()) {
			apitool.getSales(public_mHandler);
		}

		// With an update flagged, UPDATE_SHOW is posted once the stored time is 24 h old.
		// Otherwise a version check runs on the same condition.
		if (apputil.getupdateVersion(ct)) {
			if (System.currentTimeMillis() - mylocal.getcurrentTime(ct) >= 86400000) {
				Message msg = mHandler.obtainMessage();
				msg.what = SlotStaticData.UPDATE_SHOW;
				msg.sendToTarget();
			}
		} else {
			if (System.currentTimeMillis() - mylocal.getcurrentTime(ct) >= 86400000) {// 保证一天检查一次
				apitool.getUpdate(SlotStaticData.getVersion(ct));
			}
		}
		// 604800000 ms is 7 days. After that, the activity stamp is renewed and stored activity
		// details are deleted.
		if (System.currentTimeMillis() - mylocal.getACtTime(ct) >= 604800000) {
			mylocal.setACtTime(ct, System.currentTimeMillis());
			mylocal.setDeleteActDetail(ct);
		}
		// A getcurrentTime of 0 marks first run. That branch fetches everything and stamps the
		// times, with setcurrentTime last. Later runs refetch activities and public info only
		// after 28800000 ms (8 h); an activity refetch that is skipped posts GET_ACTIVITYS_SUCCESS.
		if (mylocal.getcurrentTime(ct) == 0) {// 没有取到数据，第一次则取数据
			mylocal.setACtTime(ct, System.currentTimeMillis());
			mylocal.setServiceTime(ct, System.currentTimeMillis());
			apitool.getActivitys(mHandler);
			apitool.get_publicInfor(public_mHandler);

			mylocal.setcurrentTime(ct, System.currentTimeMillis());
		} else {
			if (System.currentTimeMillis() - mylocal.getACtServiceTime(ct) >= 28800000) {
				apitool.getActivitys(mHandler);
			} else {
				mHandler.sendEmptyMessage(SlotStaticData.GET_ACTIVITYS_SUCCESS);
			}
			if (System.currentTimeMillis() - mylocal.getcurrentTime(ct) >= 28800000) {
				apitool.get_publicInfor(public_mHandler);
			}
		}
		// Only the "getInfo" caller also requests user info.
		if (ActivityName.equals("getInfo")) {
			apitool.Get_infor1(mHandler);
		}
	}

	// 友盟打点
	public static void UMengPoint(String act, String data) {
		// flag stays "str" unless a data code maps to a number.
		String flag = "str";
		// Act codes "1" to "40" are replaced by fixed labels; any other act passes through
		// unchanged.
		if (act.equals("1")) {
			act = "进入游戏";
		} else if (act.equals("2")) {
			act = "获取数据";
		} else if (act.equals("3")) {
			act = "进入活动";
		} else if (act.equals("4")) {
			act = "玩一轮";
		} else if (act.equals("5")) {
			act = "输光";
		} else if (act.equals("6")) {
			act = "弹出充值";
		} else if (act.equals("7")) {
			act = "点充值按钮";
		} else if (act.equals("8")) {
			act = "点充值场";
		} else if (act.equals("9")) {
			act = "点充值项n";
		} else if (act.equals("10")) {
			act = "充值框取消";
		} else if (act.equals("11")) {
			act = "SDK取消n";
		} else if (act.equals("12")) {
			act = "支付成功项n";
		} else if (act.equals("13")) {
			act = "支付成功";
		} else if (act.equals("14")) {
			act = "支付失败项n";
		} else if (act.equals("15")) {
			act = "支付失败原因";
		} else if (act.equals("16")) {
			act = "翻骷髅币";
		} else if (act.equals("17")) {
			act = "骷髅币成功项n";
		} else if (act.equals("18")) {
			act = "骷髅币成功";
		} else if (act.equals("19")) {
			act = "有网交互";
		} else if (act.equals("20")) {
			act = "摇钱树进入";
		} else if (act.equals("21")) {
			act = "摇钱树摇动";
		} else if (act.equals("22")) {
			act = "摇钱树点升级";
		} else if (act.equals("23")) {
			act = "摇钱树确定支付";
		} else if (act.equals("24")) {
			act = "摇钱树支付成功";
		} else if (act.equals("25")) {
			act = "摇钱树支付失败";
		} else if (act.equals("26")) {
			act = "道具图标点击";
		} else if (act.equals("27")) {
			act = "道具购买确定";
		} else if (act.equals("28")) {
			act = "道具购买成功";
		} else if (act.equals("29")) {
			act = "道具购买失败";
		} else if (act.equals("30")) {
			act = "用户升级";
		} else if (act.equals("31")) {
			act = "领取奖励";
		} else if (act.equals("32")) {
			act = "进对战版";
		} else if (act.equals("33")) {
			act = "申请抢庄";
		} else if (act.equals("34")) {
			act = "抢庄成功";
		} else if (act.equals("35")) {
			act = "抢庄失败";
		} else if (act.equals("36")) {
			act = "上庄成功";
		} else if (act.equals("37")) {
			act = "闲家输赢";
		} else if (act.equals("38")) {
			act = "当庄输赢";
		} else if (act.equals("39")) {
			act = "交互异常";
		} else if (act.equals("40")) {
			act = "发消息";
		}
		// Data codes become labels or numeric strings. Codes 13 to 24 give numbers and set flag
		// "num". Unlisted data, such as "success", is sent as given.
		if (data.equals("1")) {
			data = "有网络";
		} else if (data.equals("2")) {
			data = "无网络";
		} else if (data.equals("3")) {
			data = "有网成功";
		} else if (data.equals("4")) {
			data = "有网不成功";
		} else if (data.equals("5")) {
			data = "无网不成功";
		}

		else if (data.equals("6")) {
			data = "单机场";
		} else if (data.equals("7")) {
			data = "新手场";
		} else if (data.equals("8")) {
			data = "中级场";
		} else if (data.equals("9")) {
			data = "富豪场";
		} else if (data.equals("10")) {
			data = "万人场";
		} else if (data.equals("11")) {
			data = "排行榜";
		} else if (data.equals("12")) {
			data = "商店";
		} else if (data.equals("13")) {// 支付数据
			data = "2";
			flag = "num";
		} else if (data.equals("14")) {
			data = "4";
			flag = "num";
		} else if (data.equals("15")) {
			data = "6";
			flag = "num";
		} else if (data.equals("16")) {
			data = "10";
			flag = "num";
		} else if (data.equals("17")) {
			data = "30";
			flag = "num";
		} else if (data.equals("18")) {
			data = "50";
			flag = "num";
		} else if (data.equals("19")) {
			data = "100";
			flag = "num";
		} else if (data.equals("20")) {
			data = "1";
			flag = "num";
		} else if (data.equals("21")) {
			data = "2";
			flag = "num";
		} else if (data.equals("22")) {
			data = "3";
			flag = "num";
		} else if (data.equals("23")) {
			data = "4";
			flag = "num";
		} else if (data.equals("24")) {
			data = "5";
			flag = "num";
		}

		else if (data.equals("25")) {
			data = "关卡";
		} else if (data.equals("26")) {
			data = "道具";
		} else if (data.equals("27")) {
			data = "摇钱树";
		} else if (data.equals("28")) {
			data = "有币";
		} else if (data.equals("29")) {
			data = "无币";
		} else if (data.equals("40")) {
			data = "满币";
		} else if (data.equals("31")) {
			data = "1";
		} else if (data.equals("32")) {
			data = "2";
		} else if (data.equals("33")) {
			data = "3";
		} else if (data.equals("34")) {
			data = "4";
		} else if (data.equals("35")) {
			data = "5";
		} else if (data.equals("36")) {
			data = "6";
		} else if (data.equals("37")) {
			data = "7";
		} else if (data.equals("38")) {
			data = "8-14";
		} else if (data.equals("39")) {
			data = "15-20";
		} else if (data.equals("30")) {
			data = "0";
		} else if (data.equals("41")) {
			data = "5次以上";
		} else if (data.equals("42")) {// 活动
			data = "有活动有奖励";
		} else if (data.equals("43")) {
			data = "有活动无奖励";
		} else if (data.equals("44")) {
			data = "无活动有奖励";
		} else if (data.equals("45")) {
			data = "无活动无奖励";
		} else if (data.equals("46")) {
			data = "领取";
		} else if (data.equals("47")) {
			data = "抢庄场";
		}

		// The event is posted to public_mHandler, so that handler sends it on.
		Message msg = public_mHandler.obtainMessage();
		msg.what = SlotStaticData.UMENG_POINT;
		DialogMessage dm = new DialogMessage();
		dm.data = data;
		dm.act = act;
		dm.flag = flag;
		msg.obj = dm;
		msg.sendToTarget();
	}

	// 购买币的时候使用
	public static void UMengGamePay(String number, String pn, String paymode) {
		// Payment analytics: number goes in as money, pn as item and paymode as source, with no
		// mapping.
		Message msg = public_mHandler.obtainMessage();
		msg.what = SlotStaticData.UMENG_GAMEPAY;
		DialogMessage dm = new DialogMessage();
		dm.money = number;
		dm.item = pn;
		dm.source = paymode;
		msg.obj = dm;
		msg.sendToTarget();
	}

	private static void feedback(String point) {
		// Posts FEEDBACK to mHandler with point as given.
		Message msg = mHandler.obtainMessage();
		msg.what = SlotStaticData.FEEDBACK;
		DialogMessage dm = new DialogMessage();
		dm.point = point;
		msg.obj = dm;
		msg.sendToTarget();
	}

	public static void putLogCodeTwo(String Code, String data2) {
		// Rank codes "1", "10", "100" and "0" become labels; any other data2 is kept.
		if (data2.equals("1")) {
			data2 = "新手场";
		} else if (data2.equals("10")) {
			data2 = "中级场";
		} else if (data2.equals("100")) {
			data2 = "富豪场";
		} else if (data2.equals("0")) {
			data2 = "单机场";
		}
		// Code "32" also increments a local counter.
		if (Code.equals("32")) {
			mylocal.setDanJiTimes(ct, (mylocal.getDanJiTimes(ct) + 1));
		}
		// loginfor holds parallel comma-joined lists counted by TotalNum. The first entry is
		// written bare, and later ones append ",value" to each list. For example, codes "5" then
		// "7" give type "5,7", note1 "0,0" and TotalNum 2.
		if (loginfor.getTotalNum() == 0) {
			loginfor.setTotalNum(1);
			loginfor.setType(Code);
			loginfor.setNote1("0");
			loginfor.setNote2(data2);
			loginfor.setNote3("0");
		} else {
			loginfor.setTotalNum((loginfor.getTotalNum() + 1));
			loginfor.setType(loginfor.getType() + "," + Code);
			loginfor.setNote1(loginfor.getNote1() + "," + "0");
			loginfor.setNote2(loginfor.getNote2() + "," + data2);
			loginfor.setNote3(loginfor.getNote3() + "," + "0");
		}
	}

	public static void putLogCodeFour(String Code, String data, String startTime,
			String endTime) {
		// Same accumulation as putLogCodeTwo, but note1 to note3 take data, startTime and endTime
		// as given.
		if (loginfor.getTotalNum() == 0) {
			loginfor.setTotalNum(1);
			loginfor.setType(Code);
			loginfor.setNote1(data);
			loginfor.setNote2(startTime);
			loginfor.setNote3(endTime);
		} else {
			loginfor.setTotalNum((loginfor.getTotalNum() + 1));
			loginfor.setType(loginfor.getType() + "," + Code);
			loginfor.setNote1(loginfor.getNote1() + "," + data);
			loginfor.setNote2(loginfor.getNote2() + "," + startTime);
			loginfor.setNote3(loginfor.getNote3() + "," + endTime);
		}
	}

	private static void SendLog(String log) {
		// "D_Error" sets cheat level 2 and "C_Error" sets level 1, and each reports a fixed label.
		// Any other log string uploads the whole log through writeAllLog with mHandler.
		if (log.equals("D_Error")) {
			mylocal.setCheat(ct, 2);
			apitool.SendWrong("刷钻石");
		} else if (log.equals("C_Error")) {
			mylocal.setCheat(ct, 1);
			apitool.SendWrong("刷金币");
		} else {
			apitool.writeAllLog(mHandler);
		}
	}

	public static void Fail_Fight(int type) {
		// Only the Login failure type posts Fight_login_fail; other types are ignored.
		if (type == FloginInfo.Login) {
			mHandler.sendEmptyMessage(SlotStaticData.Fight_login_fail);
		}

	}

	/**
	 * Type GetZhuang posts Fight_Zhuang_NoCoin carrying coin as lowcoin, type GetZhuang_fail posts
	 * Fight_Zhuang_Fail, and any other type posts
	 * nothing.
	 */
	public static void Fail_Fight_GetZhuang(int type, int coin) {
		if (type == FloginInfo.GetZhuang) {
			FloginInfo login = new FloginInfo();
			login.lowcoin = coin;
			Message msg = mHandler.obtainMessage();
			msg.what = SlotStaticData.Fight_Zhuang_NoCoin;
			msg.obj = login;
			msg.sendToTarget();
		} else if (type == FloginInfo.GetZhuang_fail) {
			mHandler.sendEmptyMessage(SlotStaticData.Fight_Zhuang_Fail);
		}
	}

	/**
	 * Declared native: the bodies are bound at run time through JNI. A library exporting them must
	 * be loaded before the first call, or UnsatisfiedLinkError is thrown.
	 */
	public static native void NetStatue(boolean state);

	public static native void BroadUpdateFlag(boolean success);

	public static native void BroadLoginSuccess(boolean success);

	public static native void BroadWinMessage(String mes);

	public static native void sendFightFail(String flag);

	public static native void SendChatMes(boolean flag, String mes);

	public static native void sendChargeSuccess(boolean flag);

	public static native void SendInitMessage(String mes);

	public static native void exitApp();

	public static native void sendDaoJuNvShen(boolean flag);

	public static native void SendZhuangRank(String rank, String name);

	public static native void sendLoginSuccessFlag(String flag);

	public static native void SendTimes(String time, String result, String online,
			boolean success);

	public static native void YaoSendCoin(String Coin, String rank, String flag);

	public static native void getPublicInfor(String id, String content);

	public static native void getfightFruitBroad(int[] fruit);

	public static native void SendChatMesTotal(String[] mes, boolean flag);

	public static native void SendZhuangResult(boolean flag, boolean isLocal,
			String result);

	public static native void sendFankuiStatue(boolean success);

	public static native void getJoinGameInfor(String who, String[] infor,
			int[] fruit);

	public static native void getBuyCoin(String coinType);

	public static native void SendZhuangInfor(String Dengji, String Sex,
			boolean flag, String who, String name, String coin, String icon,
			boolean die);

	public static native void NewLoginMan(boolean flag, String text);

	public static native void sendActivitys(String[] title, String[] Body,
			String[] patter);

	public static native void sendActPicFlag(boolean is_picture);

	public static native void goOnActivityUser(String money, String number, String name,
			String diamonds, String dengji, String jbstate, String changeMoney, String actStatues, String userSex,
			String yaoQianShuDengji, String icon);

	public static native void sendActivitysPic(String[] pics);

	public static native void goOnActivityPaiming(String[] name, String[] coin);

	public static native void goOnActivityCaijing(int[] coins);

	public static native void sendActivitysStatues(boolean has, boolean flag);

	public static native void sendDetailActivitys(boolean has, String[] title,
			String[] content, String[] reward, String[] picture);

	/**
	 * getMoreRank passes ten-entry parallel arrays: names, values sorted descending, and a second
	 * sorted column.
	 */
	public static native void sendMorenPaiHangNameAndCoinCharge(
			String[] CoinNamePaihang, String[] CoinPaihang, String[] getMoney);

	public static native void sendMorenPaiHangNameAndCoinChargeTotal(
			String[] CoinNamePaihang, String[] CoinPaihang);

	public static native void sendMorenPaiHangNameAndCoinWin(
			String[] CoinNamePaihang, String[] CoinPaihang, String[] getMoney);
}
