package unnamed;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    /**
     * The scheme test is case-insensitive under Locale.US and does not depend on the client, so
     * any matching URI gets the first registered client.
     */
    public static KeystoreClient getClient(String str) throws GeneralSecurityException {
        for (KeystoreClient client : (CopyOnWriteArrayList<KeystoreClient>) clients) {
            boolean startsWith;
            synchronized (client) {
                // only android-keystore:// URIs are supported
                startsWith = str.toLowerCase(Locale.US).startsWith("android-keystore://");
            }
            // Iteration runs over a snapshot, so concurrent registration cannot break this loop.
            // An empty list or another scheme ends in the exception below.
            if (startsWith) {
                return client;
            }
        }
        throw new GeneralSecurityException(MiscUtils.concat("No KMS client does support: ", str));
    }
}
