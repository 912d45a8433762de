/*
 * Adds nothing to W_Base, so its state is entirely inherited.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheCarSaleInfoOfMineDeleteBatch extends W_Base{
    //批量删除车辆销售信息
}
