package maxicode2;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads the 144 six-bit codewords of a sampled 30 x 33 MaxiCode grid. The map from grid modules
 * to codeword bits is the one in zxing core, whose reader class is package-private there, so it
 * is reached by reflection.
 */
final class CodewordReader {

  private static final String READER_CLASS = "com.google.zxing.maxicode.decoder.BitMatrixParser";

  private final Object reader;
  private final Method readMethod;

  CodewordReader(BitMatrix image) throws FormatException {
    try {
      Class<?> readerClass = Class.forName(READER_CLASS);
      Constructor<?> constructor = readerClass.getDeclaredConstructor(BitMatrix.class);
      constructor.setAccessible(true);
      reader = constructor.newInstance(image);
      readMethod = readerClass.getDeclaredMethod("readCodewords");
      readMethod.setAccessible(true);
    } catch (ReflectiveOperationException e) {
      throw FormatException.getFormatInstance(e);
    }
  }

  byte[] readCodewords() throws FormatException {
    try {
      return (byte[]) readMethod.invoke(reader);
    } catch (ReflectiveOperationException e) {
      throw FormatException.getFormatInstance(e);
    }
  }
}
