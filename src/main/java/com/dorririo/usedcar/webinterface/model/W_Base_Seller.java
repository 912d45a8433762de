/*
 * Holds a seller's name, phone number, avatar image path, platform number and city. Serializing a
 * seller also serializes its W_Base_City field, so that type must be serializable for this to
 * succeed.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 卖家信息
 **/
public class W_Base_Seller implements Serializable {

	private String memberName;
	private String phoneNumber;
	private String headImagePath;
	private String serialNumber; // 平台编号
	private W_Base_City city;

	public String getMemberName() {
		return memberName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getHeadImagePath() {
		return headImagePath;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public W_Base_City getCity() {
		return city;
	}
}
