/*
 * Gathers configuration values into one object: contact phone strings, two free-text statements,
 * the search filter options in W_Screen, and separate sub-objects for the agent, personal and
 * platform sale and buy cases. It does not extend W_Base. Instead, W_GetConfigParam carries it as
 * its jsonResult. Every field is a plain nullable reference with a matching getter and setter and
 * no logic between them.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_GetConfig {
    /**
     * Held as a list rather than a single string, so several contact numbers can be carried. It is
     * null until set.
     */
    private List<String> serverContactPhone;
    private String aboutUsStatement;

    private W_Screen searchFilter;

    /**
     * The three sale fields share the type W_CarSaleConfig, while each buy case has its own type:
     * W_AgentCarBuy, W_PlatformCarBuy and W_CarDetailPersonConfig.
     */
    private W_CarSaleConfig agentCarSale;
    private W_CarSaleConfig personalCarSale;
    private W_CarSaleConfig platformCarSale;
    private W_AgentCarBuy agentCarBuy;
    private W_PlatformCarBuy platformCarBuy;
    private String platformStatement;
    private W_CarDetailPersonConfig personalCarBuy;

    public W_Screen getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(W_Screen searchFilter) {
        this.searchFilter = searchFilter;
    }

    public W_AgentCarBuy getAgentCarBuy() {
        return agentCarBuy;
    }

    public void setAgentCarBuy(W_AgentCarBuy agentCarBuy) {
        this.agentCarBuy = agentCarBuy;
    }

    public W_CarSaleConfig getAgentCarSale() {
        return agentCarSale;
    }

    public void setAgentCarSale(W_CarSaleConfig agentCarSale) {
        this.agentCarSale = agentCarSale;
    }

    public W_CarDetailPersonConfig getPersonalCarBuy() {
        return personalCarBuy;
    }

    public void setPersonalCarBuy(W_CarDetailPersonConfig personalCarBuy) {
        this.personalCarBuy = personalCarBuy;
    }

    public W_CarSaleConfig getPersonalCarSale() {
        return personalCarSale;
    }

    public void setPersonalCarSale(W_CarSaleConfig personalCarSale) {
        this.personalCarSale = personalCarSale;
    }

    public W_PlatformCarBuy getPlatformCarBuy() {
        return platformCarBuy;
    }

    public void setPlatformCarBuy(W_PlatformCarBuy platformCarBuy) {
        this.platformCarBuy = platformCarBuy;
    }

    public W_CarSaleConfig getPlatformCarSale() {
        return platformCarSale;
    }

    public void setPlatformCarSale(W_CarSaleConfig platformCarSale) {
        this.platformCarSale = platformCarSale;
    }

    public String getPlatformStatement() {
        return platformStatement;
    }

    public void setPlatformStatement(String platformStatement) {
        this.platformStatement = platformStatement;
    }

    public String getAboutUsStatement() {
        return aboutUsStatement;
    }

    public void setAboutUsStatement(String aboutUsStatement) {
        this.aboutUsStatement = aboutUsStatement;
    }

    public List<String> getServerContactPhone() {
        return serverContactPhone;
    }

    public void setServerContactPhone(List<String> serverContactPhone) {
        this.serverContactPhone = serverContactPhone;
    }
}
