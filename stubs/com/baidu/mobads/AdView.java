// Stand-in for Baidu's ad SDK AdView: a plain, empty View where the banner would be; it reaches no network.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext, final String pAdPlaceId) {
		super(pContext);
	}

	public static void setAppSid(final Context pContext, final String pAppSid) {
	}

	public static void setAppSec(final Context pContext, final String pAppSec) {
	}
}
