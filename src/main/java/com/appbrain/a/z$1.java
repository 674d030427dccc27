package com.appbrain.a;

import android.content.Context;

import cmn.n;
import com.appbrain.f.c.h;

final class z$1 implements n {
  final z this$0;

  /**
   * The caller's callback
   */
  final n val$d;

  z$1(z outer, Context context, h key, String tag, n callback,
      boolean useCache) {
    this.this$0 = outer;
    this.val$d = callback;
  }

  @Override
  public final void a(Object result) {
    // Hand the response on to the caller's callback
    val$d.a(result);
  }
}
