/*
 * Its body declares no members, so all data comes from W_Base.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberSetIsPush extends W_Base {

    //设置是否推送

}
