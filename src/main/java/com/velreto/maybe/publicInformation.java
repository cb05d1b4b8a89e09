package com.velreto.maybe;

/**
 * The shared notice: id, content and date ("yyyy-MM-dd"), filled from the server or, failing
 * that, with the local date.
 */
public class publicInformation {

	private static publicInformation instance = null;
	private String id;
	private String content;
	private String times;

	public static publicInformation getInstance() {
		if (instance == null) {
			instance = new publicInformation();
		}
		return instance;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
