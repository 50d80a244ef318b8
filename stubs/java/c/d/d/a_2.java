// Stand-in for FlatBuffers' builder under the minified name that the tables call: each short name
// hands on to com.google.flatbuffers.FlatBufferBuilder.
package c.d.d;

import com.google.flatbuffers.FlatBufferBuilder;

public class a_2 extends FlatBufferBuilder
{
    public a_2(int initialSize)
    {
        super(initialSize);
    }

    public void o(int numFields) { startObject(numFields); }
    public void c(int slot, int offset, int defaultValue) { addOffset(slot, offset, defaultValue); }
    public void a(int slot, double value, double defaultValue) { addDouble(slot, value, defaultValue); }
    public int f() { return endObject(); }
    public void p(int elemSize, int numElems, int alignment) { startVector(elemSize, numElems, alignment); }
    public void b(int offset) { addOffset(offset); }
    public int g() { return endVector(); }
    public int e(String text) { return createString(text); }
    public void h(int rootTable) { finish(rootTable); }
    public void j(int rootTable) { finishSizePrefixed(rootTable); }
    public byte[] n() { return sizedByteArray(); }
}
