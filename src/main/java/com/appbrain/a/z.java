package com.appbrain.a;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cmn.n;
import cmn.x;
import com.appbrain.f.c.b;
import com.appbrain.f.c.f;
import com.appbrain.f.c.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides an interface for loading offers. It aims to make sure
 * that only one request is running at a time and that later callers wait
 * until that request has returned.
 */
public final class z {
  /**
   * Created on the first call to a() and reused after that; no lock is taken around the check.
   */
  private static z instance;

  /**
   * Returns the single instance.
   */
  public static z a() {
    if (instance == null) {
      instance = new z();
    }
    return instance;
  }

  /**
   * Cache for caching of offer lists
   */
  Map cache = new HashMap();

  /**
   * A list of callbacks that will be called
   */
  final List pendingCallbacks = new ArrayList();

  /**
   * Task that runs if we are currently loading offers
   */
  x loadingTask;

  /**
   * The package name of the last returned offer
   */
  private String lastPackageName;

  /**
   * Returns the index of the offer that should be displayed by the user.
   */
  public final int a(Context context, b offers) {
    // Compile a list of the indexes of allowed offers
    Set allowedOffers = new HashSet();
    // An index is kept only if its package differs from the last one returned and cmn.i.a(context,
    // pname) is false. This way the same offer is not picked twice in a row.
    for (int i = 0; i < offers.g(); i++) {
      String pname = offers.a(i);
      if (!pname.equals(lastPackageName)
          && !cmn.i.a(context, pname)) {
        allowedOffers.add(Integer.valueOf(i));
      }
    }
    // If every offer is excluded, or the loop below ends with id still non-negative, -1 is
    // returned.
    if (!allowedOffers.isEmpty()) {
      // There are allowed offers. Choose a random one.
      int totalWeight = 0;
      for (Iterator iter = allowedOffers.iterator(); iter.hasNext();) {
        Integer offer = (Integer) iter.next();
        totalWeight += offers.g(offer.intValue());
      }

      // Weighted pick: with weights 3 and 1 (total 4), a draw of 0..3 falls on the first for 3
      // values and the second for 1. Both loops walk the same unchanged set, so their order
      // matches.
      int id = cmn.y.a(totalWeight);
      for (Iterator iter = allowedOffers.iterator(); iter.hasNext();) {
        Integer offer = (Integer) iter.next();
        id -= offers.g(offer.intValue());
        if (id < 0) {
          // Remembered so the next call skips this package.
          lastPackageName = offers.a(offer.intValue());
          return offer.intValue();
        }
      }
    }
    // No offer found :(
    return -1;
  }
  
  /**
   * Loads offers and calls the given callback when the list is ready to be
   * displayed. If useCache is true, the in-memory cache will be used and
   * updated.
   */
  public final void a(Context context, h request, String tag,
      n callback, boolean useCache) {
    // See if we have a cached value
    CacheEntry entry = (CacheEntry) cache.get(request);
    // An entry goes stale 420000 ms (7 minutes) after its time.
    boolean needsLoad = entry == null
        || entry.time < SystemClock.elapsedRealtime() - 420000L;
    // With useCache false the cache is bypassed even when fresh.
    if (!needsLoad && useCache) {
      // Fresh cached value available, so return it directly.
      if (callback != null) {
        callback.a(entry.response);
      }
    } else {
      if (callback != null) {
        // Add the callback to pendingCallbacks so it will be called when the
        // loading task finishes
        pendingCallbacks.add(callback);
      }
      // Only one LoadTask runs at a time. Callers arriving meanwhile just queue and receive that
      // task's result, even for a different request or useCache value.
      if (loadingTask == null) {
        loadingTask = new LoadTask(this, request, tag, context, useCache).a(new Void[0]);
      }
    }
  }

  /**
   * The callback must not be null here, since WrapperCallback.a calls it directly.
   */
  public final void b(Context context, h request, String tag,
      n callback, boolean useCache) {
    // Wrap callback in own callback
    n wrapperCallback = new WrapperCallback(this, context, request, tag,
        callback, useCache);
    a(context, request, tag, wrapperCallback, useCache);
  }

  static final class CacheEntry {
    /**
     * The cached response.
     */
    b response;

    /**
     * The time when the response was added to the cache in
     * SystemClock.elapsedRealtime().
     */
    long time = Long.MIN_VALUE;
  }

  static final class WrapperCallback implements n {
    final z outer;

    /**
     * The caller's callback
     */
    final n callback;

    WrapperCallback(z outer, Context context, h key, String tag, n callback,
        boolean useCache) {
      this.outer = outer;
      this.callback = callback;
    }

    @Override
    public final void a(Object result) {
      // Hand the response on to the caller's callback
      callback.a(result);
    }
  }

  static final class LoadTask extends x {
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

    LoadTask(z outer, h key, String tag, Context context,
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
          // A 25-character tag keeps its first 20 characters.
          tag1 = tag1.substring(0, 20);
        }
        requestBuilder.a(tag1);
      }
      f request = requestBuilder.f();

      // Now send the request and wait for the response.
      b response;
      // Any exception while sending gives null, which every pending callback then receives.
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
        CacheEntry entry = new CacheEntry();
        entry.response = response;
        // A failed load is stored backdated: now - 420000 + 120000 = now - 300000. It goes stale
        // after 2 minutes, and until then cached callers get null.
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

      // loadingTask is cleared first, so a later call to a() starts a new load.
      for (Iterator iter = outer.pendingCallbacks.iterator(); iter
          .hasNext();) {
        n callback = (n) iter.next();
        callback.a(response);
      }
      // Cleared only after every queued callback has run.
      outer.pendingCallbacks.clear();
    }
  }
}
