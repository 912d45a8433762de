/*
 * Push notice parsed from payload JSON by the push receiver. The title and content fill the shown
 * notification, and theAssociatedType picks the branch: under 10 means a shown notice plus
 * counter, while 10 and 11 only bump counters.
 */
package com.dorririo.usedcar.model;

public class M_Notification
{
    private String content;
    private Integer  noticeSendId;
    private Integer theAssociatedType ;
    private String title;

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public Integer getNoticeSendId()
    {
        return noticeSendId;
    }

    public void setNoticeSendId(Integer noticeSendId)
    {
        this.noticeSendId = noticeSendId;
    }

    public Integer getTheAssociatedType()
    {
        return theAssociatedType;
    }

    public void setTheAssociatedType(Integer theAssociatedType)
    {
        this.theAssociatedType = theAssociatedType;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
