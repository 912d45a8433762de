/*
 * Extends W_Base with one W_MemberAgentCer record, which stays null until setMemberAgentCer is
 * called.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberAgentCerInfoGet extends W_Base{

    private W_MemberAgentCer memberAgentCer;

    public W_MemberAgentCer getMemberAgentCer() {
        return memberAgentCer;
    }

    public void setMemberAgentCer(W_MemberAgentCer memberAgentCer) {
        this.memberAgentCer = memberAgentCer;
    }
}
