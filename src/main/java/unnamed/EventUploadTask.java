/*
 * Serves two roles, chosen by the constructor. Built with a DelegatingScheduler, schedule wraps
 * the payload (a Runnable for type 0, a Callable otherwise) and schedules it on the scheduler's
 * executor. Built with an Uploader, cleanupExpiredEvents raises the retry counts of the given
 * events, drops those at 16 attempts or more, and stores the transport's next call time. Each
 * method casts owner and payload for its own role, so calling the other role's method throws
 * ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventUploadTask implements FutureScheduler, EventSink {
   public final int type;
   public final Object owner;
   public final Object payload;
   public final long delayMillis;
   /**
    * Holds the TimeUnit for scheduling, or the TransportInfo for cleanup, depending on the
    * constructor.
    */
   public final Object timeUnit;


   public EventUploadTask(DelegatingScheduler owner, Object payload, long delayMillis, TimeUnit unit, int type) {
      this.type = type;
      this.owner = owner;
      this.payload = payload;
      this.delayMillis = delayMillis;
      this.timeUnit = unit;
   }

   public EventUploadTask(Uploader owner, Iterable payload, TransportInfo transport, long delayMillis) {
      this.type = 2;
      this.owner = owner;
      this.payload = payload;
      this.timeUnit = transport;
      this.delayMillis = delayMillis;
   }

   @Override
   public final ScheduledFuture schedule(ByteBufferFetcher callback) {
      DelegatingScheduler scheduler = (DelegatingScheduler) this.owner;
      switch (this.type) {
         case 0: {
            Runnable runnable = (Runnable) this.payload;
            TimeUnit unit = (TimeUnit) this.timeUnit;
            // delayMillis is read in the given unit, which need not be milliseconds.
            return scheduler.executor.schedule(new ScheduledRunnable(scheduler, runnable, callback, 1), this.delayMillis, unit);
         }
         default: {
            Callable callable = (Callable) this.payload;
            TimeUnit unit = (TimeUnit) this.timeUnit;
            return scheduler.executor.schedule(new ScheduledCallable(scheduler, callable, callback), this.delayMillis, unit);
         }
      }
   }

   @Override
   public final Object cleanupExpiredEvents() {
      Uploader uploader = (Uploader) this.owner;
      Iterable events = (Iterable) this.payload;
      SQLiteEventStore store = (SQLiteEventStore) uploader.eventStore;
      // An empty event list skips the database work but still updates the next call time.
      if (events.iterator().hasNext()) {
         String updateSql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(SQLiteEventStore.toIdList(events));
         SQLiteDatabase db = store.getDatabase();
         // Incrementing, counting and deleting share one transaction, so the dropped counts match
         // exactly the rows that are deleted.
         db.beginTransaction();
         try {
            SQLiteStatement sq = db.compileStatement(updateSql);
            sq.execute();
            Cursor result = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
            try {
               while (result.moveToNext()) {
                  int count = result.getInt(0);
                  String transportName = result.getString(1);
                  store.recordLogEventDropped(count, LogEventDropReason.MAX_RETRIES_REACHED, transportName);
               }
            } finally {
               result.close();
            }

            sq = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
            sq.execute();
            db.setTransactionSuccessful();

         } finally {
            db.endTransaction();
         }
      }
      // Example: a clock reading of 10000 and a delayMillis of 30000 store 40000 for this
      // transport.
      long nextCallTime = ((WallClock) uploader.clock).getTime() + this.delayMillis;
      store.runInTransaction(new NextCallTimeUpdate(nextCallTime, (TransportInfo) this.timeUnit));
      return null;
   }

}
