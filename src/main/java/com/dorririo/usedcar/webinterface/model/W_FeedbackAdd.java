/*
 * Declares no members, so it carries only what W_Base provides.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_FeedbackAdd extends W_Base {

}
