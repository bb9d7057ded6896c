// Stand-in for Baidu's ad SDK InterstitialAd: loadAd marks it ready at once and showAd uses it up; no
// ad is fetched or shown and no network is reached.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	private boolean mAdReady;

	public InterstitialAd(final Context pContext, final String pAdPlaceId) {
	}

	public void loadAd() {
		this.mAdReady = true;
	}

	public boolean isAdReady() {
		return this.mAdReady;
	}

	public void showAd(final Activity pActivity) {
		this.mAdReady = false;
	}
}
