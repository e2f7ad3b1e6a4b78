/*
 * Value pair of a zznd blob and a SnapshotResult, with equals, hashCode and toString defined over
 * both.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznd;

public final class SnapshotBlobAndResult {
	public final zznd snapshotBlob;
	public final SnapshotResult snapshotResult;

	public SnapshotBlobAndResult(zznd zzndVar, SnapshotResult snapshotResult) {
		this.snapshotBlob = zzndVar;
		this.snapshotResult = snapshotResult;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SnapshotBlobAndResult)) {
			return false;
		}
		SnapshotBlobAndResult snapshotBlobAndResult = (SnapshotBlobAndResult) obj;
		zznd zzndVar = snapshotBlobAndResult.snapshotBlob;
		zznd zzndVar2 = this.snapshotBlob;
		// Both fields compare by reference rather than with equals(); a null blob matches only
		// another null blob.
		if (zzndVar2 == null ? zzndVar == null : zzndVar2 == zzndVar) {
			return this.snapshotResult == snapshotBlobAndResult.snapshotResult;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		zznd zzndVar = this.snapshotBlob;
		// A null blob hashes as 0. snapshotResult must be non-null here and in toString, or both
		// throw.
		return (((zzndVar == null ? 0 : zzndVar.hashCode()) ^ 1000003) * 1000003) ^ this.snapshotResult.hashCode();
	}

	@Override
	public final String toString() {
		String valueOf = String.valueOf(this.snapshotBlob);
		String obj = this.snapshotResult.toString();
		// Capacity counts both values, plus 52 for the two fixed labels (35 and 17 characters) and
		// 1 for the closing brace.
		StringBuilder sb = new StringBuilder(valueOf.length() + 52 + obj.length() + 1);
		ListUtils.appendStrings(sb, "SnapshotBlobAndResult{snapshotBlob=", valueOf, ", snapshotResult=", obj);
		sb.append("}");
		return sb.toString();
	}
}
