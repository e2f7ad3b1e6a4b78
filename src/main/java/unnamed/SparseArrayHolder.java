/*
 * Holds two integer limits, five empty SparseArrays and two untyped slots. Both branches of the
 * constructor's switch assign the same values, so the third argument does not change the result.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseArrayHolder {
	public final int capacity;
	public final int maxSize;
	public final SparseArray listeners;
	public final SparseArray properties;
	public final SparseArray states;
	public final SparseArray views;
	public final SparseArray sizes;
	/**
	 * tag and extra start null and are the only mutable fields.
	 */
	public Object tag;
	public Object extra;

	public SparseArrayHolder(int i, int i2, int i3) {
		switch (i3) {
			case 1:
				this.capacity = i;
				this.maxSize = i2;
				this.listeners = new SparseArray();
				this.properties = new SparseArray();
				this.states = new SparseArray();
				this.views = new SparseArray();
				this.sizes = new SparseArray();
				return;
			default:
				this.capacity = i;
				this.maxSize = i2;
				this.listeners = new SparseArray();
				this.properties = new SparseArray();
				this.states = new SparseArray();
				this.views = new SparseArray();
				this.sizes = new SparseArray();
				return;
		}
	}
}
