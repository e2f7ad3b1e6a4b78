/*
 * Serves four roles picked by `kind`, with `_queue` and `_holder` holding different types for
 * each. Kind 1 is a one-slot decoder: a single SampleInputBuffer cycles through `_state` 0 (free),
 * 1 (handed out) and 2 (queued), and a pool of two CueOutputBuffers receives the cues parsed from
 * each queued input. Kinds 0 and 2 post a settle runnable on a bottom or side sheet's view through
 * scheduleUpdate. Kind 3 splits character sequences with an ActionDispatcher. Callers must use
 * only the methods that match the constructor they chose, or the casts fail.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BufferedDecoder implements FrameDecoder {
   /**
    * Kind 1: the lone input buffer. Kinds 0 and 2: the runnable posted by scheduleUpdate. Kind 3:
    * a char matcher.
    */
   public final Object _holder;
   /**
    * Kind 1: the deque of free output buffers. Kinds 0 and 2: the sheet behavior. Kind 3: the
    * dispatcher that produces the split iterator.
    */
   public final Object _queue;
   /**
    * For kind 1, once set, every checked method throws. For kinds 0 and 2, it is set after the
    * runnable is posted.
    */
   public boolean _released;
   /**
    * Kind 1: input buffer state 0, 1 or 2. Kinds 0 and 2: the last state passed to scheduleUpdate.
    * Kind 3 (from forChar): Integer.MAX_VALUE.
    */
   public int _state;
   public final int kind;

   public BufferedDecoder() {
      this.kind = 1;
      this._holder = new SampleInputBuffer(1);
      this._queue = new ArrayDeque();

      // Two output buffers are created, so at most two decoded results can be held before the
      // deque runs empty and dequeueOutputBuffer returns null.
      for(int i = 0; i < 2; ++i) {
         ((ArrayDeque)this._queue).addFirst(new CueOutputBuffer(this, 1));
      }

      this._state = 0;
   }

   public BufferedDecoder(BottomSheetBehavior queue) {
      this.kind = 0;
      this._queue = queue;
      this._holder = new TaskRunnable3(this, 4);
   }

   public BufferedDecoder(SideSheetBehavior queue) {
      this.kind = 2;
      this._queue = queue;
      this._holder = new TaskRunnable(this, 11);
   }

   public BufferedDecoder(ActionDispatcher queue, boolean released, AbstractCharMatcher holder, int state) {
      this.kind = 3;
      this._queue = queue;
      this._released = released;
      this._holder = holder;
      this._state = state;
   }

   /**
    * Builds a kind 3 instance that splits on one character, with `_released` false and
    * Integer.MAX_VALUE in `_state`.
    */
   public static BufferedDecoder forChar(char separator) {
      CharIsMatcher csm = new CharIsMatcher(separator);
      return new BufferedDecoder(new ActionDispatcher(csm, 17), false, DefaultCharMatcher.INSTANCE, Integer.MAX_VALUE);
   }

   @Override
   public void setTimestamp(long durationUs) {
   }

   public void scheduleUpdate(int state) {
      int k = this.kind;
      Object behavior = this._queue;
      Object settleRunnable = this._holder;
      switch(k) {
         case 0:
            BottomSheetBehavior bottomSheet = (BottomSheetBehavior)behavior;
            // Does nothing while the weak view reference is unset or cleared, so an update
            // requested before the view exists is dropped rather than queued.
            if (bottomSheet.Y != null && bottomSheet.Y.get() != null) {
               this._state = state;
               // Posts at most once while `_released` stays true; later calls only overwrite
               // `_state`, which the posted runnable can read.
               if (!this._released) {
                  View view = (View)bottomSheet.Y.get();
                  TaskRunnable3 runnable = (TaskRunnable3)settleRunnable;
                  view.postOnAnimation((Runnable)runnable);
                  this._released = true;
               }
            }

            return;
         // Any kind other than 0 lands here, so a kind 1 or kind 3 instance would fail the cast.
         default:
            SideSheetBehavior sideSheet = (SideSheetBehavior)behavior;
            if (sideSheet.p != null && sideSheet.p.get() != null) {
               this._state = state;
               if (!this._released) {
                  View view = (View)sideSheet.p.get();
                  TaskRunnable runnable = (TaskRunnable)settleRunnable;
                  view.postOnAnimation((Runnable)runnable);
                  this._released = true;
               }
            }
      }

   }

   @Override
   public void release() {
      this._released = true;
   }

   @Override
   public CueOutputBuffer dequeueOutputBuffer() {
      ArrayDeque queue = (ArrayDeque)this._queue;
      SampleInputBuffer holder = (SampleInputBuffer)this._holder;
      Utf8Coder.checkState(!this._released);
      // Needs both a queued input (state 2) and a free output buffer; otherwise it returns null
      // and the input stays queued.
      if (this._state == 2 && !queue.isEmpty()) {
         CueOutputBuffer output_buffer = (CueOutputBuffer)queue.removeFirst();
         // When the input carries flag 4, only the flag is copied to the output and the payload is
         // not parsed.
         if (holder.hasFlag(4)) {
            output_buffer.addFlag(4);
         } else {
            ByteBuffer buffer = holder.data;
            buffer.getClass();
            byte[] data = buffer.array();
            // The input bytes are a marshalled Parcel holding a Bundle. The cue list is stored
            // under key "c" and is converted with CueCodec into a group stamped with the input's
            // timeUs.
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
            parcel.recycle();
            ArrayList cues = bundle.getParcelableArrayList("c");
            cues.getClass();
            ImmutableList cuesList = BundleLists.fromBundleList(CueCodec.FROM_BUNDLE, cues);
            ValueHolder cueGroup = new ValueHolder(holder.timeUs, cuesList, 2);
            output_buffer.setContent(holder.timeUs, cueGroup, 0L);
         }

         // Clearing the input and returning to state 0 frees the single input buffer for the next
         // dequeueInputBuffer.
         holder.clear();
         this._state = 0;
         return output_buffer;
      } else {
         return null;
      }
   }

   @Override
   public Object dequeueInputBuffer() {
      Utf8Coder.checkState(!this._released);
      // Returns null unless the input is free. Handing it out moves the state to 1, so a second
      // call before it is queued also returns null.
      if (this._state != 0) {
         return null;
      } else {
         this._state = 1;
         return (SampleInputBuffer)this._holder;
      }
   }

   @Override
   public void flush() {
      // Drops any pending input and returns to state 0. Output buffers already handed out are left
      // alone.
      Utf8Coder.checkState(!this._released);
      ((SampleInputBuffer)this._holder).clear();
      this._state = 0;
   }

   @Override
   public void queueInputBuffer(SampleInputBuffer inputBuffer) {
      Utf8Coder.checkState(!this._released);
      Utf8Coder.checkState(this._state == 1);
      // Only the buffer this decoder handed out may be queued; any other instance fails the
      // argument check.
      Utf8Coder.checkArgument(this._holder == inputBuffer);
      this._state = 2;
   }

   public List splitToStrings(CharSequence sequence) {
      // Throws NullPointerException on a null sequence before any splitting starts.
      sequence.getClass();
      Iterator iterator = ((ActionDispatcher)this._queue).iterate(this, sequence);
      SplittingIterator substrings = (SplittingIterator)iterator;
      ArrayList result = new ArrayList();

      while(substrings.hasNext()) {
         result.add((String)substrings.next());
      }

      // The pieces are collected eagerly, and the caller gets a read-only list.
      return Collections.unmodifiableList(result);
   }
}
