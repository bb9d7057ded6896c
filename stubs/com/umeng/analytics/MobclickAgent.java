// Stand-in for Umeng's analytics MobclickAgent: the session calls record nothing and reach no network.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(final Context pContext) {
	}

	public static void onPause(final Context pContext) {
	}
}
