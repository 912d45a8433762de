/*
 * Inflates the web screen layout once and keeps three handles into it: the root view, the WebView
 * found by id, and a Layout_Title built on the same root. A caller attaches the root returned by
 * getView or getContainer, then drives the page and title bar through the other getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dorririo.usedcar.R;

public class View_Web {

	private View container;
	private WebView webView;
	
	private Layout_Title layout_title;

	public View_Web(Context context) {
		// With a null parent, the root's layout_ attributes take no effect until the caller adds
		// the view to a parent.
		this.container = LayoutInflater.from(context).inflate(R.layout.activity_web, null);
		
		// findViewById returns null if the layout lacks this id, and the cast throws if the view
		// there is not a WebView.
		this.webView=(WebView) this.container.findViewById(R.id.browser);
		
		this.layout_title = new Layout_Title(this.container);
		this.layout_title.getLeftBtn().setVisibility(View.VISIBLE);
	}
	
	public View getView(){
		return this.container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Swapping the container does not re-find webView or rebuild layout_title, so both keep
	 * pointing into the old tree.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public WebView getWebView() {
		return webView;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

}
