/*
 * Spells a whole number of up to five digits in Chinese numerals. toChineseNumber picks a branch
 * by digit count, writes the leading digit and its place character, and recurses on the remainder.
 * digitToChinese maps 1 to 9 to one character and anything else to an empty string, so a zero
 * remainder adds nothing and six or more digits give an empty result.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

/**
 * Class说明：将数字转换为中文
 */

object ChineseNumberConverter {
    fun toChineseNumber(covNumber: Int): String {
        var chiNumber: String
        val strNumber = covNumber.toString() + ""
        when {
            strNumber.length == 1 -> // 判断是否为一位数
                chiNumber = "" + digitToChinese(covNumber)
            strNumber.length == 2 -> {// 判断是否为两位数
                // 在十到十九直接读出 十*
                chiNumber = if (strNumber.substring(0, 1) == "1") {
                    "" + '\u5341'
                } else {
                    // Example: 25 gives two and the tens character, and the recursive call then
                    // adds five. 15 takes the branch above, so it gets only the tens character and
                    // then five.
                    digitToChinese(covNumber / 10) + '\u5341'
                }
                // A remainder of 0, as in 20, ends in digitToChinese(0) and adds nothing.
                chiNumber += toChineseNumber(covNumber % 10)// 求余计算

            }
            strNumber.length == 3 -> {// 判断是否为三位数
                chiNumber = digitToChinese(covNumber / 100) + '\u767e'
                val b = covNumber % 100//百位以下
                // A nonzero remainder with fewer digits than the place below inserts the zero character.
                // Example: 105 is one, the hundreds character, zero, then five.
                if (b != 0 && b.toString().length < 2) {
                    chiNumber += '\u96f6'
                }
                // The two-digit branch omits the leading one for 10 to 19, so it is added here.
                // 115 becomes one, hundreds, one, tens, five.
                if (b in 10..19) chiNumber += '\u4e00'
                chiNumber += toChineseNumber(b)
            }
            strNumber.length == 4 -> {// 判断是否为四位数
                chiNumber = digitToChinese(covNumber / 1000) + '\u5343'
                val b = covNumber % 1000//千位以下
                // Example: 1015 leaves 15, which is shorter than three digits, so zero is added,
                // then one, tens and five. 1200 leaves 200, so no zero is added.
                if (b != 0 && b.toString().length < 3) {
                    chiNumber += '\u96f6'
                }
                if (b in 10..19) chiNumber += '\u4e00'
                chiNumber += toChineseNumber(b)
            }
            strNumber.length == 5 -> {// 判断是否为五位数  0-99999
                chiNumber = digitToChinese(covNumber / 10000) + '\u842c'
                val b = covNumber % 10000//万位以下
                // Example: 10100 leaves 100, which has fewer than four digits, so zero comes
                // before one hundred.
                if (b != 0 && b.toString().length < 4) {
                    chiNumber += '\u96f6';
                }
                if (b in 10..19) chiNumber += '\u4e00'
                chiNumber += toChineseNumber(b)
            }
            else -> {
                chiNumber = ""
            }
        }
        return chiNumber
    }

    /**
     * Returns the numeral for 1 to 9 only; 0 and other values give an empty string, which the
     * place branches rely on.
     */
    private fun digitToChinese(wNum: Int): String {
        var strCHNumber: String
        when (wNum) {

            1 -> strCHNumber = "" + '\u4e00'// 一
            2 -> strCHNumber = "" + '\u4e8c' // 二
            3 -> strCHNumber = "" + '\u4e09' // 三
            4 -> strCHNumber = "" + '\u56db' // 四
            5 -> strCHNumber = "" + '\u4e94'// 五
            6 -> strCHNumber = "" + '\u516d'// 六
            7 -> strCHNumber = "" + '\u4e03'// 七
            8 -> strCHNumber = "" + '\u516b'// 八
            9 -> strCHNumber = "" + '\u4e5d'// 九
            else -> strCHNumber = ""
        }
        return strCHNumber
    }
}
