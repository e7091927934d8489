/*
 * Encodes a Bitmap into bytes, either as full-quality PNG with optional recycling of the source,
 * or as JPEG at a caller-chosen quality with the bitmap left usable.
 */
package com.milefen.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图：Bitmap 转字节数组
 */
public class WxThumbUtils {

    /**
     * PNG 无损压缩；needRecycle 为 true 时随后回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycling happens only after compress has read the pixels, and the bytes already
            // written to the stream stay valid.
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * JPEG 压缩，quality 为 0-100
     */
    public static byte[] compressToByteArray(Bitmap bmp, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
