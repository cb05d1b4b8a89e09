/*
 * Starts an in-app purchase through SDKManager and turns its asynchronous result into game
 * updates. feifanpay maps a coin pack to a price in fen, stores the coin amount in the coinInfo
 * singleton, and calls sdkManager.buy with mHandler and message code 113. When the SDK posts the
 * result, the handler parses the JSON, reports success, failure or cancel to JniTestHelper with
 * the stored coin amount, and shows a styled toast. The constructor captures the screen width,
 * which scales that toast's padding.
 */
package com.evnovia.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.feifan.pay.SDKManager;
import com.klf.slot604602.R;
import com.velreto.maybe.JniTestHelper;
import com.velreto.maybe.SlotStaticData;

import org.json.JSONException;
import org.json.JSONObject;

public class payTool {

	Activity ct;
	private String payCode = "0001";
	private String result = null;
	private int display;
	private String codeback = null;
	String notifyUrl = null;
	private SDKManager sdkManager;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * payTool; that thread needs one, as the main thread has.
	 */
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 111 and 112 only log the parsed fields; the purchase started in feifanpay asks
			// for 113.
			case 111:
				String json = (String) msg.obj;
				System.out.println("json --> " + json);
				try {
					JSONObject pay = new JSONObject(json);
					int resultCode = pay.getInt("resultCode");
					String desc = pay.getString("desc");
					double money = pay.getDouble("money");
					System.out.println("resultCode = " + resultCode);
					System.out.println("desc = " + desc);
					System.out.println("money = " + money);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 112:
				String json112 = (String) msg.obj;
				System.out.println("json --> " + json112);
				try {
					JSONObject pay112 = new JSONObject(json112);
					int resultCode112 = pay112.getInt("resultCode");
					String desc112 = pay112.getString("desc");
					double money112 = pay112.getDouble("money");
					System.out.println("resultCode = " + resultCode112);
					System.out.println("desc = " + desc112);
					System.out.println("money = " + money112);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 113:
				String json113 = (String) msg.obj;
				System.out.println("json --> " + json113);
				try {
					JSONObject pay113 = new JSONObject(json113);
					int resultCode113 = pay113.getInt("resultCode");
					String desc113 = pay113.getString("desc");
					double money113 = pay113.getDouble("money");
					System.out.println("resultCode = " + resultCode113);
					System.out.println("desc = " + desc113);
					System.out.println("money = " + money113);
					// resultCode 0 credits the coin amount saved by feifanpay, -1 reports "-1" as
					// a failure, and any other code counts as a cancel and shows the SDK's own
					// desc text. A JSON parse error is only printed, so JniTestHelper hears
					// nothing for that purchase.
					if (resultCode113 == 0) {
						JniTestHelper.getBuyCoin(coinInfo.getInstance()
								.getCoin());
						JniTestHelper.putLogCodeFour("22", "3", coinInfo
								.getInstance().getCoin(), "success");
						CustomToast("支付成功");
					} else if (resultCode113 == -1) {
						JniTestHelper.getBuyCoin("-1");
						JniTestHelper.UMengPoint("15","非凡支付技术失败");
						JniTestHelper.putLogCodeFour("23", "3", coinInfo
								.getInstance().getCoin(), "失败");
						CustomToast("支付失败，请重新支付");
					} else {
						JniTestHelper.getBuyCoin("1");
						JniTestHelper.putLogCodeFour("23", "3", coinInfo
								.getInstance().getCoin(), "cancel");
						CustomToast(desc113);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			
			}
		}

	};

	public payTool(Activity ct) {
		this.ct = ct;
		sdkManager = SDKManager.getInstance(ct);
		DisplayMetrics metric = new DisplayMetrics();
		ct.getWindowManager().getDefaultDisplay().getMetrics(metric);
		display = metric.widthPixels;

	}


	/**
	 * Prices are in fen: "2500" gives 4 * 100 = 400 fen, printed as 4 yuan. A coin string missing
	 * from the table leaves paymoney at 0, and a type other than "0" to "3" leaves the item text
	 * null; either goes to the SDK as is.
	 */
	public void feifanpay(String coin, String type) {
		int paymoney = 0;
		String coininfo = null;
		if (coin.equals("1000")) {
			paymoney = 2 * 100;
		} else if (coin.equals("2500")) {
			paymoney = 4 * 100;
		} else if (coin.equals("4000")) {
			paymoney = 6 * 100;
		} else if (coin.equals("7200")) {
			paymoney = 10 * 100;
		} else if (coin.equals("25000")) {
			paymoney = 30 * 100;
		} else if (coin.equals("50000")) {
			paymoney = 50 * 100;
		} else if (coin.equals("120000")) {
			paymoney = 100 * 100;
		}
		if (type.equals("0")) {
			coininfo = "购买" + coin + "金币";
		} else if (type.equals("1")) {
			coininfo = "购买幸运女神";
		} else if (type.equals("2")) {
			coininfo = "购买2个等级";
		} else if (type.equals("3")) {
			coininfo = "购买进入所有场次权限";
		}
		System.out.println("" + paymoney / 100 + "元购买" + coin + "金币");
		// Saved before buy so that the handler, which runs later, can report which pack was
		// bought.
		coinInfo.getInstance().setCoin(coin);
		// 调用非凡SDK计费
		String defineMyself = SlotStaticData.getAPPIndustry(ct) + "@" + "21" + "@" + SlotStaticData.getpaySDKCHannelID(ct) + "@" + SlotStaticData.getPaySDKKey(ct);
		// 支付金额单位为分
		sdkManager.buy(defineMyself, mHandler, 113, paymoney, coininfo, 0);
	}

	private void CustomToast(String content) {
		TextView text = new TextView(ct);
		text.setBackgroundResource(R.drawable.popup_box);
		text.setText(content);
		text.setTextSize(18);
		// Padding is scaled from an 800-pixel-wide layout: on a 1080-pixel screen 1080 * 30 / 800
		// gives 40 on the sides, and integer division gives 13 on top and 20 at the bottom.
		text.setPadding(display * 30 / 800, display * 10 / 800, display * 30
				/ 800, display * 15 / 800);
		text.setTextColor(0xff2c1801);
		Toast toast = new Toast(ct);
		toast.setView(text);
		toast.show();
		
	}
}
