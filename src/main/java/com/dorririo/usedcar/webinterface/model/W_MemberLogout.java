/*
 * Has no members of its own and carries only the W_Base state.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberLogout extends W_Base{
}
