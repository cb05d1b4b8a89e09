/*
 * Lazy singleton holding one shared JSONArray of activity data, stored and returned as is; it is
 * null until set.
 */
package com.velreto.maybe;

import org.json.JSONArray;

public class localActivitysData 
{
	private JSONArray objarray;

	private static localActivitysData instance = null;
	
	public static localActivitysData getInstance()
	{
		if (instance == null)
		{
			instance = new localActivitysData();
		}
		return instance;
	}
	
	public void setActivityJSONArray(JSONArray jsonObject)
	{
		
		objarray = jsonObject;
	}
	
	public JSONArray getactivityJSONArray()
	{
		return objarray;
		
	}

}
