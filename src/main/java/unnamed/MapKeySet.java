/*
 * Size, emptiness, containment, clear and removeAll forward to the ArrayMap. Equals, hashCode,
 * retainAll and both toArray forms walk its key slots by index, and remove looks up a key's slot
 * before deleting that entry.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * Live set view over the keys of an ArrayMap. Removals and clear change the map itself,
 * while add and addAll throw because a key cannot be added without a value.
 */
public final class MapKeySet implements Set {
   public final ArrayMap map;

   public MapKeySet(ArrayMap map) {
      this.map = map;
   }

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   @Override
   public final boolean containsAll(Collection collection) {
      return this.map.containsAll(collection);
   }

   @Override
   public final boolean equals(Object other) {
      ArrayMap map = this.map;
      // Follows the Set contract: equal to another Set of the same size whose every element is a
      // key here. A NullPointerException or ClassCastException during the check counts as not
      // equal.
      if (this != other) {
         if (other instanceof Set) {
            Set set = (Set)other;
            try {
               if (map.size() == set.size() && map.containsAll(set)) {
                  return true;
               }
            } catch (NullPointerException | ClassCastException e) {
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      SimpleArrayMap map = this.map;
      int index = map.size() - 1;

      int hash;
      // Sum of key hash codes with null counting as 0, as the Set contract requires, so it matches
      // any equal Set; keys "a" and null give 97.
      for(hash = 0; index >= 0; --index) {
         Object key = map.keyAt(index);
         hash += key == null ? 0 : key.hashCode();
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      // The iterator comes from the map's own keySet, not from this class.
      return this.map.keySet().iterator();
   }

   @Override
   public final boolean remove(Object element) {
      SimpleArrayMap map = this.map;
      int index = map.indexOfKey(element);
      if (index >= 0) {
         map.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean removeAll(Collection collection) {
      return this.map.removeAll(collection);
   }

   @Override
   public final boolean retainAll(Collection collection) {
      SimpleArrayMap map = this.map;
      int oldCount = map.size();

      // Walks from the last slot down because removeAt shifts later keys left; walking forward
      // would skip the key right after each removal.
      for(int index = oldCount - 1; index >= 0; --index) {
         if (!collection.contains(map.keyAt(index))) {
            map.removeAt(index);
         }
      }

      boolean changed;
      // Change is judged only by size: with 5 keys, keeping 2 gives true and keeping all 5 gives
      // false.
      if (oldCount != map.size()) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final int size() {
      return this.map.size();
   }

   @Override
   public final Object[] toArray() {
      SimpleArrayMap map = this.map;
      int count = map.size();
      Object[] result = new Object[count];

      for(int index = 0; index < count; ++index) {
         result[index] = map.keyAt(index);
      }

      return result;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      SimpleArrayMap map = this.map;
      int count = map.size();
      int length = array.length;
      Object[] result = array;
      // A too-small array is replaced by a new one of the same component type, as
      // Collection.toArray requires. A longer one gets null right after the last key; 3 keys
      // copied into a length-5 array set index 3 to null.
      if (length < count) {
         result = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
      }

      for(int index = 0; index < count; ++index) {
         result[index] = map.keyAt(index);
      }

      if (result.length > count) {
         result[count] = null;
      }

      return result;
   }
}
