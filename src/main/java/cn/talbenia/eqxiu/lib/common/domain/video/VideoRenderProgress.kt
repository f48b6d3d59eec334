/*
 * Reports the render state of one video by id: a progress value, an integer status and an audit
 * status. RenderStatus names the status codes.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class VideoRenderProgress(
    val id: Long? = null,
    val renderProgress: Double? = null,
    val status: Int = 0,
    val auditStatus: Int = 0
) : Serializable {

    /**
     * Each value equals its constant's ordinal, from 0 for EDITING to 5 for RENDER_CANCEL.
     */
    enum class RenderStatus(val statusName: String, val value: Int) {
        EDITING("编辑保存", 0),
        RENDER_SUBMIT("提交渲染", 1),
        RENDERING("渲染中", 2),
        RENDER_FAIL("渲染失败", 3),
        RENDER_SUCCESS("渲染成功", 4),
        RENDER_CANCEL("渲染取消", 5)
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
