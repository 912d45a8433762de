/*
 * Declares no fields or methods of its own beyond W_Base.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_NoticeRead extends W_Base{
    //将公告置为已读
}
