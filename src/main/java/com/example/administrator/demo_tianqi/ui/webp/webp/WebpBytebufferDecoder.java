/*
 * Glide decoder for WebP images held in a ByteBuffer. handles peeks at the first 12 bytes and
 * reuses WebpResourceDecoder's signature check. decode copies the remaining bytes, decodes them
 * with BitmapFactory and wraps the bitmap with WebpResourceDecoder's drawable helper.
 */
package com.example.administrator.demo_tianqi.ui.webp.webp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

/** The ByteBuffer form of WebpResourceDecoder. */
public class WebpBytebufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    private final Context context;

    public WebpBytebufferDecoder(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        byte[] header = new byte[12];
        if (source.remaining() < header.length) return false;
        // duplicate() shares the content but keeps its own position, so these reads leave the
        // caller's buffer position where it was.
        source.duplicate().get(header);
        return WebpResourceDecoder.isWebp(header);
    }

    @Override
    public Resource<Drawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) {
        byte[] bytes = new byte[source.remaining()];
        source.duplicate().get(bytes);
        return WebpResourceDecoder.drawable(context, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
