package unnamed;

/**
 * Equality and hash code depend on sessionId alone.
 */
public final class SessionId {
    public final String sessionId;

    public SessionId(String sessionId) {
        // Throws NullPointerException on null, so hashCode can call sessionId.hashCode without a
        // check.
        sessionId.getClass();
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionId)) {
            return false;
        }
        SessionId sessionId = (SessionId) obj;
        return LiveWallpaperUtils.areEqual(this.sessionId, sessionId.sessionId);
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.joinParts(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
