/*
 * Full-screen dialog where the user types text, either for an existing editor element or as new
 * text, and then confirms or leaves. setWidget chooses a mode before showing. In mode 1 the text
 * is written into the widget's element and the widget redraws. In mode 100 it is only handed to
 * the result callback. In any other mode (2 by default) it goes to the result callback when
 * non-empty, and unfinished input is kept as a draft in EditorState.statusText. Confirming first
 * scans for banned words and may show FontIllegalWordHintDialog, and every way out of the dialog
 * passes through dismissWithResult.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.text;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.editor.common.other.EditInsertTextPreviewView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.FontIllegalWordHintDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorActivity;

import res.ResColor;
import res.ResId;
import res.ResLayout;
import res.ResStyle;

import app.redpacket.EditorState;
import app.util.KeyboardUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

public class EditTextDialogPWFragment extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Element view being edited; initData and applyText use it only in modes 1 and 100, while
     * notifyEditorEnd reads it in any mode when hosted by NlpEditorActivity.
     */
    private FontTextElementView widget;
    private ResultCallback resultCallback;
    private ContentCallback contentCallback;
    private ExtraCallback extraCallback;
    private int resultIndex;

    EditInsertTextPreviewView previewView;
    RelativeLayout inputLayout, textBlackLayout;
    TextView deleteInputView;
    /**
     * Mirror of the input kept by the TextWatcher; saveDraft stores it, and applyText empties it
     * so the draft save in onDestroy writes nothing after text is applied.
     */
    private String currentText = "";
    /**
     * 1 edits the widget, 100 only reports, anything else is draft mode; it must be set before
     * initData runs, since initData reads it to fill the input.
     */
    private int mode = 2;
    private boolean edited;
    /**
     * When true, initData shows fallbackText instead of the element's content, and in mode 1
     * applyText leaves a TextWidget's content as it is.
     */
    private boolean useFallback = false;
    private String fallbackText = "";
    TextView completeView;
    TextView dismissView;
    FontIllegalWordHintDialog.WordHintDialogBuilder hintDialogBuilder;
    /**
     * Text last read from the input by onClick or applyText; applyText resets it first and then
     * rereads it in every mode.
     */
    private String text = "";

    /**
     * Builds a warning naming the matched word. The listener's cancel applies the text anyway,
     * while confirm brings back the input and reopens the keyboard. The input views are hidden 100
     * ms after the warning is shown, so while it is up only the warning is visible.
     */
    private void showIllegalWordDialog(String illegalWord) {
        String message = "当前输入的内容包含\"" + illegalWord + "\"等违禁词，建议您修改，否则此作品可能会因示例平台官方审核失败被关闭或微信审核被限流导致其他用户无法浏览。";
        hintDialogBuilder = new FontIllegalWordHintDialog.WordHintDialogBuilder();
        hintDialogBuilder.setConfirmLabel("知道了");
        hintDialogBuilder.setActionLabel("去修改");
        hintDialogBuilder.setMessage(message);
        hintDialogBuilder.setListener(new FontIllegalWordHintDialog.WordHintListener() {
            @Override
            public void onRuleClicked() {

            }

            @Override
            public void cancel() {
                applyText();
            }

            @Override
            public void confirm() {
                // Bring the input back so the user can edit the text
                inputLayout.setVisibility(View.VISIBLE);
                deleteInputView.setVisibility(View.VISIBLE);
                previewView.setVisibility(View.VISIBLE);
                if ((previewView != null) && (mActivity != null)) {
                    previewView.requestInputFocus();
                    // The keyboard is requested 200 ms after focus, the same delay initData uses.
                    previewView.getEditText().postDelayed(() -> {
                        focusEditText();
                    }, 200L);
                }
            }

            private void focusEditText() {
                KeyboardUtils.showKeyboardImplicit(mActivity, previewView.getEditText());
            }
        });

        FontIllegalWordHintDialog dialogView = hintDialogBuilder.build();
        dialogView.showDialog(getChildFragmentManager());
        ViewUtils.postDelayed(100L, () -> {
            hideInputViews();
        });
    }

    /**
     * Commits the input and closes the dialog. Clearing currentText first keeps the onDestroy
     * draft save from storing anything, and notifyEditorEnd runs before the new content is
     * written.
     */
    private void applyText() {
        currentText = "";
        text = "";
        notifyEditorEnd();
        if (mode == 1) {
            text = previewView.getEditText().getText().toString();
            edited = true;
            // An empty input in mode 1 leaves the element content alone and only refreshes the
            // widget, unless useFallback is set.
            if (TextUtils.isEmpty(text) && widget != null && !useFallback) {
                widget.refreshEditor();
            } else {
                // Each widget kind gets the encoded text as element content; text and styled
                // widgets reapply the element and schedule a height adjustment, while the art-text
                // widget reloads its content instead.
                if (widget instanceof TextWidget) {
                    if (!useFallback) {
                        widget.getElement().setContent(StringUtils.encodeContent(text));
                        widget.setElement(widget.getElement());
                        ((TextWidget) widget).scheduleHeightAdjust();
                    }
                } else if (widget instanceof StyledTextWidget) {
                    widget.getElement().setContent(StringUtils.encodeContent(text));
                    widget.setElement(widget.getElement());
                    ((StyledTextWidget) widget).scheduleHeightAdjust();
                } else if (widget instanceof H5ArtTextWidget) {
                    widget.getElement().setContent(StringUtils.encodeContent(text));
                    ((H5ArtTextWidget) widget).reloadContent();
                }
            }
            // Both extra callbacks receive the same encoded text in mode 1, even when it is empty.
            if (contentCallback != null) contentCallback.accept(StringUtils.encodeContent(text));
            if (extraCallback != null) extraCallback.accept(StringUtils.encodeContent(text));
        } else if (mode == 100) {
            text = previewView.getEditText().getText().toString();
            edited = true;
            if (resultCallback != null) resultCallback.onTextConfirmed(StringUtils.encodeContent(text));
        } else {
            // Draft mode: applying clears the stored draft, and the result callback fires only for
            // non-empty text, so applying an empty input just closes.
            EditorState.statusText = "";
            text = previewView.getEditText().getText().toString();
            if (resultCallback != null && !TextUtils.isEmpty(text)) {
                resultCallback.onTextConfirmed(StringUtils.encodeContent(text));
            }
        }
        KeyboardUtils.hideKeyboard(getActivity(), previewView.getEditText());
        dismissWithResult();
    }

    /**
     * Only affects the first fill of the input if called before initData runs.
     */
    public void setFallbackText(boolean useFallback, String fallbackText) {
        this.useFallback = useFallback;
        this.fallbackText = fallbackText;
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboardImplicit(getActivity(), previewView.getEditText());
    }

    private void hideInputViews() {
        inputLayout.setVisibility(View.GONE);
        deleteInputView.setVisibility(View.GONE);
        previewView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only draft mode keeps anything, and an empty input never overwrites an earlier draft. For
     * example, typing "ab" and pressing back stores "ab", which initData puts back the next time.
     */
    private void saveDraft() {
        if (mode == 2 && !TextUtils.isEmpty(currentText)) {
            EditorState.statusText = currentText;
        }
    }

    /**
     * Tells the hosting editor activity that the edit ended: H5EditorActivity refreshes its
     * current page, and NlpEditorActivity receives the widget's element through pushRevokeCopy
     * when there is one.
     */
    private void notifyEditorEnd() {
        if (this.getActivity() instanceof H5EditorActivity) {
            ((H5EditorActivity) getActivity()).refreshCurrentPage();
        }
        if (this.getActivity() instanceof NlpEditorActivity) {
            if (widget.getElement() != null) {
                ((NlpEditorActivity) getActivity()).pushRevokeCopy(widget.getElement());
            }
        }
    }

    /**
     * Single exit point: reports resultIndex to the result callback before dismissing, whether or
     * not any text was applied.
     */
    private void dismissWithResult() {
        if (resultCallback != null) {
            resultCallback.onDismissed(resultIndex);
        }
        dismiss();
    }

    public void setWidget(FontTextElementView widget, int mode) {
        this.mode = mode;
        this.widget = widget;
    }


    @Override
    protected int getRootView() {
        // Not cancelable, so the back key reaches onKey instead of closing the dialog by itself.
        setCancelable(false);
        return ResLayout.fragment_edit_text_pw;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        deleteInputView = view.findViewById(ResId.iv_delete_input);
        completeView = view.findViewById(ResId.iv_complete);
        inputLayout = view.findViewById(ResId.rl_input);
        textBlackLayout = view.findViewById(ResId.ll_et_text_black);
        dismissView = view.findViewById(ResId.iv_dismiss);
    }

    @Override
    protected void initData() {
        try {
            edited = false;
            // The input view is created here and added to the layout, so previewView is null until
            // initData runs.
            previewView = new EditInsertTextPreviewView(mActivity);
            previewView.getEditText().setGravity(Gravity.CENTER);
            textBlackLayout.addView(previewView);
            previewView.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Keeps currentText up to date for saveDraft and shows the clear button only
                    // while there is text.
                    if (previewView != null) {
                        currentText = previewView.getEditText().getText().toString();
                        if (TextUtils.isEmpty(currentText)) {
                            deleteInputView.setVisibility(View.GONE);
                        } else {
                            deleteInputView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            previewView.requestInputFocus();
            previewView.getEditText().postDelayed(() -> {
                showKeyboard();
            }, 200);
            // Modes 1 and 100 start from the element's decoded content, or fallbackText when that
            // is null or useFallback is set, with the cursor at the end; other modes restore a
            // saved draft.
            if ((mode == 1) || (mode == 100)) {
                if (widget.getElement() != null) {
                    String content = StringUtils.decodeContent(widget.getElement().getContent());
                    if ((content == null) || useFallback) {
                        previewView.setTextContent(fallbackText);
                        previewView.getEditText().setSelection(fallbackText.length());
                    } else {
                        previewView.setTextContent(content);
                        previewView.getEditText().setSelection(content.length());
                    }
                    // Matches the input's alignment to the element's CSS text-align; any other
                    // value keeps the centred gravity set above.
                    if (widget.getElement().getCss() != null) {
                        String textAlign = widget.getElement().getCss().getTextAlign();
                        if ("left".equals(textAlign)) {
                            previewView.getEditText().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else if ("center".equals(textAlign)) {
                            previewView.getEditText().setGravity(Gravity.CENTER);
                        } else if ("right".equals(textAlign)) {
                            previewView.getEditText().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(EditorState.statusText)) {
                    previewView.setTextContent(EditorState.statusText);
                    previewView.getEditText().setSelection(EditorState.statusText.length());
                }
            }
        } catch (Exception e) {
            // Any failure during setup is only logged, and the dialog stays open with whatever was
            // already set up.
            Logger.errorTagged("异常：", e.toString());
        }
    }

    @Override
    protected void preLoad() {
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The scan checks the input with its spaces removed, so "a b" is checked as "ab". Empty
        // input skips the scan and is applied directly.
        if (i == ResId.iv_complete) {
            text = previewView.getEditText().getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // Warn about the first banned word found, ignoring spaces
                for (int i1 = 0; i1 < EditorState.getIllegalWords().length; i1++) {
                    String illegalWord = EditorState.getIllegalWords()[i1];
                    if (text.replace(" ", "").contains(illegalWord)) {
                        KeyboardUtils.hideKeyboard(getActivity(), previewView.getEditText());
                        showIllegalWordDialog(illegalWord);
                        return;
                    }
                }
                applyText();
            } else {
                applyText();
            }
        } else if (i == ResId.iv_delete_input) {
            // Clearing the input fires the watcher, which also empties currentText.
            previewView.getEditText().setText("");
            deleteInputView.setVisibility(View.GONE);
        } else if (i == ResId.iv_dismiss) {
            // Stores the draft, then applies the text the same way as a confirm but without the
            // banned-word scan.
            saveDraft();
            applyText();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the dialog is torn down. After applyText, currentText is empty, so nothing is
        // saved; after the back key, the typed text is kept as a draft.
        saveDraft();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window fills the screen with a translucent black background, no dim layer and a
        // transparent status bar drawn by the window itself.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setWindowAnimations(ResStyle.animate_dialog);
        window.setBackgroundDrawable(ViewUtils.getDrawable(ResColor.black_trans_90));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        params.dimAmount = 0;
        window.setAttributes(params);
        // The editor fills the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void setListener() {
        completeView.setOnClickListener(this);
        deleteInputView.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        // Registers onKey so that the back key is handled by this fragment.
        getDialog().setOnKeyListener(this);
    }

    /**
     * onTextConfirmed receives the encoded text; onDismissed is called on every close, through
     * dismissWithResult.
     */
    public interface ResultCallback {
        void onDismissed(int resultIndex);
        void onTextConfirmed(String content);
    }

    public interface ContentCallback {
        void accept(String str);
    }

    public interface ExtraCallback {
        void accept(String str);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Stores the callback that applyText calls in mode 1 with the encoded text.
     */
    public void setContentCallback(ContentCallback contentCallbackFont, String text) {
        this.contentCallback = contentCallbackFont;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed for both the down and the up event, and the dialog closes once, on
            // the up event, without applying or checking the text.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissWithResult();
            }
            return true;
        }
        return false;
    }

    public void setExtraCallback(ExtraCallback extraCallback, String text) {
        this.extraCallback = extraCallback;
    }
}
