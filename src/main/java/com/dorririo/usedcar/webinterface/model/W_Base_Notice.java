/*
 * Carries one notice as id, state, type, title, content and a send time, all boxed so any of them
 * may be null, with getters and setters only; it is Serializable.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 通知
 **/
public class W_Base_Notice implements Serializable {

	private Integer tableId;

	/**
	 * Integer codes here and in noticeType are stored as given; the class does not check their
	 * range.
	 */
	private Integer theState;

	private String content;

	private String title;

	private Integer noticeType;

	/**
	 * The send time is kept as a Long number, not a date object, so callers convert it themselves.
	 */
	private Long sendDatetime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(Integer noticeType) {
		this.noticeType = noticeType;
	}

	public Long getSendDatetime() {
		return sendDatetime;
	}

	public void setSendDatetime(Long sendDatetime) {
		this.sendDatetime = sendDatetime;
	}

	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

	public Integer getTheState() {
		return theState;
	}

	public void setTheState(Integer theState) {
		this.theState = theState;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
