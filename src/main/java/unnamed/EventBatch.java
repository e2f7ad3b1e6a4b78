/*
 * Collects events into a batch, keeping each accepted event's timestamp in a parallel list and
 * summing their f() values in totalSize. addEvent rejects an event whose hour bucket differs from
 * the first event's, or whose addition would bring totalSize to the configured limit. Otherwise it
 * stores the event and reports whether the batch still has room.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhs;
import com.google.android.gms.internal.measurement.zzid;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzpg;

import java.util.ArrayList;

public final class EventBatch {
	public ArrayList timestamps;
	public ArrayList events;
	public zzid batchId;
	public long totalSize;
	public final zzpg config;

	public EventBatch(zzpg zzpgVar) {
		this.config = zzpgVar;
	}

	public final boolean addEvent(long timestamp, zzhs event) {
		if (this.events == null) {
			this.events = new ArrayList();
		}
		if (this.timestamps == null) {
			this.timestamps = new ArrayList();
		}
		// Events of one batch must fall within the same hour.
		if (!this.events.isEmpty() && ((zzhs) this.events.get(0)).G() / 1000 / 60 / 60 != event.G() / 1000 / 60 / 60) {
			return false;
		}
		long newTotal = this.totalSize + event.f();
		zzal measurementConfig = this.config.e0();
		zzfx flag = zzfy.Y0;
		String str = null;
		// With flag Y0 on, the limit is skipped for the first event, so an empty batch accepts any
		// event. With it off, every event must keep the total below the limit.
		if (measurementConfig.F(null, flag)) {
			if (!this.events.isEmpty()) {
				this.config.e0();
				if (newTotal >= Math.max(0, ((Integer) zzfy.j.a(null)).intValue())) {
					return false;
				}
			}
		} else {
			this.config.e0();
			if (newTotal >= Math.max(0, ((Integer) zzfy.j.a(null)).intValue())) {
				return false;
			}
		}
		this.totalSize = newTotal;
		this.events.add(event);
		this.timestamps.add(Long.valueOf(timestamp));
		zzpg zzpgVar = this.config;
		zzid zzidVar = this.batchId;
		if (zzidVar != null) {
			str = zzidVar.z();
		}
		// True while the count stays below the per-batch maximum, which is never less than 1.
		// False means the event was still stored but the batch is now full.
		return this.events.size() < Math.max(1, zzpgVar.e0().D(str, zzfy.k));
	}
}
