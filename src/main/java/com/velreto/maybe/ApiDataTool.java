/*
 * Sends the game's requests to its server and stores or reports the replies. Each public method
 * checks SlotStaticData.CheckNetworkState and, when it returns less than 2, starts a new thread.
 * That thread builds an ordered parameter map, sends it with HttpUtil.doGet to an action path
 * under SlotStaticData.apiURL and parses the reply as JSON. Parsed values go into the localData,
 * publicInformation or appUtil singletons, or an empty message from SlotStaticData goes to the
 * caller's Handler. A null or empty reply is reported through JniTestHelper.UMengPoint under "19",
 * and putdataFlag is the one piece of instance state that any request reads.
 */
package com.velreto.maybe;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.evnovia.update.appUtil;
import com.evnovia.update.memorySizeTool;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 数据处理类,用于读取网络上的相关信息存储到本地
 * 
 */
public class ApiDataTool {

	String[] requestdatas = null;
	
	String Version="21";			//API版本
	/**
	 * 基本类的声明
	 */
	publicInformation mypublic;
	/**
	 * Context handed to every SlotStaticData, localData and appUtil call made by the request
	 * threads.
	 */
	Context ct;
	/**
	 * Shared localData singleton; request threads write parsed server data into it, and
	 * getBuyCoinBack and SendWrong read flags from it before deciding whether to send.
	 */
	localData mylocaldata;

	/**
	 * Guards push_infor: set when an upload thread starts and cleared once that thread gets a
	 * reply, fails to parse it or gets none. While it is set, another push_infor call starts no
	 * thread and sends NO_NET to its handler instead.
	 */
	private boolean putdataFlag;
	/**
	 * Static, so building another ApiDataTool replaces the appUtil that the getUpdate threads of
	 * every instance write to.
	 */
	static appUtil apputil;
	/**
	 * Fetches the shared singletons once, so every request thread started by this instance writes
	 * into the same stores.
	 */
	public ApiDataTool(Context ct) {
		this.ct = ct;
		mylocaldata = localData.getInstance();
		mypublic = publicInformation.getInstance();
		apputil=new appUtil(ct);
		putdataFlag = false;
	}


	/**
	 * 网络访问部分,第一次连接服务器,网络信息交流,获取基本信息
	 */

	public void Get_infor1(final Handler handler) {

		// With a state of 2 or more no thread starts and the handler gets NO_NET at once.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			// The parse results live as fields of the anonymous thread, so each call has its own
			// copies and calls cannot see each other's replies.
			new Thread() {

				JSONObject result = null;
				String retSrc = null;
				JSONArray results = null;
				JSONArray results_daoju = null;

				public void run() {

					super.run();
					// Gives the new worker thread its own Looper; Looper.prepare throws if called
					// twice on one thread, which cannot happen here because every request runs on
					// a newly created thread.
					Looper.prepare();
					// LinkedHashMap iterates in insertion order, so the query string is built with
					// the parameters in the order they are put.
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("imei", SlotStaticData.getIMEI(ct));
					paramMap.put("version", "1");
					paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
					paramMap.put("style", "21");
					paramMap.put("type", SlotStaticData.MobileStyle);
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(
							SlotStaticData.apiURL + "gameservices/getInfo1.action"
							,
							parstring, "UTF-8", false);
					if (retSrc != null && retSrc != "") {
						try {
							// The reply is parsed three times. A missing "list" throws at the
							// second parse, leaving result set but results and results_daoju null.
							// A missing "daoJuTypeList" leaves only results_daoju null.
							result = new JSONObject(retSrc);
							System.out.println("获取到的信息+++++" + result);
							results = new JSONObject(retSrc)
									.getJSONArray("list");
							results_daoju = new JSONObject(retSrc)
									.getJSONArray("daoJuTypeList");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						 
						 // Because of that order, the item-type array is stored only when both
						 // "list" and "daoJuTypeList" parsed. It is stored even if the main data
						 // then turns out empty.
						 if (results_daoju != null && !results_daoju.equals("")) {
							 mylocaldata.setDaoJuJSONArray(results_daoju); 
						 }
						 
						// Success needs a non-empty object and a non-empty list: {"list":[]}
						// parses, but its empty array sends GET_INTERNET_DATA_FAIL and stores
						// nothing.
						if (result != null && results != null
								&& !result.equals("") && !results.equals("")) {
							if (result.length() > 0 && results.length() > 0) {
								mylocaldata.setJSONObject(result);
								mylocaldata.setJSONArray(results);
								handler.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA);
							} else {
								handler.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
							}
						} else {
							// Reached when "list" was missing or unparsable. If the parsed reply
							// carries state "0", the process ends through System.exit before any
							// message is sent. A missing "state" key only prints the exception and
							// falls through to the failure message.
							if (result != null && !result.equals("")){
								try {
									if(result.getString("state").equals("0")) {
										System.exit(0);
										return;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							JniTestHelper.UMengPoint("19","IOException:"+ "NULL");
							handler.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
						}
					} else {
						// Null or empty reply: the event is logged, the handler gets
						// GET_INTERNET_DATA_FAIL, and the extra log line is sent only for the
						// empty string.
						JniTestHelper.UMengPoint("19",
								"IOException:throw NULL+++" + retSrc);
						handler.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						// run returns right after this, so interrupting the current thread only
						// sets its interrupt flag.
						this.interrupt();
					}
				}
			}.start();
		} else{
			handler.sendEmptyMessage(SlotStaticData.NO_NET);
			
		}
	}
 
	
	/**
	 * Uploads one changed user field, with type sent as "statues" and the new value as "values".
	 * No handler is involved, and nothing starts when CheckNetworkState is 2 or more.
	 */
	public void updatauser(final String type,final String values){
		System.out.println("这里修改的类型+++++++++++"+type);
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("imei", SlotStaticData.getIMEI(ct));
					paramMap.put("statues",type);
					paramMap.put("values",values);
					String parstring = HttpUtil.getParameterStr(paramMap);
					System.out.println("上传用户修改的数据++++++"+parstring);
					retSrc = HttpUtil.doGet(SlotStaticData.apiURL + "gameservices/updatauser.action", parstring,"UTF-8", false);
					if (retSrc != null && retSrc != "") {
						try {
							result = new JSONObject(retSrc);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						 	if (result != null && !result.equals("")
						 	&& result.length() > 0) {
						 		try {
						 			// A "statues" of "1" in the reply is only printed; no local
						 			// state changes whatever the server answers.
						 			if(result.getString("statues").equals("1")){
						 				System.out.println("修改成功+++++++++++++++++");
					             }
						 		} catch (JSONException e) {
						 			e.printStackTrace();
						 		}
							  } 
					} else {
						JniTestHelper.UMengPoint("19",
								"IOException:throw NULL+++" + retSrc);
					if (retSrc == "")
						JniTestHelper.UMengPoint(
							"19",
									"IOException:throw true NULL+++" + retSrc);
						this.interrupt();
					}
				}
			}.start();
		}
	}

	
	
	
	/**
	 * Uploads coin, money, diamond and level totals. When CheckNetworkState is 2 or more this
	 * method sends no message at all; NO_NET is sent only when an earlier upload is still running.
	 */
	public void push_infor(final Handler handler, final String total_coin,
			final String money, final String style, final String diamonds, final String UserVip) {

		if (SlotStaticData.CheckNetworkState(ct) < 2) {
			if (!putdataFlag) {
				// Set before the thread starts, so a second call made before the reply arrives is
				// refused.
				putdataFlag = true;
				new Thread() {

					JSONObject result = null;
					String retSrc = null;

					public void run() {

						super.run();
						Looper.prepare();
						LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
						System.out.println("IMEI++++++++" + SlotStaticData.getIMEI(ct));
						paramMap.put("imei", SlotStaticData.getIMEI(ct));
						paramMap.put("version", "1");
						paramMap.put("cid",
								SlotStaticData.getAPPIndustry(ct));
						paramMap.put("style", style);
						paramMap.put("total_coin", total_coin);
						paramMap.put("money", money);
						paramMap.put("zssum", diamonds);
						paramMap.put("userdengji", UserVip);
						String parstring = HttpUtil.getParameterStr(paramMap);
						System.out.println("上传的数据++++++"+parstring);
						retSrc = HttpUtil.doGet(
								SlotStaticData.apiURL + "gameservices/putInfo.action",
								parstring, "UTF-8", false);// 获取网络返回的信息
						if (retSrc != null && retSrc != "") {
							try {
								result = new JSONObject(retSrc);
								System.out.println("获取到的信息+++++" + result);
								// The flag is cleared on a parsed reply, on a parse failure and on
								// a missing reply, so one failed upload does not block later ones.
								putdataFlag = false;
							} catch (JSONException e) {
								e.printStackTrace();
								putdataFlag = false;
							}
							if (result != null && !result.equals("")) {
								if (result.length() > 0) {
									String s = "";
									try {
										// PUT_INTERNET_DATA follows for any non-empty reply
										// object, whatever its "state" value is or even when the
										// key is absent.
										s = result.get("state") + "";
									} catch (JSONException e) {
										e.printStackTrace();
									}
									handler.sendEmptyMessage(SlotStaticData.PUT_INTERNET_DATA);
								
								} else
									handler.sendEmptyMessage(SlotStaticData.PUT_INTERNET_DATA_FAIL);
							} else {
								handler.sendEmptyMessage(SlotStaticData.PUT_INTERNET_DATA_FAIL);
							}
						} else {
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw NULL+++" + retSrc);
							handler.sendEmptyMessage(SlotStaticData.PUT_INTERNET_DATA_FAIL);
							System.out.println("上传失败！");
							putdataFlag = false;
							if (retSrc == "")
								JniTestHelper.UMengPoint(
										"19",
										"IOException:throw true NULL+++"
												+ retSrc);
							this.interrupt();
						}
					}
				}.start();
			} else
				handler.sendEmptyMessage(SlotStaticData.NO_NET);
		}
	}

	/**
	 * Fetches the current notice into the publicInformation singleton. Only "version" is sent, so
	 * the request does not depend on the device.
	 */
	public void get_publicInfor(final Handler handler) {

		if (SlotStaticData.CheckNetworkState(ct) < 2) {
			new Thread() {

				JSONObject result = null;
				String retSrc = null;
				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("version", "1");
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(SlotStaticData.apiURL + "gameservices/getNotice.action", parstring,"UTF-8", false);
					if (retSrc != null && retSrc != "") {
						try {
							result = new JSONObject(retSrc);
							System.out.println("获取公告到的信息+++++" + result);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (result != null && !result.equals("")) {
							if (result.length() > 0) {
								
								try {
                                    // The setters run in order, so a reply lacking "date" still
                                    // sets id and content, leaves the times unchanged and sends
                                    // GET_PUBLIC_INFOR.
                                    mypublic.setId(result.get("id")+"");
                                    mypublic.setContent(result.get("content")+"");
                                    mypublic.setTimes(result.get("date")+"");
                                    
								} catch (JSONException e) {
									e.printStackTrace();
								}

								handler.sendEmptyMessage(SlotStaticData.GET_PUBLIC_INFOR);
							} else{
								// An empty reply object resets id and content to "0" before the
								// failure message.
								mypublic.setId("0");
								mypublic.setContent("0");
								handler.sendEmptyMessage(SlotStaticData.GET_PUBLIC_INFOR_FAIL);
							}

						} else {
							mypublic.setId("0");
							mypublic.setContent("0");
							handler.sendEmptyMessage(SlotStaticData.GET_PUBLIC_INFOR_FAIL);
						}

					} else {
						// A null or empty reply is reported with PUT_INTERNET_DATA_FAIL, the same
						// code push_infor uses, instead of GET_PUBLIC_INFOR_FAIL.
						JniTestHelper.UMengPoint("19",
								"IOException:throw NULL+++" + retSrc);
						handler.sendEmptyMessage(SlotStaticData.PUT_INTERNET_DATA_FAIL);
						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						this.interrupt();
					}
				}
			}.start();
		} else
			handler.sendEmptyMessage(SlotStaticData.NO_NET);
	}

	
	/**
	 * 日志数据次数回传
	 * 
	 * @param hander
	 */
	public void writeAllLog(final Handler hander) {

		// Uploads the buffered log rows from logdataInfor as parallel comma-joined columns. Every
		// column ends with exactly num entries, so the server can match rows by position.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;

				public void run() {

					super.run();
					Looper.prepare();

					// logdataInfor keeps each column as one comma-separated string. Each must hold
					// at least getTotalNum entries, or the split indexing below throws
					// ArrayIndexOutOfBoundsException and ends the thread.
					logdataInfor logdata = logdataInfor.getInstance();

					String note1 = "";
					String note2 = "";
					String note3 = "";
					String note4 = "";
					String internate = "";
					String imei = "";
						String phone = "";
					    String type = "";

					// When there are no log rows nothing is sent and no message is posted, even if
					// offline counts are pending.
					if (logdata.getTotalNum() > 0) {
						int num;
						// Example with 2 log rows and 3 offline counts: num is 5. Indexes 0 and 1
						// copy the log rows, indexes 2 and 3 add "32," and index 4 adds "32" with
						// no comma. type becomes "t0,t1,32,32,32", and note1 to note4 get "0" in
						// the three added rows.
						if (mylocaldata.getDanJiTimes(ct) > 0) {
							// 单机次数以类型32的记录追加在日志记录之后
							num = logdata.getTotalNum()
									+ mylocaldata.getDanJiTimes(ct);
							for (int i = 0; i < num; i++) {
								// The last index is checked first so the final entry gets no
								// trailing comma; the branch order matters when there are offline
								// counts.
								if (i == num - 1) {
									type += "32";
									note1 += "0";
									note2 += "0";
									note3 += "0";
									note4 += "0";
									// Network state, IMEI and SIM are read again for every row, so
									// all rows carry the device's current values rather than those
									// of the time each row was logged.
									internate += SlotStaticData
											.CheckNetworkState(ct);
									imei += SlotStaticData.getIMEI(ct);
								    phone +=SlotStaticData.getSIM(ct);
								} else if (i < logdata.getTotalNum()) {
									type += logdata.getType().split(",")[i]
											+ ",";
									note1 += logdata.getNote1().split(",")[i]
											+ ",";
									note2 += logdata.getNote2().split(",")[i]
											+ ",";
									note3 += logdata.getNote3().split(",")[i]
											+ ",";
									note4 += "0" + ",";
									internate += SlotStaticData
											.CheckNetworkState(ct) + ",";
									imei += SlotStaticData.getIMEI(ct) + ",";
									phone +=SlotStaticData.getSIM(ct) + ",";
								} else {
									type += "32" + ",";
									note1 += "0" + ",";
									note2 += "0" + ",";
									note3 += "0" + ",";
									note4 += "0" + ",";
									internate += SlotStaticData
											.CheckNetworkState(ct) + ",";
									imei += SlotStaticData.getIMEI(ct) + ",";
									phone +=SlotStaticData.getSIM(ct) + ",";
								}
							}
						} else {
							// Without offline counts the rows are copied one to one. Here the last
							// entry is also written without a trailing comma, and note4 is "0" for
							// every row.
							num = logdata.getTotalNum();
							for (int i = 0; i < num; i++) {
								if (i == logdata.getTotalNum() - 1) {
									internate += SlotStaticData
											.CheckNetworkState(ct);
									imei += SlotStaticData.getIMEI(ct);
									phone +=SlotStaticData.getSIM(ct);
									type += logdata.getType().split(",")[i];
									note1 += logdata.getNote1().split(",")[i];
									note2 += logdata.getNote2().split(",")[i];
									note3 += logdata.getNote3().split(",")[i];
									note4 += "0";

								} else {
									type += logdata.getType().split(",")[i]
											+ ",";
									note1 += logdata.getNote1().split(",")[i]
											+ ",";
									note2 += logdata.getNote2().split(",")[i]
											+ ",";
									note3 += logdata.getNote3().split(",")[i]
											+ ",";
									note4 += "0" + ",";

									internate += SlotStaticData
											.CheckNetworkState(ct) + ",";
									imei += SlotStaticData.getIMEI(ct) + ",";
									phone +=SlotStaticData.getSIM(ct) + ",";
								}
							}

						}
						LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
						paramMap.put("type", type);
						paramMap.put("internate", internate);
						paramMap.put("phone", phone);
						paramMap.put("imei", imei);
						paramMap.put("note1", note1);
						paramMap.put("note2", note2);
						paramMap.put("note3", note3);
						paramMap.put("note4", note4);
						paramMap.put("cid",SlotStaticData.getAPPIndustry(ct));
						String parstring = HttpUtil.getParameterStr(paramMap);
						System.out.println("日志回传上传数据" + parstring);
						retSrc = HttpUtil.doGet(
								SlotStaticData.apiURL + "service/writeAllLog.action",
								parstring, "UTF-8", false);
						// On a JSONException while parsing the reply no message is sent and the
						// offline count is kept.
						if (retSrc != null && retSrc != "") {
							try {
								System.out.println("日志回传得到数据fgtttttt++++"+retSrc);
								result = new JSONObject(retSrc);
								if (result != null && !result.equals("")) {
									if (result.length() > 0) {
										String tokens = result.get("status")
												+ "";
										if (tokens.equals("1")) {
											// the offline counts start again only once the server has them
											mylocaldata.setDanJiTimes(ct, 0);
											hander.sendEmptyMessage(SlotStaticData.SEND_LOG);
										} else
											hander.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
									} else
										hander.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
								} else
									hander.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw NULL+++" + retSrc);
							hander.sendEmptyMessage(SlotStaticData.GET_INTERNET_DATA_FAIL);
							this.interrupt();
							if (retSrc == "")
								JniTestHelper.UMengPoint(
										"19",
										"IOException:throw true NULL+++"
												+ retSrc);
						}
					}

				}
			}.start();
		} else
			hander.sendEmptyMessage(SlotStaticData.NO_NET);
	}
	
	
	
	   /**
	    * Reports a charge with phone number, amounts and user name. The outcome goes to the
	    * handler as CHARGE_SUCCESS or CHARGE_FAIL, and without network it is CHARGE_FAIL at once.
	    */
	   public void putCharge(final Handler handler, final String phoneNumber, final String money,
				final String lastmoney, final String username) {
		   if (SlotStaticData.CheckNetworkState(ct) < 2) {
				new Thread() {

					JSONObject result = null;
					String retSrc = null;

					public void run() {

						super.run();
						Looper.prepare();
						LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
						System.out.println("IMEI++++++++"+username+phoneNumber+lastmoney+money);
						paramMap.put("version", "21");
						paramMap.put("imei", SlotStaticData.getIMEI(ct));
						paramMap.put("name", username);
						paramMap.put("cid",
								SlotStaticData.getAPPIndustry(ct));
						paramMap.put("phonenum", phoneNumber);
						paramMap.put("lastmoney", lastmoney);
						paramMap.put("money", money);
						String parstring = HttpUtil.getParameterStr(paramMap);
						retSrc = HttpUtil.doGet(
								SlotStaticData.apiURL + "gameservices/putCharge.action",
								parstring, "UTF-8", false);
						
						if (retSrc != null && retSrc != "") {
				
							// An unparsable reply sends CHARGE_FAIL here. result stays null, so
							// the check below sends nothing more.
							try {
								result = new JSONObject(retSrc);
							} catch (JSONException e) {
								
								e.printStackTrace();
								handler.sendEmptyMessage(SlotStaticData.CHARGE_FAIL);
							}
							// An empty reply object sends no message. A reply with no "state" key
							// sends CHARGE_FAIL from the catch.
							if (result != null && !result.equals("")
									&& result.length() > 0) {
								try {
									if(result.getString("state").equals("1")){
										handler.sendEmptyMessage(SlotStaticData.CHARGE_SUCCESS);
									}else{
										handler.sendEmptyMessage(SlotStaticData.CHARGE_FAIL);	
									}
									

								} catch (JSONException e) {
									e.printStackTrace();
									handler.sendEmptyMessage(SlotStaticData.CHARGE_FAIL);
								}

							}
						} else {
							JniTestHelper.UMengPoint(
											"19",
											"IOException:throw NULL+++" + retSrc);
							// A null or empty reply sends PUT_INTERNET_DATA_FAIL rather than
							// CHARGE_FAIL.
							handler.sendEmptyMessage(SlotStaticData.PUT_INTERNET_DATA_FAIL);
							if (retSrc == "")
								JniTestHelper.UMengPoint(
												"19",
												"IOException:throw true NULL+++"
														+ retSrc);
							this.interrupt();
						}
					}
				}.start();
			} else {
				handler.sendEmptyMessage(SlotStaticData.CHARGE_FAIL);
			}
	}
	  
	
	
	/**
	 * 获取更新信息
	 */
	public void getUpdate(final String versionName ) {

		// Asks whether a newer build exists for versionName and records the answer in appUtil
		// rather than a handler. Without network the stored flag is left as it was.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("vid", versionName);
					paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
					String parstring = HttpUtil.getParameterStr(paramMap);

					retSrc = HttpUtil.doGet(
							SlotStaticData.apiURL + "service/getUpdate.action",
							parstring, "UTF-8", false);

					if (retSrc != null && retSrc != "") {
						try {
							System.out.println("更新版本++++++++"+retSrc);
							result =  new JSONObject(retSrc);
							if (result != null && !result.equals("")) {
								if (result.length() > 0) {
									String status = result.get("status") + "";
									System.out.println("获取得到的更新版本数据++++"+status);
									// JSONObject.get throws when a key is missing. With status "1"
									// but no apkdownloadURL, or with no status at all, neither
									// setter runs and the previous update flag stays; any other
									// status clears it.
									if (status.equals("1")&&(result.get("apkdownloadURL")!=null)) {
										apputil.setupdateURL(result.get("apkdownloadURL")+"",ct);
										apputil.setupdateVersion(true,ct);
									} else {
										apputil.setupdateVersion(false,ct);
									}
								} else {
									apputil.setupdateVersion(false,ct);
								}
							} else {
								apputil.setupdateVersion(false,ct);
							
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					} else {
						JniTestHelper.UMengPoint(
								"19",
								"IOException:throw NULL+++" + retSrc);
						apputil.setupdateVersion(false,ct);

						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						this.interrupt();
					}
				}
			}.start();
		}
	}

	/**
	 * 上传销售信息
	 */
	public void getSales(final Handler handler) {
		// Reports a sale with a fixed note1 text. Without network nothing starts and no message is
		// sent.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
					paramMap.put("imei", SlotStaticData.getIMEI(ct));
					paramMap.put("note1", "赢话费水果机");
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(
							SlotStaticData.apiURL + "service/writeSale.action",
							parstring, "UTF-8", false);

					// Message 0 is sent as soon as the request returns, before the reply is
					// checked. The handler sees 0 first, then SALE_SUCCESS or SALE_FAIL, or
					// nothing more if the reply fails to parse.
					handler.sendEmptyMessage(0);
					if (retSrc != null && retSrc != "") {
						try {
							result = new JSONObject(retSrc);
							if (result != null && !result.equals("")) {
								if (result.length() > 0) {
									String tokens = result.get("status") + "";
									if (tokens.equals("1"))
										handler.sendEmptyMessage(SlotStaticData.SALE_SUCCESS);
									else
										handler.sendEmptyMessage(SlotStaticData.SALE_FAIL);
								} else
									handler.sendEmptyMessage(SlotStaticData.SALE_FAIL);
							} else
								handler.sendEmptyMessage(SlotStaticData.SALE_FAIL);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						JniTestHelper.UMengPoint(
								"19",
								"IOException:throw NULL+++" + retSrc);
						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						handler.sendEmptyMessage(SlotStaticData.SALE_FAIL);
						this.interrupt();
					}
				}
			}.start();
		}

	}
	
	
	/**
	 * 金币购买  买完金币则修改用户信息状态
	 */
	public void changeUserState(final String jbstatue) {
		// Sends the coin-purchase state along with a fixed state of "1". No handler is taken, and
		// the reply changes nothing outside this thread.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {
			new Thread() {

				JSONObject result = null;
				String retSrc = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("version", "1");
					paramMap.put("imei", SlotStaticData.getIMEI(ct));
					paramMap.put("jbstate", jbstatue);
					paramMap.put("state", "1");
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(
							SlotStaticData.apiURL + "gameservices/changeUserState.action",
							parstring, "UTF-8", false);
					if (retSrc != null && retSrc != "") {

						try {
							result = new JSONObject(retSrc);
						} catch (JSONException e) {

							e.printStackTrace();
						}
						if (result != null && !result.equals("")
								&& result.length() > 0) {
							try {
								("" + result.get("state")).equals("1");
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					} else {
						System.out.println("连接超时");
						JniTestHelper.UMengPoint("19",
										"IOException:throw NULL+++" + retSrc);
						if (retSrc == "")
							JniTestHelper.UMengPoint("19",
											"IOException:throw true NULL+++"+ retSrc);
						this.interrupt();
					}
				}
			}.start();
		}
	}
	
	/**
	 * 购买返利请求 
	 */
	public void getBuyCoinBack(Handler handler, String Cointype ,boolean Flag) {
		// Runs on the caller's thread and only starts request threads through getActivitysDetail,
		// passing the coin type in its money slot with ActType "0".
		if(SlotStaticData.CheckNetworkState(ct)<2){
			// The first-purchase flag is cleared as soon as the FirstBuy request thread starts,
			// not when it succeeds, so a failed first request is not repeated.
			if(mylocaldata.getBuyCoinFirst(ct)&&Flag){
				  System.out.println("第一次购买这里送多少金币+++++++++++++++");
				  getActivitysDetail(handler, SlotStaticData.FirstBuy, "0");
				  mylocaldata.setBuyCoinFirst(ct,false);
			}
		try {
			// The 10 ms sleep blocks the calling thread. It only spaces out the starts of the two
			// request threads and does not order their replies.
			Thread.sleep(10);
			getActivitysDetail(handler, Cointype, "0");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		}

		
	}
	/**
	 * 获取活动图片
	 */

	public void getActivitypic(final Handler handler,final String picURLs[]) {

		// Loads the activity pictures through ImageBufTools only when external storage is mounted
		// and memorySizeTool accepts the free space; otherwise the handler gets GET_ACTPIC_FAI.
		// Without network nothing is sent.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

		
				public void run() {

					super.run();
					Looper.prepare();
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)
							&& memorySizeTool.ifMemorySizeOk()) {
					ImageBufTools.getInstance().getBitmap(handler, picURLs,175,120);
			       }else {
					handler.sendEmptyMessage(SlotStaticData.GET_ACTPIC_FAI);
				   }
				}
			}.start();
		}
	}
	/**
	 * 获取活动信息
	 */

	public void getActivitys(final Handler handler) {

		// Fetches the activity list and stores it in localData only when it is new. The handler
		// gets GET_ACTIVITYS_SUCCESS on every path except a JSONException, including no network
		// and a missing reply.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;
				JSONArray results = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("version", "21");
					paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
					paramMap.put("imei", SlotStaticData.getIMEI(ct));
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(
						SlotStaticData.apiURL + "gameservices/getAct.action",
							parstring, "UTF-8", false);
					System.out.println("获取活动接口++++++++"+ SlotStaticData.apiURL + "gameservices/getAct.action"+parstring);
				if (retSrc != null && retSrc != "") {
						try {
							System.out.println("获取活动接口数据局本++++++++"+retSrc);
							result = new JSONObject(retSrc);
							// "Statue" must be present. A missing key or a missing "list" throws
							// JSONException, skips every message, and still records the service
							// time below.
							String statues=result.get("Statue")+"";
								if (statues.equals("1")) {	
								results=result.getJSONArray("list");
								if(results.length()>0){
									// The last element's actID marks the whole list. If it equals
									// the stored id the list is not saved again and the new flag
									// is cleared.
									String actID =((JSONObject)(results.get(results.length() - 1))).getString("actID");
									System.out.println("是否为新活动ID+++++++"+actID);
									System.out.println("是否为新活动ID+++++++"+mylocaldata.getActID(ct));
									
									// actID and actStyle must be integer strings. Otherwise
									// parseInt throws NumberFormatException, which the catch does
									// not take, and the thread ends with no message.
									if(Integer.parseInt(actID) != mylocaldata.getActID(ct))
									{
										mylocaldata.setActID(ct, Integer.parseInt(actID) );
				                	int sumNum = 0;
						            for (int n = 0; n < results.length(); n++)
						         	{
							
							      String actStyle = ((JSONObject)results.get(n)).getString("actStyle");
							
							   // 只保存actStyle小于2的活动
							  if(Integer.parseInt(actStyle)<2){
								  if(Integer.parseInt(actStyle)==1){
									  mylocaldata.setActNewNomoney(ct, true);
								  }
								  // sumNum is used as the storage index, so kept entries are
								  // packed from 0. Example: styles 0, 2, 1 are stored at 0 and 1,
								  // sumNum ends at 2, and style 1 sets the no-money flag.
								  mylocaldata.setActJSONArray(ct, (JSONObject) results.get(n), sumNum);
						         
								sumNum++;
							   }
							 }
						 
							System.out.println(
									"保存了几条活动+++++++++++++++++" +
								sumNum);
						
							if(sumNum>0){
								mylocaldata.setActNew(ct, true);
								mylocaldata.setActTotal(ct, sumNum);
							}else
								mylocaldata.setActNew(ct, false);
								}else
									 mylocaldata.setActNew(ct, false);
								// Set only for a non-empty list with Statue "1". An empty list
								// sends the success message without touching the flags, and
								// another Statue clears this flag.
								mylocaldata.setActYes(ct,true);
								handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITYS_SUCCESS);
							} else{//没有活动
								handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITYS_SUCCESS);
							}
							
							}else{
								mylocaldata.setActYes(ct,false);
								handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITYS_SUCCESS);
							}
								
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Recorded after every non-empty reply, whether or not it parsed.
						mylocaldata.setServiceTime(ct,System.currentTimeMillis());
					} else {
						JniTestHelper.UMengPoint(
								"19",
								"IOException:throw NULL+++" + retSrc);
						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITYS_SUCCESS);
						this.interrupt();
					}
				}
			}.start();
		} else
			handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITYS_SUCCESS);
	}
	
	
	/**
	 * 获取活动详细信息
	 * ActType 活动类型
	 * money 充值金额
	 */

	public void getActivitysDetail(final Handler handler,final String money, final String ActType) {

		// Fetches the detail for one activity and stores the whole reply object through
		// setActDetailJSONArray. GET_ACTIVITY_DETAIL_SUC is sent on every path, so the message
		// only signals that the request has finished.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;
				JSONArray results = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("version", "21");
					paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
					paramMap.put("imei", SlotStaticData.getIMEI(ct));
					paramMap.put("actStyle", ActType);
					paramMap.put("money", money);
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(
						SlotStaticData.apiURL + "gameservices/getActDesc.action",
							parstring, "UTF-8", false);
					System.out.println("获取活动具体赠送接口++++++++"+ SlotStaticData.apiURL + "gameservices/getActDesc.action"+parstring);
				if (retSrc != null && retSrc != "") {
						try {
							System.out.println("获取活动接口数据局本++++++++"+retSrc);
							result = new JSONObject(retSrc);
							String statues=result.get("Statue")+"";
								if (statues.equals("1")) {	
									mylocaldata.setActDetailJSONArray(ct, result);
									// Clearing the no-money flag for ActType "1" pairs with
									// getActivitys setting it when it stores an activity of style
									// 1.
									if(ActType.equals("1")){
										mylocaldata.setActNewNomoney(ct, false);		
										}
									handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITY_DETAIL_SUC);
								} else
									handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITY_DETAIL_SUC);
								
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITY_DETAIL_SUC);
						}

					} else {
						JniTestHelper.UMengPoint(
								"19",
								"IOException:throw NULL+++" + retSrc);
						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITY_DETAIL_SUC);
						this.interrupt();
					}
				}
			}.start();
		} else
			handler.sendEmptyMessage(SlotStaticData.GET_ACTIVITY_DETAIL_SUC);
	}
	
	/**
	 * 上传反馈或者建议
	 */

	public void getBackInfo(final Handler handler,final String UserName,final String Content) {

		// Uploads feedback text, sending UserName under the "imei" key. Without network the
		// handler gets GET_Content_NO_NET, and an unparsable reply sends no message.
		if (SlotStaticData.CheckNetworkState(ct) < 2) {

			new Thread() {

				JSONObject result = null;
				String retSrc = null;

				public void run() {

					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("content", Content);
					paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
					paramMap.put("imei", UserName);
					String parstring = HttpUtil.getParameterStr(paramMap);
					retSrc = HttpUtil.doGet(
						SlotStaticData.apiURL + "gameservices/putFankui.action",
							parstring, "UTF-8", false);
					System.out.println("上传反馈接口++++++++"+ SlotStaticData.apiURL + "gameservices/putFankui.action"+parstring);
				if (retSrc != null && retSrc != "") {
						try {
							System.out.println("上传反馈数据局本++++++++"+retSrc);
							result = new JSONObject(retSrc);	
							if (result != null && !result.equals("")) {
							if (result.length() > 0) {
							String tokens = result.get("state") + "";
							if(tokens.equals("1"))
									handler.sendEmptyMessage(SlotStaticData.GET_Content_Succe);
								   else
									handler.sendEmptyMessage(SlotStaticData.GET_Content_FAIL);
							   } else
								handler.sendEmptyMessage(SlotStaticData.GET_Content_FAIL);
							   } else
							handler.sendEmptyMessage(SlotStaticData.GET_Content_FAIL);
								
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						JniTestHelper.UMengPoint(
								"19",
								"IOException:throw NULL+++" + retSrc);
						if (retSrc == "")
							JniTestHelper.UMengPoint(
									"19",
									"IOException:throw true NULL+++" + retSrc);
						handler.sendEmptyMessage(SlotStaticData.GET_Content_FAIL);
						this.interrupt();
					}
				}
			}.start();
		} else
			handler.sendEmptyMessage(SlotStaticData.GET_Content_NO_NET);
	}
	/**
	 * 发反作弊
	 */
	public void SendWrong(final String content) {
		// Runs only while the stored sendCheat flag is false. The flag is set once the server
		// answers state "1", so afterwards every call returns without sending.
		if(!mylocaldata.getsendCheat(ct)){
			if (SlotStaticData.CheckNetworkState(ct) < 2){
				new Thread() {
					JSONObject result = null;
					String retSrc = null;
					public void run() {
						super.run();
						Looper.prepare();
						LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
						paramMap.put("content", content);
						paramMap.put("cid", SlotStaticData.getAPPIndustry(ct));
						paramMap.put("version", "21");
						paramMap.put("imei", SlotStaticData.getIMEI(ct));
						String parstring = HttpUtil.getParameterStr(paramMap);
						retSrc = HttpUtil.doGet(SlotStaticData.apiURL + "gameservices/putBlack.action",parstring, "UTF-8", false);
						System.out.println("上传黑名单接口++++++++"+ SlotStaticData.apiURL + "gameservices/putBlack.action"+parstring);
						if (retSrc != null && retSrc != "") {
							try {
								System.out.println("上传反馈数据局本++++++++"+retSrc);
								result = new JSONObject(retSrc);	
								if (result != null && !result.equals("") &&result.length() > 0) {
										if ((result.get("state")+"").equals("1")){
											mylocaldata.setsendCheat(ct, true);
											System.out.println("成功++++++++++++++++");
										}else{
											// Any other state keeps the flag false, so the next
											// call sends again. A null or empty reply leaves the
											// flag untouched.
											mylocaldata.setsendCheat(ct,false);
											System.out.println("失败++++++++++++++++");
										}
								  }
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							JniTestHelper.UMengPoint("19","IOException:throw NULL+++" + retSrc);
							if (retSrc == "")
								JniTestHelper.UMengPoint("19","IOException:throw true NULL+++" + retSrc);
							this.interrupt();
						}
					}
				}.start();
			} 
	    }

	}

	
}
