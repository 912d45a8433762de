/*
 * Holds one agent certification record as four Strings: an agent name, a license image path, a
 * license number and a reject reason. It does not extend W_Base and is carried inside
 * W_MemberAgentCerInfoGet. No setter validates its input, so any field may be null or empty.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_MemberAgentCer {
    private String agentName;
    private String licienseImagePath;
    private String licienseNumber;
    private String rejectReason;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getLicienseImagePath() {
        return licienseImagePath;
    }

    public void setLicienseImagePath(String licienseImagePath) {
        this.licienseImagePath = licienseImagePath;
    }

    public String getLicienseNumber() {
        return licienseNumber;
    }

    public void setLicienseNumber(String licienseNumber) {
        this.licienseNumber = licienseNumber;
    }


    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
