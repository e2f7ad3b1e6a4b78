/*
 * Maps long keys to objects with two parallel arrays kept sorted by key, so lookups are binary
 * searches over the first count slots. Deletion only overwrites the value with the shared DELETED
 * marker and sets dirty. The next indexOfKey, size2, keyAt or valueAt call, or a put into full
 * arrays, then compacts live entries to the front and clears dirty. Index-based access therefore
 * sees only live entries in ascending key order, while get and delete work on the uncompacted
 * arrays.
 */
package unnamed;

import java.util.Arrays;

public final class LongObjectMap implements Cloneable {
	/**
	 * True while a slot below count may hold DELETED; delete sets it, and compaction and clear
	 * reset it.
	 */
	public boolean dirty;
	/**
	 * Used slots, including DELETED ones until compaction runs.
	 */
	public int count;
	public long[] keys;
	public Object[] values;

	public LongObjectMap() {
		// Finds the smallest (1 << exponent) - 12 that is at least 80: 4 gives 4, 5 gives 20, 6
		// gives 52 and 7 gives 116, so idealByteSize is 116 and 116 / 8 leaves room for 14
		// entries.
		int exponent = 4;
		int idealByteSize;
		while (true) {
			idealByteSize = 80;
			if (exponent >= 32) {
				break;
			}
			idealByteSize = (1 << exponent) - 12;
			if (80 <= idealByteSize) {
				break;
			}
			exponent++;
		}
		int log2size = idealByteSize / 8;
		this.keys = new long[log2size];
		this.values = new Object[log2size];
	}

	/**
	 * Nulls only the first count values so the objects can be collected; the keys stay in place
	 * but are ignored once count is 0.
	 */
	public final void clear() {
		int log2size = this.count;
		Object[] values = this.values;
		for (int i = 0; i < log2size; i++) {
			values[i] = null;
		}
		this.count = 0;
		this.dirty = false;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// super.clone copies the fields, so both arrays are cloned to keep the copy from sharing
		// storage; the stored value objects themselves are still shared.
		LongObjectMap clonedMap = (LongObjectMap) super.clone();
		clonedMap.keys = this.keys.clone();
		clonedMap.values = this.values.clone();
		return clonedMap;
	}

	public final void delete(long l) {
		// A negative result means the key is absent and nothing changes; deleting an already
		// deleted key leaves dirty as it was.
		int i = SparseArrays.binarySearch(keys, count, l);
		if (i >= 0) {
			Object[] objArr = this.values;
			Object obj = objArr[i];
			Object obj2 = SparseArrays.DELETED;
			if (obj != obj2) {
				objArr[i] = obj2;
				this.dirty = true;
			}
		}
	}

	public final Object get(long l) {
		int i = SparseArrays.binarySearch(keys, count, l);
		// Missing keys, deleted keys and keys stored with a null value all return null, so get
		// cannot tell them apart.
		if (i < 0 || values[i] == SparseArrays.DELETED) {
			return null;
		}
		return values[i];
	}

	public final int indexOfKey(long l) {
		// Compacts before searching so the index matches keyAt and valueAt; an absent key gives a
		// negative result, which put reads as ~insertion point.
		if (dirty) {
			// gc
			int count = this.count;
			long[] lArr = this.keys;
			Object[] objArr = this.values;
			int i = 0;
			// Live entries slide down to slot i in their original order, so keys stay sorted; each
			// vacated value slot is nulled.
			for (int i2 = 0; i2 < count; i2++) {
				Object obj = objArr[i2];
				if (obj != SparseArrays.DELETED) {
					if (i2 != i) {
						lArr[i] = lArr[i2];
						objArr[i] = obj;
						objArr[i2] = null;
					}
					i++;
				}
			}
			this.dirty = false;
			this.count = i;
		}

		return SparseArrays.binarySearch(this.keys, this.count, l);
	}

	public final long keyAt(int i) {
		// size2 compacts first, so the bound is the live count; an index outside 0..size-1 goes to
		// Checks.throwIndexOutOfBounds.
		if (i < 0 || i >= size2()) {
			Checks.throwIndexOutOfBounds(MessageFormatter.format(i, "Expected index to be within 0..size()-1, but was "));
			return 0;
		}
		if (this.dirty) {
			int i2 = this.count;
			long[] lArr = this.keys;
			Object[] objArr2 = this.values;
			int i3 = 0;
			for (int i4 = 0; i4 < i2; i4++) {
				Object obj = objArr2[i4];
				if (obj != SparseArrays.DELETED) {
					if (i4 != i3) {
						lArr[i3] = lArr[i4];
						objArr2[i3] = obj;
						objArr2[i4] = null;
					}
					i3++;
				}
			}
			this.dirty = false;
			this.count = i3;
		}

		return this.keys[i];
	}

	public final void put(long l, Object obj) {
		Object obj2 = SparseArrays.DELETED;
		int i = SparseArrays.binarySearch(this.keys, this.count, l);
		// An existing key, live or deleted, is overwritten in place, which also revives a deleted
		// entry.
		if (i >= 0) {
			this.values[i] = obj;
			return;
		}
		int i2 = ~i;
		int i3 = this.count;
		// If the insertion point holds a deleted slot, the new key takes it over; order stays
		// sorted because the key belongs exactly there.
		if (i2 < i3) {
			Object[] objArr = this.values;
			if (objArr[i2] == obj2) {
				this.keys[i2] = l;
				objArr[i2] = obj;
				return;
			}
		}
		if (this.dirty) {
			// gc
			long[] lArr = this.keys;
			// Compaction here runs only when the arrays are full, and the insertion point is
			// searched again because entries have moved.
			if (i3 >= lArr.length) {
				int i5 = 0;
				Object[] objArr2 = this.values;
				for (int i6 = 0; i6 < i3; i6++) {
					Object obj3 = objArr2[i6];
					if (obj3 != obj2) {
						if (i6 != i5) {
							lArr[i5] = lArr[i6];
							objArr2[i5] = obj3;
							objArr2[i6] = null;
						}
						i5++;
					}
				}
				this.dirty = false;
				this.count = i5;
				i2 = ~SparseArrays.binarySearch(this.keys, i5, l);
			}
		}

		int i7 = this.count;
		if (i7 >= this.keys.length) {
			// The needed size is (count + 1) * 8, rounded up to the next (1 << e) - 12: with 14
			// entries that is 120, e = 7 gives 116 and e = 8 gives 244, so capacity becomes 244 /
			// 8 = 30.
			int i8 = (i7 + 1) * 8;
			int idealByteArraySize = 4;
			while (true) {
				if (idealByteArraySize >= 32) {
					idealByteArraySize = i8;
					break;
				}
				int i9 = (1 << idealByteArraySize) - 12;
				if (i8 <= i9) {
					idealByteArraySize = i9;
					break;
				}
				idealByteArraySize++;
			}
			int i10 = idealByteArraySize / 8;
			this.keys = Arrays.copyOf(this.keys, i10);
			this.values = Arrays.copyOf(this.values, i10);
		}

		// Entries from the insertion point to the end move one slot right to open a gap for the
		// new key.
		int i11 = this.count - i2;
		if (i11 != 0) {
			long[] lArr3 = this.keys;
			int i12 = i2 + 1;
			System.arraycopy(lArr3, i2, lArr3, i12, i11);
			Object[] objArr3 = this.values;
			ArrayUtils.copyInto(i12, i2, this.count, objArr3, objArr3);
		}

		this.keys[i2] = l;
		this.values[i2] = obj;
		this.count++;
	}

	public final int size2() {
		if (this.dirty) {
			// gc
			int i = this.count;
			long[] lArr = this.keys;
			Object[] objArr = this.values;
			int i3 = 0;
			for (int i4 = 0; i4 < i; i4++) {
				Object obj = objArr[i4];
				if (obj != SparseArrays.DELETED) {
					if (i4 != i3) {
						lArr[i3] = lArr[i4];
						objArr[i3] = obj;
						objArr[i4] = null;
					}
					i3++;
				}
			}
			this.dirty = false;
			this.count = i3;
		}

		return this.count;

	}

	@Override
	public final String toString() {
		if (size2() <= 0) {
			return "{}";
		}
		int i = this.count * 28;
		StringBuilder sb = new StringBuilder(i);
		sb.append('{');
		int i2 = this.count;
		for (int i3 = 0; i3 < i2; i3++) {
			if (i3 > 0) {
				sb.append(", ");
			}
			sb.append(keyAt(i3));
			sb.append('=');
			Object obj = valueAt(i3);
			// A map that contains itself prints a marker instead of recursing through toString
			// without end.
			if (obj != this) {
				sb.append(obj);
			} else {
				sb.append("(this Map)");
			}
		}
		sb.append('}');
		return sb.toString();
	}

	public final Object valueAt(int i) {
		if (i < 0 || i >= size2()) {
			Checks.throwIndexOutOfBounds(MessageFormatter.format(i, "Expected index to be within 0..size()-1, but was "));
			return null;
		}
		if (this.dirty) {
			// gc
			int i2 = this.count;
			long[] lArr = this.keys;
			Object[] objArr = this.values;
			int i3 = 0;
			for (int i4 = 0; i4 < i2; i4++) {
				Object obj = objArr[i4];
				if (obj != SparseArrays.DELETED) {
					if (i4 != i3) {
						lArr[i3] = lArr[i4];
						objArr[i3] = obj;
						objArr[i4] = null;
					}
					i3++;
				}
			}
			this.dirty = false;
			this.count = i3;
		}

		return this.values[i];
	}
}
