/*
 * Extends W_Base with one W_Member, stored and returned as the same reference.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberHeadImageUpdate extends W_Base{
    private W_Member member;

    public W_Member getMember() {
        return member;
    }

    public void setMember(W_Member member) {
        this.member = member;
    }
}
