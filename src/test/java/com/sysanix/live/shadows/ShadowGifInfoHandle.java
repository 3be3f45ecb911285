package com.sysanix.live.shadows;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * android-gif-drawable decodes in a native library built for Android only, which the host JVM
 * cannot load. Under Robolectric the library load is skipped and opening a GIF fails at once with
 * an IOException, which GifImageView and GifDrawable's callers already handle: the view falls
 * back to the plain image (the GIF's first frame). Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * A new exception for each call, so every failed open carries its own stack trace.
     */
    private static IOException noDecoder() {
        return new IOException("no native GIF decoder on this host");
    }

    /**
     * Empty, so the class's static setup, where the native library would be loaded, never runs on
     * the host.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // the real constructor closes the descriptor in any case
        try {
            afd.close();
        } catch (IOException | RuntimeException ignored) {
            // without --add-opens java.base/java.io the close fails after the descriptor is marked closed
        }
        // Every constructor throws, so no handle ever exists and no instance method of the class
        // needs a shadow.
        throw noDecoder();
    }

    @Implementation
    protected void __constructor__(FileDescriptor fd) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected void __constructor__(byte[] bytes) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected void __constructor__(ByteBuffer buffer) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected void __constructor__(String path) throws IOException {
        throw noDecoder();
    }

    @Implementation
    protected void __constructor__(InputStream stream) throws IOException {
        throw noDecoder();
    }
}
