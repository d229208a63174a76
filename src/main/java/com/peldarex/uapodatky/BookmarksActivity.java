/*
 * Lists saved bookmarks and reopens ArticleShow at the stored section, chapter and scroll offset
 * when one is tapped. The list is requeried on every resume, so bookmarks saved from the article
 * screen appear on return. A long press opens a context menu whose delete item removes the row by
 * _id and requeries. The cursor and the helper are closed when the activity is destroyed.
 */
package com.peldarex.uapodatky;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.google.ads.AdView;

public class BookmarksActivity extends Activity {
	
	Bookmarks bookmarksObj;
	Cursor bookmarks;
	SimpleCursorAdapter bookmarksAdapter;
    private AdView adView;
    private AlertDialog dialogEdit;
	
	/**
	 * getItem returns the adapter's cursor already moved to the tapped row, so its columns are
	 * read by name.
	 */
	final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Cursor c = (Cursor) bookmarksAdapter.getItem(position);
			
			int markSection = c.getInt(c.getColumnIndex("section"));
			int markChapter = c.getInt(c.getColumnIndex("chapter"));
			int markPosition = c.getInt(c.getColumnIndex("position"));
			
			// No article extra is sent, so ArticleShow loads without an anchor and restores the
			// scroll offset instead.
			Intent i = new Intent(view.getContext(), ArticleShow.class);
			i.putExtra("section", markSection);
			i.putExtra("chapter", markChapter);
			i.putExtra("position", markPosition);
			startActivity(i);
		}
	};
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks);
  	
        bookmarksObj = new Bookmarks(this);
        
        ListView list = (ListView) findViewById(R.id.bookmarks);
        list.setClickable(true);
        list.setOnItemClickListener(clickListener);
        // Registering lets a long press on a row open the bookmark context menu.
        registerForContextMenu(list);
        
        adView = (AdView)findViewById(R.id.adView);
        adView.loadAd(AdMob.getRequest());        
    }

	
	protected void update()
	{
		// The previous query's cursor is closed before it is replaced.
		if(bookmarks != null) bookmarks.close();
		bookmarks =  bookmarksObj.getBookmarks();
		
		ListView list = (ListView) findViewById(R.id.bookmarks);
    		
		// Only the first two field names, title and section, are bound to the two view IDs; the
		// other columns stay available to the listeners.
		bookmarksAdapter = new SimpleCursorAdapter(this, R.layout.bookmark_item, bookmarks, bookmarksObj.getFields(), 
	    		new int[]{R.id.title,R.id.section});    	
		
		list.setAdapter(bookmarksAdapter);        
	}
	
	public void onResume()
	{
        super.onResume();
        update();
	}	
	
	@Override
	public void onDestroy() {
		adView.destroy();
		if(bookmarks != null) bookmarks.close();
		bookmarksObj.close();
		super.onDestroy();
	}
	
	  @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.bookmark_context, menu);
 	  	menu.setHeaderTitle(R.string.select_act);
 	  	super.onCreateContextMenu(menu, v, menuInfo);
	  }
	  
		  @Override
		public boolean onContextItemSelected(MenuItem item) {
		  // The menu info carries the position of the long-pressed row, which is used to fetch its
		  // _id.
		  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		  boolean res = false;
		  
		  switch(item.getItemId()) {
		            case R.id.delItem:
		            	Cursor c = (Cursor) bookmarksAdapter.getItem(info.position);
		    			
		    			int id = c.getInt(c.getColumnIndex("_id"));
		    			bookmarksObj.delBookmark(id);
		    			
		    			Toast.makeText(this, R.string.bookmark_deleted, 10).show();
		    			// The list is requeried so that the deleted row disappears.
		    			update();
		                
		                res = true;
	            break;
	        }

		  return res;
	}
	
}
