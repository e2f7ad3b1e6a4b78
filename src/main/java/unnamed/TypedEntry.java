package unnamed;

public class TypedEntry extends ValueBase {

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypedEntry && super.equals(o);
    }
}
