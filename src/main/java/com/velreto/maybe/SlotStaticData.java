/*
 * Holds the game's shared constants (integer message codes, JSON and preference keys, server URLs,
 * storage paths and display strings) plus static helpers that read device and package facts. Each
 * helper takes a Context where needed, asks a system service or the package manager, and keeps no
 * state between calls. Server addresses are built once when the class loads, so changing the
 * slot.server property later has no effect. getURL passes textID and serviceURL to
 * SimpleCrypto.decrypt.
 */
package com.velreto.maybe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.Random;

//一些静态常量数据
public class SlotStaticData 
{
	public final static String appname = "赢话费水果机";
	public final static String Fight = "Fight";
	public final static String CaiJinGame = "CaiJinGame";
	public final static int UMENG_POINT = 33;
	public final static int UMENG_GAMEPAY = 70;
	
	public final static int LENGTH = 10;
	public final static int SHOW_DIALOG = 1;
	public final static int SHOW_TOAST = 2;
	public final static int SHOW_TOAST_LONG = 512;
	
	public final static int GET_INTERNET_DATA_FAIL = 0;
	public final static int GET_INTERNET_DATA = 3;
	public final static int NO_NET = 4;
	public final static int PUT_INTERNET_DATA = 5;
	public final static int PUT_INTERNET_DATA_FAIL = 6;
	
	public final static int SEND_LOG = 16;
	public final static int LOGIN = 17;
	public final static int SEND_MESSAGE = 18;
	public final static int CHARGE_FAIL = 20;

	public final static int BUY_COIN = 9;
	
	public final static int SALE_SUCCESS = 25;
	public final static int SALE_FAIL = 32;
	public final static int CHARGE_FAIL_NOT = 321;
	public final static int CHARGE_SUCCESS = 19;
	public final static int EXIT_POINT = 34;
	
	public final static String getInfo = "getInfo";
	public final static String putInfo = "putInfo";
	
	public final static String total_coin = "total_coin";
	public final static String type = "type";
	public final static String money = "money";
	/**
	 * The system property slot.server, when set, is the host of every server address below;
	 * ports stay.
	 */
	public final static String ip = System.getProperty("slot.server", "203.0.113.10");
	/**
	 * Used as the key argument to SimpleCrypto.decrypt in getURL, together with serviceURL.
	 */
	public final static String textID = "CRYPTO_KEY_PLACEHOLDER";
	public final static String ip_fight = System.getProperty("slot.server", "203.0.113.10");
	public final static String apiURL = "http://" + System.getProperty("slot.server", "203.0.113.1") + ":8111/";
	public final static int port_fight = 9016;
	
	public final static String imei = "imei";
	public final static String version = "version";
	public final static String version_values = "21";
	public final static String MobileStyle = Build.MODEL;
	/**
	 * Model prefixes from which getRandomJiXing picks one at random.
	 */
	public final static String[] JiXingStyle={"HTC","ZA","GT-P","XT","FDT","LG","Z5S","OPPO","vivo","OKAY"};
	
	public final static String[] ChargeMoney = {"话费10块!","话费20块!","话费50块!","小米3!!!"};
	public final static String[] ActContent = {"actID","actStyle","title","actContent","actURL"};
	/**
	 * ActDetail, ActDetailstyle and ActDetailContent each hold five entries.
	 */
	public final static String[] ActDetail = {"coin","diamond","UserVip","addPower","TreeVip"};

	
	public final static String ActDetailData = "ActDetailData";
	public final static String ActDetailDataContent = "ActDetailDataContent";
	public final static String ActDetailDataID = "ActDetailDataID";
	public final static String ActDetailDataType = "ActDetailDataType";
	public final static int ActLength = 50;
	public final static String[] ActDetailstyle = { "0", "1", "2", "3", "4"};
	public final static String[] ActDetailContent = {"coincontent","diamondcontent","UserVipcontent","addPowercontent","TreeVipcontent"};
	public final static String FirstBuy = "101";
	
	/**
	 * Concatenated from ip when the class initialises; ip must stay declared above this line,
	 * because static initialisers run in text order.
	 */
	public final static String serviceURL = "http://" + ip + ":8111/gameservices/";
	public final static String serviceURL2 = "http://" + ip + ":8111/service/";
	/**
	 * Both paths are fixed at class load from the external storage root.
	 */
	public final static String sd_uri = Environment.getExternalStorageDirectory()+ "/slotimage";
	public final static String SD_APK = Environment.getExternalStorageDirectory()+ "/gameapk";
	
	public final static int GET_ACTPIC_SUC = 53;
	public final static int GET_ACTPIC_FAI = 54;
	public final static int GET_Content_Succe = 49;
	public final static int GET_Content_FAIL = 50;
	public final static int GET_Content_Null = 51;
	public final static int GET_Content_NO_NET = 52;
	
	public final static int GET_PUBLIC_INFOR =7;
	public final static int GET_PUBLIC_INFOR_FAIL =8;
	
	public final static int UPDATE_SHOW = 21;
	public final static int UPDATE_SUCCESS = 22;
	public final static int UPDATE_FAIL = 23;
	public final static int UPDATE_WORKING = 24;
	public final static int UPDATE_SUCCESS_CUN = 353;
	
	/**
	 * Eight fruit-symbol names.
	 */
	public final static String [] Fruit={"Bar","Watermelon","Star","777","Pineapple","Bell","Orange","Apple"};
	
	public final static int GET_ACTIVITYS_SUCCESS = 39;
	public final static int GET_ACTIVITY_DETAIL_SUC = 40;
	
	public final static int Fight_Zhuang_Fail = 64;
	public final static int Fight_DiaoXian = 65;
	public final static int Fight_ZuoZhuang = 66;
	public final static int Fight_SendMesEro = 67;
	public final static int Fight_No_Net = 68;
	public final static int Fight_DiaoXian_service = 69;
	public final static int Fight_login_fail = 56;
	
	public final static int FEEDBACK = 55;
	public final static int Fight_Zhuang_NoCoin = 57;
	
	public final static int JoinGame = 41;
	public final static int SEND_INITMESSAGE = 35;
	
	public final static int YAOTimes = 48;
	public final static int YaoCoin = 20;
	public final static int YaoCoinTimes = 5;
	
	public final static int BuyCoin_Success = 36;
	public final static int BuyCoin_Fail = 37;
	public final static int SEND_INIT_CHARGEMESSAGE = 38;
	
	//id生成机制
	public static String getRandomJiXing()
	{
		// Builds five random decimal digits, each 0 to 9, so leading zeros are kept; a model
		// prefix then goes in front, e.g. "OPPO" plus "04719" gives "OPPO04719".
		String temp = "";
		//生成5位随机id
		for(int i = 0;i<5;i++)
		{
			temp+=(new Random().nextInt(10));
		}
		//机型+随机id
		return JiXingStyle[new Random().nextInt(JiXingStyle.length)]+temp;
	}
	//价格生成机制
	public static String getRandomPrice()
	{		
		// Picks one of the four ChargeMoney strings, each with equal chance.
		return ChargeMoney[new Random().nextInt(ChargeMoney.length)];
	}
	//检测网路状态
	public static int CheckNetworkState(Context context) 
	{ 
		// Returns 2 when context is null or neither network is up, 0 for mobile and 1 for wifi;
		// CONNECTING counts as up, and wifi is tested last, so with both connected the result is
		// 1.
		int ret = 2; 
		if(context != null)
		{ 
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
			
			//检测手机自带网络(GPRS,EDGE,3G) 
			// A device without a network of a type (a wifi-only tablet has no mobile) has no info for it.
			NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState(); 
			
			//检测无线网络(WIFI) 
			NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState(); 
			if(mobile==NetworkInfo.State.CONNECTED||mobile==NetworkInfo.State.CONNECTING)
			{ 
				ret = 0;
			}
			if(wifi==NetworkInfo.State.CONNECTED||wifi==NetworkInfo.State.CONNECTING)
			{ 
				ret = 1;
			}
		} 
		return ret; 
	}
	//获得当前版本号
	public static String getVersion(Context context) 
	{
        // Stays "0" if the package lookup fails; a null versionName becomes the text "null"
        // through the + "" concatenation.
        String knowCode = "0"; 
        try 
        {
            knowCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName
                    + "";
        } 
        catch (PackageManager.NameNotFoundException e) 
        { 
            e.printStackTrace();
        } 
        return knowCode;
    }
	//判断SIM卡运营商:1移动,2电信,其余为0
	public static String getSIM(Context context) 
	{
		String telSim = "0";
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the MCC+MNC digits; 46001 maps to "0" just like any unmatched code,
		// so only the "1" and "2" branches change the default.
		String iNumeric = manager.getSimOperator();
		if (iNumeric != null) 
		{
			if (iNumeric.equals("46000") || iNumeric.equals("46002")
					|| iNumeric.equals("46007")) 
			{
				telSim = "1";
			}
			else if (iNumeric.equals("46001")) 
			{
				telSim = "0";
			}
			else if (iNumeric.equals("46003")) 
			{
				telSim = "2";
			}
		}
		return telSim;
	}
	//读取Manifest文件中的渠道ID
	public static String getAPPIndustry(Context activity) 
	{
		// Returns null if the metadata bundle is absent (NullPointerException caught) or the
		// lookup fails. A missing key makes getString give null, which + "" turns into "null".
		// Only the part after the last 't' is kept: "abct123" gives "123", and a value with no 't'
		// stays whole because lastIndexOf gives -1.
		String APPINDUSTRY = null;
		try 
		{
			ApplicationInfo appi = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appi.metaData;
			APPINDUSTRY = metaData.getString("slot_games_ID") + "";
			APPINDUSTRY = APPINDUSTRY.substring(APPINDUSTRY.lastIndexOf("t") + 1);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		} 
		catch (NullPointerException e) 
		{
		}
		return APPINDUSTRY;
	}
	//读取Manifest文件中的支付SDKID
	public static String getpaySDKCHannelID(Context activity) 
	{
		// Same steps as getAPPIndustry, but reading the slot_pay_SDKID key.
		String APPINDUSTRY = null;
		try 
		{
			ApplicationInfo appi = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appi.metaData;
			APPINDUSTRY = metaData.getString("slot_pay_SDKID") + "";
			APPINDUSTRY = APPINDUSTRY.substring(APPINDUSTRY.lastIndexOf("t") + 1);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			
		} 
		catch (NullPointerException e) 
		{
			
		}
		return APPINDUSTRY;
	}
	//读取Manifest文件中的支付SDK密钥
	public static String getPaySDKKey(Context activity) 
	{
		String APPINDUSTRY = null;
		try 
		{
			ApplicationInfo appi = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appi.metaData;
			// Unlike the two readers above, the value is returned whole, with no cut at the last
			// 't'; a missing key yields "null".
			APPINDUSTRY = metaData.getString("slot_pay_SDKKey") + "";
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			
		} 
		catch (NullPointerException e) 
		{
			
		}
		return APPINDUSTRY;
	}
	//获取解密后的URL
	public static String getURL()
	{
		String result = "";
		try
		{
			result = SimpleCrypto.decrypt(textID, serviceURL);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A decrypt exception leaves result empty; empty output from either path becomes null, so
		// callers must check for null.
		if(result.equals(""))
			result =  null;
		return result;
	}
	
	/**
	 * Reads the device id straight from TelephonyManager and catches nothing, unlike the metadata
	 * readers above.
	 */
	public static String getIMEI(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
