/*
 * Value type for one session id string: equality and hash code depend only on that string, and
 * toString prints it as SessionDetails(sessionId=...).
 */
package unnamed;

import java.util.Objects;

public final class SessionId {
    public final String sessionId;

    public SessionId(String sessionId) {
        // getClass throws NullPointerException on null, so sessionId is never null and hashCode
        // cannot fail on it.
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
        return Objects.equals(this.sessionId, sessionId.sessionId);
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SessionDetails(sessionId=").append(this.sessionId).append(')').toString();
    }
}
