// Stand-in for the AdMob SDK's AdRequest: ads are an outside service and are not rebuilt here.
// It has only the members that the app calls.
package com.google.ads;

/**
 * addTestDevice keeps nothing here, while the SDK's request records each device so that it gets
 * test ads.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** Test devices only matter to the ad service, which is not here. */
	public void addTestDevice(String device) {
	}
}
