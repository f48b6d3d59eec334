package cn.talbenia.eqxiu.module.editor.h5s.form.editor

class ShareDialogSecondAction(
        private val activity: FormEditorActivity
) : () -> Unit {

    /**
     * The second action replaces the SMS verification widget with a phone input.
     */
    override fun invoke() {
        activity.replaceWithPhoneInput()
    }

}
