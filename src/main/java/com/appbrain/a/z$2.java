package com.appbrain.a;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cmn.n;
import cmn.x;
import com.appbrain.f.c.b;
import com.appbrain.f.c.f;
import com.appbrain.f.c.h;

import java.util.Iterator;

final class z$2 extends x {
  final z this$0;

  /**
   * h to load
   */
  final h val$a;
  
  /**
   * Tag for loading
   */
  final String val$b;
  final Context val$c;

  /**
   * True if the cache should be used/updated.
   */
  final boolean val$d;

  z$2(z outer, h key, String tag, Context context,
      boolean useCache) {
    this.this$0 = outer;
    this.val$a = key;
    this.val$b = tag;
    this.val$c = context;
    this.val$d = useCache;
  }

  private b c() {
    // Fill out the request
    f.a requestBuilder = f.p();
    if (val$a != null) {
      requestBuilder.a(val$a);
    }
    if (!TextUtils.isEmpty(val$b)) {
      String tag1 = val$b;
      // Make sure the tag does not exceed maximum allowed size
      if (tag1.length() > 20) {
        tag1 = tag1.substring(0, 20);
      }
      requestBuilder.a(tag1);
    }
    f request = requestBuilder.f();

    // Now send the request and wait for the response.
    b response;
    try {
      response = d.a(val$c).a(request);
    } catch (Exception e) {
      e.printStackTrace();
      response = null;
    }
    return response;
  }

  @Override
  protected final Object a() {
    return c();
  }

  @Override
  protected final void a(Object result) {
    b response = (b) result;
    long now = SystemClock.elapsedRealtime();
    // Update the cache if necessary
    if (val$d) {
      z.a e = new z.a();
      e.b = response;
      if (response == null) {
        // Only try again after at least 2 minutes.
        e.a = now - 420000L + 2 * 60 * 1000;
      } else {
        e.a = now;
      }
      this$0.c_3.put(val$a, e);
    }

    // Call callbacks
    this$0.d_2 = null;

    for (Iterator iter = this$0.b.iterator(); iter
        .hasNext();) {
      n callback = (n) iter.next();
      callback.a(response);
    }
    this$0.b.clear();
  }
}
