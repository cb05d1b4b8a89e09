/*
 * Runs the update against the stub server. The Update call downloads the package named in the
 * stored URL and starts the installer. A missing package reaches the handler as 23 rather than 22,
 * and the prompt's update-now button starts the download. The handler only records each message's
 * what in told, which the tests poll with Game.until.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovia.update.UpdateDialog;
import com.evnovia.update.appUtil;
import com.evnovia.update.gamesDownloadActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update: download of the package the update check points to, its install, and the prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * The stub serves this file from its www folder, and the saved copy keeps the same name.
	 */
	private static final String URL = "http://127.0.0.1:8111/slot604602.apk";
	private final List<Integer> told = new CopyOnWriteArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			told.add(msg.what);
		}
	};

	@Test
	public void acceptedUpdateDownloadsAndInstallsTheServedPackage() throws Exception {
		slotmachine app = Game.start();
		// The Update call below downloads from this stored URL.
		new appUtil(app).setupdateURL(URL, app);
		Game.call("Update", "1");
		Game.until(() -> "升级成功！".equals(Game.toast()));
		Game.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(SlotStaticData.SD_APK + "slot604602.apk"), apk);
		// The saved file must equal the served one byte for byte; slot.stubs names the folder the
		// stub serves.
		assertArrayEquals(Files.readAllBytes(new File(System.getProperty("slot.stubs"), "slot604602.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void missingPackageFails() throws Exception {
		slotmachine app = Game.start();
		new gamesDownloadActivity(app, handler, "http://127.0.0.1:8111/missing.apk").download(7);
		Game.until(() -> told.contains(23));
		// Checked once 23 has come: 22 has not arrived by then.
		assertTrue(!told.contains(22));
	}

	@Test
	public void promptShowsItsTextsAndUpdateNowStartsTheDownload() throws Exception {
		slotmachine app = Game.start();
		new appUtil(app).setupdateURL(URL, app);
		UpdateDialog dialog = new UpdateDialog(app, handler);
		dialog.show();
		Game.until(() -> dialog.isShowing());
		StringBuilder texts = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), texts);
		// Texts appear in view-tree order, each followed by '|', and the two buttons count as
		// TextViews.
		assertEquals("赢话费水果机检测到新版本|邀您一起更新体验|立即升级|暂不升级|", texts.toString());
		// View id 3 is the update-now button. The progress dialog shows at once, and the prompt
		// closes later.
		dialog.findViewById(3).performClick();
		assertTrue(UpdateDialog.progressdialog.isShowing());
		Game.until(() -> told.contains(22));
		Game.until(() -> !dialog.isShowing());
	}

	/**
	 * Appends a TextView's text without descending into it, walks ViewGroups depth first, and
	 * skips any other view.
	 */
	private static void collect(View v, StringBuilder texts) {
		if (v instanceof TextView) {
			texts.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
