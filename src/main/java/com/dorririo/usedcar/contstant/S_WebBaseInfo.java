package com.dorririo.usedcar.contstant;

import android.os.Environment;

/**
 * 本地文件路径
 */
public class S_WebBaseInfo {
	// 本地图片目录（只放图片文件，不含子目录）
	public static final String localImageRoot = Environment.getExternalStorageDirectory().getPath() + "/UsedCarImage/";
	// 拍照临时文件
	public static final String temp = Environment.getExternalStorageDirectory().getPath() + "/UsedCarTemp/temp.jpg";
}
