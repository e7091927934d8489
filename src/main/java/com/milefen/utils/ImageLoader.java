/*
 * Renders a text as a square QR code bitmap with ZXing and shows it in an ImageView. The static
 * factory and chained setters only collect options; into() does the encoding. It then maps each
 * module of the bit matrix to one of two colours and puts the bitmap on the view.
 */
package com.milefen.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a QR code image of a text: ImageLoader.from(text).backgroundColor(..).codeColor(..).size(..).into(view).
 */
public class ImageLoader {

    private final String text;
    private int backgroundColor = Color.WHITE;
    private int codeColor = Color.BLACK;
    /**
     * Side length in pixels used for both encoding and the bitmap; 200 unless size() is called.
     */
    private int size = 200;

    private ImageLoader(String text) {
        this.text = text;
    }

    public static ImageLoader from(String text) {
        return new ImageLoader(text);
    }

    public ImageLoader backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ImageLoader codeColor(int color) {
        codeColor = color;
        return this;
    }

    /** Width and height in pixels. */
    public ImageLoader size(int size) {
        this.size = size;
        return this;
    }

    private Bitmap toBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module around the code instead of the encoder's default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // Row-major: pixel (x, y) sits at y * size + x, so for size 200, (3, 2) is index 403 of
        // 40,000.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? codeColor : backgroundColor;
            }
        }
        // ARGB_8888 keeps the alpha of both colours, so a transparent background stays
        // transparent.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    /** Shows the code in the view; an empty or unencodable text leaves the view as it is. */
    public void into(ImageView view) {
        // QRCodeWriter throws IllegalArgumentException for empty text or a non-positive size, and
        // WriterException when encoding fails.
        try {
            view.setImageBitmap(toBitmap());
        } catch (WriterException | IllegalArgumentException e) {
            // Failures are only logged through LogUtils, so the caller gets no signal.
            LogUtils.log("ImageLoader", e);
        }
    }
}
