/*
 * Turns a size string into a short label with two decimals in KB or MB, and takes the extension
 * off a path. formatFileSize returns an empty string for blank or zero input and passes already
 * formatted text through. Plain numbers are converted either from bytes or from KB, and any parse
 * failure returns the input unchanged. Apart from the shared decimalFormat, nothing is kept
 * between calls.
 */
package cn.talbenia.eqxiu.module.materials.music

import android.text.TextUtils
import java.text.DecimalFormat

object FileSizeFormatter {
    /**将大小转化为KB、MB、显示2位小数*/
    private var decimalFormat = DecimalFormat(".00")

    /**
     * @param sizeType 2 按字节换算，其他按KB换算
     */
    fun formatFileSize(strings: String?, sizeType: Int): String? {
        try {
            if (strings == null || "" == strings || "0" == strings || "null" == strings) {
                return ""
            }
            // Text holding a colon, an "s", "<", "MB" or "KB" counts as already readable and is
            // returned as is.
            if (!strings.contains(":") &&
                            !strings.contains("s") &&
                            !strings.contains("<") &&
                            !strings.contains("MB") &&
                            !strings.contains("KB")) {
                if (sizeType == 2) {
                    val f1 = strings.toFloat() / 1024 / 1024
                    val fileSizeLong = f1.toDouble()
                    if (fileSizeLong < 1) {
                        // For bytes, "2048" gives 0.00195 MB, which is under .01, so it falls to
                        // KB and prints "2.00KB". "524288" gives "0.50MB".
                        return if (fileSizeLong < .01) {
                            val fileSizeLong2 = (strings.toFloat() / 1024).toDouble()
                            if (fileSizeLong2 < 1) {
                                "0" + decimalFormat.format(fileSizeLong2) + "KB"
                            } else {
                                decimalFormat.format(fileSizeLong2) + "KB"
                            }
                        } else {
                            "0" + decimalFormat.format(fileSizeLong) + "MB"
                        }
                    } else {
                        return decimalFormat.format(fileSizeLong) + "MB"
                    }
                }
                // Any other sizeType reads the number as KB. "5" is under .01 MB, so it comes back
                // as "5KB", the raw input with a unit.
                val f = strings.toFloat() / 1024
                val fileSizeLong = f.toDouble()
                if (fileSizeLong < 1) {
                    return if (fileSizeLong < .01) {
                        strings + "KB"
                    } else {
                        "0" + decimalFormat.format(fileSizeLong) + "MB"
                    }
                } else if (fileSizeLong > 4) {
                    val f1 = f
                    val fileSizeLong1 = f1.toDouble()
                    return if (fileSizeLong1 < 1) {
                        if (fileSizeLong1 < .01) {
                            val f2 = f1 * 1024
                            f2.toString() + "KB"
                        } else {
                            "0" + decimalFormat.format(fileSizeLong1) + "MB"
                        }
                    } else {
                        decimalFormat.format(fileSizeLong1) + "MB"
                    }
                } else {
                    // Between 1 and 4 MB, for example "2048" KB becomes "2.00MB".
                    return decimalFormat.format(fileSizeLong) + "MB"
                }
            } else {
                return strings
            }
        } catch (e: Exception) {
            // A non-numeric string makes toFloat throw, and the input is then returned unchanged
            // below.
            e.printStackTrace()
        }
        return strings
    }

    /**
     * 获取文件扩展名
     */
    fun getFileExtension(path: String) = when {
        TextUtils.isEmpty(path) -> ""
        else -> {
            // The extension keeps its dot and starts at the last one: "a.song.mp3" gives ".mp3",
            // and a path without a dot gives "".
            val index = path.lastIndexOf(".")
            var subString = ""
            if (index >= 0) {
                subString = path.substring(index)
            }
            subString
        }
    }


}
