/*
 * Single-method interface that obtains a TextureUploader for a KeyRequest and may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyManager {
	TextureUploader getPrimitive(KeyRequest request) throws GeneralSecurityException;
}
