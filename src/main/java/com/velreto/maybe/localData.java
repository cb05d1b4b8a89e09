/*
 * Keeps the game's local state in one shared instance. A few JSON values are held only in memory.
 * Many named entries live in the private "slotgame" SharedPreferences file, and each is read or
 * written through a getter/setter pair that opens the file and commits right away. Activity data
 * is stored as numbered key groups plus separate count entries that readers use as loop bounds, so
 * whoever writes a group must keep its count in step. CheckDate compares a "yyyy-MM-dd" string
 * with the last stored day, sends a one-character code through JniTestHelper and, when the day
 * moved forward, stores it and resets the Yao counters.
 */
package com.velreto.maybe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class localData {

	/**
	 * Created lazily by getInstance and then returned on every later call, so all callers share
	 * the in-memory fields below.
	 */
	private static localData instance = null;
	/**
	 * This and the next three JSON fields are kept only in memory and are never written to
	 * preferences, so they start as null again whenever a new process starts.
	 */
	private JSONObject obj = null;
	private JSONArray objarray;
	private JSONObject actobj = null;
	private JSONArray DaoJuarray;
	Calendar c = Calendar.getInstance(); 
	/**
	 * Builds the instance on the first call; every later call returns that same object.
	 */
	public static  localData getInstance() {
		if (instance == null) {
			instance =new localData();
		}
		return instance;
	}
	public void setJSONArray(JSONArray objarray) {
		this.objarray = objarray;
	}
	public JSONArray getJSONArray() {
		return objarray;
	}
	public void setDaoJuJSONArray(JSONArray objarray) {
		this.DaoJuarray = objarray;
	}
	public JSONArray getDaoJuJSONArray() {
		return DaoJuarray;
	}
	public void setJSONObject(JSONObject obj) {
		this.obj = obj;
	}
	public JSONObject getJSONObject() {
		return obj;
	}
	//保存活动配置内容
	public  void setActJSONArray(Context ct,JSONObject objarray,int i) {
		
		// The JSON key and the preference key prefix are the same ActContent name, with slot i
		// appended to the prefix. For example, name N with i = 2 is stored under "N2".
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		// A JSONException on any field skips the remaining puts, but the commit below still runs,
		// so the fields written before the failure are kept.
		try {
			edito.putString(SlotStaticData.ActContent[0]+i, objarray.getString(SlotStaticData.ActContent[0]));
			edito.putString(SlotStaticData.ActContent[1]+i, objarray.getString(SlotStaticData.ActContent[1]));
			edito.putString(SlotStaticData.ActContent[2]+i, objarray.getString(SlotStaticData.ActContent[2]));
			edito.putString(SlotStaticData.ActContent[3]+i, objarray.getString(SlotStaticData.ActContent[3]));
			edito.putString(SlotStaticData.ActContent[4]+i, objarray.getString(SlotStaticData.ActContent[4]));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The activity count is not updated here; getActJSONArray only reads slots below
		// getActTotal, so setActTotal must also be called for a new slot to be visible.
		edito.commit();
	}
	
	//读取活动配置内容
	public  List<String[]> getActJSONArray(Context ct) {
		List<String[]> ActList = new ArrayList<String[]>();
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		// The stored count is the only bound. Slots at or above it are ignored even if their keys
		// exist, and a missing key inside the range reads as "0".
		int length = getActTotal(ct);
		if(length>0){
			for(int i =0; i<length; i++){
				String[] linshiAct={
						settin.getString(SlotStaticData.ActContent[0]+i, "0"),
						settin.getString(SlotStaticData.ActContent[1]+i, "0"),
						settin.getString(SlotStaticData.ActContent[2]+i, "0"),
						settin.getString(SlotStaticData.ActContent[3]+i, "0"),
						settin.getString(SlotStaticData.ActContent[4]+i, "0")
				};
				ActList.add(linshiAct);
			}
			// Each element holds the five ActContent values for one slot, in ActContent order.
			return ActList;
		}else{
			// A count of zero gives null, not an empty list, so callers must check for null.
			return null;	
		}
	}
	
	//保存活动细节内容
	public  void setActDetailJSONArray(Context ct,JSONObject objarray) {
		
		// New detail entries are appended after the current total, so earlier entries are never
		// overwritten by this method.
		int i= getActDetailTotal(ct);
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		
		try {
			String[] detailData = new String[SlotStaticData.ActDetail.length];
			// ActDetail, ActDetailContent and ActDetailstyle are read as parallel arrays by index
			// j. For example, with a current total of 2 and ActDetail values "5", "0", "7", slot 2
			// gets "5", the "0" is skipped, slot 3 gets "7", and the total ends at 4.
			for(int j = 0;j<SlotStaticData.ActDetail.length;j++){
				detailData[j] = objarray.getString(SlotStaticData.ActDetail[j]);
				// A value of "0" means the entry is absent, so it takes no slot; the same "0"
				// later marks a cleared slot.
				if(!detailData[j].equals("0")){
					i++;
					// setActDetailTotal commits on its own editor, so the new total is saved
					// before the slot keys below are committed by this method's editor.
					setActDetailTotal(ct,i);
					edito.putString("ActDetailData"+(i-1), detailData[j]);
					edito.putString("ActDetailDataContent"+(i-1), objarray.getString(SlotStaticData.ActDetailContent[j]));
					edito.putString("ActDetailDataType"+(i-1), SlotStaticData.ActDetailstyle[j]);
					// The ID is the slot index as a string. setActDetailClean matches against this
					// value to find the slot.
					edito.putString("ActDetailDataID"+(i-1), (i-1)+"");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		edito.commit();
	}
	
	//读取活动细节内容
	public  List<String[]> getActDetailJSONArray(Context ct) {
		List<String[]> ActList = new ArrayList<String[]>();
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		// Reads every slot below the stored total, but keeps only those whose data is not "0";
		// slots cleared by setActDetailClean are skipped this way.
		int length = getActDetailTotal(ct);
		int K = 0;
		if(length>0){
			for(int i =0; i<length; i++){
				// Each element holds the data, content, type and ID for one slot, in that order.
				String[] linshiAct={
						settin.getString("ActDetailData"+i, "0"),
						settin.getString("ActDetailDataContent"+i, "0"),
						settin.getString("ActDetailDataType"+i, "0"),
						settin.getString("ActDetailDataID"+i, "0"),
				};
				if(!linshiAct[0].equals("0")){
					K++;
					ActList.add(linshiAct);
				}
			}
			// K counts the kept slots. If every slot has been cleared, null is returned, the same
			// as when the total is zero.
			if(K>0){
				return ActList;
			}else{
				return null;
			}
		}else{
			return null;	
		}
	}
	
	//清除活动细节内容
	public  void setActDetailClean(Context ct,String id) {
		
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		// The total is read from storage on each pass; it does not change during the loop because
		// the edits are still pending.
		for(int i=0;i<getActDetailTotal(ct);i++){
			String localID = settin.getString("ActDetailDataID"+i,"0");
			// A match only marks the data and content "0". The type, ID and total are kept, so the
			// slot is hidden from readers but its index is never reused.
			if(id.equals(localID)){
				edito.putString("ActDetailData"+i, "0");
				edito.putString("ActDetailDataContent"+i, "0");
			}
		}
		edito.commit();
	}
	//彻底删除活动字段
	public void setDeleteActDetail(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		// The loop has to run before the total is set to zero below, because the total is its
		// bound; in the other order nothing would be removed.
		for(int i=0;i<getActDetailTotal(ct);i++){
			edito.remove("ActDetailData"+i);
			edito.remove("ActDetailDataContent"+i);
			edito.remove("ActDetailDataType"+i);
			edito.remove("ActDetailDataID"+i);
		}
		// Commits the zero total on its own editor, before the key removals above are committed by
		// the next line.
		setActDetailTotal(ct, 0);
		edito.commit();
	}
	//保存活动细节数量
	public void setActDetailTotal(Context ct,int actTotal){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("ActDetailTotal", actTotal);
		edito.commit();
	}
	
	//读取活动细节数量
	public int getActDetailTotal(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("ActDetailTotal", 0);
	}
	
	//保存活动数量
	public void setActTotal(Context ct,int actTotal){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("ActContentTotal", actTotal);
		edito.commit();
	}
	//读取活动数量
	public int getActTotal(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("ActContentTotal", 0);
	}
	
	public void setActJSONObject(JSONObject obj) {
		this.actobj = obj;
	}
	public JSONObject getActJSONObject() {
		return actobj;
	}
	/**
	 * Returns -1 when no ID has been stored.
	 */
	public int getActID(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("actid", -1);
	}
	public void setActID(Context ct,int actid){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("actid", actid);
		edito.commit();
	}
	public boolean getActNew(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getBoolean("ActNew", false);
	}
	public void setActNew(Context ct,boolean ActNew){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("ActNew", ActNew);
		edito.commit();
	}
	public boolean getActYes(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getBoolean("ActYes", false);
	}
	public void setActYes(Context ct,boolean ActYes){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("ActYes", ActYes);
		edito.commit();
	}
	public boolean getActNewNomoney(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getBoolean("Nomoney", false);
	}
	public void setActNewNomoney(Context ct,boolean Nomoney){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("Nomoney", Nomoney);
		edito.commit();
	}
	public long getACtTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("ACtTime", 0);
	}
	public void setACtTime(Context ct,long ACtTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("ACtTime", ACtTime);
		edito.commit();
	}
	public long getACtServiceTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("ServiceTime", 0);
	}
	/**
	 * Writes the same "ServiceTime" key that getACtServiceTime reads.
	 */
	public void setServiceTime(Context ct,long ServiceTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("ServiceTime", ServiceTime);
		edito.commit();
	}
	/**
	 * Resets the fields of the logdataInfor singleton in memory only; nothing in preferences
	 * changes.
	 */
	public  void clearLog(){
		logdataInfor logdata = logdataInfor.getInstance();
		logdata.setTotalNum(0);
		logdata.setNote1("0");
		logdata.setNote2("0");
		logdata.setNote3("0");
		logdata.setType(null);
	}
	public long getcurrentTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("systemTime", 0);
	}
	public void setcurrentTime(Context ct,long systemTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("systemTime", systemTime);
		edito.commit();
	}
	//验证购币权限
	public boolean getBuyCoinYes(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getBoolean("BuyCoinYes", false);
	}
	public void setBuyCoinYes(Context ct,boolean Flag){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("BuyCoinYes", Flag);
		edito.commit();
	}
	/**
	 * This default and the month and day defaults below are used as the stored day until CheckDate
	 * first saves a date, so the first comparison is made against them.
	 */
	public long getcurrentYearTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("YearTime", 2013);
	}
	public void setcurrentYearTime(Context ct,long YearTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("YearTime", YearTime);
		edito.commit();
	}
	public long getcurrentMouthTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("MouthTime", 11);
	}
	public void setcurrentMouthTime(Context ct,long MouthTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("MouthTime", MouthTime);
		edito.commit();
	}
	public long getcurrentDayTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("DayTime", 4);
	}
	public void setcurrentDayTime(Context ct,long DayTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("DayTime", DayTime);
		edito.commit();
	}
	public long getLogcurrentTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("LogsystemTime", 0);
	}
	public void setLogcurrentTime(Context ct,long systemTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("LogsystemTime", systemTime);
		edito.commit();
	}
	public long getYaocurrentTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("YaosystemTime", 0);
	}
	public void setYaocurrentTime(Context ct,long systemTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("YaosystemTime", systemTime);
		edito.commit();
	}
	public boolean getYaoYes(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getBoolean("YaoYes", false);
	}
	public void setYaoYes(Context ct,boolean YaoYes){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("YaoYes", YaoYes);
		edito.commit();
	}
	public int getYaoCoin(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("YaoCoin", 0);
	}
	public void setYaoCoin(Context ct,int YaoCoin){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("YaoCoin", YaoCoin);
		edito.commit();
	}
	//设置vip
	public int getTreeVip(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("TreeVip", 0);
	}
	public void setTreeVip(Context ct,int Vip){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("TreeVip", Vip);
		edito.commit();
	}
	public int getCheat(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("Cheat", 0);
	}
	public void setCheat(Context ct,int Cheat){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("Cheat", Cheat);
		edito.commit();
	}
	public int getDanJiTimes(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("DanJiTimes", 0);
	}
	public void setDanJiTimes(Context ct,int DanJiTimes){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("DanJiTimes", DanJiTimes);
		edito.commit();
	}
	//验证时间
	public void CheckDate(Context ct,String dateTimes){
		// dateTimes must have three "-"-separated integer parts. A non-numeric part throws
		// NumberFormatException and fewer than three parts throws ArrayIndexOutOfBoundsException.
		// Zero-padded parts such as "01" parse to 1.
		int Year = Integer.parseInt(dateTimes.split("-")[0]);
		// A later year counts as exactly the next day only when it is the next year, the stored day
		// is 12-31 and the new day is 01-01. Any other later year sends "3".
		if(Year > getcurrentYearTime(ct)){
			if(Year - getcurrentYearTime(ct) == 1 && getcurrentMouthTime(ct) == 12 && getcurrentDayTime(ct) == 31 
					&& Integer.parseInt(dateTimes.split("-")[1])==1 
					&& Integer.parseInt(dateTimes.split("-")[2])==1){
				JniTestHelper.sendLoginSuccessFlag("1");
			}else{
				JniTestHelper.sendLoginSuccessFlag("3");
			}
			// In every case where the new day is later, it replaces the stored year, month and
			// day, so the next call compares against this day.
			setcurrentYearTime(ct, Integer.parseInt(dateTimes.split("-")[0]));
			setcurrentMouthTime(ct, Integer.parseInt(dateTimes.split("-")[1]));
			setcurrentDayTime(ct, Integer.parseInt(dateTimes.split("-")[2]));
			// The Yao counters are reset only after a Yao time has been stored once; while
			// YaosystemTime is still 0 nothing is reset.
			if(getYaocurrentTime(ct)!= 0){
				getInstance().setYaoCoin(ct, 0);
				getInstance().setYaocurrentTime(ct, System.currentTimeMillis());
				getInstance().setYaoCoinTimes(ct, 0);
			}
		}else if(getcurrentYearTime(ct) == Integer.parseInt(dateTimes.split("-")[0])) {
			// Within the same year, a later month sends "1" only when the new day is the 1st of the
			// next month and the stored day was the last of its month.
			if(Integer.parseInt(dateTimes.split("-")[1]) > getcurrentMouthTime(ct)){
				Calendar stored = Calendar.getInstance();
				// The Calendar month is 0-based, so the stored month minus one is set, with day 1.
				// getActualMaximum then gives the length of the stored month; for example, 30 for
				// stored month 4.
				stored.set((int) getcurrentYearTime(ct), (int) getcurrentMouthTime(ct) - 1, 1);
				// The code is "1" only when the month grows by exactly one, the new day is 1 and
				// the stored day was the last of its month. For example, stored month 4 day 30
				// with new month 5 day 1 gives "1", while stored month 4 day 29 with the same new
				// day gives "3".
				if(Integer.parseInt(dateTimes.split("-")[2]) != 1 || Integer.parseInt(dateTimes.split("-")[1]) - getcurrentMouthTime(ct) != 1
						|| getcurrentDayTime(ct) != stored.getActualMaximum(Calendar.DAY_OF_MONTH)){
					JniTestHelper.sendLoginSuccessFlag("3");
				}else{
					JniTestHelper.sendLoginSuccessFlag("1");
				}
				setcurrentYearTime(ct, Integer.parseInt(dateTimes.split("-")[0]));
				setcurrentMouthTime(ct, Integer.parseInt(dateTimes.split("-")[1]));
				setcurrentDayTime(ct, Integer.parseInt(dateTimes.split("-")[2]));
				if(getYaocurrentTime(ct)!= 0){
					getInstance().setYaoCoin(ct, 0);
					getInstance().setYaocurrentTime(ct, System.currentTimeMillis());
					getInstance().setYaoCoinTimes(ct, 0);
				}
			}else if(getcurrentMouthTime(ct) == Integer.parseInt(dateTimes.split("-")[1])){
				// Within the same month, a one-day gap gives "1". For example, stored day 4 and
				// new day 5 give 5 - 4 = 1.
				if(Integer.parseInt(dateTimes.split("-")[2]) - getcurrentDayTime(ct) == 1){
					JniTestHelper.sendLoginSuccessFlag("1");
					setcurrentYearTime(ct, Integer.parseInt(dateTimes.split("-")[0]));
					setcurrentMouthTime(ct, Integer.parseInt(dateTimes.split("-")[1]));
					setcurrentDayTime(ct, Integer.parseInt(dateTimes.split("-")[2]));
					System.out.println("超过了一天++++++++++++++++");
					if(getYaocurrentTime(ct)!= 0){
						getInstance().setYaoCoin(ct, 0);
						getInstance().setYaocurrentTime(ct, System.currentTimeMillis());
						getInstance().setYaoCoinTimes(ct, 0);
					}
				}else if(Integer.parseInt(dateTimes.split("-")[2]) - getcurrentDayTime(ct) > 1){
					setcurrentYearTime(ct, Integer.parseInt(dateTimes.split("-")[0]));
					setcurrentMouthTime(ct, Integer.parseInt(dateTimes.split("-")[1]));
					setcurrentDayTime(ct, Integer.parseInt(dateTimes.split("-")[2]));
					System.out.println("超过了二天++++++++++++++++");
					JniTestHelper.sendLoginSuccessFlag("3");
					if(getYaocurrentTime(ct)!= 0){
						getInstance().setYaoCoin(ct, 0);
						getInstance().setYaocurrentTime(ct, System.currentTimeMillis());
						getInstance().setYaoCoinTimes(ct, 0);
					}
				}else{
					//没有跨天
					JniTestHelper.sendLoginSuccessFlag("2");
				}
			}else{
				//没有跨月
				JniTestHelper.sendLoginSuccessFlag("2");
			}
		}else{
			//没有跨年
			JniTestHelper.sendLoginSuccessFlag("2");
		}
	}
	//取系统当地时间
	public void getSystemTimes(){
		// The pattern matches the "-"-separated year, month and day that CheckDate parses. The
		// date comes from the device clock in its default time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");      
		String  localdate = sDateFormat.format(new  Date());  
		publicInformation.getInstance().setTimes(localdate);
	}
	//保存昵称排行
	public void setCoinNamePaihang(Context ct,String[] name){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		// Always writes exactly ten slots, so an array shorter than ten throws
		// ArrayIndexOutOfBoundsException after earlier puts are queued and before anything is
		// committed.
		for(int i=0;i<10;i++){
			edito.putString("CoinNamePaihang"+i, name[i]);
		}
		edito.commit();
	}
	//读取昵称排行
	public String[] getCoinNamepaihang(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		// Always returns ten entries, with "0" for any slot never written.
		String[] CoinNamepaihang = new String[10];
		for(int i=0;i<10;i++){
			CoinNamepaihang[i] = settin.getString("CoinNamePaihang"+i, "0");
		}
		return CoinNamepaihang;
	}
	//保存Coin排行
	public void setCoinPaihang(Context ct,int[] name){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		for(int i=0;i<10;i++){
			// The int ranking values are stored as strings, so the reader returns strings and
			// callers must parse them back to numbers.
			edito.putString("CoinPaihang"+i, name[i]+"");
		}
		edito.commit();
	}
	//读取Coin排行
	public String[] getCoinpaihang(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		String[] CoinNamepaihang = new String[10];
		for(int i=0;i<10;i++){
			CoinNamepaihang[i] = settin.getString("CoinPaihang"+i, "0");
		}
		return CoinNamepaihang;
	}
	//保存Coin排行
	public void setCoinPaihangsend(Context ct,int[] name){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		for(int i=0;i<10;i++){
			// Kept under its own "CoinPaihangsend" keys, separate from the "CoinPaihang" list
			// above, so the two lists can hold different values.
			edito.putString("CoinPaihangsend"+i, name[i]+"");
		}
		edito.commit();
	}
	//读取Coin排行
	public String[] getCoinpaihangsend(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		String[] CoinNamepaihang = new String[10];
		for(int i=0;i<10;i++){
			CoinNamepaihang[i] = settin.getString("CoinPaihangsend"+i, "0");
		}
		return CoinNamepaihang;
	}
	//保存昵称排行
	public void setMoneyNamePaihang(Context ct,String[] name){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		for(int i=0;i<10;i++){
			edito.putString("MoneyNamePaihang"+i, name[i]);
		}
		edito.commit();
	}
	//读取昵称排行
	public String[] getMoneyNamepaihang(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		String[] CoinNamepaihang = new String[10];
		for(int i=0;i<10;i++){
			CoinNamepaihang[i] = settin.getString("MoneyNamePaihang"+i, "0");
		}
		return CoinNamepaihang;
	}
	//保存Money排行
	public void setMoneyPaihang(Context ct,int[] name){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		for(int i=0;i<10;i++){
			// Like the coin ranking, these ints are saved as strings and read back as strings,
			// with "0" for a missing slot.
			edito.putString("MoneyPaihang"+i, name[i]+"");
		}
		edito.commit();
	}
	//读取Money排行
	public String[] getMoneypaihang(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		String[] CoinNamepaihang = new String[10];
		for(int i=0;i<10;i++){
			CoinNamepaihang[i] = settin.getString("MoneyPaihang"+i, "0");
		}
		return CoinNamepaihang;
	}
	//保存Money排行
	public void setMoneyPaihangsend(Context ct,int[] name){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		for(int i=0;i<10;i++){
			edito.putString("MoneyPaihangsend"+i, name[i]+"");
		}
		edito.commit();
	}
	//读取Money排行
	public String[] getMoneypaihangsend(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		String[] CoinNamepaihang = new String[10];
		for(int i=0;i<10;i++){
			CoinNamepaihang[i] = settin.getString("MoneyPaihangsend"+i, "0");
		}
		return CoinNamepaihang;
	}
	//保存昵称排行
		public void setCoinNamechargePaihang(Context ct,String[] name){
			SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
			Editor edito=settin.edit();
			for(int i=0;i<10;i++){
				// The charge ranking names use their own "CoinNamechargePaihang" keys, so they do
				// not overwrite the plain coin name ranking.
				edito.putString("CoinNamechargePaihang"+i, name[i]);
			}
			edito.commit();
		}
		//读取昵称排行
		public String[] getCoinNamechargepaihang(Context ct){
			SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
			String[] CoinNamepaihang = new String[10];
			for(int i=0;i<10;i++){
				CoinNamepaihang[i] = settin.getString("CoinNamechargePaihang"+i, "0");
			}
			return CoinNamepaihang;
		}
		//保存Coin排行
		public void setCoinchargePaihang(Context ct,int[] name){
			SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
			Editor edito=settin.edit();
			for(int i=0;i<10;i++){
				// Same layout as the other rankings: ten "CoinchargePaihang" slots holding ints as
				// strings.
				edito.putString("CoinchargePaihang"+i, name[i]+"");
			}
			edito.commit();
		}
		//读取Coin排行
		public String[] getCoinchargepaihang(Context ct){
			SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
			String[] CoinNamepaihang = new String[10];
			for(int i=0;i<10;i++){
				CoinNamepaihang[i] = settin.getString("CoinchargePaihang"+i, "0");
			}
			return CoinNamepaihang;
		}
	//保存Coin排行收到信息时间
	public long getPaihangcurrentTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("PaihangcurrentTime", 0);
	}
	public void setPaihangcurrentTime(Context ct,long PaihangcurrentTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("PaihangcurrentTime", PaihangcurrentTime);
		edito.commit();
	}
	//保存充值排行收到信息时间
		public long getPaihangchargecurrentTime(Context ct){
			SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
			return settin.getLong("PaihangchargecurrentTime", 0);
		}
		public void setPaihangchargecurrentTime(Context ct,long PaihangcurrentTime){
			SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
			Editor edito=settin.edit();
			edito.putLong("PaihangchargecurrentTime", PaihangcurrentTime);
			edito.commit();
		}
	//保存Money排行收到信息时间
	public long getPaihangMoneycurrentTime(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getLong("moneyPaihangcurrentTime", 0);
	}
	public void setPaihangMoneycurrentTime(Context ct,long moneyPaihangcurrentTime){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putLong("moneyPaihangcurrentTime", moneyPaihangcurrentTime);
		edito.commit();
	}
	//验证初次购币
	public boolean getBuyCoinFirst(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		// Unlike the other flags here, this one defaults to true when nothing has been stored.
		return settin.getBoolean("CoinFirst", true);
	}
	public void setBuyCoinFirst(Context ct,boolean Flag){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("CoinFirst", Flag);
		edito.commit();
	}
	public int getYaoCoinTimes(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("YaoCoinTimes", 0);
	}
	public void setYaoCoinTimes(Context ct,int YaoCoinTimes){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("YaoCoinTimes", YaoCoinTimes);
		edito.commit();
	}
	public boolean getsendCheat(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getBoolean("sendCheat", false);
	}
	public void setsendCheat(Context ct,boolean Flag){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putBoolean("sendCheat", Flag);
		edito.commit();
	}
	public String getFightName(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		// Returns null, not "0", when no name has been stored.
		return settin.getString("UserNameFight", null);
	}
	public  void setFightName(Context ct,String UserNameFight){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putString("UserNameFight", UserNameFight);
		edito.commit();
	}
	public int getFightCoin(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("UsercoinFight", 0);
	}
	public  void setFightCoin(Context ct,int  SendCoin){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("UsercoinFight", SendCoin);
		edito.commit();
	}
	
	public void setFightMsgNum(Context ct,int num){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		edito.putInt("FightMsgNum", num);
		edito.commit();
	}
	public int getFightMsgNum(Context ct){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		return settin.getInt("FightMsgNum", 0);
	}
	/**
	 * Keeps at most twenty messages in slots 0 to 19, with the count stored under "FightMsgNum".
	 */
	public void addFightMsg(Context ct,String msg){
		int num = getFightMsgNum(ct);
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		Editor edito=settin.edit();
		// When full, the list shifts down one place. For example, with num = 20, old slot 1 moves
		// to slot 0, old slot 19 moves to slot 18, and msg goes into slot 19, so the oldest
		// message is dropped and the count stays at 20.
		if(num>=20){
			for(int i=0;i<19;i++){
				// getFightMsg reads the committed values, not this editor's pending puts, so each
				// slot takes the message that was in the next slot before this call.
				edito.putString("fightmsg"+i, getFightMsg(ct,i+1));
			}
			edito.putString("fightmsg"+19, msg);
		}else{
			edito.putString("fightmsg"+num, msg);
			// The new count is committed on its own editor before the message itself is committed
			// below.
			setFightMsgNum(ct,num+1);
		}
		edito.commit();
	}
	public String getFightMsg(Context ct,int postion){
		SharedPreferences settin = ct.getSharedPreferences("slotgame",Context.MODE_PRIVATE);
		for(int i=0;i<=postion;i++){
			
		}
		// Returns "0" for a slot that has never been written.
		return settin.getString("fightmsg"+postion, "0");
		
	}
}
