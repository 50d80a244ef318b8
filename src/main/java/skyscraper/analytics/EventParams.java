package skyscraper.analytics;

import c.d.d.a_2;
import c.d.d.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class EventParams extends b_2 {
  public static EventParams getRootAsEventParams(ByteBuffer _bb) { return getRootAsEventParams(_bb, new EventParams()); }
  /**
   * The root offset is the little-endian int at the buffer's current position, counted from that
   * position: position 0 holding 12 puts the table at byte 12. This also sets the buffer's byte
   * order.
   */
  public static EventParams getRootAsEventParams(ByteBuffer _bb, EventParams obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * The table's first int is the distance back to its vtable, and the vtable's first short is the
   * vtable size in bytes.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public EventParams __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public skyscraper.analytics.KeyValye items(int j) { return items(new skyscraper.analytics.KeyValye(), j); }
  /**
   * Slot 4 is the first vtable entry. Elements are 4-byte offsets, so element j is read at vector
   * start + j*4. Returns null when items is absent.
   */
  public skyscraper.analytics.KeyValye items(skyscraper.analytics.KeyValye obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent items field reads as an empty list, so callers need no null check.
   */
  public int itemsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createEventParams(a_2 builder,
      int itemsOffset) {
    // Same sequence as startEventParams, addItems and endEventParams; itemsOffset must be created
    // before this call.
    builder.o(1);
    EventParams.addItems(builder, itemsOffset);
    return EventParams.endEventParams(builder);
  }

  public static void startEventParams(a_2 builder) { builder.o(1); }
  public static void addItems(a_2 builder, int itemsOffset) { builder.c(0, itemsOffset, 0); }
  public static int createItemsVector(a_2 builder, int[] data) { builder.p(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.b(data[i]); return builder.g(); }
  public static void startItemsVector(a_2 builder, int numElems) { builder.p(4, numElems, 4); }
  public static int endEventParams(a_2 builder) {
    int o = builder.f();
    return o;
  }
  public static void finishEventParamsBuffer(a_2 builder, int offset) { builder.h(offset); }
  public static void finishSizePrefixedEventParamsBuffer(a_2 builder, int offset) { builder.j(offset); }
}
