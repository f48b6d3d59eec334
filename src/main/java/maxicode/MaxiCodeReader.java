package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import maxicode2.MaxicodeDecoder;

/**
 * Maxicode reader
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Results carry no corner points; this shared empty array is passed to every Result.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final MaxicodeDecoder decoder = new MaxicodeDecoder();

  /**
   * Samples the 30 x 33 module grid by reading the center pixel of each cell in the enclosing
   * rectangle. For example, a rectangle 300 wide and 330 high gives row 0 at y = 165 / 33 = 5 and
   * column 0 at x = 150 / 30 = 5. In odd rows column 0 is at x = 300 / 30 = 10.
   */
  private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
    int width = 30;
    int height = 33;

    int[] enclosingRectangle = image.getEnclosingRectangle();
    // Null means no black pixels were found in the image.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int dimension = enclosingRectangle[2];
    int ySpacing = enclosingRectangle[3];

    BitMatrix bits = new BitMatrix(width, height);
    for (int y = 0; y < height; y++) {
      int iy = (y * ySpacing + ySpacing / 2) / height + top;
      for (int x = 0; x < width; x++) {
        // odd rows are shifted by half a module
        int ix = (x * dimension + dimension / 2 + (y & 0x01) * dimension / 2) / width + left;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  /**
   * Decodes a pure MaxiCode image; the {@link DecodeHintType#PURE_BARCODE} hint is required.
   *
   * @return the decoded result
   * @throws NotFoundException if the hint is missing or no MaxiCode can be found
   * @throws FormatException if the MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    // Only pure, unrotated images are handled, so a missing hint fails with not-found and no
    // sampling is done.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
        throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = sampleGrid(image.getBlackMatrix());

    DecoderResult decoderResult = decoder.decode(bits, hints);

    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;

  }

  @Override
  public void reset() {
    // do nothing
  }

}
