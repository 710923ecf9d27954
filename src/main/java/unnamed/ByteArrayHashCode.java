/*
 * Wraps a byte array as a Guava HashCode and reads and compares the bytes directly, with asBytes
 * as the only method that returns a copy.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.hash.HashCode;

import java.io.Serializable;

public final class ByteArrayHashCode
		extends HashCode
		implements Serializable
{
	public final byte[] bytes;
	
	public ByteArrayHashCode(byte[] bytes)
	{
		super(0);
		// getClass() throws NullPointerException on a null array before it is stored.
		bytes.getClass();
		this.bytes = bytes;
	}
	
	@Override
	public final byte[] asBytes()
	{
		// Returns a copy, so callers can't change the stored bytes; getBytesInternal hands out the
		// array itself.
		return (byte[]) this.bytes.clone();
	}
	
	@Override
	public final int asInt()
	{
		byte[] bytes = this.bytes;
		boolean hasFourBytes;
		if (bytes.length >= 4) {
			hasFourBytes = true;
		}
		else {
			hasFourBytes = false;
		}
		int length = bytes.length;
		if (hasFourBytes) {
			// Little-endian: byte 0 is the lowest, so {1, 2, 3, 4} gives 0x04030201.
			return (bytes[0] & 255) | ((bytes[3] & 255) << 24) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16);
		}
		Preconditions2.reportError(Strings.lenientFormat("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", length));
		return 0;
	}
	
	@Override
	public final int bits()
	{
		return this.bytes.length * 8;
	}
	
	@Override
	public final boolean equalsSameBits(HashCode hashCode)
	{
		byte[] bytes = this.bytes;
		if (bytes.length != hashCode.getBytesInternal().length) {
			return false;
		}
		
		boolean equal = true;
		for (int i = 0; i < bytes.length; i++) {
			equal &= bytes[i] == hashCode.getBytesInternal()[i];
		}
		return equal;
	}
	
	@Override
	public final byte[] getBytesInternal()
	{
		return this.bytes;
	}
}
