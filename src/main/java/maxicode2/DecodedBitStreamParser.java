package maxicode2;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Turns corrected MaxiCode data codewords into text for modes 2 to 5 (structured carrier message
 * or standard/full ECC symbol). The character sets and the postcode/country/service layout are
 * those of zxing core's parser, which is package-private there and reached by reflection.
 */
final class DecodedBitStreamParser {

  private static final String PARSER_CLASS = "com.google.zxing.maxicode.decoder.DecodedBitStreamParser";

  private DecodedBitStreamParser() {
  }

  static DecoderResult decode(byte[] bytes, int mode) throws FormatException {
    try {
      Method decode = Class.forName(PARSER_CLASS).getDeclaredMethod("decode", byte[].class, int.class);
      decode.setAccessible(true);
      return (DecoderResult) decode.invoke(null, bytes, mode);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof FormatException) {
        throw (FormatException) e.getCause();
      }
      throw FormatException.getFormatInstance(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw FormatException.getFormatInstance(e);
    }
  }
}
