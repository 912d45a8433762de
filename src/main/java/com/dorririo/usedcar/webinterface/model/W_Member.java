/*
 * Holds one member's data: login password, head image path, id, phone number, name, three car
 * counts, a publish type, a push flag, an agent certification state and a push count. It is
 * Serializable but declares no serialVersionUID, so the JVM derives one from the class shape.
 * Adding or removing fields can then stop older serialized instances from being read. No setter
 * checks its value.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_Member implements java.io.Serializable {
    private String loginPassword;
    private String headImagePath;

    private Integer memberId;
    private String phoneNumber;


    private String memberName;
    /**
     * The three car counts are separate boxed Integers. Nothing here keeps them consistent with
     * each other or non-negative.
     */
    private Integer carInCheckCount;
    private Integer carInSaleCount;  //售卖中
    private Integer carSaledCount;  //已售
    private String publishType;
    /**
     * A Boolean wrapper, so it has a third state, null, when never set. Its accessors are
     * getIsPush and setIsPush, which bean tools read as a property named isPush.
     */
    private Boolean isPush; //是否开启推送
    /**
     * Kept as a raw Integer, with no set of allowed values defined in this class.
     */
    private Integer agentCerState; //中介认证状态
    private Integer pushCount; //推送量



    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public void setHeadImagePath(String headImagePath) {
        this.headImagePath = headImagePath;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }


    public Integer getCarInCheckCount() {
        return carInCheckCount;
    }

    public void setCarInCheckCount(Integer carInCheckCount) {
        this.carInCheckCount = carInCheckCount;
    }

    public Integer getCarInSaleCount() {
        return carInSaleCount;
    }

    public void setCarInSaleCount(Integer carInSaleCount) {
        this.carInSaleCount = carInSaleCount;
    }

    public Integer getCarSaledCount() {
        return carSaledCount;
    }

    public void setCarSaledCount(Integer carSaledCount) {
        this.carSaledCount = carSaledCount;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public Boolean getIsPush() {
        return isPush;
    }

    public void setIsPush(Boolean isPush) {
        this.isPush = isPush;
    }


    public Integer getAgentCerState() {
        return agentCerState;
    }

    public void setAgentCerState(Integer agentCerState) {
        this.agentCerState = agentCerState;
    }

    public Integer getPushCount() {
        return pushCount;
    }

    public void setPushCount(Integer pushCount) {
        this.pushCount = pushCount;
    }
}
