/*
 * A plain holder for share text, filled through setters. Every field stays null until it is set.
 */
package com.dorririo.usedcar.model;

/**
 * 分享内容：标题、正文、图片地址、链接
 */
public class M_Share
{
    /**
     * ShareUtil uses the title both as the message subject and as the chooser heading.
     */
    private String title;
    private String content;
    private String image;
    /**
     * ShareUtil appends the url to the content, separated by one space.
     */
    private String url;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
