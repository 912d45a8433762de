package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 发布车源单
 **/

public class W_CarSaleInfoPublish extends W_Base {

}
