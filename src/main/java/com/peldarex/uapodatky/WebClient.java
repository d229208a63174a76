package com.peldarex.uapodatky;

import android.app.ProgressDialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a loading dialog for every load. After the first page finishes, it reloads that page with
 * the anchor appended.
 */
class WebClient  extends WebViewClient {
	
	Context context = null;
	ProgressDialog pd = null;
	String postfix = "";
	
    public WebClient(Context c, String p) {
    	pd = ProgressDialog.show(c, "", c.getString(R.string.loading), true);
    	context = c;
    	postfix = p;
	}
		

	@Override
    public void onPageFinished(WebView view, String url) {
	    if(pd != null && pd.isShowing())
	       pd.dismiss();
	     
	    // The second finish already has the anchor in its url, so the page is not reloaded again.
	    if(postfix != "" && !url.contains(postfix))
	    	view.loadUrl(url+postfix);
    }
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Links open in this same view. A dialog still showing from an earlier load is closed
	    // first; the new one is dismissed in onPageFinished.
	    if(pd != null && pd.isShowing())
	       pd.dismiss();
	    pd = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
	    view.loadUrl(url);
	    return true;
    }
};
