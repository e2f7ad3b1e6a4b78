package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.DataRewinderRegistry;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

/** Creates data rewinders for ByteBuffer or ParcelFileDescriptor data, chosen by type. */
public final class DataClassFactory implements ConverterFactory {

  /** 0 for ByteBuffer, 1 for an unsupported class, anything else for ParcelFileDescriptor. */
  public final int type;

  public DataClassFactory(int number) {
    this.type = number;
  }

  @Override
  public Class getProvidedClass() {
    switch (type) {
      case 0: return ByteBuffer.class;
      // Type 1 has no provided class, but adapt still accepts it and wraps data in an
      // object rewinder: Glide's default one, which an empty DataRewinderRegistry builds.
      case 1: throw new UnsupportedOperationException("Not implemented");
      default: return ParcelFileDescriptor.class;
    }
  }

  @Override
  public DataRewinder adapt(Object data) {
    // The casts follow type. data must be a ByteBuffer for 0 and a ParcelFileDescriptor for values
    // other than 0 and 1, otherwise a ClassCastException is thrown.
    switch (type) {
      case 0:
        ByteBuffer byteBufferData = (ByteBuffer) data;
        return new ByteBufferRewinder(byteBufferData);
      case 1:return new DataRewinderRegistry().build(data);
      default:
        ParcelFileDescriptor fileDescriptorData = (ParcelFileDescriptor) data;
        return new ParcelFileDescriptorRewinder(fileDescriptorData);
    }
  }
}
