/*
 * Calls HttpUtil and the shared localData directly, without the server. It covers how a parameter
 * map becomes a query string, which login flag the day check sends the game over a run of dates,
 * and how activities and their detail entries are kept in numbered slots. The day test is one
 * chain: each check compares its date with the one the check before it stored.
 */
package com.velreto.maybe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the server jobs rest on: request parameters, the day check, activity storage. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final localData local = localData.getInstance();

	@Test
	public void parameterStringKeepsInsertionOrderAndIsEmptyWithoutParameters() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("imei", "1");
		map.put("cid", "二");
		// Pairs come out in the map's order after a leading '?', joined by '&'. Values are not
		// percent-encoded, so 二 stays as it is.
		assertEquals("?imei=1&cid=二", HttpUtil.getParameterStr(map));
		assertEquals("", HttpUtil.getParameterStr(new LinkedHashMap<String, String>()));
		// An empty map and null both give the empty string, never a bare '?'.
		assertEquals("", HttpUtil.getParameterStr(null));
	}

	private String flag(Context ct, String date) throws Exception {
		// Cleared first so that the awaited flag line is the one this check sent, not one left
		// from an earlier step.
		Game.clear();
		local.CheckDate(ct, date);
		return Game.await("game <- sendLoginSuccessFlag(");
	}

	@Test
	public void dayCheckTellsTheGameWhetherTheDayFollowsTheLastOne() throws Exception {
		slotmachine ct = Game.start();
		// stored until a first check: 2013-11-04
		assertEquals("game <- sendLoginSuccessFlag(1)", flag(ct, "2013-11-05"));
		// The flags run as follows. 1 comes when the date is the day after the stored one, also
		// across a month or year end (12-31 to 01-01, 04-30 to 05-01). 2 comes for the same date
		// and, in the last step, for an earlier one. 3 comes for any longer gap.
		assertEquals("game <- sendLoginSuccessFlag(2)", flag(ct, "2013-11-05"));
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2013-11-08"));
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2013-12-01")); // from mid-month
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2013-12-31"));
		local.setYaocurrentTime(ct, 1);
		local.setYaoCoin(ct, 24);
		assertEquals("game <- sendLoginSuccessFlag(1)", flag(ct, "2014-01-01"));
		// The check on a following day also set the coin stored just before back to 0.
		assertEquals(0, local.getYaoCoin(ct));
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2014-02-03"));
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2014-04-01")); // a month between
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2014-04-30"));
		assertEquals("game <- sendLoginSuccessFlag(1)", flag(ct, "2014-05-01"));
		assertEquals("game <- sendLoginSuccessFlag(3)", flag(ct, "2016-03-02"));
		assertEquals("game <- sendLoginSuccessFlag(2)", flag(ct, "2015-01-01"));
	}

	@Test
	public void activitiesAndTheirDetailsAreStoredInSlots() throws Exception {
		Context ct = RuntimeEnvironment.getApplication();
		assertNull(local.getActJSONArray(ct));
		for (int i = 0; i < 2; i++) {
			local.setActJSONArray(ct, new JSONObject("{\"actID\":\"" + i + "\",\"actStyle\":\"0\",\"title\":\"t" + i
					+ "\",\"actContent\":\"c\",\"actURL\":\"http://h/a" + i + ".png\"}"), i);
		}
		local.setActTotal(ct, 2);
		List<String[]> acts = local.getActJSONArray(ct);
		assertEquals("t1", acts.get(1)[2]);
		assertEquals("http://h/a0.png", acts.get(0)[4]);

		JSONObject detail = new JSONObject("{\"coin\":\"300\",\"diamond\":\"0\",\"UserVip\":\"1\",\"addPower\":\"0\",\"TreeVip\":\"0\","
				+ "\"coincontent\":\"c\",\"diamondcontent\":\"d\",\"UserVipcontent\":\"v\",\"addPowercontent\":\"a\",\"TreeVipcontent\":\"t\"}");
		local.setActDetailJSONArray(ct, detail);
		local.setActDetailJSONArray(ct, detail);
		// Each call adds two entries, coin's and UserVip's, the only non-zero values, so two calls
		// give 4.
		assertEquals(4, local.getActDetailTotal(ct));
		List<String[]> details = local.getActDetailJSONArray(ct);
		assertEquals("[1, v, 2, 3]", java.util.Arrays.toString(details.get(3)));

		local.setActDetailClean(ct, "0");
		assertEquals(3, local.getActDetailJSONArray(ct).size());
		// Cleaning id 0 leaves ids 1, 2 and 3 as they were, so the first entry now holds id 1.
		assertEquals("1", local.getActDetailJSONArray(ct).get(0)[3]);
		for (String id : new String[] { "1", "2", "3" }) {
			local.setActDetailClean(ct, id);
		}
		// Once every entry is cleaned the read gives null, not an empty list.
		assertNull(local.getActDetailJSONArray(ct));
	}
}
