/*
 * Value object that holds an installation id and its auth token; either one may be null. equals,
 * hashCode and toString are all built from these two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationId {
    public final String fid;
    public final String authToken;

    public InstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof InstallationId;
        if (!sameType) {
            return false;
        }
        InstallationId other = (InstallationId) obj;
        // Intrinsics.areEqual counts two nulls as equal, which agrees with hashCode mapping null
        // to 0.
        if (!Intrinsics.areEqual(this.fid, other.fid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authToken, other.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.fid;
        int i = 0;
        // Null fields hash as 0, and the fid hash is multiplied by 31 before the token hash is
        // added. So fid "a" with a null token gives 97 * 31 = 3007.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.authToken;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // Both fields are printed as they are, and a null field prints as "null".
        StringBuilder sb = new StringBuilder("FirebaseInstallationId(fid=");
        sb.append(this.fid);
        sb.append(", authToken=");
        return sb.append(this.authToken).append(')').toString();
    }
}
