/*
 * Declares no members of its own and only carries what W_Base holds.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheOrderOfMineDelete extends W_Base {

}
