/*
 * Stand-in for the pay SDK: billing is not rebuilt. buy() answers the given handler with the
 * given what and the JSON the caller reads (resultCode, desc, money): unpaid (-1) unless a
 * test's own call to answerNextPaid() makes the next answer paid (0). Each call prints one line
 * "pay <- name(args)".
 */
package com.feifan.pay;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {

	private static SDKManager instance;
	private static boolean nextPaid = false;

	public static SDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	/** For tests only: the next buy() answers paid. */
	public static void answerNextPaid() {
		nextPaid = true;
	}

	public void online() {
		System.out.println("pay <- online()");
	}

	public void buy(String defineMyself, Handler handler, int what, int money, String info, int type) {
		System.out.println("pay <- buy(" + defineMyself + ", " + what + ", " + money + ", " + info + ", " + type + ")");
		JSONObject answer = new JSONObject();
		try {
			answer.put("resultCode", nextPaid ? 0 : -1);
			answer.put("desc", nextPaid ? "支付成功" : "未支付");
			answer.put("money", money / 100.0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		nextPaid = false;
		handler.obtainMessage(what, answer.toString()).sendToTarget();
	}
}
