/*
 * ORMLite entity for the notification table, with one row per account keyed by accountId. It holds
 * counts of notices, new cars and recommendations, plus a timestamp for the new-car count and one
 * for the recommendation count. Every field starts at zero, so a new instance also serves as the
 * empty record.
 */
package com.dorririo.usedcar.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "notification")
public class Notification {

    /**
     * id = true makes this the primary key that createOrUpdate and queryForEq("accountId") work
     * on.
     */
    @DatabaseField(id = true, unique = true)
    private Integer accountId = 0;
    @DatabaseField
    private Integer noticeNum = 0;

    @DatabaseField
    private Integer newCarNum = 0;
    @DatabaseField
    private Long newCarTimeStamp = 0L;
    @DatabaseField
    private Integer recommendNum = 0;
    @DatabaseField
    private Long recommendTimeStamp = 0L;

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getNewCarNum() {
        return newCarNum;
    }

    public void setNewCarNum(Integer newCarNum) {
        this.newCarNum = newCarNum;
    }

    public Integer getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(Integer noticeNum) {
        this.noticeNum = noticeNum;
    }

    public Integer getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(Integer recommendNum) {
        this.recommendNum = recommendNum;
    }

    /**
     * A null or zero stamp is replaced by the current time in milliseconds and kept in the field,
     * so later calls return the same value; it reaches the database only if the object is saved
     * afterward.
     */
    public Long getNewCarTimeStamp() {
        if(newCarTimeStamp == null || newCarTimeStamp == 0)
            newCarTimeStamp = System.currentTimeMillis();
        return newCarTimeStamp;
    }

    public void setNewCarTimeStamp(Long newCarTimeStamp) {
        this.newCarTimeStamp = newCarTimeStamp;
    }

    /**
     * Same lazy fill as getNewCarTimeStamp, for the recommendation stamp.
     */
    public Long getRecommendTimeStamp() {
        if(recommendTimeStamp == null || recommendTimeStamp == 0)
            recommendTimeStamp = System.currentTimeMillis();
        return recommendTimeStamp;
    }

    public void setRecommendTimeStamp(Long recommendTimeStamp) {
        this.recommendTimeStamp = recommendTimeStamp;
    }

    /**
     * Reads the fields directly, so a timestamp still prints as 0 if its getter has not yet filled
     * it.
     */
    @Override
    public String toString() {
        return "Notification{" +
                "accountId=" + accountId +
                ", noticeNum=" + noticeNum +
                ", newCarNum=" + newCarNum +
                ", newCarTimeStamp=" + newCarTimeStamp +
                ", recommendNum=" + recommendNum +
                ", recommendTimeStamp=" + recommendTimeStamp +
                '}';
    }
}
