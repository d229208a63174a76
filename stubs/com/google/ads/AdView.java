// Stand-in for the AdMob SDK's AdView: ads are an outside service and are not rebuilt here.
// It is an empty frame that a layout can hold, with no height as it shows no ad; it has only
// the members that the app calls.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	/**
	 * Reads only what FrameLayout reads, whereas the SDK's view also takes its ad size and unit
	 * from the attributes.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is fetched or shown. */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Releases nothing here, whereas the SDK's view frees its ad resources on destroy.
	 */
	public void destroy() {
	}
}
