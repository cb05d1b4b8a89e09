package com.velreto.maybe;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

/**
 * Plays the device and the native game for tests and the start command: starts the app the way
 * Android does, makes the game's calls into JniTestHelper, and reads what the stand-ins print.
 */
public class Game {

	public static final String IMEI = "860000000000001";
	/** Every line printed since the tee was put in place. */
	public static final List<String> lines = new CopyOnWriteArrayList<String>();
	private static int mark = 0;

	public static synchronized void tee() {
		if (System.out instanceof Tee) {
			return;
		}
		try {
			System.setOut(new Tee(System.out));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the launcher activity, then the activity it starts, as Android does. */
	public static slotmachine start() throws Exception {
		tee();
		GameServer.start();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new java.io.File(SlotStaticData.sd_uri).mkdirs();
		clear();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		return Robolectric.buildActivity(slotmachine.class, next).setup().get();
	}

	/** The device loses its network: neither mobile nor wifi is connected. */
	public static void networkOff() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** Makes a call of the native game into JniTestHelper: by name, with string, int or boolean arguments. */
	public static void call(String name, String... args) throws Exception {
		for (Method m : JniTestHelper.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					Class<?> t = m.getParameterTypes()[i];
					values[i] = t == int.class ? Integer.valueOf(args[i])
							: t == boolean.class ? Boolean.valueOf(args[i]) : args[i];
				}
				m.setAccessible(true);
				m.invoke(null, values);
				return;
			}
		}
		throw new IllegalArgumentException("no call " + name + " with " + args.length + " arguments");
	}

	/** Forgets the lines printed so far. */
	public static void clear() {
		mark = lines.size();
	}

	/** Runs the app's work until a line starting with prefix is printed; fails after 10 s. */
	public static String await(String prefix) throws InterruptedException {
		return await(prefix, 10);
	}

	public static String await(String prefix, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String line : lines.subList(mark, lines.size())) {
				if (line.startsWith(prefix)) {
					return line;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing printed starting with: " + prefix);
	}

	/** Runs the app's work until the condition holds; fails after 10 s. */
	public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app's work did not reach the expected state");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Lets the main looper and background threads settle: idles until nothing new for quiet ms. */
	public static void settle(long quiet) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		int seen = -1;
		long still = System.currentTimeMillis();
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - still < quiet) {
			shadowOf(Looper.getMainLooper()).idle();
			if (lines.size() != seen) {
				seen = lines.size();
				still = System.currentTimeMillis();
			}
			Thread.sleep(20);
		}
	}

	/** The text of the latest toast, or null. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView()).getText().toString();
	}

	/** The latest dialog as "title: message", or null. */
	public static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
	}

	/** Copies what is printed to the real output and keeps it line by line. */
	static class Tee extends PrintStream {
		Tee(final PrintStream real) throws Exception {
			super(new OutputStream() {
				private final ByteArrayOutputStream line = new ByteArrayOutputStream();

				@Override
				public synchronized void write(int b) {
					if (b == '\n') {
						String text = new String(line.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
						real.println(text);
						lines.add(text);
						line.reset();
					} else {
						line.write(b);
					}
				}
			}, true, "UTF-8");
		}
	}
}
