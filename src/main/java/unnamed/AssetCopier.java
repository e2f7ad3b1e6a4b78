package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a saved "<id>.file" copy back into the plain file (video or zip).
 * A .file is the plain file encrypted with AES/CBC/PKCS5Padding under a key and iv that belong
 * to the wallpaper id: SHA-256 of "<package name>/<id>", the first 16 bytes being the key and
 * the last 16 the iv, passed around as hex strings.
 */
public final class AssetCopier {

    private AssetCopier() {
    }

    /**
     * The key (first) and iv (second) of the wallpaper id, as hex strings.
     */
    public static Pair<String, String> getKeyPair(Context context, String id) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + "/" + id).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return new Pair<>(toHex(digest, 0, 16), toHex(digest, 16, 16));
    }

    /**
     * Decrypts in into out with the hex key and iv, then closes both streams.
     */
    public static void decrypt(String key, String iv, InputStream in, OutputStream out) throws IOException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fromHex(key), "AES"), new IvParameterSpec(fromHex(iv)));
        } catch (GeneralSecurityException e) {
            in.close();
            out.close();
            throw new IOException(e);
        }
        // closing the cipher stream writes the last block and closes out
        try (InputStream source = in; OutputStream target = new CipherOutputStream(out, cipher)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) != -1) {
                target.write(buffer, 0, n);
            }
        }
    }

    private static String toHex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
