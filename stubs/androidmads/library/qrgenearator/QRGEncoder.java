/* Stand-in for androidmads.library.qrgenearator.QRGEncoder of the QRGenerator library, which no registry serves. */
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a square QR code, black on white, with zxing.
 */
public class QRGEncoder {

    private static final String TEXT_TYPE = "TEXT_TYPE";

    private final String data;
    private final String type;
    private final int dimension;

    /**
     * @param bundle the fields of contact or location content; plain text needs none
     * @param type   the kind of content; only "TEXT_TYPE" is encoded
     * @param dimension the side of the bitmap in pixels
     */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        this.data = data;
        this.type = type;
        this.dimension = dimension;
    }

    /**
     * @throws IllegalArgumentException for a type other than text, or empty data
     * @throws WriterException when the data does not fit in a QR code
     */
    public Bitmap getBitmap() throws WriterException {
        // The bundle is ignored and every type but text is refused in this stub; the QRGenerator
        // library also builds codes for kinds such as email, phone, SMS, contact and location from
        // the data and bundle.
        if (!TEXT_TYPE.equals(type)) {
            throw new IllegalArgumentException("Unsupported content type: " + type);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
