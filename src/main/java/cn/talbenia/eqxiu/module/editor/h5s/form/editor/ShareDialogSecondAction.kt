package cn.talbenia.eqxiu.module.editor.h5s.form.editor

class ShareDialogSecondAction(
        private val activity: FormEditorActivity
) : () -> Unit {

    /**
     * The second share-dialog action only clears the activity's current selection.
     */
    override fun invoke() {
        activity.clearSelection()
    }

}
