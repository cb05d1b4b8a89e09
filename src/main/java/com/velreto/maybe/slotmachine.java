/*
 * Hosts the native game inside a Cocos2d-x activity and connects it to Android services,
 * analytics, payment and networking helpers. onCreate sets up the wake lock, Umeng analytics,
 * update and feedback agents, the screen width and the payment SDK. init builds the data, payment,
 * update and fight-login helpers and hands two Handlers to JniTestHelper; messages posted to them
 * run on the main thread. mHandler turns toasts, dialogs, charge results and stored profile,
 * ranking and activity data into JniTestHelper calls. public_mHandler covers announcements, login,
 * broadcast messages, updates, analytics events, exit and the money tree, which uses the DataFlag
 * that mHandler sets.
 */
package com.velreto.maybe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.feifan.pay.SDKManager;
import com.klf.slot604602.R;
import com.evnovia.payment.payTool;
import com.evnovia.socketfight.FMainAct;
import com.evnovia.socketfight.FloginInfo;
import com.evnovia.update.appUtil;
import com.evnovia.update.gamesDownloadActivity;
import com.umeng.analytics.Gender;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class slotmachine extends Cocos2dxActivity{

	 private SDKManager sdkManager;
	
	 static {
         // The static initializer runs when the class is loaded, so the native "game" library is
         // loaded before any instance reaches onCreate.
         System.loadLibrary("game");
     }

     @Override
     protected void onCreate(Bundle savedInstanceState){
             super.onCreate(savedInstanceState);
             //电池管理器，前台运行时保持唤醒
             powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
             // The wake lock is only created here; onResume acquires it and onPause releases it,
             // and this reference-counted lock stays balanced because the two calls come in pairs.
             wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
     		//友盟
     		UMGameAgent.setDebugMode(false);
     		// Umeng must be initialised with this context before onResume and onPause report
     		// sessions to it.
     		UMGameAgent.init(this);
     		//友盟升级检测
     		UmengUpdateAgent.setUpdateOnlyWifi(false);
     		UmengUpdateAgent.update(this);
     		//友盟反馈意见
     		agent = new FeedbackAgent(this);  
     		// The agent is kept in a field because the FEEDBACK message later opens its feedback
     		// screen.
     		agent.sync();
     		

     		DisplayMetrics metric = new DisplayMetrics(); 
     		getWindowManager().getDefaultDisplay().getMetrics(metric);  
     		// Screen width in pixels; CustomToast scales its padding from it against an 800-pixel
     		// reference width.
     		display = metric.widthPixels;  
     		// Keeps the screen on through a window flag, alongside the wake lock.
     		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
     		
     		
     		// The payment SDK instance is kept in a field and put online once per creation.
     		sdkManager = SDKManager.getInstance(this);
     		sdkManager.online();
     }
	 
	 @Override
	 protected void onResume() {
	    //wake-->acquire,  when the activity have runing, platform not sleep.
	    wakeLock.acquire();
	    
		//友盟
	    UMGameAgent.onPageStart("slotmachine"); //统计页面
		// onPageStart pairs with onPageEnd in onPause under the same page name, so each visible
		// period is counted once.
		UMGameAgent.onResume(this);
		
	    super.onResume();
	 }
	 
	 @Override
	 protected void onPause() {
		 // Releases the lock acquired in onResume so the device can sleep while the game is in the
		 // background.
		 wakeLock.release();
		 
		 UMGameAgent.onPageEnd("slotmachine");
		 UMGameAgent.onPause(this);
		 super.onPause();
		 
	 }

	@Override
     protected void onDestroy() {
		super.onDestroy();
		// the money tree's steps go to the game, which ends with this screen
		if (yaoQianShuTool.timer != null)
			yaoQianShuTool.timer.cancel();
     }
	
	@Override
	public void init() {
		// The Cocos2d-x setup in super.init must run before the helpers below are created and
		// registered with JniTestHelper.
		super.init();
		mylocaldata = localData.getInstance();
		mypay = new payTool(slotmachine.this);
		apputil = new appUtil(this);
		fightlogin = new FMainAct();
         //接口
         JniTestHelper.init(this, mHandler, public_mHandler);
         // CheckNetworkState results below 2 (for example 0 or 1) tell the game the network is up;
         // a result of 2 or more starts the money tree tool in its false mode and reports no
         // network.
         if(SlotStaticData.CheckNetworkState(this)<2)
         	JniTestHelper.NetStatue(true);
         else{
        	 yaoQianShuTool yao = new yaoQianShuTool(this, false);
        	 yao.YaoQianTool();
         	JniTestHelper.NetStatue(false);
         }
         
	}

   //handler线程
     private Handler mHandler =  new Handler(){  
  		//对应java的handleMessage方法，在线程里运行  
    	@Override  
          public void handleMessage(Message msg) {  
    		// msg.what selects the action; obj carries a DialogMessage, FloginInfo or SendMessage
    		// depending on the case, and the cast must match the sender.
    		int CodeName = msg.what;
    		switch(CodeName)
			{
			// A short toast is cancelled by r 500 ms after it appears; SHOW_TOAST_LONG shows the
			// same kind of toast without scheduling r.
			case SlotStaticData.SHOW_TOAST:
				DialogMessage tm = (DialogMessage) msg.obj;
				CustomToast(tm.content);
				Handler handler = new Handler();   
				handler.postDelayed(r, 500);  
				break;
				
			case SlotStaticData.SHOW_DIALOG:
				DialogMessage dm = (DialogMessage) msg.obj;
				// The negative button only closes the dialog; the positive one closes it and then
				// asks the game to exit through JniTestHelper.
				new AlertDialog.Builder(slotmachine.this)
					.setTitle(dm.title)
					.setMessage(dm.msg)
					.setNegativeButton("不，再玩会",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							JniTestHelper.exitApp();
						}
					}).create().show();
				break;
				
			case SlotStaticData.GET_INTERNET_DATA_FAIL:
				// Sends a fixed starting profile with the IMEI in the name slot, the same slot
				// GET_INTERNET_DATA fills with the stored name.
				JniTestHelper.goOnActivityUser("300", "0", JniTestHelper.getIMEI(slotmachine.this), "0", "1", "0", "0", "0", "0", "1", "1");
				// Without user data, the money tree runs in its false mode, the same mode YAOTimes
				// picks while DataFlag is false.
				yaoQianShuTool yao = new yaoQianShuTool(slotmachine.this, false);
		        yao.YaoQianTool();
		        DataFlag = false;
		        break;
		        
			case SlotStaticData.Fight_Zhuang_Fail:
				CustomToast("抢庄失败，请重新抢");
				break;
				
			case SlotStaticData.Fight_DiaoXian:
				CustomToast("您已掉线，在重新为您登录...");
				break;
				
			case SlotStaticData.Fight_SendMesEro:
				CustomToast("消息重叠了!");
				break;
				
			case SlotStaticData.Fight_No_Net:
				CustomToast("暂无网络，请确定联网再重新登录!");
				break;
				
			case SlotStaticData.Fight_DiaoXian_service:
				CustomToast("服务器在修复中，请退出稍后登陆");
				break;
			case SlotStaticData.SHOW_TOAST_LONG:
				DialogMessage longtm = (DialogMessage)msg.obj;
				CustomToast(longtm.content);
				break;
			// Passes the coin amount and pay type from the message straight to payTool.
			case SlotStaticData.BUY_COIN://调用飞凡
				DialogMessage bm = (DialogMessage)msg.obj;
				mypay.feifanpay(bm.BuyCoin, bm.PayType);
				break;
				
				
			// Reports the charge as failed to the game and also tells the player the input was
			// wrong.
			case SlotStaticData.CHARGE_FAIL_NOT:
				JniTestHelper.sendChargeSuccess(false);
				CustomToast("输入有误，请重试！");
				break;
				
			case SlotStaticData.GET_INTERNET_DATA:
				try {
					// Concatenating with "" turns a JSON null into the text "null", which is then
					// sent as "0" diamonds.
					String diamonds = ""+mylocaldata.getJSONObject().get("zssnum");
					if ("null".equals(diamonds)) {
						diamonds = "0";
					}
					int dengji = 0;
					// The stored level is one-based: 3 is sent as 2, while 0 or a negative value
					// is sent as 0.
					if (Integer.parseInt(""+mylocaldata.getJSONObject().get("dengji"))>0) {
						dengji = Integer.parseInt(""+mylocaldata.getJSONObject().get("dengji"))-1;
					}
					mylocaldata.setFightName(slotmachine.this,""+mylocaldata.getJSONObject().get("name"));
					// Only the part before the first "@" is the icon number: "5@x" gives "5", and
					// an empty value or "0" becomes "1".
					String[] tou = (""+mylocaldata.getJSONObject().get("userIconURL")).split("@");
					if (tou[0] == null || tou[0].equals("")
							|| tou[0].equals("0")) {
						tou[0] = "1";
					}
					System.out.println("头像标号+++++++"+tou[0]);
					// The eleven values go in the same order as the fixed profile in
					// GET_INTERNET_DATA_FAIL.
					JniTestHelper.goOnActivityUser(""+mylocaldata.getJSONObject().get("money"), ""+mylocaldata.getJSONObject().get("number"), ""+mylocaldata.getJSONObject().get("name"), diamonds, 
							dengji+"", ""+mylocaldata.getJSONObject().get("jbstate"), 
							""+mylocaldata.getJSONObject().get("changeMoney"), ""+mylocaldata.getJSONObject().get("actStatues"),
							""+mylocaldata.getJSONObject().get("userSex"), ""+mylocaldata.getJSONObject().get("yaoQianShuDengji"), 
							tou[0]);
					// The three stored totals are parsed to ints and sent together as one array.
					int[] listTotalmoney = new int[3];
					listTotalmoney[0] = Integer.parseInt(""+mylocaldata.getJSONObject().get("total0"));
					listTotalmoney[1] = Integer.parseInt(""+mylocaldata.getJSONObject().get("total1"));
					listTotalmoney[2] = Integer.parseInt(""+mylocaldata.getJSONObject().get("total2"));
					JniTestHelper.goOnActivityCaijing(listTotalmoney);
					
					int mylength;
					// At most ten ranking entries are sent: 15 stored entries send the first 10,
					// while 4 send all 4.
					if (mylocaldata.getJSONArray().length()>10) {
						mylength = 10;
					}else {
						mylength = mylocaldata.getJSONArray().length();
					}
					String[] listmoney = new String[mylength];
					String[] listname = new String[mylength];
					for (int i = 0; i < mylength; i++) {
						listmoney[i] = ((JSONObject)(mylocaldata.getJSONArray().get(i))).getString("money");
						listname[i] = ((JSONObject)(mylocaldata.getJSONArray().get(i))).getString("name");
					}
					JniTestHelper.goOnActivityPaiming(listname, listmoney);
					
					// Every entry whose id is 1 calls sendDaoJuNvShen(true), so repeated entries
					// send it more than once.
					if (mylocaldata.getDaoJuJSONArray().length()>0) {
						int mylengths = mylocaldata.getDaoJuJSONArray().length();
						for (int i = 0; i < mylengths; i++) {
							if (((JSONObject)mylocaldata.getDaoJuJSONArray().get(i)).getInt("id") == 1) {
								JniTestHelper.sendDaoJuNvShen(true);
							}
						}
					}
					 // yao is the local declared in the GET_INTERNET_DATA_FAIL case; all case
					 // labels share one block scope, so it is only assigned here.
					 yao = new yaoQianShuTool(slotmachine.this, true);
					 yao.YaoQianTool();
					 // Records that full user data was loaded; YAOTimes uses it to choose the
					 // yaoQianShuTool mode. GET_INTERNET_DATA_FAIL resets it to false.
					 DataFlag = true;
					
				} catch (JSONException e) {
					// A JSON error stops the remaining steps, so later data is not sent and
					// DataFlag keeps its previous value.
					e.printStackTrace();
				} 
				
				break;
				
				
			case SlotStaticData.SEND_LOG:
				// The log is cleared through the localData instance held in mylocal.
				mylocal.clearLog();
				break;
				
			case SlotStaticData.CHARGE_FAIL:
				JniTestHelper.sendChargeSuccess(false);
				break;
				
			case SlotStaticData.CHARGE_SUCCESS:
				JniTestHelper.sendChargeSuccess(true);
				break;

			case SlotStaticData.UPDATE_SHOW:
				JniTestHelper.BroadUpdateFlag(true);
				break;

			case 37:
				mylocaldata.setBuyCoinYes(slotmachine.this, true);
				break;
			case SlotStaticData.GET_ACTIVITYS_SUCCESS:
				//活动标题，内容，图片标号
				List<String[]> actList = mylocaldata.getActJSONArray(slotmachine.this);
				int actTotal = mylocaldata.getActTotal(slotmachine.this);
				if (actList != null && actTotal>0) {
					// Row 0 takes column 2 of each entry, row 1 column 3 and row 2 column 1; the
					// loop relies on actList holding at least actTotal entries.
					String[][] myActs = new String[SlotStaticData.ActContent.length][actTotal];
					for (int i = 0; i < actTotal; i++) {
						myActs[0][i] = actList.get(i)[2];
						myActs[1][i] = actList.get(i)[3];
						myActs[2][i] = actList.get(i)[1];
					}
					
					// The status is sent before the content; with no activities only a false
					// status is sent.
					mylocaldata.setActYes(slotmachine.this, true);
					JniTestHelper.sendActivitysStatues(mylocaldata.getActYes(slotmachine.this), mylocaldata.getActNew(slotmachine.this));
					JniTestHelper.sendActivitys(myActs[0], myActs[1], myActs[2]);
				}else {
					mylocaldata.setActYes(slotmachine.this, false);
					JniTestHelper.sendActivitysStatues(mylocaldata.getActYes(slotmachine.this), mylocaldata.getActNew(slotmachine.this));
				}
				break;

			case SlotStaticData.GET_ACTIVITY_DETAIL_SUC:
				// 活动详情
				if (mylocaldata.getActDetailTotal(slotmachine.this) > 0) {
					//图片标号，标题，内容，资源地址数组
					List<String[]> actDetaiList = mylocaldata.getActDetailJSONArray(slotmachine.this);
					if (actDetaiList != null) {
						// More than ActLength entries are reported as no data; this break leaves the
						// switch.
						if (actDetaiList.size() > SlotStaticData.ActLength) {
							JniTestHelper.sendDetailActivitys(false, null, null, null, null);
							break;
						}
						// Transposes the entries: column j of entry i lands in myDetailActs[j][i],
						// giving four parallel arrays for the game.
						String[][] myDetailActs = new String[4][actDetaiList.size()];
						for (int i = 0; i < actDetaiList.size(); i++) {
							myDetailActs[0][i] = actDetaiList.get(i)[0];
							myDetailActs[1][i] = actDetaiList.get(i)[1];
							myDetailActs[2][i] = actDetaiList.get(i)[2];
							myDetailActs[3][i] = actDetaiList.get(i)[3];
						}
						JniTestHelper.sendDetailActivitys(true, myDetailActs[0], myDetailActs[1], 
								myDetailActs[2], myDetailActs[3]);
					}else {
						JniTestHelper.sendDetailActivitys(false, null, null, null, null);	
						}
					
				}else {
					JniTestHelper.sendDetailActivitys(false, null, null, null, null);
				}
				break;
				
			// A successful submission sends true; the three failure cases below all send false
			// along with their own toast.
			case SlotStaticData.GET_Content_Succe:
				JniTestHelper.sendFankuiStatue(true);
				CustomToast("反馈提交成功，我们会及时处理的！");
				break;
			case SlotStaticData.GET_Content_FAIL:
				CustomToast("反馈提交失败！");
				JniTestHelper.sendFankuiStatue(false);
				break;
				
			case SlotStaticData.GET_Content_Null:
				CustomToast("反馈内容不能为空！");
				JniTestHelper.sendFankuiStatue(false);
				break;
				
			case SlotStaticData.GET_Content_NO_NET:
				CustomToast("暂无网络，提交失败！");
				JniTestHelper.sendFankuiStatue(false);
				break;

			case SlotStaticData.FEEDBACK:
				//友盟
				agent.startFeedbackActivity();
				break;
				
			case SlotStaticData.Fight_login_fail:
				// Login failure is reported to the game as the string "0".
				JniTestHelper.sendFightFail("0");
				break;
			case SlotStaticData.Fight_Zhuang_NoCoin:
				FloginInfo fin = (FloginInfo)msg.obj;
				CustomToast("金币不足,您需要"+fin.lowcoin+"金币资本才可申请坐庄！");
				break;	
			default:
				break;		
			}

    	}  
     };
     
     
     /**
      * Also handed to gamesDownloadActivity in UPDATE_WORKING, so it is shared by JniTestHelper
      * and the downloader.
      */
     private Handler public_mHandler =  new Handler(){  
   		//对应java的handleMessage方法，在线程里运行  
     	@Override  
           public void handleMessage(Message msg) {  
     		int CodeName = msg.what;
   			switch (CodeName) {
				case SlotStaticData.GET_PUBLIC_INFOR:
					// mypublic supplies the times, id and content for both the success and the
					// failure paths.
					mylocal.CheckDate(slotmachine.this, mypublic.getTimes());
					JniTestHelper.getPublicInfor(mypublic.getId(), mypublic.getContent());
					// The current time is saved only after the date check, so the check still sees
					// the previous time; GET_PUBLIC_INFOR_FAIL refreshes system times first and saves nothing.
					mylocal.setcurrentTime(slotmachine.this, System.currentTimeMillis());
					break;
					
				case SlotStaticData.GET_PUBLIC_INFOR_FAIL:
					// Refreshes the system times before the date check, since this path has no new
					// current time to save.
					mylocal.getSystemTimes();
					mylocal.CheckDate(slotmachine.this, mypublic.getTimes());
					JniTestHelper.getPublicInfor(mypublic.getId(), mypublic.getContent());
					break;
					
				case SlotStaticData.LOGIN:
					FloginInfo logininfo = (FloginInfo) msg.obj;
					fightlogin.mylogin(slotmachine.this, logininfo.loginType);
					break;
	
				case SlotStaticData.SEND_MESSAGE:
					SendMessage sd = (SendMessage) msg.obj;
					//IMEI#21#用户名#金币数量#比赛场数#钻石数量
					String message = SlotStaticData.getIMEI(slotmachine.this)+"#"+"21"+"#"+sd.username+"#"+sd.caijin
							+"#"+sd.rank+"#"+sd.Diamonds;
					// The message is sent through the fight-login helper with the type taken from
					// the SendMessage.
					fightlogin.sendWinMsg(slotmachine.this, sd.Type, message);
					break;
					
				case SlotStaticData.UPDATE_SUCCESS:
					CustomToast("升级成功！");
					// Both UPDATE_SUCCESS and UPDATE_SUCCESS_CUN clear the update-version flag;
					// they differ only in the toast.
					apputil.setupdateVersion(false, slotmachine.this);
					break;
					
				case SlotStaticData.SALE_SUCCESS:
					// Sale success clears the registered flag and sale failure sets it.
					apputil.setRegEd(false);
					break;
				case SlotStaticData.UPDATE_WORKING:
					gamesDownloadActivity mythread = new gamesDownloadActivity(slotmachine.this, public_mHandler, 
			    			apputil.getupdateURL(slotmachine.this));
			    			mythread.download(200);//启动线程
					break;
				case SlotStaticData.SALE_FAIL:
					apputil.setRegEd(true);
					break;
					
				case SlotStaticData.UMENG_POINT:
					
					DialogMessage dm = (DialogMessage)msg.obj;
					System.out.println(dm.act+"+++++++"+dm.data);
					// With flag "num" the data is parsed as an integer and sent as a duration:
					// data "12" becomes the attribute "__ct__" = "12" on an empty map; otherwise
					// the data goes as a plain string label.
					if (dm.flag.equals("num")) {
						HashMap<String, String> m = new HashMap<String, String>();
						slotmachine.onEvent(slotmachine.this, dm.act, m,Integer.parseInt(dm.data));
					}else {
						UMGameAgent.onEvent(slotmachine.this, dm.act, dm.data);
					}
					
					break;
				case SlotStaticData.EXIT_POINT:
					// Exiting waits one second on a separate thread so the main thread is not
					// blocked; an interruption is only printed and System.exit(0) still runs.
					new Thread(){
						public void run() {
							super.run();
							Looper.prepare();
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							System.exit(0);
						}
					}.start();
					break;
					
				case SlotStaticData.SEND_INITMESSAGE:
					SendMessage mrsd = (SendMessage) msg.obj;
					// Builds a broadcast line from a random name chosen by getRandomJiXing and the
					// rank, coin and diamond values carried in the message.
					JniTestHelper.SendInitMessage(SlotStaticData.getRandomJiXing()+"在"+mrsd.rank+"翻币赢金币"+mrsd.caijin
							+"枚钻石"+mrsd.Diamonds+"颗!");
					break;
					
				case SlotStaticData.SEND_INIT_CHARGEMESSAGE:
					JniTestHelper.SendInitMessage("恭喜"+SlotStaticData.getRandomJiXing()+"成功兑换了"+SlotStaticData.getRandomPrice());
					break;

				case SlotStaticData.UPDATE_SUCCESS_CUN:
					CustomToast("请安装升级！");
					apputil.setupdateVersion(false, slotmachine.this);
					break;
					
				case SlotStaticData.UMENG_GAMEPAY:
					//友盟支付统计和玩家信息统计
					System.out.println("友盟支付统计和玩家信息统计");
					DialogMessage dtm = (DialogMessage) msg.obj;
					System.out.println(dtm.money+";"+dtm.item+";"+dtm.source);
					// Items "1" to "3" are recorded as named purchases, and "4" records player
					// info with the money field as its first argument; any other item is parsed as
					// a number for the coin form of pay.
					if (dtm.item.equals("1")) {
						UMGameAgent.pay(Double.parseDouble(dtm.money), "购买女神道具", 1, 0, 2);
					}else if(dtm.item.equals("2")){
						UMGameAgent.pay(Double.parseDouble(dtm.money), "升级两级树等级", 1, 0, 2);
					}else if (dtm.item.equals("3")) {
						UMGameAgent.pay(Double.parseDouble(dtm.money), "购买进入所有场次权限", 1, 0, 2);
					}else if (dtm.item.equals("4")) {
						UMGameAgent.setPlayerInfo(dtm.money, 0, Gender.Male.value(), "kkf");
					}else {
						UMGameAgent.pay(Double.parseDouble(dtm.money), Double.parseDouble(dtm.item), 2);
					}
					
					break;

				case SlotStaticData.YAOTimes:
					yaoQianShuTool yao;
					// DataFlag is true only after GET_INTERNET_DATA has sent full user data, so
					// the tool's mode follows whether that data loaded.
					if (DataFlag) {
						yao = new yaoQianShuTool(slotmachine.this, true);
						yao.YaoQianTool();					
					}else {
						yao = new yaoQianShuTool(slotmachine.this, false);
						yao.YaoQianTool();					
					}
					
					break;
					
				case SlotStaticData.GET_ACTPIC_SUC:
					//下载图片名字
					List<String[]> actList1 = localData.getInstance().getActJSONArray(slotmachine.this);
					int actTotal1 = localData.getInstance().getActTotal(slotmachine.this);
					if (actList1 != null && actTotal1>0) {
						String[] myActs1 = new String[actTotal1];
						for (int i = 0; i < actTotal1; i++) {
							// Column 4 holds a path; the substring from its last "/" keeps the
							// file name with its slash, so "a/b/p.png" becomes sd_uri + "/p.png".
							myActs1[i] = actList1.get(i)[4];
							String mysd = myActs1[i];
							myActs1[i] = SlotStaticData.sd_uri+mysd.substring(mysd.lastIndexOf("/"));
						}
						// When there are no activities, nothing is sent on success, unlike
						// GET_ACTPIC_FAI, which sends false.
						JniTestHelper.sendActivitysPic(myActs1);
						JniTestHelper.sendActPicFlag(true);
					}
					break;

				case SlotStaticData.GET_ACTPIC_FAI:
					//下载图片返回名字
					JniTestHelper.sendActPicFlag(false);
					break;
					
				default:
					break;
				}
 		
     	} 
     };
     
     /**
      * Adds the duration to the caller's map under "__ct__", changing that map, and then sends the
      * event with the attributes.
      */
     public static void onEvent(Context context, String eventId,
 			HashMap<String, String> attributes, long duration) {
 		
 		attributes.put("__ct__", String.valueOf(duration));
 		UMGameAgent.onEvent(context, eventId, attributes);
 	}
     
     
     /**
      * Created in onCreate; the FEEDBACK message depends on it being set.
      */
     FeedbackAgent agent;
     //是否更新成功
     private boolean DataFlag = false;
     localData mylocaldata;
     /**
      * These singletons are fetched when the activity object is built, before onCreate runs.
      */
     publicInformation mypublic = publicInformation.getInstance();
     localActivitysData localactivity = localActivitysData.getInstance();
     payTool mypay;
     private FMainAct fightlogin;
  	 appUtil apputil;
     /**
      * Screen width in pixels, set in onCreate and used only to scale toast padding.
      */
     private int display;
     PowerManager powerManager = null;
     PowerManager.WakeLock wakeLock = null;
     
     private localData mylocal = localData.getInstance();
   
     
     
     /**
      * Cancels whatever toast the field holds when it runs; a toast shown in those 500 ms replaces
      * the field, so the newer one is cancelled.
      */
     private Runnable r = new Runnable() {
		
		@Override
		public void run() {
			toast.cancel();
		}
	};

	private Toast toast;
	
	private void CustomToast(String content){
		 TextView text = new TextView(this);  
		 text.setBackgroundResource(R.drawable.popup_box);
		 text.setText(content);  
		 text.setTextSize(18f);
		 // Padding scales with width over 800 using integer division: 800 gives 30, 10, 30, 15;
		 // 480 gives 18, 6, 18, 9.
		 text.setPadding(display*30/800, display*10/800, display*30/800, display*15/800);   
		 // An ARGB colour with full alpha, so the text is opaque.
		 text.setTextColor(0xff2c1801); 
		 // Each call makes a new Toast with the default duration and replaces the field that r
		 // cancels.
		 toast = new Toast(this);
		 toast.setView(text);
	
		 toast.show();
	}
     
     
}
