package com.sysanix.live.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * android-gif-drawable decodes in a native library built for Android only, which the host JVM
 * cannot load. Under Robolectric the library load is skipped and opening a GIF fails with an
 * IOException, which GifImageView and GifDrawable's callers already handle: the view falls back
 * to the plain image (the GIF's first frame). Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static IOException noDecoder() {
        return new IOException("no native GIF decoder on this host");
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openNativeFileDescriptor(int fd, long offset) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected static int extractNativeFileDescriptor(FileDescriptor fd, boolean close) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected static int createTempNativeFileDescriptor() throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        throw noDecoder();
    }
}
