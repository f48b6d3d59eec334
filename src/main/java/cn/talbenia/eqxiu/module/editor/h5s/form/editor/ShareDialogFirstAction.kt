package cn.talbenia.eqxiu.module.editor.h5s.form.editor

class ShareDialogFirstAction(private val activity: FormEditorActivity) : () -> Unit {

    /**
     * Delegates entirely to showBuySmsDialog on the activity and holds no state itself.
     */
    override fun invoke() {
        activity.showBuySmsDialog()
    }

}
