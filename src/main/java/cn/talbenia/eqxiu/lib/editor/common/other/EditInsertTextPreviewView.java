/*
 * Hosts a text editor inflated from a layout, centred with fixed margins, with a dashed-outline
 * view stacked on top that traces the editor's bounds. Callers set the text, a maximum length and
 * focus through the public methods. Each of those methods returns early while the editor field is
 * null. Setting text also posts a scroll task to the handler, so the scroll offset is computed
 * after the setText call returns rather than straight after it.
 */
package cn.talbenia.eqxiu.lib.editor.common.other;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import editorres.LayoutIds;
import editorres.ViewIds;

import app.util.MaxLengthInputFilter;
import app.util.ViewUtils;

public class EditInsertTextPreviewView extends RelativeLayout {

    private Context context;
    private EditText editText;
    Handler handler;

    /**
     * Scrolls the editor so its last line is in view. Content height is estimated as line count
     * times line height, and the offset is that height minus the editor's own height. When the
     * estimate comes within 10dp of the screen height, 10dp plus half a line is added, matching
     * the 10dp bottom padding set in initView. Example: 20 lines of 50px give 1000px; in a 600px
     * editor on a 1920px-tall screen the offset is 400.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (editText == null) {
                return;
            }
            int height = editText.getLineCount() * editText.getLineHeight();
            int distance;
            if (height >= ViewUtils.getScreenHeight() - ViewUtils.dpToPx(10)) {
                distance = height - editText.getHeight() + ViewUtils.dpToPx(10) + editText.getLineHeight() / 2;
            } else {
                distance = height - editText.getHeight();
            }
            // Text shorter than the editor gives a negative offset; clamping to zero keeps the
            // text at the top.
            if (distance < 0) {
                distance = 0;
            }
            editText.scrollTo(0, distance);
        }
    };

    /**
     * Stores the context and builds the child views; the null checks in the public methods cover
     * the case where initView has not run.
     */
    public EditInsertTextPreviewView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public EditInsertTextPreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditInsertTextPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout without a parent, then gives the editor RelativeLayout params centred in
     * this view, with 34dp side margins and 11dp vertical margins, before the inflated root is
     * added.
     */
    private void initView(Context context) {
        handler = new Handler();
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_inset_text, null);
        editText = contentView.findViewById(ViewIds.edittext);
        // The 10dp top and bottom padding is the same 10dp the scroll task adds when the text
        // nears screen height.
        editText.setPadding(0, ViewUtils.dpToPx(10), 0, ViewUtils.dpToPx(10));
        // 设置视图
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.leftMargin = ViewUtils.dpToPx(34);
        param.rightMargin = ViewUtils.dpToPx(34);
        param.topMargin = ViewUtils.dpToPx(11);
        param.bottomMargin = ViewUtils.dpToPx(11);
        param.addRule(CENTER_IN_PARENT);
        editText.setLayoutParams(param);
        addView(contentView);
        // Added after the content so it draws on top; setCurrentTextView hands it the editor to
        // trace and starts its redraw timer.
        InsertTextTwinkleView insertTextTwinkleView = new InsertTextTwinkleView(context);
        addView(insertTextTwinkleView);
        insertTextTwinkleView.setCurrentTextView(editText);
    }

    /**
     * 获取焦点
     */
    public void requestInputFocus() {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 设置最大输入长度
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        if (editText == null) {
            return;
        }
        // Replaces every filter on the editor with this single length filter, so any filters set
        // elsewhere are dropped.
        editText.setFilters(new InputFilter[] {new MaxLengthInputFilter(maxLength)});
    }

    /**
     * 设置文本内容，并滚动使文本末尾可见
     * @param text 文本
     */
    public void setTextContent(String text) {
        if (editText == null) {
            return;
        }
        editText.setText(text);
        // Deferred to the handler so the scroll measures line count and height after setText has
        // returned.
        handler.post(scrollRunnable);
    }

    /**
     * 获取文本
     *
     * @return EditText
     */
    public EditText getEditText() {
        return editText;
    }


}
