/*
 * Declares no members and carries only what W_Base holds.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheCarAuctionAdd extends W_Base{
    //发起议价
}
