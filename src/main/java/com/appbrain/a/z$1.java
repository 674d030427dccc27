package com.appbrain.a;

import android.content.Context;

import cmn.n;
import com.appbrain.f.c.h;

final class z$1 implements n {
  final z outer;

  /**
   * The caller's callback
   */
  final n callback;

  z$1(z outer, Context context, h key, String tag, n callback,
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
