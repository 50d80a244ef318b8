/*
 * FlatBuffers table for one string key/value pair, with the key in slot 0 (vtable offset 4) and
 * the value in slot 1 (offset 6). Each accessor returns null when its field is absent. The
 * ByteBuffer variants expose the raw string bytes without building a String.
 */
package skyscraper.analytics;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class KeyValye extends Table {
  public static KeyValye getRootAsKeyValye(ByteBuffer _bb) { return getRootAsKeyValye(_bb, new KeyValye()); }
  public static KeyValye getRootAsKeyValye(ByteBuffer _bb, KeyValye obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public KeyValye __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset returns 0 when the vtable lacks the field, which is how a missing key becomes null.
   * Analytics passes that null straight to Bundle.putString.
   */
  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer keyAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer keyInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String value() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer valueAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer valueInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createKeyValye(FlatBufferBuilder builder,
      int keyOffset,
      int valueOffset) {
    // Adding the value before the key only changes where the bytes land, because readers find each
    // field through its vtable slot.
    builder.startObject(2);
    KeyValye.addValue(builder, valueOffset);
    KeyValye.addKey(builder, keyOffset);
    return KeyValye.endKeyValye(builder);
  }

  /**
   * To build by hand, call this first, then addKey and addValue with string offsets created
   * beforehand, then endKeyValye. Strings cannot be created while the object is open.
   */
  public static void startKeyValye(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addKey(FlatBufferBuilder builder, int keyOffset) { builder.addOffset(0, keyOffset, 0); }
  public static void addValue(FlatBufferBuilder builder, int valueOffset) { builder.addOffset(1, valueOffset, 0); }
  public static int endKeyValye(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
