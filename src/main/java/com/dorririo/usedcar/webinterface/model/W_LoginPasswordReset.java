/*
 * Has an empty body, so every value it holds comes from W_Base.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_LoginPasswordReset extends W_Base {
}
