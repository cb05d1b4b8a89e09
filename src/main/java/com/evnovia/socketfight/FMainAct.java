/*
 * Drives the client side of the multiplayer betting room. It opens the connection and logs in,
 * sends bets, banker requests, chat and win notices through the FTools singleton, and receives
 * each server line in resceiveDate. Incoming JSON is dispatched on its "tos" code and handed to
 * JniTestHelper; the plain line "0x12" is the heartbeat reply. A successful CaiJinGameLogin reply
 * starts the heartbeat thread, which shares HeartFlag with resceiveDate to detect two periods
 * without a reply. Destroying the activity ends the whole process.
 */
package com.evnovia.socketfight;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;

import com.evnovia.socketfight.heartservice.HeartMainAct;
import com.velreto.maybe.JniTestHelper;
import com.velreto.maybe.localData;

import org.json.JSONException;
import org.json.JSONObject;

public class FMainAct extends FSocketFrame {
	FTools tools;
	/**
	 * Counts heartbeat periods since the last "0x12" reply; the heartbeat thread increments it and
	 * the socket reader thread resets it, hence volatile.
	 */
	volatile int HeartFlag = 0;

	localData mylocal = localData.getInstance();
	
	/**
	 * Runs on a new thread so the connection work stays off the caller's thread; login is sent
	 * only when tools.stratSocket() returns true, and an exception from login is printed and
	 * dropped.
	 */
	public void mylogin(final Context ct,final String type){
		tools = FTools.getInstance(ct);
		new Thread(){
			public void run() {
				if (tools.stratSocket()) {
					try {
						System.out.println("登陆++++++++++++++++++++++++++++");
						tools.login(FMainAct.this,type);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
		
	}
	
	HeartMainAct myheart = new HeartMainAct();
	
	public void send(String message){
		
	}
	
	/**
	 * Each of these senders refreshes tools from FTools.getInstance(ct) and prints and drops any
	 * exception, so a failed send gives the caller no signal.
	 */
	public void SendYaZhu(Context ct,int[] yafen){
		try {
			tools = FTools.getInstance(ct);
			tools.sendYaZhu(this,yafen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void GetTimes(Context ct){
		try {
			tools = FTools.getInstance(ct);
			tools.GetTimes(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void GetZhuang(Context ct,String Userinfor,int coins){
		try {
			tools = FTools.getInstance(ct);
			tools.GetZhuang(this, Userinfor,coins,FloginInfo.GetZhuang);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same FTools.GetZhuang call as GetZhuang, but passes FloginInfo.GetOnZhuangNotice as the
	 * request code instead of FloginInfo.GetZhuang.
	 */
	public void SendOnZhuang(Context ct,String Userinfor,int coins){
		try {
			System.out.println("广播上传我的金币金币++++++++++++"+coins);
			tools = FTools.getInstance(ct);
			tools.GetZhuang(this, Userinfor,coins,FloginInfo.GetOnZhuangNotice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void sendMsg(Context ct,String name,String msg){
		try {
			tools = FTools.getInstance(ct);
			tools.sendMsg(this, name, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void sendWinMsg(Context ct,int type,String msg){
		try {
			tools = FTools.getInstance(ct);
			tools.sendWinMsg(this, type, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void sendHeart(){
		try {
			System.out.println("发心跳++++++++++++");
			new Thread(){
				public void run() {
					super.run();
					// Gives this worker thread a Looper so that code run on it can create a
					// Handler; the Looper is not started here.
					Looper.prepare();
					// Each pass first stops if FMySocketClient.close() has set CloseFlag, then
					// sends one heartbeat, waits 15 seconds and counts the period. A reply resets
					// HeartFlag to 0. Without one the count reaches 2 after the second period
					// (sent at 0 s, no reply by 30 s), and the drop is reported and the loop ends.
					// An exception is printed and the loop goes on.
					while (true) {
						try {
							if (FMySocketClient.CloseFlag) {
								return;
							}
							tools = new FTools();
							tools.sendheart(FMainAct.this);
							System.out.println("这里延迟了多久++++++");
							Thread.sleep(1000*15);
							HeartFlag =HeartFlag +1;
							if (HeartFlag==2) {
								System.out.println("心跳异常+—++++++++++++++++++++++");
								JniTestHelper.UMengPoint("39", "心跳异常");
								JniTestHelper.sendDiaoXian("");
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				}
				
			}.start();
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void resceiveDate(String msg) {
		
		// The heartbeat reply is a bare string, not JSON, so it is checked before parsing; any
		// other line that fails to parse is dropped.
		if (msg.equals("0x12")) {
			HeartFlag = 0;
			System.out.println("心跳接收成功++++++++++++++");
			return;
		}
		JSONObject json;
		try {
			json = new JSONObject(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		String userName = "";
		// A missing or wrongly typed key throws JSONException, which ends the whole dispatch for
		// that message at the catch below.
		try {
			if (json.getInt("tos") == FloginInfo.Login) {
				if (json.getInt("stat") == FloginInfo.Stat_SUCCESS) {
					String[] infor = new String[10];
					infor[0] = "抢庄场人数:" + json.getInt("online"); // 抢庄场人数
					infor[1] = "" + json.getInt("time"); // 当局时间
					infor[2] = json.getString("zname"); // 庄家Id
					infor[3] = "" + json.getInt("zcoin"); // 庄家携带金币
					infor[4] = json.getString("ziconurl"); // 庄家图像
					infor[5] = "" + json.getString("gresult"); // 历史开奖
					infor[6] = "" + json.getInt("round"); // 当局期数
					infor[7] = "" + json.getInt("zdengji"); // 庄家等级
					infor[8] = "" + json.getString("zimei"); // 庄家imei
					infor[9] = "" + json.getString("zsex");

					// This array and the one built for GetYaZhu list the eight symbols in the same
					// order (apple, orange, pineapple, smallbell, watermelon, star, eggplant,
					// bar), so keep them matched when changing either.
					int[] fruit = new int[8];
					fruit[0] = json.getInt("apple"); // 苹果鸡
					fruit[1] = json.getInt("orange"); // 橘子鸡
					fruit[2] = json.getInt("pineapple"); // 菠萝鸡
					fruit[3] = json.getInt("smallbell"); // 小钟鸡
					fruit[4] = json.getInt("watermelon"); // 西瓜鸡
					fruit[5] = json.getInt("star"); // 星星鸡
					fruit[6] = json.getInt("eggplant"); // 茄子鸡
					fruit[7] = json.getInt("bar"); // BAR鸡

					JniTestHelper.getJoinGameInfor_local(infor[8], infor, fruit);
					JniTestHelper.sendMsgs();
				} else if (json.getInt("stat") == FloginInfo.Stat_FAIL) {
					JniTestHelper.Fail_Fight(FloginInfo.Login);
				}

			} else if (json.getInt("tos") == FloginInfo.YaSend) {
				json.getInt("stat");
			} else if (json.getInt("tos") == FloginInfo.GetYaZhu) {
				int[] broadfruit = new int[8];
				broadfruit[0] = json.getInt("apple"); // 苹果鸡
				broadfruit[1] = json.getInt("orange"); // 橘子鸡
				broadfruit[2] = json.getInt("pineapple"); // 菠萝鸡
				broadfruit[3] = json.getInt("smallbell"); // 小钟鸡
				broadfruit[4] = json.getInt("watermelon"); // 西瓜鸡
				broadfruit[5] = json.getInt("star"); // 星星鸡
				broadfruit[6] = json.getInt("eggplant"); // 茄子鸡
				broadfruit[7] = json.getInt("bar"); // BAR鸡

				JniTestHelper.getfightFruitBroad(broadfruit);
			}else if (json.getInt("tos") == FloginInfo.GetZhuang) {
				// 抢庄
				if (json.getInt("stat") == 1) {
					JniTestHelper.SendZhuangRank(json.getInt("position") + "",
							"0");
				} else if (json.getInt("stat") == 3) {
					JniTestHelper.SendZhuangRank("-2", "上庄豪赢需金币达到"
							+ json.getInt("lowcoin") + "以上");
				} else {
					JniTestHelper.SendZhuangRank("-1", "0");
					JniTestHelper.Fail_Fight_GetZhuang(FloginInfo.GetZhuang_fail, 0);
				}

			} else if (json.getInt("tos") == FloginInfo.GetTime) {
				if (json.getInt("stat") == 1) {
					// A time of 0 or less asks for the time again instead of showing it; a failed
					// stat falls back to 15 and a room count of "0".
					if (json.getInt("time") <= 0) {
						JniTestHelper.GetTimes("");
					} else {
						JniTestHelper.SendTimes(json.getInt("time") + "",
								"" + json.getInt("gresult"), "抢庄场人数:"
										+ json.getInt("online"), true);
					}
				} else {
					JniTestHelper.SendTimes("15", "15", "0", false);
				}

			} else if (json.getInt("tos") == FloginInfo.GetZhuangResult) {
				// 抢庄结算消息
				if (json.getInt("stat") == 2) {
					JniTestHelper.SendZhuangResult_local(true,
							json.getString("zimei"), json.getInt("wincoin")+ "");
				} else {
					JniTestHelper.SendZhuangResult_local(false,
							json.getString("zimei"), json.getInt("wincoin")+ "");
				}

			} else if (json.getInt("tos") == FloginInfo.GetOnZhuangNotice) {
				// 上庄广播信息
				JniTestHelper.SendOnZhuang();

			} else if (json.getInt("tos") == FloginInfo.BroadZhuang) {
				JniTestHelper.sendZhuang(json.getInt("zdengji") + "",
						json.getInt("zsex") + "", json.getInt("counts"),
						json.getString("imei"), json.getString("zname"),
						json.getInt("zcoin") + "", json.getInt("ziconurl")+ "", true);
			} else if (json.getInt("tos") == FloginInfo.FightChat) {
				JniTestHelper.SendChatMes(true,
						json.getString("fname") + ":" + json.getString("msg"));
				JniTestHelper.saveChatMes(json.getString("fname") + ":"
						+ json.getString("msg"));
			} else if (json.getInt("tos") == FloginInfo.NewLogin) {
				JniTestHelper.NewLoginMan(true,
						json.getString("name") + "进入房间!");
			} else if (json.getInt("tos") == FloginInfo.CaiJinGameLogin) {
				if (json.getInt("stat") == FloginInfo.Stat_SUCCESS) {
					JniTestHelper.BroadLoginSuccess(true);
					// The heartbeat starts only after this reply, so HeartFlag counting begins
					// once the room login has succeeded.
					sendHeart();// 登录后开始发心跳

				}
			} else if (json.getInt("tos") == 22) {
				// 抢庄成功广播
				if (json.getInt("type") == 1) {
					JniTestHelper.BroadWinMessage(json.getString("name")
							+ "抢庄成功第一次在场子中抛头露面了!");
				} else if (json.getInt("type") == 2) {
					JniTestHelper.BroadWinMessage(json.getString("name")
							+ "当庄小赚" + json.getInt("coin") + ",有资本翻身了!");
				} else if (json.getInt("type") == 3) {
					JniTestHelper.BroadWinMessage(json.getString("name")
							+ "当庄独得" + json.getInt("coin") + ",霸气冲天");
				} else if (json.getInt("type") == 4) {
					JniTestHelper.BroadWinMessage(json.getString("name")
							+ "当庄一夜暴富，狂揽" + json.getInt("coin") + ",藐视群雄!");
				}
			} else if (json.getInt("tos") == FloginInfo.ZhongCaiJin) {
				// msg must split on "#" into exactly six fields, or the notice is dropped. For
				// "a#b#Name#500#Room#20", gmes[2] is the name, gmes[4] the place and gmes[3] the
				// prize. split drops trailing empty fields, so "a#b#c#d#e#" gives five and is
				// ignored.
				String[] gmes = json.getString("msg").split("#");
				if (gmes.length == 6) {

					JniTestHelper.BroadWinMessage("恭喜" + gmes[2] + "在"
							+ gmes[4] + "赢得彩金" + gmes[3]);
				}
			} else if (json.getInt("tos") == FloginInfo.FanBi) {
				String[] gmes = json.getString("msg").split("#");
				if (gmes.length == 6) {

					JniTestHelper.BroadWinMessage("恭喜" + gmes[2] + "在"
							+ gmes[4] + "翻币赢得钻石" + gmes[5]);
				}
			} else if (json.getInt("tos") == FloginInfo.DuiHuaFei) {
				String[] gmes = json.getString("msg").split("#");
				if (gmes.length == 6) {

					JniTestHelper.BroadWinMessage("恭喜" + gmes[2] + "兑换话费"
							+ gmes[5] + "元.");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("initSocket", "return-UserName:" + userName);
	}

	@Override
	public void onDestroy() {
		// Killing the process after finish() also stops the socket reader and heartbeat threads,
		// which would otherwise outlive the activity.
		super.onDestroy();
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
