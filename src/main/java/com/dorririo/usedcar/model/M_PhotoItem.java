/*
 * A serializable photo holding its id and path, plus a selection flag that callers toggle.
 */
package com.dorririo.usedcar.model;

import java.io.Serializable;

/**
 * 相册中的一张照片：MediaStore的图片id和文件路径，以及是否选中
 */
public class M_PhotoItem implements Serializable {
    private long photoID;
    private String path;
    /**
     * Starts false. Only setSelect changes it.
     */
    private boolean select;

    public M_PhotoItem(long photoID, String path) {
        this.photoID = photoID;
        this.path = path;
    }

    public long getPhotoID() {
        return photoID;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
