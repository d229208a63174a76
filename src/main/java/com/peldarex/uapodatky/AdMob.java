/*
 * Builds the ad request used by the article and bookmark screens, registering the emulator and two
 * devices as test devices.
 */
package com.peldarex.uapodatky;

import com.google.ads.AdRequest;

public class AdMob {
			
	public static AdRequest getRequest()
	{
		AdRequest request = new AdRequest();
		
        request.addTestDevice(AdRequest.TEST_EMULATOR);
		request.addTestDevice("8E9FFC6DD312EC3DFE95BE34A30D8F8E");
		request.addTestDevice("E92B09DF8D8C63C8A399BDEBAB5116CB");

		return request;
	}
	
}
