/*
 * Holds a fixed list of slogans and writes the four nine-block type ids into the LdNineBlockType
 * entries based on the app channel. The entries keep whatever ids configureNineBlockTypes set
 * last.
 */
package app.nineblock.export

import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdNineBlockType
import app.util.AppContext

object SloganProvider {
    private val slogans: List<String> = mutableListOf(
        "我美丽善良可爱大方",
        "物以类聚人以群分。",
        "生活不止眼前的苟且",
        "要么忍要么狠要么滚",
        "朕要回幼儿园仔深造",
        "有些人只点赞不评论",
        "我们无处安放的青春",
        "春风十里也吹不动你",
        "你没来我怎敢老去。",
        "没钱的日子你会习惯",
        "五观比三观更重要！",
        "没有你我哪都不想去",
        "我帅气勇敢高大英俊"
    )

    fun configureNineBlockTypes() {
        val channel = AppContext.getChannel()
        // The pre-release channel and any other channel, including an unknown one, get 71 to 74;
        // only the test channel gets 53 to 56.
        when (channel) {
            "childlike_test" -> {
                LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.setType(53)
                LdNineBlockType.TYPE_NINE_BLOCK_AROUND.setType(54)
                LdNineBlockType.TYPE_NINE_BLOCK_TEXT.setType(55)
                LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.setType(56)
            }
            "childlike_pre_release" -> {
                LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.setType(71)
                LdNineBlockType.TYPE_NINE_BLOCK_AROUND.setType(72)
                LdNineBlockType.TYPE_NINE_BLOCK_TEXT.setType(73)
                LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.setType(74)
            }
            else -> {
                LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.setType(71)
                LdNineBlockType.TYPE_NINE_BLOCK_AROUND.setType(72)
                LdNineBlockType.TYPE_NINE_BLOCK_TEXT.setType(73)
                LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.setType(74)
            }
        }
    }

    /**
     * Returns the same list object on each call, typed as a read-only List even though it was
     * built as a mutable one.
     */
    fun getSlogans(): List<String> {
        return slogans
    }
}
