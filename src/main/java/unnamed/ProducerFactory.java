/*
 * Builds producers by kind: 0 gives a PrimaryProducer and any other value a SecondaryProducer,
 * each created with this factory.
 */
package unnamed;

public final class ProducerFactory extends BaseCodec {
    public final int kind;

    public ProducerFactory(int i) {
        super(0);
        this.kind = i;
    }

    public final Producer create() {
        switch (this.kind) {
            case 0:
                return new PrimaryProducer(this);
            default:
                return new SecondaryProducer(this);
        }
    }
}
