/*
 * Stand-in for the Umeng game analytics service: the service is not rebuilt. Each call prints
 * one line "umeng <- name(args)" and does nothing else.
 */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.Map;

public class UMGameAgent {

	static void print(String call) {
		System.out.println("umeng <- " + call);
	}

	public static void setDebugMode(boolean debug) {
		print("setDebugMode(" + debug + ")");
	}

	public static void init(Context context) {
		print("init(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPageStart(String page) {
		print("onPageStart(" + page + ")");
	}

	public static void onPageEnd(String page) {
		print("onPageEnd(" + page + ")");
	}

	public static void onResume(Context context) {
		print("onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context) {
		print("onPause(" + context.getClass().getSimpleName() + ")");
	}

	/**
	 * Only the id and label are printed and the context goes unused, whereas Umeng's agent records
	 * the event.
	 */
	public static void onEvent(Context context, String eventId, String label) {
		print("onEvent(" + eventId + ", " + label + ")");
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		print("onEvent(" + eventId + ", " + attributes + ")");
	}

	public static void pay(double money, String item, int number, double price, int source) {
		print("pay(" + money + ", " + item + ", " + number + ", " + price + ", " + source + ")");
	}

	public static void pay(double money, double coin, int source) {
		print("pay(" + money + ", " + coin + ", " + source + ")");
	}

	public static void setPlayerInfo(String userId, int age, int gender, String source) {
		print("setPlayerInfo(" + userId + ", " + age + ", " + gender + ", " + source + ")");
	}
}
