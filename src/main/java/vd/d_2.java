/*
 * Builds a wd.a_2 holding a new bi.d_2 and a map from three nd.d_2 priorities to wd.b_2 settings,
 * on every get call.
 */
package vd;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class d_2 implements sd.b_2 {
   @Override
   public final Object get() {
      bi.d_2 clock = new bi.d_2();
      HashMap map = new HashMap<>();
      nd.d_2 priority = nd.d_2.DEFAULT;
      Set flags = Collections.EMPTY_SET;
      if (flags == null) {
         throw new NullPointerException("Null flags");
      } else {
         // DEFAULT and HIGHEST use no flags and differ only in the first number, 30000 against
         // 1000.
         map.put(priority, new wd.b_2(30000L, 86400000L, flags));
         nd.d_2 highestPriority = nd.d_2.HIGHEST;
         if (flags == null) {
            throw new NullPointerException("Null flags");
         } else {
            map.put(highestPriority, new wd.b_2(1000L, 86400000L, flags));
            nd.d_2 veryLowPriority = nd.d_2.VERY_LOW;
            if (flags == null) {
               throw new NullPointerException("Null flags");
            } else {
               // VERY_LOW alone requires the DEVICE_IDLE flag, in a set that cannot be changed
               // later.
               Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(wd.d_2.b_2.DEVICE_IDLE)));
               if (idleFlags == null) {
                  throw new NullPointerException("Null flags");
               } else {
                  map.put(veryLowPriority, new wd.b_2(86400000L, 86400000L, idleFlags));
                  // Each nd.d_2 constant needs an entry: adding a constant without a matching put
                  // makes every get call throw IllegalStateException.
                  if (map.keySet().size() < nd.d_2.values().length) {
                     throw new IllegalStateException("Not all priorities have been configured");
                  } else {
                     new HashMap<>();
                     return new wd.a_2(clock, map);
                  }
               }
            }
         }
      }
   }
}
