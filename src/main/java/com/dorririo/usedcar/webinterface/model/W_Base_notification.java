/*
 * Wraps a single notification text in theContent, with a getter and setter.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 通知
 **/

public class W_Base_notification {

    private String theContent;

	public String getTheContent() {
		return theContent;
	}

	public void setTheContent(String theContent) {
		this.theContent = theContent;
	}

}
