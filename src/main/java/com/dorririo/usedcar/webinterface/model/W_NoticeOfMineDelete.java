/*
 * Adds no members and carries only the state that W_Base provides.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_NoticeOfMineDelete extends W_Base{
    //删除我发过的公告
}
