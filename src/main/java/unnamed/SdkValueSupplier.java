/*
 * Calls one of three static accessors on A with the held instance, chosen by kind; any kind except
 * 0 or 1 takes the third.
 */
package unnamed;

import com.ironsource.A;

public final class SdkValueSupplier implements Function0 {
	public final int kind;
	public final A source;

	public SdkValueSupplier(A a, int i) {
		this.kind = i;
		this.source = a;
	}

	@Override
	public final Object invoke() {
		A a = this.source;
		switch (this.kind) {
			case 0:
				return A.l(a);
			case 1:
				return A.o(a);
			default:
				return A.p(a);
		}
	}
}
