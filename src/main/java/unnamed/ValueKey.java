package unnamed;

public final class ValueKey extends BaseKey {

    @Override
    public final boolean equals(Object other) {
        // Equal only to other ValueKey instances that also pass the base equality.
        return other instanceof ValueKey && super.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
