/*
 * Keeps one TCP connection to the server at SlotStaticData.ip_fight and port_fight. getInstance
 * opens the socket on first use and starts a reader thread. That thread passes each non-empty
 * received line to the FSocketFrame last given to sendmessage. close() clears the instance, sets
 * CloseFlag to stop the heartbeat loop in FMainAct, and closes the socket, which also ends the
 * reader. Outgoing text is either length-prefixed by sendmessage or written raw by sendMessage.
 */
package com.evnovia.socketfight;

import android.util.Log;

import com.velreto.maybe.JniTestHelper;
import com.velreto.maybe.SlotStaticData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class FMySocketClient {

	private static Socket client;
	FSocketFrame act;
	public static boolean CloseFlag = false;
	private static FMySocketClient instance = null;

	// 使用单例模式为了防止多次连接产生多个客户端
	public static FMySocketClient getInstance() {

		// If connecting fails, the exception is swallowed, instance stays null and null is
		// returned; the next call tries again.
		if (instance == null) {
			try {
				System.out.println("执行了这里++++++++++++++++++");
				client = new Socket(SlotStaticData.ip_fight, SlotStaticData.port_fight);
				// Reset so that a heartbeat loop started for the new connection is not stopped by
				// an earlier close().
				CloseFlag = false;

				instance = new FMySocketClient();
			} catch (UnknownHostException e) {
			} catch (IOException e) {
			}
		}

		return instance;
	}

	// 初始化对象
	private FMySocketClient() {
		// the reader thread stops once instance is null, so it is set before the thread starts
		instance = this;
		startThread();
	}

	// 断开连接
	public static void close() {
		try {
			instance = null;
			CloseFlag = true;
			System.out.println("推出挂线+++++++++");
			client.close();
		} catch (IOException e) {
		}
	}

	private void startThread() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// one reader for the connection: a new one per line would drop what the last one read ahead
				BufferedReader bff = null;
				while (true) {
					if (instance == null) {
						break;
					} else if (client == null) {

					} else if (client != null && client.isConnected()) {
						try {

							// 读取服务器端数据
							if (bff == null)
								bff = new BufferedReader(new InputStreamReader(
										client.getInputStream()));
							// Incoming messages are read one per newline. A null line means the
							// server closed the stream, which leads to close(); an IOException,
							// such as the one close() itself causes, only ends this thread.
							String line = bff.readLine();
							if (line == null) {
								System.out.println("获取异常");
								showOffline();
								break;
							} else {
								if (!line.equals("")) {
									act.resceiveDate(line);
								}
							}
						} catch (IOException e) {
							System.out.println("这里报错++++++++++++++++" + e.toString());
							break;
						}

					}

				}

			}
		};
		thread.start();
	}

	public void sendmessage(FSocketFrame act, String message) {
		this.act = act;

		System.out.println("上传内容：" + "+++++" + message);

		try {
			 DataOutputStream osw = new DataOutputStream(client.getOutputStream());
		     // Each message goes out as a 4-byte big-endian length followed by its UTF-8 bytes, so
		     // "abc" is sent as 00 00 00 03 and then three bytes.
		     osw.writeInt(message.getBytes("utf-8").length);
		     osw.write(message.getBytes("utf-8"),0,message.getBytes("utf-8").length);
			
		} catch (IOException e) {
			JniTestHelper.UMengPoint("39", "发送异常");
			e.printStackTrace();
		}

	}

	public void sendMessage(String message) {
		Log.d("initSocket", message);
		try {
			// Writes the text with no length prefix and no added newline, unlike sendmessage.
			OutputStreamWriter osw = new OutputStreamWriter(client.getOutputStream());
			BufferedWriter bw = new BufferedWriter(osw);
			bw.write(message);
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void showOffline() {
		System.out.println("这里导致推出来的+++++");		
		close();
		
	}

}
