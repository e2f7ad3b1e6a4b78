/*
 * Keeps the current session id and, when it changes, creates a marker file for the new session.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class SessionIdStore {
    public final SessionDataSource sessionStore;
    public final ResourceHolder2 fileState;

    public SessionIdStore(SessionDataSource source, FileStore fileStore) {
        this.sessionStore = source;
        this.fileState = new ResourceHolder2(fileStore);
    }

    public final void setSessionId(String str) {
        ResourceHolder2 state = this.fileState;
        synchronized (state) {
            // Repeating the current id does nothing. With suffix "x" and id "abc", the file aqs.x
            // is created for session abc. A null id or suffix skips the file, and a failed create
            // is ignored, yet the id is still stored.
            if (!Objects.equals((String) state.sessionId, str)) {
                FileStore fileStore = (FileStore) state.fileStore;
                String suffix = (String) state.fileSuffix;
                if (!(str == null || suffix == null)) {
                    try {
                        fileStore.getSessionFile(str, "aqs." + suffix).createNewFile();
                    } catch (IOException unused) {
                        // the marker file is optional
                    }
                }
                state.sessionId = str;
            }
        }
    }
}
