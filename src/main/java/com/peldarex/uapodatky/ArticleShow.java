/*
 * Shows one chapter of bundled HTML in a WebViewCustom, opened at an article anchor or at a saved
 * scroll offset taken from the launching intent. The options menu opens a search dialog, a
 * bookmark dialog or the about screen. A search with matches reveals a panel that steps through or
 * clears them. Saving a bookmark stores the section, chapter and scroll offset through Bookmarks.
 */
package com.peldarex.uapodatky;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdView;

import java.lang.reflect.Method;

public class ArticleShow extends Activity {
	
	private WebViewCustom wview;
	private int section, chapter;
	private EditText searchString;
	private AlertDialog dialog;
	private EditText bookmarkTitle;
	private AlertDialog bookmarkDialog;
    private AdView adView;

	/**
	 * This is the scroll offset to restore after loading; it is 0 when the intent carries none,
	 * which means no restore.
	 */
	int position = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articleshow);
        
        // The extras must not be null; getInt returns 0 for a missing key, so a bookmark launch
        // without "article" gets no anchor.
        Bundle extras = this.getIntent().getExtras();
        
        section = extras.getInt("section");
        chapter	= extras.getInt("chapter");
        
        int article = extras.getInt("article");
        position = extras.getInt("position");
                
        // For example, section 3 and chapter 2 give chapter3-2, while chapter 0 gives just
        // chapter3.
        String filename = "chapter" + section + (chapter > 0 ? "-"+chapter : "");
        
        String url = "file:///android_asset/"+filename+".html";
        
        String postfix = "";
        // Article 5 yields #article-5; WebClient appends it once the page finishes if the URL
        // lacks it.
        if(article > 0) postfix = "#article-"+article;
        
        wview = (WebViewCustom) findViewById(R.id.webviewer);
        
        wview.getSettings().setJavaScriptEnabled(true);
        wview.setWebViewClient(new WebClient(this, postfix));       
        
        // The offset is set before loadUrl so that WebViewCustom can apply it once the content has
        // height.
        wview.setPosition(position);
        wview.loadUrl(url);
        
        // Bookmark titles are single-line and capped at 30 characters, while the table column
        // allows 50.
        bookmarkTitle = new EditText(this); 
        bookmarkTitle.setSingleLine(true);
        bookmarkTitle.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        
        searchString = new EditText(this);
        searchString.setSingleLine(true);
        dialog = new AlertDialog.Builder(this)
        .setTitle(R.string.search_title)
        .setView(searchString)
        .setPositiveButton(R.string.search_button, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) { 
		    	
		    	// findAll returns the match count, and the navigation panel is shown only when
		    	// there is at least one match.
		    	if(wview.findAll(searchString.getText().toString())>0)
		    	{
		    		addFindControlls();
		    	}
		    	try 
		    	{
		    	    // setFindIsUp is looked up by reflection and any failure is ignored, so the
		    	    // search still runs where the method is absent.
		    	    Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
		    	    m.invoke(wview, true);
		    	} catch (Throwable ignored) {
		    	}
		    	
		    	dialog.dismiss();
		    	
		    }})
		    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		                dialog.dismiss();   
		        }})
		    .create();
        
        
        bookmarkDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.bookmark_title)
        .setView(bookmarkTitle)
        .setPositiveButton(R.string.add_button, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	// The current vertical scroll offset in pixels is what gets restored when the
		    	// bookmark is reopened.
		    	int position = wview.getScrollY();
		    	// The view's height in pixels goes into the percent column.
		    	int percent	= wview.getHeight();
		    	
		    	String title = bookmarkTitle.getText().toString();
		    	Bookmarks bookmarks = new Bookmarks(ArticleShow.this);
		    	bookmarks.addBookmark(title, section, chapter, position, percent);
		    	Toast.makeText(ArticleShow.this, R.string.bookmark_added, 10).show();
		    	dialog.dismiss();
		    }})
		    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		                dialog.dismiss();   
		        }}).create();
        
        adView = (AdView)findViewById(R.id.adViewArticle);
        adView.loadAd(AdMob.getRequest());
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.article, menu);

    	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
    	switch (item.getItemId()) {

    	case R.id.bookmarkItem:
    		bookmarkDialog.show();
    		break;

    	case R.id.aboutItem:
    		Intent i=new Intent(this,AboutWnd.class);
    		startActivity(i);
    		break;   	  	

    	case R.id.searchItem:
    		dialog.show();    		
    		break;   	    
    		    
    	}
    	return false;
    }
    
    public void onDestroy() {
    	adView.destroy();
        super.onDestroy();

    }
    
    
    /**
     * This runs after each search with matches and rebinds the listeners, replacing earlier ones,
     * so repeat calls leave one listener per button.
     */
    public void addFindControlls()
    {
    	Button buttonPrev	= (Button) findViewById(R.id.buttonPrev);
    	Button buttonNext	= (Button) findViewById(R.id.buttonNext);
    	Button buttonHide	= (Button) findViewById(R.id.buttonHide);
       	final LinearLayout searchPanel	= (LinearLayout) findViewById(R.id.searchPanel);
       	searchPanel.setVisibility(ViewGroup.VISIBLE);
    	buttonPrev.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{
    			// false steps back to the previous match, true steps forward.
    			wview.findNext(false);
    		}
    	});
    	
    	buttonNext.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{
    			wview.findNext(true);
    		}
    	});
    	
    	buttonHide.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{    			
    			wview.clearMatches();
    		   	searchPanel.setVisibility(ViewGroup.GONE);
    		}
    	});
    }
}
