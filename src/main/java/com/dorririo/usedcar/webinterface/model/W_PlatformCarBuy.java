/*
 * Holds the two Strings that W_GetConfig exposes as its platformCarBuy part. Its getters appear in
 * the reverse order of the fields, which has no effect on behavior. Both fields are null until
 * set.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_PlatformCarBuy {
    private String sourceStatement;
    private String platformServer;

    public String getPlatformServer() {
        return platformServer;
    }

    public void setPlatformServer(String platformServer) {
        this.platformServer = platformServer;
    }

    public String getSourceStatement() {
        return sourceStatement;
    }

    public void setSourceStatement(String sourceStatement) {
        this.sourceStatement = sourceStatement;
    }
}
