/*
 * A plain holder of public string fields with no behavior; callers fill and read the fields
 * directly.
 */
package com.velreto.maybe;

public class DialogMessage {
	public String source;//渠道
	public String flag;
	public String item;
	public String PayType;//支付方式
	public String money;//花费是多少钱 
	public String BuyCoin;
	public String act;//操作类型
	public String point;//点数号
	public String msg;
	public String title;
	public String content ;
	public String data;
}
