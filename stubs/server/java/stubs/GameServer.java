/*
 * Stand-in for the game's server (the server itself is not rebuilt), on this machine:
 * - HTTP on port 8111: /gameservices/NAME.action and /service/NAME.action answer the JSON that
 *   www/NAME.json holds (or, once, what a test's own call to answerNext gives); other paths
 *   serve the files of www/, byte ranges included.
 * - The fight socket on port 9016: each message (4-byte big-endian length, then UTF-8) is
 *   answered with lines ending in a newline, the way FMySocketClient reads them.
 * Every request is printed as "server <- request".
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {

	public static final String[] FRUITS = { "bar", "eggplant", "star", "watermelon", "smallbell", "pineapple", "orange", "apple" };
	/** Coin a player needs to queue for the bank. */
	public static final int LOW_COIN = 50000;
	/** Seconds a round lasts. */
	static final int ROUND = 30;

	private static boolean started = false;
	private static File www = new File(System.getProperty("slot.stubs", "stubs/server/www"));
	private static final Map<String, String> next = new HashMap<String, String>();
	private static final List<PrintStream> clients = new CopyOnWriteArrayList<PrintStream>();
	private static final List<String> bankQueue = new CopyOnWriteArrayList<String>();
	private static final Map<String, Integer> bets = new HashMap<String, Integer>();
	private static final long opened = System.currentTimeMillis();
	private static final Random random = new Random();
	private static boolean heartbeats = true;
	private static ServerSocket fight;
	private static final List<Socket> sockets = new CopyOnWriteArrayList<Socket>();

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8111), 16);
		http.createContext("/", GameServer::serve);
		http.start();
		fightDown(false);
		started = true;
	}

	/** For tests: the fight socket goes down (it stops listening and resets every connection) or comes up. */
	public static synchronized void fightDown(boolean down) throws IOException {
		if (down) {
			fight.close();
			for (Socket s : sockets) {
				s.setSoLinger(true, 0);
				s.close();
			}
			return;
		}
		final ServerSocket listening = new ServerSocket();
		listening.setReuseAddress(true);
		listening.bind(new InetSocketAddress("127.0.0.1", 9016));
		fight = listening;
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket s = listening.accept();
					Thread t = new Thread(() -> talk(s));
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	/** For tests: the next request for this action is answered with json instead of its file. */
	public static synchronized void answerNext(String action, String json) {
		next.put(action, json);
	}

	/** For tests: whether heartbeats ("0x11") are answered ("0x12"). */
	public static void answerHeartbeats(boolean answer) {
		heartbeats = answer;
	}

	/** Sends a line to every connected fight client, as the server's own pushes do. */
	public static void push(String line) {
		for (PrintStream c : clients) {
			send(c, line);
		}
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getQuery();
		System.out.println("server <- " + path + (query == null ? "" : "?" + query));
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		if (name.endsWith(".action")) {
			String action = name.substring(0, name.length() - ".action".length());
			String json;
			synchronized (GameServer.class) {
				json = next.remove(action);
			}
			File file = new File(www, action + ".json");
			if (json == null && file.isFile()) {
				json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			}
			if (json == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			body = json.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
		} else {
			File file = new File(www, name);
			if (name.isEmpty() || !file.isFile()) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			body = Files.readAllBytes(file.toPath());
			String range = ex.getRequestHeaders().getFirst("Range");
			if (range != null && range.startsWith("bytes=")) {
				String[] r = range.substring(6).split("-");
				int from = Integer.parseInt(r[0]);
				int to = r.length > 1 ? Math.min(Integer.parseInt(r[1]), body.length - 1) : body.length - 1;
				byte[] part = new byte[to - from + 1];
				System.arraycopy(body, from, part, 0, part.length);
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
				body = part;
				ex.sendResponseHeaders(206, body.length);
			} else {
				ex.sendResponseHeaders(200, body.length);
			}
		}
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void talk(Socket s) {
		PrintStream out = null;
		sockets.add(s);
		try {
			out = new PrintStream(s.getOutputStream(), true, "UTF-8");
			clients.add(out);
			System.out.println("server: fight client " + s.getPort() + " connected");
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte[] msg = new byte[in.readInt()];
				in.readFully(msg);
				String text = new String(msg, StandardCharsets.UTF_8);
				System.out.println("server <- " + text);
				try {
					answer(out, text);
				} catch (JSONException e) {
					System.out.println("server: not a message it knows: " + e.getMessage());
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			clients.remove(out);
			sockets.remove(s);
		}
	}

	private static void send(PrintStream to, Object line) {
		to.print(line + "\n");
		to.flush();
	}

	private static void answer(PrintStream from, String text) throws JSONException {
		if (text.equals("0x11")) {
			if (heartbeats) {
				send(from, "0x12");
			}
			return;
		}
		JSONObject m = new JSONObject(text);
		String tos = m.getString("tos");
		JSONObject a = new JSONObject();
		if (tos.equals("10")) {
			a.put("tos", 10).put("stat", 1).put("online", clients.size()).put("time", secondsLeft());
			a.put("zname", "系统").put("zcoin", 1000000).put("ziconurl", "1").put("gresult", "3,5,1");
			a.put("round", round()).put("zdengji", 1).put("zimei", "0").put("zsex", "0");
			synchronized (bets) {
				for (String f : FRUITS) {
					a.put(f, bets.containsKey(f) ? bets.get(f) : 0);
				}
			}
			send(from, a);
		} else if (tos.equals("21")) {
			send(from, a.put("tos", 21).put("stat", 1));
		} else if (tos.equals("12")) {
			a.put("tos", 17);
			synchronized (bets) {
				for (String f : FRUITS) {
					bets.put(f, (bets.containsKey(f) ? bets.get(f) : 0) + m.optInt(f));
					a.put(f, bets.get(f));
				}
			}
			push(a.toString());
		} else if (tos.equals("11")) {
			if (m.getInt("coin") < LOW_COIN) {
				send(from, a.put("tos", 11).put("stat", 3).put("lowcoin", LOW_COIN));
			} else {
				if (!bankQueue.contains(m.getString("imei"))) {
					bankQueue.add(m.getString("imei"));
				}
				send(from, a.put("tos", 11).put("stat", 1).put("position", bankQueue.indexOf(m.getString("imei")) + 1));
			}
		} else if (tos.equals("16")) {
			a.put("tos", 16).put("stat", 1).put("time", secondsLeft()).put("gresult", random.nextInt(FRUITS.length));
			send(from, a.put("online", clients.size()));
		} else if (tos.equals("14")) {
			push(a.put("tos", 14).put("fname", m.optString("fname")).put("msg", m.getString("msg")).toString());
		} else if (tos.equals("18")) {
			// the banker's coin report goes to the others; back to its sender it would repeat
			for (PrintStream c : clients) {
				if (c != from) {
					send(c, m);
				}
			}
		} else if (tos.equals("23") || tos.equals("24") || tos.equals("25")) {
			push(text);
		}
	}

	private static long round() {
		return (System.currentTimeMillis() - opened) / 1000 / ROUND + 1;
	}

	private static int secondsLeft() {
		return ROUND - (int) ((System.currentTimeMillis() - opened) / 1000 % ROUND);
	}
}
