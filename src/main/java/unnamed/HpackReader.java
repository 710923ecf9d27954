/*
 * Decodes HPACK header data read through a g33 wrapper. readVarInt decodes prefix integers, and
 * readByteString reads literal or Huffman-coded strings. readIndexedHeader resolves a header name
 * from the static table qn1.a or from the dynamic table. insertHeader adds entries to the dynamic
 * table and evicts the oldest ones by size. The dynamic array fills from its end backwards:
 * headIndex is the free slot before the newest entry, so headIndex + 1 holds the newest entry and
 * the last slot holds the oldest.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class HpackReader {
  public final g33 source;

  /**
   * Counts the live dynamic entries; dynamicTableSize is their total size, summed from each
   * entry's c.
   */
  public int headerCount;
  public int headIndex;
  public final ArrayList         dynamicEntries;
  public om1[]                   dynamicTable;
  public int                     dynamicTableSize;
  public int     maxDynamicTableSize;

  public HpackReader(mo1 source) {
    this.maxDynamicTableSize = 4096;
    this.dynamicEntries = new ArrayList();
    this.source = new g33(source);
    this.dynamicTable = new om1[8];
    this.headIndex = dynamicTable.length - 1;
  }

  /**
   * Walks from the oldest slot toward headIndex, subtracting each entry's size until the target is
   * met, then shifts the survivors right so the live entries stay at the array end. Example:
   * length 8, entries in slots 5 to 7 (headIndex 4), each of size 40, and 50 bytes to evict. Slots
   * 7 and 6 are dropped, slot 5 is copied to 7, and headIndex becomes 6.
   */
  public int evictEntries(int bytesToEvict) {
    int evictedHeaders = 0;
    if (bytesToEvict > 0) {
      for (int j = dynamicTable.length - 1; (j >= headIndex) && (bytesToEvict > 0); j--) {
        om1 header = dynamicTable[j];
        bytesToEvict -= header.c;
        dynamicTableSize -= header.c;
        headerCount -= 1;
        evictedHeaders++;
      }
      System.arraycopy(dynamicTable, headIndex + 1, dynamicTable, headIndex + 1 + evictedHeaders, headerCount);
      headIndex += evictedHeaders;
    }
    return evictedHeaders;
  }

  public nz readIndexedHeader(int index) throws IOException {
    nz entryName;
    if ((index >= 0) && (index <= qn1.a.length - 1)) {
      entryName = qn1.a[index].a;
    } else {
      // Dynamic indices come after the static ones, so an index equal to qn1.a.length maps to
      // headIndex + 1, the newest entry. The error message reports the index plus one.
      int dynamicTableIndex = headIndex + 1 + (index - qn1.a.length);
      if ((dynamicTableIndex < 0) || (dynamicTableIndex >= dynamicTable.length))
        throw new IOException("Header index too large " + (index + 1));

      entryName = dynamicTable[dynamicTableIndex].a;
    }
    return entryName;
  }

  public void insertHeader(om1 header) {
    dynamicEntries.add(header);
    int i = header.c;
    // An entry larger than the whole limit is not stored. The array is passed to ol.K, and the
    // counters are reset, although the entry still goes into dynamicEntries.
    if (i > maxDynamicTableSize) {
      ol.K(dynamicTable);
      headIndex = (dynamicTable.length - 1);
      headerCount = 0;
      dynamicTableSize = 0;
      return;
    }
    // Evicts just enough so the new entry fits under the limit. A zero or negative amount evicts
    // nothing.
    evictEntries(dynamicTableSize + i - maxDynamicTableSize);
    if (headerCount + 1 > dynamicTable.length) {
      // When the array is full, the old entries are copied into the upper half of a doubled array.
      // Example: length 8 becomes 16, the entries move to slots 8 to 15, and headIndex becomes 7.
      om1[] doubled = new om1[dynamicTable.length * 2];
      System.arraycopy(this.dynamicTable, 0, doubled, this.dynamicTable.length, this.dynamicTable.length);
      headIndex = (this.dynamicTable.length - 1);
      this.dynamicTable = doubled;
    }
    dynamicTable[(headIndex--)] = header;
    headerCount += 1;
    dynamicTableSize += i;
  }

  public nz readByteString() throws EOFException {
    int firstByte = source.readByte() & 0xFF;
    int i;
    int j;
    long length;
    my decoded;
    // The top bit of the first byte marks Huffman coding, and the low 7 bits begin the length
    // prefix.
    if ((firstByte & 0x80) == 0x80) {
      i = 1;
    } else {
      i = 0;
    }

    j = firstByte & 0x7F;
    length = readVarInt(j, 127);
    if (i != 0) {
      // Huffman-decode the string by walking the code tree a byte at a time.
      decoded = new my();
      ag0 root = zo1.c;
      ag0 node = root;
      int accumulator = 0;
      int bitCount = 0;
      for (long read = 0L; read < length; read++) {
        int nextByte = source.readByte() & 0xFF;
        accumulator = (accumulator << 8) | nextByte;
        bitCount += 8;
        // The top 8 pending bits index the node's 256 children. A leaf emits its symbol and
        // consumes only its code length, while an inner node consumes all 8 bits.
        while (bitCount >= 8) {
          ag0[] children = (ag0[]) node.o;
          node = children[(accumulator >>> (bitCount - 8)) & 0xFF];
          if (node.o == null) {
            decoded.z(node.m);
            bitCount -= node.n;
            node = root;
          } else {
            bitCount -= 8;
          }
        }
      }
      // Emit the remaining bits while they still form complete codes.
      while (bitCount > 0) {
        ag0[] children = (ag0[]) node.o;
        ag0 child = children[(accumulator << (8 - bitCount)) & 0xFF];
        int childBits = child.n;
        if (child.o != null || childBits > bitCount) {
          break;
        }
        decoded.z(child.m);
        bitCount -= childBits;
        node = root;
      }
      return decoded.t(decoded.n);
    } else {
      return source.t(length);
    }
  }

  /**
   * If the prefix bits are below all ones, the prefix is the value. Otherwise each continuation
   * byte adds its low 7 bits, least significant group first. Example: mask 31 with bytes 0x9A then
   * 0x0A gives 31 + 26 + (10 << 7) = 1337.
   */
  public int readVarInt(int firstByte, int prefixMask) throws EOFException {
    int prefix = firstByte & prefixMask;
    if (prefix < prefixMask) {
      return prefix;
    }
    int result = prefixMask;
    int shift = 0;
    while (true) {
      int b = source.readByte() & 0xFF;
      if ((b & 0x80) != 0) {
        result += ((b & 0x7F) << shift);
        shift += 7;
        continue;
      }
      return result + (b << shift);
    }
  }
}
