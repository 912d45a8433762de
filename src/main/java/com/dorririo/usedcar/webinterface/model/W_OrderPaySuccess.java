/*
 * Has an empty body, so it carries only inherited W_Base state.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_OrderPaySuccess extends W_Base {
    //给订单标记为已支付状态
}
