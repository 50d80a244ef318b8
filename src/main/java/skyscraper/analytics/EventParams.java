/*
 * FlatBuffers table that holds an event's parameters as one vector of KeyValye tables in field
 * slot 0. Readers wrap a little-endian buffer and walk the vector by index. Writers build the
 * KeyValye offsets first, make the vector, then start, fill and end the table before finishing the
 * buffer.
 */
package skyscraper.analytics;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class EventParams extends Table {
  public static EventParams getRootAsEventParams(ByteBuffer _bb) { return getRootAsEventParams(_bb, new EventParams()); }
  /**
   * The first four bytes at the buffer position hold the root table's offset from that position.
   * For example, position 0 with a stored value of 12 puts the table at byte 12.
   */
  public static EventParams getRootAsEventParams(ByteBuffer _bb, EventParams obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public EventParams __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public skyscraper.analytics.KeyValye items(int j) { return items(new skyscraper.analytics.KeyValye(), j); }
  /**
   * Each vector slot is a 4-byte relative offset, so element j sits at the vector start plus j*4,
   * and __indirect follows it to the table. An absent items field gives null.
   */
  public skyscraper.analytics.KeyValye items(skyscraper.analytics.KeyValye obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent items field reads as length 0, so the loop in Analytics simply runs zero times.
   */
  public int itemsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createEventParams(FlatBufferBuilder builder,
      int itemsOffset) {
    builder.startObject(1);
    EventParams.addItems(builder, itemsOffset);
    return EventParams.endEventParams(builder);
  }

  public static void startEventParams(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addItems(FlatBufferBuilder builder, int itemsOffset) { builder.addOffset(0, itemsOffset, 0); }
  /**
   * Elements are added from last to first because the builder writes backwards, which leaves
   * data[0] first in the finished vector.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startItemsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endEventParams(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishEventParamsBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  public static void finishSizePrefixedEventParamsBuffer(FlatBufferBuilder builder, int offset) { builder.finishSizePrefixed(offset); }
}
