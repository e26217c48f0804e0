/*
 * Maps long keys to values through parallel arrays kept in ascending key order, and finds keys by
 * binary search. put never changes the receiver: it builds a new map that holds the non-null
 * entries plus the new one. replace, by contrast, writes into the values array in place. Setting a
 * value to null with replace therefore drops that entry at the next put.
 */
package app.compose;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class LongKeyMap {
   public static final int STABILITY = 8;
   @NotNull
   public final long[] keys;
   @NotNull
   public final Object[] values;
   /**
    * The number of leading slots that indexOfKey searches.
    */
   public final int size;

   public LongKeyMap(int size, @NotNull long[] keys, @NotNull Object[] values) {
      super();
      this.size = size;
      this.keys = keys;
      this.values = values;
   }

   /**
    * Returns the matching index, or a negative number when the key is absent; with two or more
    * keys that number is -(insertion point + 1). Example: keys [2, 5, 9] and key 6: m=1 gives 5<6,
    * so low=2; m=2 gives 9>6, so high=1; the loop ends and returns -(2+1) = -3.
    */
   public final int indexOfKey(long key) {
      int low = 0;
      int high = this.size - 1;
      if (high == -1) {
         return -1;
      } else if (high == 0) {
         return this.keys[0] == key ? 0 : (this.keys[0] > key ? -1 - 1 : -1);
      } else {
         while (low <= high) {
            int m = low + high >>> 1;
            long d = this.keys[m] - key;
            if (d < 0L) {
               low = m + 1;
            } else {
               if (d <= 0L) {
                  return m;
               }

               high = m - 1;
            }
         }

         return -(low + 1);
      }
   }

   @Nullable
   public final Object get(long key) {
      int index = this.indexOfKey(key);
      return index >= 0 ? this.values[index] : null;
   }

   @NotNull
   public final LongKeyMap put(long key, @Nullable Object value) {
      int size = this.size;
      Object[] values = this.values;
      int notNullValueCount = 0;
      int i = 0;

      for(int length = values.length; i < length; ++i) {
         Object element = values[i];
         if (element != null) {
            ++notNullValueCount;
         }
      }

      int newSize = notNullValueCount + 1;
      long[] newKeys = new long[newSize];
      Object[] newValues = new Object[newSize];
      int oldIndex;
      int newIndex;
      if (notNullValueCount + 1 > 1) {
         newIndex = 0;

         for(oldIndex = 0; newIndex < newSize && oldIndex < size; ++oldIndex) {
            long oldKey = this.keys[oldIndex];
            Object oldValue = this.values[oldIndex];
            // The first old key greater than the new one marks the insertion point, and break
            // leaves oldIndex on that key so that the tail loop copies it. Example: keys [1, 4,
            // 7], values [a, null, c], put(5, x) gives keys [1, 5, 7]; key 4 is dropped because
            // its value is null.
            if (oldKey > key) {
               newKeys[newIndex] = key;
               newValues[newIndex] = value;
               ++newIndex;
               break;
            }

            if (oldValue != null) {
               newKeys[newIndex] = oldKey;
               newValues[newIndex] = oldValue;
               ++newIndex;
            }
         }

         if (oldIndex == size) {
            newKeys[newSize - 1] = key;
            newValues[newSize - 1] = value;
         } else {
            while(newIndex < newSize) {
               long oldKey = this.keys[oldIndex];
               Object oldValue = this.values[oldIndex];
               if (oldValue != null) {
                  newKeys[newIndex] = oldKey;
                  newValues[newIndex] = oldValue;
                  ++newIndex;
               }

               ++oldIndex;
            }
         }
      } else {
         newKeys[0] = key;
         newValues[0] = value;
      }

      return new LongKeyMap(newSize, newKeys, newValues);
   }

   public final boolean replace(long key, @Nullable Object value) {
      int index = this.indexOfKey(key);
      if (index < 0) {
         return false;
      } else {
         this.values[index] = value;
         return true;
      }
   }
}
