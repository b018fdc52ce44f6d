/*
 * Wraps the holder given to the superclass and builds, for index i, a new dr over the inherited
 * field a and i; b(int) returns the same object typed as Object.
 */
package com.google.android.gms.plus.a.b;

import com.google.android.gms.internal.dr;
import com.google.android.gms.internal.k;

public final class b_2 extends com.google.android.gms.common.a.a_2 {
   public b_2(k holder) {
      super(holder);
   }

   public a_2 a(int i) {
      return new dr(a, i);
   }

   @Override
   public Object b(int i) {
      return a(i);
   }
}
