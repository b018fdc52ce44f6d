/*
 * Wraps the holder given to the superclass and builds, for index i, a new dh over the inherited
 * field a and i; b(int) returns the same object typed as Object.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.internal.dh;
import com.google.android.gms.internal.k;

public final class c_2 extends com.google.android.gms.common.a.a_2 {
   public c_2(k holder) {
      super(holder);
   }

   public b_2 a(int i) {
      return new dh(a, i);
   }

   @Override
   public Object b(int i) {
      return a(i);
   }
}
