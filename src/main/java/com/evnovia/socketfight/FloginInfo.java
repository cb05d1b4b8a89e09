/*
 * Numeric request codes for the "tos" field of the JSON that FTools builds, status constants, and
 * the eight fruit names used as bet keys.
 */
package com.evnovia.socketfight;

public class FloginInfo {	
    //登录成功失败的状态
	public static final int Stat_SUCCESS=1;
	public static final int Stat_FAIL=0;
    public static final int GetZhuang_fail=0;
	
    //数据类型
    public static final int Login=10;
    //上庄
	public static final int GetZhuang=11;
	//下注
	public static final int YaSend=12;
	//庄家逃跑之后，获取庄家数据
	public static final int GetOnZhuangNotice=18;
	//请求获取下载次数
	public static final int GetTime=16;
	//退出房间
	public static final int BroadZhuang=19;
    //请求获取下注数据
	public static final int GetYaZhu=17;
	//获取上庄信息
	public static final int GetZhuangResult=15;
	//聊天信息
	public static final int FightChat=14;	
	//进入游戏聊天
	public static final int CaiJinGameLogin=21;
	//从battle转到caijingame
	public static final int FightToCaiJin=22;
	//游戏换币,发送数据类型
	public static final int FanBi=23;
	//对话费
	public static final int DuiHuaFei=25;
	//服务器返回中彩金成功
	public static final int ZhongCaiJin=24;
	
	public static final int NewLogin=20;
	/**
	 * sendYaZhu reads exactly these eight entries by index, so this order fixes which bet slot
	 * maps to which key.
	 */
	public static final String[] fruits={
		"bar",
		"eggplant",
		"star",
		"watermelon",
		"smallbell",
		"pineapple",
		"orange",
		"apple"
	};
	public String loginType;
	public String GameRank;
	public int lowcoin;
}
