/*
 * Persists the logged-in member's fields and a token in the private preferences file "Account".
 * keep writes each W_Member field under its own key in a single commit, and readMember builds a
 * new W_Member from those keys, filling in defaults for any that are missing. The token is stored
 * separately, so saving a member leaves the token unchanged and the reverse.
 */
package com.dorririo.usedcar.utils.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorririo.usedcar.webinterface.model.W_Member;

public class UserSharedPreferenceUtil {

	private static final String SharedPreferenceName = "Account";
	private static final String MemberId = "memberId";
	private static final String password = "password";
	private static final String phoneNumber = "phoneNumber";
	private static final String headImage = "headImage";
	private static final String memberName = "memberName";
	private static final String carInCheckCount = "carInCheckCount";
	private static final String carInSaleCount = "carInSaleCount";
	private static final String carSaledCount = "carSaledCount";
	private static final String publishType = "publishType";
	private static final String Tokens = "token";
	
	public static W_Member readMember(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
		W_Member w = new W_Member();
		// A memberId of -1 means no member has been kept; string fields default to "" and counts
		// default to 0.
		w.setMemberId(sp.getInt(MemberId, -1));
		w.setPhoneNumber(sp.getString(phoneNumber, ""));
		w.setLoginPassword(sp.getString(password, ""));
		w.setHeadImagePath(sp.getString(headImage, ""));
		w.setMemberName(sp.getString(memberName, ""));
		w.setCarInCheckCount(sp.getInt(carInCheckCount, 0));
		w.setCarInSaleCount(sp.getInt(carInSaleCount, 0));
		w.setCarSaledCount(sp.getInt(carSaledCount, 0));
		w.setPublishType(sp.getString(publishType, ""));
		return w;
	}
	
	public static void keep(Context context,W_Member w)
	{
		SharedPreferences sp = context.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// All nine fields go through one editor, so a single commit stores them together; a null
		// string from a getter removes that key, and readMember then returns its "" default.
		e.putInt(MemberId, w.getMemberId());
		e.putString(phoneNumber, w.getPhoneNumber());
		e.putString(password, w.getLoginPassword());
		e.putString(headImage, w.getHeadImagePath());
		e.putString(memberName, w.getMemberName());
		e.putInt(carInCheckCount, w.getCarInCheckCount());
		e.putInt(carInSaleCount, w.getCarInSaleCount());
		e.putInt(carSaledCount, w.getCarSaledCount());
		e.putString(publishType, w.getPublishType());
		e.commit();
	}
	
	public static String readToken(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
		// Unlike the member fields, the token defaults to null, so null means no token has been
		// kept.
		return sp.getString(Tokens, null);
	}
	
	public static void keepToken(Context context,String tokens)
	{
		SharedPreferences sp = context.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// Passing null removes the token key, after which readToken returns null again.
		e.putString(Tokens, tokens);
		e.commit();
	}
}
