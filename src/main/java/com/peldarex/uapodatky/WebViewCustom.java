/*
 * A WebView that scrolls to a pending offset once the loaded content has height, then drops that
 * offset.
 */
package com.peldarex.uapodatky;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewCustom extends WebView {

	private int position = 0;
	private Context c;
	
	public WebViewCustom(Context context) {
		super(context);
		c = context;
	}

	public WebViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;
	}

	
    protected void onSizeChanged(int w, int h, int ow, int oh)
    {
    	if(this.getContentHeight() > 0 && position > 0)
    	{
    		this.scrollTo(0, position);
    		// The offset is reset so that later size changes don't scroll back to it again.
    		position = 0;
    	}
    	super.onSizeChanged(w, h, ow, oh);
    }
	
    public void setPosition(int pos)
    {
    	position = pos;
    }
}
