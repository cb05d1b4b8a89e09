package com.velreto.maybe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GameServer;

/**
 * The start command (README): starts the app as Android does, then makes the native game's calls
 * given in the system property calls ("Name arg arg; Name arg"), letting the app's work settle
 * after each and printing the toasts, dialogs and activities it shows. "push LINE" has the game
 * server stand-in push LINE to the fight room instead. Its name keeps it out of the test run;
 * -Dtest=StartApp picks it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private int toasts = 0;
	private String dialog = null;
	private slotmachine game;

	@Test
	public void run() throws Exception {
		game = Game.start();
		report();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (!words[0].isEmpty()) {
				if (words[0].equals("push")) {
					GameServer.push(words[1]);
				} else {
					System.out.println("game -> " + call.trim());
					Game.call(words[0], Arrays.copyOfRange(words, 1, words.length));
					if (game.isFinishing()) {
						System.out.println("activity finishing: slotmachine");
					}
				}
				report();
			}
		}
	}

	private void report() throws InterruptedException {
		Game.settle(1500);
		Application app = RuntimeEnvironment.getApplication();
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			System.out.println("toast: " + ((TextView) shown.get(toasts).getView()).getText());
		}
		String latest = Game.dialog();
		if (latest != null && !latest.equals(dialog)) {
			System.out.println("dialog: " + latest);
			dialog = latest;
		}
		for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
			System.out.println("activity: " + i);
		}
	}
}
