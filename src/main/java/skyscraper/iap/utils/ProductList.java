package skyscraper.iap.utils;

import c.d.d.a_2;
import c.d.d.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table containing a list of products
 */
public final class ProductList extends b_2 {
  public static ProductList getRootAsProductList(ByteBuffer _bb) { return getRootAsProductList(_bb, new ProductList()); }
  /**
   * This is the same root lookup as in Product and also switches the caller's buffer to
   * little-endian. A size-prefixed buffer needs its position moved past the 4-byte prefix first.
   */
  public static ProductList getRootAsProductList(ByteBuffer _bb, ProductList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public ProductList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public Product items(int j) { return items(new Product(), j); }
  /**
   * Each element is a 4-byte offset, so j = 2 is read 8 bytes into the vector. j is not
   * range-checked and must stay below itemsLength(). Passing obj reuses it instead of allocating.
   */
  public Product items(Product obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the items field is absent, matching the null returned by items.
   */
  public int itemsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createProductList(a_2 builder,
                                      int itemsOffset) {
    builder.o(1);
    ProductList.addItems(builder, itemsOffset);
    return ProductList.endProductList(builder);
  }

  public static void startProductList(a_2 builder) { builder.o(1); }
  public static void addItems(a_2 builder, int itemsOffset) { builder.c(0, itemsOffset, 0); }
  /**
   * Elements are pushed from last to first so the finished vector reads back in data order.
   */
  public static int createItemsVector(a_2 builder, int[] data) { builder.p(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.b(data[i]); return builder.g(); }
  public static void startItemsVector(a_2 builder, int numElems) { builder.p(4, numElems, 4); }
  public static int endProductList(a_2 builder) {
    int o = builder.f();
    return o;
  }
  public static void finishProductListBuffer(a_2 builder, int offset) { builder.h(offset); }
  public static void finishSizePrefixedProductListBuffer(a_2 builder, int offset) { builder.j(offset); }
}
