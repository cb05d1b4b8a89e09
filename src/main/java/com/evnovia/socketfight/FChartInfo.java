/*
 * Holds the state of one betting-room round as a single shared object: the room's player count and
 * round time, the banker's name, coins and icon, the amount won, a user name and message, and one
 * value per bet symbol. Every field is set and read through plain getters and setters with no
 * locking, so readers on other threads see whatever was last written. getInstance creates the
 * object on first use.
 */
package com.evnovia.socketfight;

public class FChartInfo {
	/**
	 * Created lazily by getInstance; no other code here assigns it.
	 */
	private static FChartInfo instance = null;
	
	//场次人数
	private int online;
	
	//时间
	private int time;
	
	//庄家账号
	private String zname;
	
	//庄家携带金币
	private String zcoin;
	
	//庄家头像
	private String ziconurl;
	
	//赢取金币
	private String wincoin;
	
	//用户名
	private String username;

	//消息
	private String message;
	
	//苹果鸡
	private String apple;
	
	//橘子鸡
	private String orange;
		
	//小钟鸡
	private String smallbell;
	
	//菠萝鸡
	private String pineapple;
	
	//茄子鸡
	private String eggplant;	

	//星星鸡
	private String star;
	
	//西瓜鸡
	private String watermelon;
		
	//BAR鸡
	private String bar;
	
	
	
	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getZname() {
		return zname;
	}

	public void setZname(String zname) {
		this.zname = zname;
	}

	public String getZcoin() {
		return zcoin;
	}

	public void setZcoin(String zcoin) {
		this.zcoin = zcoin;
	}

	public String getZiconurl() {
		return ziconurl;
	}

	public void setZiconurl(String ziconurl) {
		this.ziconurl = ziconurl;
	}

	public String getWincoin() {
		return wincoin;
	}

	public void setWincoin(String wincoin) {
		this.wincoin = wincoin;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getApple() {
		return apple;
	}

	public void setApple(String apple) {
		this.apple = apple;
	}

	public String getOrange() {
		return orange;
	}

	public void setOrange(String orange) {
		this.orange = orange;
	}

	public String getSmallbell() {
		return smallbell;
	}

	public void setSmallbell(String smallbell) {
		this.smallbell = smallbell;
	}

	public String getPineapple() {
		return pineapple;
	}

	public void setPineapple(String pineapple) {
		this.pineapple = pineapple;
	}

	public String getEggplant() {
		return eggplant;
	}

	public void setEggplant(String eggplant) {
		this.eggplant = eggplant;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getWatermelon() {
		return watermelon;
	}

	public void setWatermelon(String watermelon) {
		this.watermelon = watermelon;
	}

	public String getBar() {
		return bar;
	}

	public void setBar(String bar) {
		this.bar = bar;
	}

	/**
	 * Double-checked creation: the outer test skips the lock once the object exists, and the inner
	 * test, made while holding the class lock, keeps two threads that both saw null from each
	 * creating an instance.
	 */
	public static FChartInfo getInstance() {
		if (instance == null) {
			synchronized (FChartInfo.class) {
				if (instance == null) {
					instance =new FChartInfo();
				}
			}
		}
		return instance;
	}
}
