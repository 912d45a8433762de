/*
 * Extends W_Base with one W_Member, exposed through accessors named getW_member and setW_member.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberInfoGet extends W_Base {
    private W_Member member;

    public W_Member getW_member() {
        return member;
    }

    public void setW_member(W_Member member) {
        this.member = member;
    }
}
