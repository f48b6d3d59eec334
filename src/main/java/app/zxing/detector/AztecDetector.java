package app.zxing.detector;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.BitMatrix;

/**
 * Finds an Aztec symbol in a black-and-white matrix, using the library's detector. detect also
 * declares FormatException, as the reader expects of a detection pass.
 */
public class AztecDetector {

    private final Detector detector;

    public AztecDetector(BitMatrix image) {
        detector = new Detector(image);
    }

    /**
     * One detection pass; isMirror looks for a mirrored symbol.
     */
    public AztecDetectorResult detect(boolean isMirror) throws NotFoundException, FormatException {
        return detector.detect(isMirror);
    }
}
