package unnamed;

import java.io.IOException;

public final class SkippingTypeAdapter extends StreamAdapter {
   @Override
   public final Object read(zw1 reader) throws v82 {
      reader.F0();
      return null;
   }

   @Override
   public final void write(bx1 writer, Object value) throws IOException {
      writer.Y();
   }

   @Override
   public final String toString() {
      return "AnonymousOrNonStaticLocalClassAdapter";
   }
}
