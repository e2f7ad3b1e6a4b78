/*
 * Keeps a shared, lock-free-to-iterate list of Android Keystore KMS clients and looks one up by
 * key URI. getClient returns the first registered client whenever the URI starts with the keystore
 * scheme, ignoring case. With an empty list or any other URI it throws GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient;
import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static AndroidKeystoreKmsClient getClient(String str) throws GeneralSecurityException {
        for (AndroidKeystoreKmsClient client : (CopyOnWriteArrayList<AndroidKeystoreKmsClient>) clients) {
            boolean startsWith;
            synchronized (client) {
                // only android-keystore:// URIs are supported
                startsWith = str.toLowerCase(Locale.US).startsWith("android-keystore://");
            }
            if (startsWith) {
                return client;
            }
        }
        throw new GeneralSecurityException("No KMS client does support: " + str);
    }
}
