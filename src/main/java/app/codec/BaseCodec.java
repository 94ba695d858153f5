package app.codec;

import java.nio.charset.Charset;

import java.nio.charset.StandardCharsets;
/**
 * <p>
 * Provides Base-N decoding on top of an internal byte buffer.
 * </p>
 * <p>
 * <b>Thread Safety</b> Decoders are not thread-safe.
 * </p>
 */
public abstract class BaseCodec {
    /**
     * Working state for subclasses, reset to zero before each decode.
     */
    public int modulus;
    /**
     * Buffer for streaming.
     */
    public byte[] buffer;
    /**
     * Position where next character should be written in the buffer.
     */
    public int writePos;
    /**
     * Position where next character should be read from the buffer.
     */
    public int readPos;
    /**
     * Set once the end of input has been reached.
     */
    public boolean eof;
    /**
     * Decoding policy
     */
    public final int decodingPolicy;

    /**
     * @param unencodedBlockSize the size of an unencoded block
     * @param encodedBlockSize   the size of an encoded block
     * @param lineLength         line length
     * @param chunkSeparatorLength the chunk separator length
     * @param decodingPolicy     Decoding policy
     */
    public BaseCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength,
                     final int chunkSeparatorLength, final int decodingPolicy) {
        this.decodingPolicy = decodingPolicy;
        if (lineLength > 0 && chunkSeparatorLength > 0) {
            int blocksPerLine = lineLength / encodedBlockSize;
        }
    }

    /**
     * Returns whether or not the <code>octet</code> is in the current alphabet. Does not allow whitespace or pad.
     *
     * @param value The value to test
     * @return <code>true</code> if the value is defined in the current alphabet, <code>false</code> otherwise.
     */
    public abstract boolean isInAlphabet(byte value);

    /**
     * Processes length bytes of the input starting at pos. It is called once more with a length of -1
     * after all data has been passed in.
     *
     * @param bytes   inArray
     * @param pos    position
     * @param length   length
     */
    public abstract void process(byte[] bytes, int pos, int length);

    /**
     * Decodes a byte[] containing containing characters in the Base-N alphabet.
     *
     * @param source A byte array containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final byte[] source) {
        // Clears all streaming state first so a reused decoder never carries bytes or modulus from
        // an earlier call.
        buffer = null;
        writePos = 0;
        readPos = 0;
        modulus = 0;
        eof = false;
        // Null and empty input are returned as given, not copied, so null in gives null out.
        if (source == null || source.length == 0) {
            return source;
        }
        process(source, 0, source.length);
        // The second call with length -1 signals end of input so a subclass can flush a partial
        // block.
        process(source, 0, -1);
        // writePos equals the total bytes decoded, because read() has not consumed anything yet.
        final byte[] buf = new byte[writePos];
        read(buf, 0, buf.length);
        return buf;
    }

    /**
     * Decodes a String containing containing characters in the Base-N alphabet.
     *
     * @param pArray A String containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decodeString(final String pArray) {
        // A null string passes through as null, so decode returns null.
        Charset charset = StandardCharsets.UTF_8;
        return decode(pArray != null ? pArray.getBytes(charset) : null);
    }

    /**
     * Determines if the contents of an array is Base-N encoded.
     *
     * @param arrayOctet byte[] array to test
     * @return <code>true</code> if any byte is a valid character in the alphabet or PAD; <code>false</code> otherwise
     */
    public boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        // arrayOctet must not be null. '=' counts as pad even when it is not in the alphabet.
        for (final byte element : arrayOctet) {
            if ('=' == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    public int available() {
        // Zero whenever no buffer exists, including after read() has drained and released it.
        return buffer != null ? writePos - readPos : 0;
    }

    public int read(final byte[] dest, final int offset, final int len) {
        if (buffer != null) {
            final int readLen = Math.min(available(), len);
            // Copies at most len bytes; fewer if less is buffered.
            System.arraycopy(buffer, readPos, dest, offset, readLen);
            readPos += readLen;
            if (readPos >= writePos) {
                buffer = null; // so this method can return -1 once eof is set
            }
            return readLen;
        }
        // -1 only after the buffer is released and eof is set; 0 means no data yet.
        return eof ? -1 : 0;
    }

    public void ensureCapacity(final int capacity) {
        // Grows at most one step per call, whatever capacity asks for.
        if (buffer == null || buffer.length < writePos + capacity) {
            grow();
        }
    }

    public final void grow() {
        // The first allocation is 8192 bytes and resets both positions; later calls double the
        // size, e.g. 8192 to 16384, keeping the positions.
        if (buffer == null) {
            buffer = new byte[8192];
            writePos = 0;
            readPos = 0;
        } else {
            final byte[] grown = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, grown, 0, buffer.length);
            buffer = grown;
        }
    }
}
