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
  final z outer;

  /**
   * h to load
   */
  final h key;
  
  /**
   * Tag for loading
   */
  final String tag;
  final Context context;

  /**
   * True if the cache should be used/updated.
   */
  final boolean useCache;

  z$2(z outer, h key, String tag, Context context,
      boolean useCache) {
    this.outer = outer;
    this.key = key;
    this.tag = tag;
    this.context = context;
    this.useCache = useCache;
  }

  private b c() {
    // Fill out the request
    f.a requestBuilder = f.p();
    if (key != null) {
      requestBuilder.a(key);
    }
    if (!TextUtils.isEmpty(tag)) {
      String tag1 = tag;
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
      response = d.a(context).a(request);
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
    if (useCache) {
      z.CacheEntry entry = new z.CacheEntry();
      entry.response = response;
      if (response == null) {
        // Only try again after at least 2 minutes.
        entry.time = now - 420000L + 2 * 60 * 1000;
      } else {
        entry.time = now;
      }
      outer.cache.put(key, entry);
    }

    // Call callbacks
    outer.loadingTask = null;

    for (Iterator iter = outer.pendingCallbacks.iterator(); iter
        .hasNext();) {
      n callback = (n) iter.next();
      callback.a(response);
    }
    outer.pendingCallbacks.clear();
  }
}
