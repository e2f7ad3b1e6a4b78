/*
 * Immutable bundle of a key's raw bytes, status, output-prefix type, integer id, name and Key
 * object, plus two untyped companion values.
 */
package unnamed;

import java.util.Arrays;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

public final class KeyData {
	public final Object first;
	public final Object second;
	public final byte[] bytes;
	public final KeyStatusType keyType;
	public final OutputPrefixType variant;
	public final int id;
	public final String name;
	public final Key primitive;

	public KeyData(Object obj, Object obj2, byte[] bArr, KeyStatusType keyType, OutputPrefixType keyVariant, int i, String str, Key textureUploader) {
		this.first = obj;
		this.second = obj2;
		// Copies the array so later writes to the caller's array leave this record unchanged; a
		// null array throws here.
		this.bytes = Arrays.copyOf(bArr, bArr.length);
		this.keyType = keyType;
		this.variant = keyVariant;
		this.id = i;
		this.name = str;
		this.primitive = textureUploader;
	}
}
