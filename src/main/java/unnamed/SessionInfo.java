/*
 * Immutable record of a session: its id, first session id, index, event timestamp, data collection
 * status, and Firebase installation id and authentication token. It provides equals, hashCode and
 * toString over all seven fields.
 */
package unnamed;

import java.util.Objects;

public final class SessionInfo {
   public final String sessionId;
   public final String firstSessionId;
   public final int sessionIndex;
   public final long eventTimestampUs;
   public final DataCollectionStatus dataCollectionStatus;
   public final String firebaseInstallationId;
   public final String firebaseAuthenticationToken;

   public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.eventTimestampUs = eventTimestampUs;
      this.dataCollectionStatus = dataCollectionStatus;
      this.firebaseInstallationId = firebaseInstallationId;
      this.firebaseAuthenticationToken = firebaseAuthenticationToken;
   }

   @Override
   public final boolean equals(Object other) {
      // sessionId, firstSessionId and the token are compared null-tolerantly, but
      // dataCollectionStatus and firebaseInstallationId are dereferenced on this object, so they
      // must be non-null.
      if (this != other) {
         if (other instanceof SessionInfo) {
            SessionInfo info = (SessionInfo)other;
            if (Objects.equals(this.sessionId, info.sessionId)
               && Objects.equals(this.firstSessionId, info.firstSessionId)
               && this.sessionIndex == info.sessionIndex
               && this.eventTimestampUs == info.eventTimestampUs
               && this.dataCollectionStatus.equals(info.dataCollectionStatus)
               && this.firebaseInstallationId.equals(info.firebaseInstallationId)
               && Objects.equals(this.firebaseAuthenticationToken, info.firebaseAuthenticationToken)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier chain in field order,
      // ((((((sessionId*31+firstSessionId)*31+index)*31+timestamp)*31+status)*31+installationId)*31+token),
      // wrapping on overflow. Every reference field is dereferenced here, so none may be null.
      // Example: if every other field hashes to 0, sessionIndex 1 gives 31^4 = 923521.
      int hash = ((this.sessionId.hashCode() * 31) + this.firstSessionId.hashCode()) * 31;
      // Long.hashCode folds the timestamp's upper and lower 32 bits together with XOR.
      int timestampHash = (((hash + Integer.hashCode(this.sessionIndex)) * 31) + Long.hashCode(this.eventTimestampUs)) * 31;
      int statusHash = (((this.dataCollectionStatus.hashCode() + timestampHash) * 31) + this.firebaseInstallationId.hashCode()) * 31;
      return this.firebaseAuthenticationToken.hashCode() + statusHash;
   }

   @Override
   public final String toString() {
      // Produces SessionInfo(sessionId=…, firstSessionId=…, …, firebaseAuthenticationToken=…) in
      // field order; a null String appends as null.
      StringBuilder builder = new StringBuilder("SessionInfo(sessionId=");
      builder.append(this.sessionId);
      builder.append(", firstSessionId=");
      builder.append(this.firstSessionId);
      builder.append(", sessionIndex=");
      builder.append(this.sessionIndex);
      builder.append(", eventTimestampUs=");
      builder.append(this.eventTimestampUs);
      builder.append(", dataCollectionStatus=");
      builder.append(this.dataCollectionStatus);
      builder.append(", firebaseInstallationId=");
      builder.append(this.firebaseInstallationId);
      builder.append(", firebaseAuthenticationToken=");
      return builder.append(this.firebaseAuthenticationToken).append(')').toString();
   }
}
