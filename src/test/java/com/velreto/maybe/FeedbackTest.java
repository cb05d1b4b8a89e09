/*
 * Drives the feedback screen the way a player would. Each test starts the app with Game.start,
 * builds FeedbackActivity, and finds the input box and the submit button among the children of the
 * screen's root layout. A submission is judged by the request GameServer logs, the call the game
 * receives, the latest toast, and whether the activity is finishing.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.GameServer;

/** The feedback screen, opened the way the app runs it: after slotmachine has joined JniTestHelper. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private FeedbackActivity screen;
	private ViewGroup root;

	/**
	 * Game.start runs first so the app and GameServer are up before the activity is built. root is
	 * the first child of the content frame, so it is the layout the screen set; submit searches it
	 * and the back test presses one of its children by index.
	 */
	private void open() throws Exception {
		Game.start();
		screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Sends a down event and then an up event at (0,0), the same pair a finger tap delivers, so
	 * touch handling runs rather than only a click listener.
	 */
	private void press(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Only the root's direct children are searched. The last EditText found becomes the box. The
	 * submit button is the TextView whose text equals the submit label; EditText is excluded there
	 * because the first branch takes it. If either view is missing, the call on null below throws.
	 */
	private void submit(String text) {
		EditText box = null;
		TextView button = null;
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof EditText) {
				box = (EditText) v;
			} else if (v instanceof TextView && "提交".contentEquals(((TextView) v).getText())) {
				button = (TextView) v;
			}
		}
		box.setText(text);
		press(button);
	}

	@Test
	public void goodTextIsSentAndTheGameTold() throws Exception {
		open();
		assertNotNull(root.getBackground());
		localData.getInstance().setJSONObject(new JSONObject("{\"name\":\"玩家一号\"}"));
		submit("转盘太慢了");
		assertTrue(screen.isFinishing());
		// Fields in the content are joined with '#'. The imei parameter carries the name stored
		// just above, not the device IMEI.
		Game.await("server <- /gameservices/putFankui.action?content=robolectric#赢话费水果机#转盘太慢了&cid=1001&imei=玩家一号");
		Game.await("game <- sendFankuiStatue(true)");
		assertEquals("反馈提交成功，我们会及时处理的！", Game.toast());
	}

	@Test
	public void emptyLongOfflineOrRefusedTextIsNotTaken() throws Exception {
		open();
		submit("");
		assertEquals("输入不能为空，请重新编辑！", Game.toast());
		// 50 characters are refused for length before anything is sent, so the screen must stay
		// open.
		submit("12345678901234567890123456789012345678901234567890");
		assertEquals("输入字数超出限度，请重新编辑！", Game.toast());
		assertFalse(screen.isFinishing());

		// The next putFankui reply carries state "0", which must reach the game as false with the
		// failure toast.
		GameServer.answerNext("putFankui", "{\"state\":\"0\"}");
		submit("好玩");
		Game.await("game <- sendFankuiStatue(false)");
		assertEquals("反馈提交失败！", Game.toast());

		// A fresh screen is opened for the offline case, because the earlier submit may have
		// finished the first one.
		open();
		Game.networkOff();
		submit("好玩");
		assertEquals("暂无网络，请先确定联网！", Game.toast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backOrAnyKeyClosesTheScreenAndTheGameOpensTheFeedbackService() throws Exception {
		open();
		// Child 1 of the root layout is pressed as the close control.
		press(root.getChildAt(1));
		assertTrue(screen.isFinishing());
		open();
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(screen.isFinishing());

		// The game's feedback call with "3" is checked only by the analytics line it logs.
		Game.call("feedback", "3");
		Game.await("umeng <- startFeedbackActivity()");
	}
}
