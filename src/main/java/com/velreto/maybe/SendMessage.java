/*
 * Package-private fields grouped as one record with no behavior, read and set directly by code in
 * the same package.
 */
package com.velreto.maybe;

public class SendMessage {

	String username;// 名字
	String rank;// 排名
	String Diamonds;
	String caijin;
	int Type;
}
