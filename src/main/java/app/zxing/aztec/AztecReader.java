/*
 * Decodes an Aztec code from a binary bitmap in up to two detect-and-decode passes: detect(false)
 * first, then detect(true) if detection or decoding failed. First-pass exceptions are kept, so
 * that when the second pass also fails, a first-pass NotFoundException is thrown first, else a
 * first-pass FormatException. On success the points go to an optional callback hint and into a
 * Result with byte-segment and error-correction metadata.
 */
package app.zxing.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

import app.zxing.detector.AztecDetector;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

    /**
     * With null hints, no result point callback is looked up.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

    /**
     * Locates and decodes an Aztec code in an image.
     *
     * @return the decoded text, raw bytes and result points of the Aztec code
     * @throws NotFoundException if an Aztec code cannot be found
     * @throws FormatException   if an Aztec code cannot be decoded
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException {
        // The black matrix is computed once and reused by both detection passes.
        AztecDetector detector = new AztecDetector(image.getBlackMatrix());
        NotFoundException notFoundCause = null;
        FormatException formatCause = null;
        AztecDetectorResult detectorResult = null;
        try {
            detectorResult = detector.detect(false);
        } catch (NotFoundException e) {
            notFoundCause = e;
        } catch (FormatException e) {
            formatCause = e;
        }
        DecoderResult decoderResult = null;
        // Decoding runs only after a successful detection; a decode failure is stored as
        // formatCause, and decoderResult staying null triggers the second pass.
        if (detectorResult != null) {
            try {
                decoderResult = new Decoder().decode(detectorResult);
            } catch (FormatException e) {
                formatCause = e;
            }
        }
        // second attempt with the other detection mode; if it fails too, the first failure is reported
        if (decoderResult  == null) {
            try {
                detectorResult = detector.detect(true);
            } catch (NotFoundException e) {
                // Example: if the first pass failed with NotFoundException and this pass with
                // FormatException, the NotFoundException is thrown.
                if (notFoundCause != null) {
                    throw notFoundCause;
                }
                if (formatCause != null) {
                    throw formatCause;
                }
                throw e;
            } catch (FormatException e) {
                if (notFoundCause != null) {
                    throw notFoundCause;
                }
                if (formatCause != null) {
                    throw formatCause;
                }
                throw e;
            }
            // detectorResult now holds the second pass's result, so the points reported below come
            // from the pass that decoded.
            try {
                decoderResult = new Decoder().decode(detectorResult);
            } catch (FormatException e) {
                if (notFoundCause != null) {
                    throw notFoundCause;
                }
                if (formatCause != null) {
                    throw formatCause;
                }
                throw e;
            }
        }
        // The callback is called once for each detected point, before the Result is built.
        if (hints != null) {
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (ResultPoint point : detectorResult.getPoints()) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }
        // The timestamp is the time decoding finished, not the time the image was captured.
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                decoderResult.getNumBits(),
                detectorResult.getPoints(),
                BarcodeFormat.AZTEC,
                System.currentTimeMillis());

        // Both metadata entries are added only when the decoder supplies them.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return result;
    }

    /**
     * Each decode call creates its own detector and decoder, so no state remains to reset.
     */
    @Override
    public void reset() {
        // do nothing
    }

}
