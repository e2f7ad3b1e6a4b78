/*
 * TimedSource whose kind decides how payload and source are read. Kind 0 treats payload as a
 * string to parse and source as a KeyedSourceRef. Any other kind expects payload to be a ParsedId
 * already and source to be a DirectSourceRef. getTimeUs returns the stored time for every kind.
 */
package unnamed;

public final class VariantSource extends TimedSource {
    public final int kind;
    public final Object payload;
    public final SourceRef source;
    public final long timeUs;

    public VariantSource(Object payload, long timeUs, SourceRef sourceRef, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.timeUs = timeUs;
        this.source = sourceRef;
    }

    @Override
    public final SourceRef getSource() {
        int i = this.kind;
        SourceRef sourceRef = this.source;
        switch (i) {
            case 0:
                // A stored ref of the wrong type for the kind fails here with a
                // ClassCastException.
                return (KeyedSourceRef) sourceRef;
            default:
                return (DirectSourceRef) sourceRef;
        }
    }

    @Override
    public final long getTimeUs() {
        switch (this.kind) {
            case 0:
                return this.timeUs;
            default:
                return this.timeUs;
        }
    }

    @Override
    public final ParsedId getParsedId() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                String str = (String) obj;
                ParsedId parsedId = null;
                // A null payload or a string that ParsedId.parse rejects gives null rather than an
                // exception.
                if (str != null) {
                    try {
                        parsedId = ParsedId.parse(str);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                return parsedId;
            default:
                // A payload of another type fails the cast with a ClassCastException.
                return (ParsedId) obj;
        }
    }
}
