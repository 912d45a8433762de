/*
 * A serializable photo album holding a name, a cover image id and a growing list of photos.
 * getCount reports the list's current size.
 */
package com.dorririo.usedcar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册：名字、封面图片的MediaStore id(imageId)和照片列表
 */
public class M_PhotoAlbum implements Serializable {
    private String name;
    private long imageId;
    /**
     * getBitList returns this same list, so callers add photos to it directly and getCount
     * reflects each addition.
     */
    private List<M_PhotoItem> bitList = new ArrayList<M_PhotoItem>();

    public M_PhotoAlbum(String name, long imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public long getImageId() {
        return imageId;
    }

    public int getCount() {
        return bitList.size();
    }

    public List<M_PhotoItem> getBitList() {
        return bitList;
    }
}
