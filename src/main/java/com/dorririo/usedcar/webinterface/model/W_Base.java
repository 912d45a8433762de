/*
 * Base of the response wrappers here; they inherit result and info and add their own payload
 * fields.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * 接口返回基类：result为"success"时成功，info为提示信息
 */
public class W_Base {
	private String result;
	private String info;

	public String getResult() {
		return result;
	}

	public String getInfo() {
		return info;
	}
}
