/*
 * Gzip-compresses a string's bytes in memory and returns the compressed bytes as lowercase
 * hexadecimal, two characters per byte.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipHexEncoder {
	
	
	public static String compressToHex(String text) {
		GZIPOutputStream gzip= null;
		ByteArrayOutputStream baos=null;
		byte[] buffer = null;
		try {
			baos = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(baos);
			// The text is encoded with the platform default charset. A null text or any
			// compression error leaves buffer null, so the method returns null.
			gzip.write(text.getBytes());
			gzip.finish();
			gzip.close();
			buffer = baos.toByteArray();
			baos.close();
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			if (gzip != null) {
				try {
					gzip.close();
					baos.close();
				} catch (IOException e) {
				}
			}
		}

        return bytesToHex(buffer);
	}
	
	
    /**
     * 字节数组转换16进制字符串.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf0 and 0x0f after the byte is widened to int drops the sign bits. For
            // example, byte -1 (0xff) gives indices 15 and 15 and appends "ff".
            sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
