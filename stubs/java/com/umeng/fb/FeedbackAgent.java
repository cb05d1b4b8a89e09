/*
 * Stand-in for the Umeng feedback service: the service is not rebuilt. Each call prints one
 * line "umeng <- name(args)" and does nothing else.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
		System.out.println("umeng <- FeedbackAgent(" + context.getClass().getSimpleName() + ")");
	}

	public void sync() {
		System.out.println("umeng <- sync()");
	}

	public void startFeedbackActivity() {
		System.out.println("umeng <- startFeedbackActivity()");
	}
}
