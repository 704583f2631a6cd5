/*
 * Glide bitmap transformation that crops each loaded image to a circle with Glide's circleCrop
 * helper. A constant byte key feeds the disk cache key. Equality and hash depend only on the
 * class, so every instance counts as the same transformation, and all instances share cached
 * results.
 */
package com.ixnevex.cloud.webtv.luojiang.utils.glideUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to a circle (avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Fixed bytes written into the disk cache key; changing them means results cached under the
     * old key are no longer found.
     */
    private static final byte[] ID = "GlideCircleTransform".getBytes();

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransform.class.hashCode();
    }
}
