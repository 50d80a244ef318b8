// Stand-in for FlatBuffers' table base under the minified name that the tables extend.
package c.d.d;

import com.google.flatbuffers.Table;

public class b_2 extends Table
{
}
