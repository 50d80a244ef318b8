/*
 * Reads and writes one product in a FlatBuffers buffer, with three string fields and a double.
 * Writers call startProduct, the add methods and endProduct, or just createProduct. Readers get a
 * view through getRootAsProduct or a ProductList entry, and each accessor reads its field from the
 * buffer on every call.
 */
package skyscraper.iap.utils;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table containing the information of a single product
 */
public final class Product extends Table {
  public static Product getRootAsProduct(ByteBuffer _bb) { return getRootAsProduct(_bb, new Product()); }
  /**
   * The int at the buffer's position is the root table's offset relative to that position. Adding
   * the position gives the absolute index. Little-endian order is forced because FlatBuffers data
   * is stored that way.
   */
  public static Product getRootAsProduct(ByteBuffer _bb, Product obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * The int at the table start is a signed distance back to its vtable, whose first short is the
   * vtable size; fields whose slot lies past that size read as absent.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public Product __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  //Product Id
  public String productId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Slot 4 is field 0; returns the id's raw UTF-8 bytes without decoding, or null when absent.
   */
  public ByteBuffer productIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer productIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  //Price of the product
  public String price() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer priceAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer priceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  //Currency of the price
  public String currency() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer currencyAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer currencyInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  //Amount of the product
  public double amount() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  public static int createProduct(FlatBufferBuilder builder,
                                   int product_idOffset,
                                   int priceOffset,
                                   int currencyOffset,
                                   double amount) {
    // The string offsets must already be created, because FlatBuffers forbids building strings
    // inside an open table. The 8-byte double is added before the 4-byte offsets to keep padding
    // small.
    builder.startObject(4);
    Product.addAmount(builder, amount);
    Product.addCurrency(builder, currencyOffset);
    Product.addPrice(builder, priceOffset);
    Product.addProductId(builder, product_idOffset);
    return Product.endProduct(builder);
  }

  public static void startProduct(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addProductId(FlatBufferBuilder builder, int productIdOffset) { builder.addOffset(0, productIdOffset, 0); }
  public static void addPrice(FlatBufferBuilder builder, int priceOffset) { builder.addOffset(1, priceOffset, 0); }
  public static void addCurrency(FlatBufferBuilder builder, int currencyOffset) { builder.addOffset(2, currencyOffset, 0); }
  /**
   * An amount equal to the 0.0 default is not written, and amount() then returns 0.0 anyway.
   */
  public static void addAmount(FlatBufferBuilder builder, double amount) { builder.addDouble(3, amount, 0.0); }
  public static int endProduct(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
