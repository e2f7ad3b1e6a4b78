/*
 * Schema operations for a message whose data sits in its unknown fields. Merging, hashing and
 * equality work only on that field set, and newInstance builds from the default message. The
 * serialized size counts each entry as a message-set item. The extensions access must be non-null.
 */
package unnamed;

public final class MessageSchema implements ProtoSchema {
   public final DefaultMessage messageDefault;
   public final UnknownFieldsAccess structure;
   public final ExtensionAccess extensions;

   public MessageSchema(UnknownFieldsAccess structure, ExtensionAccess extensions, DefaultMessage messageDefault) {
      this.structure = structure;
      // getClass on a null extensions throws NullPointerException, so construction fails early.
      extensions.getClass();
      this.extensions = extensions;
      this.messageDefault = messageDefault;
   }

   @Override
   public final void mergeFrom(Object message, Object other) {
      SchemaHelpers.mergeUnknown(this.structure, message, other);
   }

   @Override
   public final void makeImmutable(Object message) {
      this.structure.getClass();
      ((GeneratedMessage)message).unknownFields.isMutable = false;
      this.extensions.getClass();
      LogUtils.requireExtendable(message);
      throw null;
   }

   @Override
   public final boolean isInitialized(Object message) {
      this.extensions.getClass();
      LogUtils.requireExtendable(message);
      throw null;
   }

   @Override
   public final Object newInstance() {
      DefaultMessage prototype = this.messageDefault;
      // A GeneratedMessage prototype makes a mutable instance directly, while any other default
      // goes through a fresh builder and buildPartial.
      return prototype instanceof GeneratedMessage ? ((GeneratedMessage)prototype).newMutableInstance() : prototype.newBuilderForType().buildPartial();
   }

   @Override
   public final int getSerializedSize(GeneratedMessage message) {
      this.structure.getClass();
      UnknownFields fields = message.unknownFields;
      // -1 marks an unset cache. A stored size is returned as is, and a count of 0 memoizes 0.
      int size = fields.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         // each entry is written as a message-set item: type id and payload bytes
         for(int i = 0; i < fields.count; ++i) {
            // Dropping the low three wire-type bits gives the field number; for example, tag 802
            // gives 100, since 802 = 100 × 8 + 2.
            int fieldNumber = fields.tags[i] >>> 3;
            ByteString payload = (ByteString)fields.objects[i];
            // Each item costs two field-1 group tags, the field-2 tag plus the number as a varint,
            // and the payload as field-3 bytes.
            int groupTags = SizeCalculator.tagSize(1) * 2;
            int typeIdTag = SizeCalculator.tagSize(2);
            int itemHeader = SizeCalculator.uint32Size(fieldNumber) + typeIdTag + groupTags;
            size += SizeCalculator.bytesSize(3, payload) + itemHeader;
         }

         fields.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final int computeHashCode(GeneratedMessage message) {
      this.structure.getClass();
      return message.unknownFields.hashCode();
   }

   @Override
   public final void mergeFromReader(Object message, LongRingBuffer reader, ExtensionRegistry registry) {
      this.structure.getClass();
      UnknownFieldsAccess.fromMessage(message);
      this.extensions.getClass();
      message.getClass();
      throw new ClassCastException();
   }

   @Override
   public final void writeTo(Object message, AdapterHost writer) {
      this.extensions.getClass();
      LogUtils.requireExtendable(message);
      throw null;
   }

   @Override
   public final void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseRegisters registers) {
      GeneratedMessage generated = (GeneratedMessage)message;
      // EMPTY is one static instance, so a message still pointing at it is given its own set
      // instead.
      if (generated.unknownFields == UnknownFields.EMPTY) {
         generated.unknownFields = UnknownFields.create();
      }

      message.getClass();
      throw new ClassCastException();
   }

   @Override
   public final boolean isEqual(GeneratedMessage first, GeneratedMessage second) {
      // Only unknown fields are compared, which matches computeHashCode, so equal messages hash
      // alike.
      this.structure.getClass();
      return first.unknownFields.equals(second.unknownFields);
   }
}
