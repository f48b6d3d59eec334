package maxicode2;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

/**
 * Decodes a MaxiCode grid in two stages. The primary message is corrected first, because its mode
 * selects the layout of the rest.
 */
public final class MaxicodeDecoder {
  private final ReedSolomonDecoder rsDecoder;

  public MaxicodeDecoder() {
    rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  /**
   * <p>Decodes a MaxiCode from the {@link BitMatrix} read from its image.</p>
   *
   * @param image {@link BitMatrix} encapsulating MaxiCode image
   * @param hints passed as a {@link Map} from {@link DecodeHintType}
   * to arbitrary data. The contents of this map may be null.
   * @return the decoded contents
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  public DecoderResult decode(BitMatrix image, Map<DecodeHintType,?> hints) throws FormatException, ChecksumException {

    CodewordReader cr = new CodewordReader(image);
    byte[] resultBytes = cr.readCodewords();

    // Primary message: codewords 0..9 are data and 10..19 are its error correction, corrected as
    // one block.
    correctErrors(resultBytes, 0, 10, 10, 0);
    // The mode is read only after correction, and only modes 2 to 5 are accepted.
    final int mode = resultBytes[0] & 0x0F;
    byte[] datawords;
    switch (mode) {
      case 2:
      case 3:
      case 4:
        // The secondary message starts at 20 and is corrected as two interleaved halves. Pass 1
        // takes the even offsets and pass 2 the odd ones, each with half the correction words (20
        // of 40 here).
        correctErrors(resultBytes, 20, 84, 40, 1);
        correctErrors(resultBytes, 20, 84, 40, 2);
        datawords = new byte[94];
        break;

      case 5:
        correctErrors(resultBytes, 20, 68, 56, 1);
        correctErrors(resultBytes, 20, 68, 56, 2);
        datawords = new byte[78];
        break;

      default:
        throw FormatException.getFormatInstance();
    }

    // The result is the 10 primary data words followed by the secondary data, skipping primary
    // correction words 10..19. Modes 2 to 4 give 10 + 84 = 94 words; mode 5 gives 10 + 68 = 78.
    System.arraycopy(resultBytes, 0, datawords, 0, 10);
    System.arraycopy(resultBytes, 20, datawords, 10, datawords.length - 10);

    return DecodedBitStreamParser.decode(datawords, mode);
  }

  /**
   * Mode 0 corrects one contiguous block. Mode 1 or 2 corrects only the even or odd offsets from
   * start.
   */
  private void correctErrors(byte[] codewordBytes,
                             int start,
                             int dataCodewords,
                             int ecCodewords,
                             int mode) throws ChecksumException {
    int codewords = dataCodewords + ecCodewords;

    // in EEC mode, only use every second word
    int divisor = mode == 0 ? 1 : 2;

    // First read into an array of ints
    int[] codewordsInts = new int[codewords / divisor];
    for (int i = 0; i < codewords; i++) {
      // Mode 1 keeps i % 2 == 0 and mode 2 keeps i % 2 == 1; i / divisor packs the kept words
      // densely.
      if ((mode == 0) || (i % 2 == (mode - 1))) {
        // Masked so codewords read as 0..255 rather than signed bytes.
        codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
      }
    }
    try {
      rsDecoder.decode(codewordsInts, ecCodewords / divisor);
    } catch (ReedSolomonException rse) {
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codewords
    for (int i = 0; i < dataCodewords; i++) {
      if ((mode == 0) || (i % 2 == (mode - 1))) {
        codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
      }
    }
  }

}
