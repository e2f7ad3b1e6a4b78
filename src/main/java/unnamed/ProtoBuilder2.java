/*
 * Builder over an si1 default instance: clone delegates to c_3, and getDefaultInstanceForType
 * returns the instance held in field a.
 */
package unnamed;

public final class ProtoBuilder2 extends oi1 implements zh2 {
    @Override
    public final Object clone() {
        return c_3();
    }

    @Override
    public final si1 getDefaultInstanceForType() {
        return this.a;
    }

    public ProtoBuilder2(si1 defaultInstance) {
        super(defaultInstance);
    }
}
