// Stand-in for the AppBrain SDK's offer request key (com.appbrain.f.c.h): it names a kind of offer list.
package com.appbrain.f.c;

public final class h {
}
