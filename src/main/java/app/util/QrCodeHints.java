package app.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrCodeHints {
    /**
     * getDecodeHints returns this shared map itself, so a change made through it affects every
     * later decode.
     */
    private static Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
    private static Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);

    static {
        List<BarcodeFormat> list = new ArrayList<>();
        list.add(BarcodeFormat.QR_CODE);
        // Limits decoding to QR_CODE.
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, list);
        // Level L here, while createQrCode builds its own hints with level H.
        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
    }

    public static Map<DecodeHintType, Object> getDecodeHints() {
        return decodeHints;
    }
}
