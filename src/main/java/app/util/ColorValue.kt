/*
 * Holds a colour as red, green, blue and alpha channels from 0 to 255, parsed from text in rgb
 * form, as "#" hex or as the word transparent. It writes the colour back as ARGB hex, RGB hex or
 * rgba text. The constructor and setColor reparse the whole text, while setRgbColor changes only
 * the three colour channels. While the stored text is empty, the colour outputs are null or empty
 * whatever the channels hold.
 */
package app.util

import android.graphics.Color
import android.text.TextUtils
import util.ColorUtils

/**
 * @Description : 表示一个颜色类
 */
class ColorValue(private var colorString :String? = "") {

    private var red = 0
    private var green = 0
    private var blue = 0
    private var alpha = 255

    /**
     * Pads to two hex digits so each channel fills one byte of the output: 10 becomes "0a" and 255
     * stays "ff".
     */
    private fun Int.toHexByte(): String {
        var h = Integer.toHexString(this)
        if (h.length == 1) {
            h = "0$h"
        }
        return h
    }

    init {
        initFromString()
    }

    private fun initFromString() {
        if (TextUtils.isEmpty(colorString)) {
            this.red = 0
            this.green = 0
            this.blue = 0
            this.alpha = 255
        } else {
            parseColorText(this.colorString!!.trim())
        }
    }

    private fun parseHexColor(initVal: String) {
        var initVal = initVal
        try {
            // Four characters means "#" plus three digits; "#abc" becomes "#aabbcc".
            if (initVal.length == 4) {
                //三位，那就补足
                initVal = "#" + initVal.drop(1).map { "$it$it" }.joinToString("")
            }
            // Color.parseColor takes #RRGGBB or #AARRGGBB, so alpha comes from the text when eight
            // digits are given and is 255 otherwise. If parsing throws, the previous channel
            // values stay.
            val alphaColor = Color.parseColor(initVal)
            red = Color.red(alphaColor)
            green = Color.green(alphaColor)
            blue = Color.blue(alphaColor)
            alpha = Color.alpha(alphaColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseNamedColor(initVal: String) {
        try {
            // Only the exact word transparent gives alpha 0. Any other text without "rgb" or "#"
            // becomes opaque black.
            if ("transparent" == initVal) {
                red = 0
                green = 0
                blue = 0
                alpha = 0
            } else {
                red = 0
                green = 0
                blue = 0
                alpha = 255
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseRgbColor(initVal: String) {
        val value = ColorUtils.parseRgb(initVal)
        red = Color.red(value)
        green = Color.green(value)
        blue = Color.blue(value)
        alpha = Color.alpha(value)
    }

    private fun parseColorText(initVal: String) {
        // The rgb test comes first and is case-sensitive, so text containing "rgb", including rgba
        // forms, goes to ColorUtils even if it also has a "#".
        if (initVal.contains("rgb")) {
            parseRgbColor(initVal)
        } else if (initVal.contains("#")) {
            parseHexColor(initVal)
        } else {
            parseNamedColor(initVal)
        }
    }

    fun setColor(initVal: String?) {
        colorString = initVal
        initFromString()
    }

    fun setRgbColor(initVal: String?) {
        colorString = initVal
        // Unlike setColor, this keeps the current alpha. Text that Color.parseColor rejects throws
        // to the caller instead of being caught.
        if (TextUtils.isEmpty(initVal)) {
            red = 0
            green = 0
            blue = 0
        } else {
            val alphaColor = Color.parseColor(initVal)
            red = Color.red(alphaColor)
            green = Color.green(alphaColor)
            blue = Color.blue(alphaColor)
        }
    }

    fun toArgbString(): String? {
        return if (TextUtils.isEmpty(colorString)) {
            null
        } else {
            "#" + alpha.toHexByte() + red.toHexByte() + green.toHexByte() + blue.toHexByte()
        }
    }

    fun toRgbaString(): String {
        // The alpha part is the percent divided by 100, so alpha 128 prints as 0.5.
        return if (TextUtils.isEmpty(colorString)) {
            ""
        } else {
            "rgba($red,$green,$blue,${getAlpha() / 100f})"
        }
    }

    fun toRgbHexString(): String? {
        return if (TextUtils.isEmpty(colorString)) {
            null
        } else {
            "#" + red.toHexByte() + green.toHexByte() + blue.toHexByte()
        }
    }

    /**
     * Integer percent of the 0-255 alpha, rounded down: 128 gives 50 and 255 gives 100.
     */
    fun getAlpha() = alpha * 100 / 255

    fun getAlphaValue(): Int {
        return alpha
    }

    /**
     * Takes a raw 0-255 value and leaves the stored text alone.
     */
    fun setAlpha(a: Int) {
        this.alpha = a
    }

    override fun toString(): String {
        return "EqxColor(color='$colorString', redValue=$red, greenValue=$green, bludValue=$blue, alphaValue=$alpha)"
    }

    // The alpha percent, the 0-255 alpha and the colour text under the other names callers use.

    val alphaPercent: Int
        @JvmName("alphaPercentValue") get() = getAlpha()

    fun alphaPercent() = getAlpha()

    fun getAlphaPercent() = getAlpha()

    var bgrAlpha: Int
        get() = alpha
        set(value) {
            alpha = value
        }

    var rgbColor: String?
        get() = toRgbHexString()
        /**
         * Renamed on the JVM because the default setter name would clash with
         * setRgbColor(String?), which it forwards to.
         */
        @JvmName("assignRgbColor") set(value) = setRgbColor(value)

    fun toColorString(): String = toArgbString() ?: ""

}
