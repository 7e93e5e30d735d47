// Stand-in for Fresco 0.12's NativeMemoryChunk, whose native library (imagepipeline, via SoLoader)
// the JVM cannot load; the chunk's bytes live in a Java byte array instead of native memory.
package com.facebook.imagepipeline.memory;

import java.io.Closeable;

public class NativeMemoryChunk implements Closeable {
    private final byte[] mBytes;
    private boolean mClosed;

    public NativeMemoryChunk(int size) {
        mBytes = new byte[size];
    }

    @Override
    public synchronized void close() {
        mClosed = true;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public int getSize() {
        return mBytes.length;
    }

    /** Copies up to count bytes from byteArray in at offset; returns how many fitted. */
    public synchronized int write(int offset, byte[] byteArray, int byteArrayOffset, int count) {
        count = fit(offset, count);
        System.arraycopy(byteArray, byteArrayOffset, mBytes, offset, count);
        return count;
    }

    /** Copies up to count bytes from offset out to byteArray; returns how many there were. */
    public synchronized int read(int offset, byte[] byteArray, int byteArrayOffset, int count) {
        count = fit(offset, count);
        System.arraycopy(mBytes, offset, byteArray, byteArrayOffset, count);
        return count;
    }

    public synchronized byte read(int offset) {
        fit(offset, 0);
        return mBytes[offset];
    }

    /** Copies up to count bytes from offset here to otherOffset in other. */
    public synchronized void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        other.write(otherOffset, mBytes, offset, fit(offset, count));
    }

    /** There is no native memory here. */
    public long getNativePtr() {
        throw new UnsupportedOperationException("no native memory");
    }

    private int fit(int offset, int count) {
        if (mClosed) {
            throw new IllegalStateException("closed");
        }
        return Math.min(Math.max(0, mBytes.length - offset), count);
    }
}
