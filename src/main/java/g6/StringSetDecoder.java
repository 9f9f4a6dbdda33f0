/*
 * Decodes a run of length-prefixed strings into an insertion-ordered set, so duplicates collapse
 * and first-seen order is kept.
 */
package g6;

import codec.ProtoReader;

import java.util.LinkedHashSet;

public final class StringSetDecoder {

  public static final StringSetDecoder INSTANCE = new StringSetDecoder();

  public final LinkedHashSet<String> decodeStringSet(byte[] buffer, int index, int count) {
    LinkedHashSet<String> set = new LinkedHashSet<>();
    // A count of zero or less yields an empty set without reading the buffer.
    if (count > 0) {
      ProtoReader reader = new ProtoReader(buffer, index);
      final int limit = index + count;
      int position;
      while (true) {
        position = reader.position;
        if (position >= limit) {
          break;
        }
        // 读取 varint 编码的字符串长度
        byte[] bytes = (byte[]) reader.buffer;
        int second = reader.position = position + 1;
        int length = bytes[position];
        // Bytes are sign-extended, so a set high bit makes length negative and the shift non-zero;
        // for example bytes 0x96 0x01 give 0x16 | 1 << 7, a length of 150.
        if (length >> 7 != 0) {
          int third = reader.position = position + 2;
          length = length & 0x7f | bytes[second] << 7;
          if (length >> 14 != 0) {
            int fourth = reader.position = position + 3;
            length = length & 0x3fff | bytes[third] << 14;
            if (length >> 21 != 0) {
              int fifth = reader.position = position + 4;
              length = bytes[fourth] << 21 | length & 0x1fffff;
              if (length >> 28 != 0) {
                position += 5;
                reader.position = position;
                length = 0xfffffff & length | bytes[fifth] << 28;
              }
            }
          }
        }
        String string = reader.readString(length);
        set.add(string);
      }
      // Ending past limit means the last string overran the declared range, so the input is
      // rejected.
      if (position != limit) {
        throw new IllegalArgumentException("Invalid String set");
      }
    }
    return set;
  }
}
