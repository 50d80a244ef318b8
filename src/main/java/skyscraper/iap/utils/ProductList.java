/*
 * Wraps a FlatBuffers vector of Product tables as the buffer's root. Writers build each Product
 * first, pass their offsets to createItemsVector, then createProductList and a finish method.
 * Readers call getRootAsProductList and index entries with items.
 */
package skyscraper.iap.utils;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table containing a list of products
 */
public final class ProductList extends Table {
  public static ProductList getRootAsProductList(ByteBuffer _bb) { return getRootAsProductList(_bb, new ProductList()); }
  public static ProductList getRootAsProductList(ByteBuffer _bb, ProductList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public ProductList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public Product items(int j) { return items(new Product(), j); }
  /**
   * Slot 4 is the vector field. Each element is a 4-byte offset, so j * 4 steps to entry j and
   * __indirect follows it to that Product. j is not bounds-checked, so keep it below
   * itemsLength(). Passing obj reuses one Product view instead of allocating.
   */
  public Product items(Product obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int itemsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createProductList(FlatBufferBuilder builder,
                                      int itemsOffset) {
    builder.startObject(1);
    ProductList.addItems(builder, itemsOffset);
    return ProductList.endProductList(builder);
  }

  public static void startProductList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addItems(FlatBufferBuilder builder, int itemsOffset) { builder.addOffset(0, itemsOffset, 0); }
  /**
   * The builder writes back to front, so offsets are added in reverse to leave data[0] first.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startItemsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endProductList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishProductListBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  /**
   * Writes a 4-byte size before the root offset. getRootAsProductList reads from the position, so
   * readers must skip that prefix first.
   */
  public static void finishSizePrefixedProductListBuffer(FlatBufferBuilder builder, int offset) { builder.finishSizePrefixed(offset); }
}
