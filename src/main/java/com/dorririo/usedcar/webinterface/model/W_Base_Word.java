/*
 * Holds one popular search keyword as a single string.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 热门搜索词
 **/
public class W_Base_Word {

	private String searchWord;

	public String getSearchWord() {
		return searchWord;
	}
}
