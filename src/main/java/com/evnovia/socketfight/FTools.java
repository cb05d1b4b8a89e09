/*
 * Builds JSON requests for the game server (login, bets, banker requests, chat, result reports)
 * from app and device values, and hands each one to the shared FMySocketClient connection together
 * with the calling FSocketFrame. The FTools singleton keeps the context from the latest
 * getInstance call in a static field, and the builders read it through SlotStaticData. Each send
 * fetches the client again and quietly drops the message when getInstance returns null. A
 * JSONException is only printed, and the partly filled object is still sent.
 */
package com.evnovia.socketfight;

import android.content.Context;
import android.os.Looper;

import com.velreto.maybe.SlotStaticData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FTools {
	private static FTools instance;
	private static Context appContext;

	/**
	 * Each call replaces the stored context, even when the existing instance is returned, so later
	 * requests use the newest caller's context.
	 */
	public static FTools getInstance(Context context) {
		appContext = context;
		System.out.println("这里的tool为什么为+++++++++++"+instance);
		if(instance==null){
			instance = new FTools();
		}		
		return instance;
	}

    //登录游戏服务器 
	public boolean stratSocket(){
		boolean stat=true;
		// Success here only means the client instance exists; no login message is sent.
		FMySocketClient proxy=FMySocketClient.getInstance();
		if(proxy==null){
			stat=false;
			System.out.println("登陆失败++++++++++++++++++++++++");}
		 else{
			 System.out.println("登陆成功++++++++++++++++++++++++");}
		
		return stat;
	}
	
	//发送心跳信息
		public void sendheart(final FSocketFrame act) throws Exception {				
			FMySocketClient proxy=FMySocketClient.getInstance();			
				// The heartbeat is the literal four-character text "0x11", not a number. With no
				// connection nothing goes out, and the beat counts as missed.
				if(proxy!=null)
					proxy.sendmessage(act,"0x11");		
			}  
	
	//登录
	public void login(final FSocketFrame act,String type) throws Exception {	
		System.out.println("登录的类型++++++++"+type);

		JSONObject param = new JSONObject();
			try {	
				// Only the exact, case-sensitive "Fight" selects code 10; any other type selects
				// CaiJinGameLogin (21), and a null type throws NullPointerException before
				// anything is sent.
				if(type.equals("Fight")){
					param.put("tos",FloginInfo.Login);
				}else{
					param.put("tos", FloginInfo.CaiJinGameLogin);
				}
				
				param.put("cid", SlotStaticData.getAPPIndustry(appContext));
				param.put("imei", SlotStaticData.getIMEI(appContext));
				// If version_values is not a decimal integer, parseInt throws
				// NumberFormatException, which this catch does not handle, so the exception leaves
				// the method.
				param.put("version",Integer.parseInt(SlotStaticData.version_values));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FMySocketClient proxy=FMySocketClient.getInstance();
			if(proxy!=null)
				proxy.sendmessage(act,param.toString());			
	}
	
/*
 * 
 * 跟数组化注
 */
	public void sendYaZhu(final FSocketFrame act,int[] yazhu){
		
		JSONObject param = new JSONObject();
			try {			
				param.put("tos", FloginInfo.YaSend);//数据类型	
				param.put("cid", SlotStaticData.getAPPIndustry(appContext)); 
				param.put("version",Integer.parseInt(SlotStaticData.version_values));				
				// Keys follow FloginInfo.fruits in order, so yazhu {5,0,0,0,0,0,0,2} sends bar=5
				// and apple=2; an array shorter than 8 throws ArrayIndexOutOfBoundsException, and
				// extra entries are ignored.
				for(int i =0;i<8;i++){ 
					param.put(FloginInfo.fruits[i],yazhu[i]);						 	
					 }

			} catch (JSONException e) {
				e.printStackTrace();
			}
			FMySocketClient proxy=FMySocketClient.getInstance();
			if(proxy!=null)
				proxy.sendmessage(act,param.toString());
	}
/*
 * 上庄
 * 
 */
	public void GetZhuang(final FSocketFrame act,String Gname,int lowCoin,int type){
		
		JSONObject param = new JSONObject();
			try {			
				// The caller chooses the request code, for example FloginInfo.GetZhuang (11).
				param.put("tos", type);//数据类型	
				param.put("cid", SlotStaticData.getAPPIndustry(appContext)); 
				param.put("version",Integer.parseInt(SlotStaticData.version_values));	
				param.put("imei", SlotStaticData.getIMEI(appContext));
				param.put("zname", Gname);	
				param.put("coin",lowCoin);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			FMySocketClient proxy=FMySocketClient.getInstance();
			if(proxy!=null)
				proxy.sendmessage(act,param.toString());
	}
/*
 * 	请求下载次数
 * 
 */

	public void GetTimes(final FSocketFrame act){
		// The request is built and sent on a new thread, so GetTimes returns before anything is
		// written.
		new Thread() {
			@Override
			public void run() {
				
				super.run();
				Looper.prepare();
				
			JSONObject param = new JSONObject();
			try {			
				param.put("tos", FloginInfo.GetTime);//数据类型	
				param.put("cid", SlotStaticData.getAPPIndustry(appContext)); 
				param.put("version",Integer.parseInt(SlotStaticData.version_values));	
				param.put("imei", SlotStaticData.getIMEI(appContext));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FMySocketClient proxy=FMySocketClient.getInstance();
			if(proxy!=null)
				proxy.sendmessage(act,param.toString());
			}
		}.start(); 
	}
/*
 * 聊天发送信息
 * 
 */
	public void sendMsg(final FSocketFrame act,String uName,String msg){
		
		JSONObject param = new JSONObject();
			try {			
				// Chat messages carry no cid or version, unlike the other requests.
				param.put("tos", FloginInfo.FightChat);//数据类型	
				param.put("imei", SlotStaticData.getIMEI(appContext)); 
				param.put("fname",uName);
				param.put("msg",msg);	
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FMySocketClient proxy=FMySocketClient.getInstance();
			if(proxy!=null)
				proxy.sendmessage(act,param.toString());
	}
/*
 * 上报大奖、或者破产
 * 
 */
	public void sendWinMsg(final FSocketFrame act,int type,String msg){
		
		JSONObject param = new JSONObject();
			try {		
				System.out.println("这里发送的类型是++++++"+type);
				// The code is sent as a string ("24" for type 24), while the other requests send
				// tos as a number.
				param.put("tos",type+"");//数据类型	
				param.put("msg",msg);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FMySocketClient proxy=FMySocketClient.getInstance();
			if(proxy!=null)
				proxy.sendmessage(act,param.toString());
	}
/*
 *
 *进入场次
 *  
 */
	public void enterRoom(final FSocketFrame act,String GameRank) throws Exception {
		
		System.out.println("进入场次成功++++++++++++++++++++");
	}
	
	
	/**
	 * 发送至服务器的事件
	 * 
	 * @param methodName
	 * @param param
	 * @return
	 */
	private JSONObject getJSONData(String methodName, JSONObject param) {
		JSONObject json = new JSONObject();
		try {
			json.put("Method", methodName);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			json.put("DateTime", formatter.format(new Date()));
			json.put("Param", param);	
		} catch (JSONException e) {
			// Any failed put makes the result null instead of a partial envelope.
			json = null;
		}
		return json;
	}
}
