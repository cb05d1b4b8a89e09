/*
 * Stand-in for the Umeng update service: the service is not rebuilt. Each call prints one line
 * "umeng <- name(args)" and does nothing else.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		System.out.println("umeng <- setUpdateOnlyWifi(" + onlyWifi + ")");
	}

	public static void update(Context context) {
		System.out.println("umeng <- update(" + context.getClass().getSimpleName() + ")");
	}
}
