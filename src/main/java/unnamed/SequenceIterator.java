/*
 * Lazily iterates a generated sequence. The first item comes from the sequence's initial supplier,
 * each later one from its next function applied to the previous item, and the first null ends
 * iteration.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, ReadOnlyIteratorMarker {
   public Object nextItem;
   public int nextState;
   public final GeneratorSequence sequence;

   public SequenceIterator(GeneratorSequence sequence) {
      this.sequence = sequence;
      this.nextState = -2;
   }

   // nextState: -2 before the first item, -1 when the next item must be computed, 0 when done, 1 when ready.
   public final void computeNext() {
      Object item;
      if (this.nextState == -2) {
         item = ((SupplierFunction)this.sequence.initialFunction).invoke();
      } else {
         item = ((MappingFunction)this.sequence.nextFunction).invoke(this.nextItem);
      }

      this.nextItem = item;
      int state;
      if (item == null) {
         state = 0;
      } else {
         state = 1;
      }

      this.nextState = state;
   }

   @Override
   public boolean hasNext() {
      if (this.nextState < 0) {
         this.computeNext();
      }

      return this.nextState == 1;
   }

   @Override
   public Object next() {
      // next works without a prior hasNext; once the end is reached it calls
      // ErrorUtils.throwNoSuchElement.
      if (this.nextState < 0) {
         this.computeNext();
      }

      if (this.nextState != 0) {
         Object item = this.nextItem;
         // Back to -1 so the following call derives the next item from the one just returned;
         // repeated hasNext calls before that compute nothing new.
         this.nextState = -1;
         return item;
      }

      ErrorUtils.throwNoSuchElement();
      return null;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
