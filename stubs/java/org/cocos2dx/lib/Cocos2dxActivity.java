/*
 * Stand-in for the cocos2d-x engine's activity: the engine is not rebuilt. onCreate shows a
 * plain view where the engine's surface would be and calls init(), which the game overrides.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout surface = new FrameLayout(this);
		surface.setBackgroundColor(0xff000000);
		setContentView(surface);
		init();
	}

	public void init() {
	}
}
