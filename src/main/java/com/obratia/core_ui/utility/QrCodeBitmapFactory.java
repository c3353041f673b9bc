package com.obratia.core_ui.utility;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import io.nayuki.qrcodegen.QrCode;

/**
 * Renders QR codes into square bitmaps, with dark modules black and light modules plus the quiet
 * border white.
 */
public class QrCodeBitmapFactory
{
    // <editor-fold desc="Constants">
    private static final int DEFAULT_SCALE = 25;
    private static final int DEFAULT_BORDER = 3;
    private static final int MIN_BORDER = 2;
    private static final int NO_OFFSET = 0;
    private static final int COLOR_LIGHT = Color.WHITE;
    private static final int COLOR_DARK = Color.BLACK;
    // </editor-fold>

    // <editor-fold desc="Methods">

    /**
     * Generates QR code bitmap using default scale and border.
     *
     * @param text text to encode
     * @return generated QR code bitmap
     */
    public static Bitmap createBitmap(@NonNull String text)
    {
        return createBitmap(text, DEFAULT_SCALE);
    }

    /**
     * Generates QR code bitmap with custom scale, uses default border.
     *
     * @param text text to encode
     * @param scale pixel scale per QR module
     * @return generated QR code bitmap
     */
    public static Bitmap createBitmap(@NonNull String text, int scale)
    {
        // Uses MEDIUM error correction. The library picks the smallest symbol that fits and throws
        // if the text is too long.
        QrCode qr0 = QrCode.encodeText(text, QrCode.Ecc.MEDIUM);
        return renderToBitmap(qr0, scale, DEFAULT_BORDER, COLOR_LIGHT, COLOR_DARK);
    }

    /**
     * Generates QR code bitmap using full rendering parameters.
     *
     * @param qr qr code model to render
     * @param scale pixel scale per module
     * @param border border width in modules, must be >= 0
     * @param lightColor light module color
     * @param darkColor dark module color
     * @return generated qr code bitmap
     */
    private static Bitmap renderToBitmap(@NonNull QrCode qr, int scale, int border, int lightColor,
                                         int darkColor)
    {
        if (scale <= 0 || border < 0)
            throw new IllegalArgumentException("Value out of range");
        // Keeps the int multiplication below from overflowing. For example, a 25-module code with
        // border 3 and scale 25 gives (25 + 6) * 25 = 775 px per side.
        if (border > Integer.MAX_VALUE / 2 || qr.size + border * 2 > Integer.MAX_VALUE / scale)
            throw new IllegalArgumentException("Scale or border too large");

        // RGB_565 has no alpha and uses 2 bytes per pixel, which is enough since only two colours
        // are drawn.
        Bitmap result = Bitmap.createBitmap((qr.size + border * 2) * scale,
            (qr.size + border * 2) * scale,
            Bitmap.Config.RGB_565);
        for (int y = NO_OFFSET; y < result.getHeight(); y++)
        {
            for (int x = NO_OFFSET; x < result.getWidth(); x++)
            {
                // Border pixels map to coordinates outside the symbol, and getModule reports those
                // as light.
                boolean color = qr.getModule(x / scale - border, y / scale - border);
                result.setPixel(x, y, color ? darkColor : lightColor);
            }
        }
        return result;
    }
    // </editor-fold>

}
