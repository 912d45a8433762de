/*
 * Declares no fields or methods, and all its state comes from W_Base.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberAgentCerAdd extends W_Base{
    //上传用户中介认证信息
}
