/*
 * Has no fields or methods of its own beyond those of W_Base.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheCarSaleInfoSignSaled extends W_Base{
    //将车辆销售信息标记为已售
}
