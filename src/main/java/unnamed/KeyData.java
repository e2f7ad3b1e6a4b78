package unnamed;

import java.util.Arrays;

public final class KeyData {
	public final Object first;
	public final Object second;
	public final byte[] bytes;
	public final KeyType keyType;
	public final KeyVariant variant;
	public final int id;
	public final String name;
	public final TextureUploader primitive;

	public KeyData(Object obj, Object obj2, byte[] bArr, KeyType keyType, KeyVariant keyVariant, int i, String str, TextureUploader textureUploader) {
		this.first = obj;
		this.second = obj2;
		// The copy keeps later changes to the caller's array out of this key; a null array throws.
		this.bytes = Arrays.copyOf(bArr, bArr.length);
		this.keyType = keyType;
		this.variant = keyVariant;
		this.id = i;
		this.name = str;
		this.primitive = textureUploader;
	}
}
