package cn.talbenia.eqxiu.module.work.recyclebin

/**
 * The video tab of the recycle bin: the long-page tab's list and retrieval, for works of type 3.
 */
class VideoRecycleBinFragment : LpRecycleBinFragment() {
    init {
        type = 3
    }

    companion object {
        fun newInstance(activity: RecyclerBinActivity): VideoRecycleBinFragment {
            return VideoRecycleBinFragment().apply {
                this.activity = activity
            }
        }
    }
}
