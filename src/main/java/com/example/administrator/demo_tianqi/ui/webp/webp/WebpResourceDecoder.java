/*
 * Glide decoder for WebP input streams. handles reads up to 12 bytes under a mark, rewinds the
 * stream, and checks the tags at offsets 0 and 8. decode passes the stream to BitmapFactory and
 * wraps the result through drawable, which the ByteBuffer decoder also uses.
 */
package com.example.administrator.demo_tianqi.ui.webp.webp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes WebP streams (RIFF....WEBP) with the platform decoder; other images are left to Glide's
 * own decoders.
 */
public class WebpResourceDecoder implements ResourceDecoder<InputStream, Drawable> {
    private final Context context;

    public WebpResourceDecoder(Context context) {
        // Only the application context is kept, never the context passed in directly.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        byte[] header = new byte[12];
        source.mark(header.length);
        int read = 0;
        // A single read may return fewer bytes than asked for, so the loop keeps reading until it
        // has 12 bytes or read returns -1 or 0.
        for (int n; read < header.length && (n = source.read(header, read, header.length - read)) > 0; ) {
            read += n;
        }
        // reset needs a stream that supports mark, such as BufferedInputStream; rewinding lets
        // decode start at the first byte.
        source.reset();
        return read == header.length && isWebp(header);
    }

    @Override
    public Resource<Drawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) {
        return drawable(context, BitmapFactory.decodeStream(source));
    }

    static boolean isWebp(byte[] header) {
        // The tags are compared as text in the platform default charset; a header shorter than 12
        // bytes would throw, which is why both callers check the length first.
        return new String(header, 0, 4).equals("RIFF") && new String(header, 8, 4).equals("WEBP");
    }

    static Resource<Drawable> drawable(Context context, Bitmap bitmap) {
        // A null bitmap, which BitmapFactory returns for data it cannot decode, yields a null
        // Resource instead of an empty drawable.
        return bitmap == null ? null : new SimpleResource<Drawable>(new BitmapDrawable(context.getResources(), bitmap));
    }
}
