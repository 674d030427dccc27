// Stand-in for the AppBrain ad server's client (com.appbrain.a.d): no ad server is reachable here,
// so every request is answered with an empty offer list.
package com.appbrain.a;

import android.content.Context;

import com.appbrain.f.c.b;
import com.appbrain.f.c.f;

final class d {
	private static final d instance = new d();

	static d a(Context context) {
		return instance;
	}

	b a(f request) {
		return new b(new String[0], new int[0]);
	}
}
