package com.velreto.maybe;

/**
 * The shared log record: the entry count and, for each entry, its type and three notes, kept
 * as parallel comma-separated lists.
 */
public class logdataInfor {

	private static logdataInfor instance = null;
	private int TotalNum = 0;
	private String Type;
	private String Note1;
	private String Note2;
	private String Note3;

	public static logdataInfor getInstance() {
		if (instance == null) {
			instance = new logdataInfor();
		}
		return instance;
	}

	public int getTotalNum() {
		return TotalNum;
	}

	public void setTotalNum(int totalNum) {
		TotalNum = totalNum;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getNote1() {
		return Note1;
	}

	public void setNote1(String note1) {
		Note1 = note1;
	}

	public String getNote2() {
		return Note2;
	}

	public void setNote2(String note2) {
		Note2 = note2;
	}

	public String getNote3() {
		return Note3;
	}

	public void setNote3(String note3) {
		Note3 = note3;
	}
}
