// Stand-in for the AppBrain SDK's offer request (com.appbrain.f.c.f): the key and the tag, set through its builder f.a.
package com.appbrain.f.c;

public final class f {
	h key;
	String tag;

	public static a p() {
		return new a();
	}

	public static final class a {
		private final f request = new f();

		public a a(h key) {
			request.key = key;
			return this;
		}

		public a a(String tag) {
			request.tag = tag;
			return this;
		}

		public f f() {
			return request;
		}
	}
}
