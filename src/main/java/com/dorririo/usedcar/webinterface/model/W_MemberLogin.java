/*
 * Response carrying a member object and a token string, next to the inherited result and info
 * fields.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 会员登录 接口
 **/
public class W_MemberLogin extends W_Base {

	private W_Member member;
	private String token;

	public W_Member getMember() {
		return member;
	}

	public String getToken() {
		return token;
	}
}
