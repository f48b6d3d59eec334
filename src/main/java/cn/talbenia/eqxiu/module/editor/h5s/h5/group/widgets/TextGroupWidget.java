/*
 * refresh turns the stored markup into plain text, fills the editor, shows the keyboard and then
 * starts watching edits. afterTextChanged keeps a trimmed copy in text and shows the clear button
 * only while there is input. commitValue converts text back to markup and stores it in the setting
 * and in each element matching a comp. shouldInterceptTouch compares the editor's scroll position
 * with how far its content can scroll.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edits a group's text setting. The editor shows plain text, and the setting and elements store it
 * with "<br>" and "&nbsp;" markup.
 */
public class TextGroupWidget extends GroupWidget implements TextWatcher, View.OnClickListener
{
    /**
     * Used only by htmlToText to turn "<br>" into newlines.
     */
    private static final Pattern BR_PATTERN = Pattern.compile("<br>");

    /**
     * Used only by textToHtml to turn newlines into "<br>".
     */
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\n");


    TextView titleView;

    EditText contentEdit;

    ImageView clearButton;

    /**
     * Trimmed plain text of the editor. It stays null unless refresh saw a String value, and in
     * that case commitValue stores nothing.
     */
    private String text;


    public TextGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements)
    {
        super(context, setting, elements);
    }

    @Override
    protected int getLayoutResId()
    {
        return res.layout.group_widget_text;
    }

    @Override
    protected void bindViews(View rootView)
    {
        super.bindViews(rootView);

        titleView = (TextView) rootView.findViewById(res.id.tv_title);
        contentEdit = (EditText) rootView.findViewById(res.id.et_content);
        clearButton = (ImageView) rootView.findViewById(res.id.iv_clear);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void refresh()
    {
        if (setting == null)
            return;

        titleView.setText(setting.getName());

        if (setting.getValue() instanceof String)
        {
            text = htmlToText((String) setting.getValue());
            contentEdit.setText(text);

            // Show keyboard and set listener.
            ViewUtils.showKeyboard(contentEdit);
            // The listener is added after setText, so the initial fill skips afterTextChanged.
            // text keeps the converted value untrimmed, and the clear button keeps its layout
            // visibility until the first edit.
            contentEdit.addTextChangedListener(this);
        }
    }

    @Override
    protected void commitValue()
    {
        if (setting == null || text == null)
            return;

        // Newlines and spaces are turned back into markup before storing. For example, "a b\nc"
        // becomes "a&nbsp;b<br>c".
        setting.setValue(textToHtml(text));
        syncContentToComps();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // Leading and trailing whitespace is dropped, so "  a\n" is stored as "a". The clear
        // button, though, goes by the untrimmed length.
        text = s.toString().trim();
    }

    @Override
    protected boolean shouldInterceptTouch()
    {
        // maxScrollY is the text layout height minus the visible text area. For example, 500 -
        // (300 - 20 - 20) = 240, and at scrollY 0 the result is true. If the text is shorter than
        // the box, say -50, then at scrollY 0 both tests fail and the result is false.
        int scrollY = contentEdit.getScrollY();
        Layout layout = contentEdit.getLayout();
        int maxScrollY = layout.getHeight() - (
                contentEdit.getHeight()
                        - contentEdit.getCompoundPaddingTop()
                        - contentEdit.getCompoundPaddingBottom());
        if (maxScrollY == 0)
            return false;
        else
            return scrollY > 0 || scrollY < maxScrollY - 1;
    }

    @Override
    public void onClick(View v)
    {
        if (ViewUtils.isFastClick())
            return;

        if (v.getId() == res.id.iv_clear)
            contentEdit.setText(null);
    }

    private String htmlToText(String html)
    {
        // Only "<br>" and "&nbsp;" are converted, and other tags stay as they are. For example,
        // "a<br>b&nbsp;c" becomes "a\nb c".
        if (html.contains("<br>") || html.contains("&nbsp;"))
        {
            Matcher m = BR_PATTERN.matcher(html);
            // The second replaceAll is String.replaceAll, which takes "&nbsp;" as a regex that
            // matches only itself.
            String text = m
                    .replaceAll("\n")
                    .replaceAll("&nbsp;", " ");
            return text;
        }

        return html;
    }

    private String textToHtml(String text)
    {
        // The lookahead keeps spaces that sit inside a tag. For example, "x <b class=y>" becomes
        // "x&nbsp;<b class=y>". The "<br>" inserted first holds no spaces, so it is not affected.
        if (text.contains("\n") || text.contains(" "))
        {
            String html = NEWLINE_PATTERN.matcher(text)
                    .replaceAll("<br>")
                    .replaceAll(" (?![^<>]*>)", "&nbsp;");
            return html;
        }

        return text;
    }

    /**
     * Each element whose id matches any comp gets the same converted markup that commitValue wrote
     * to the setting.
     */
    private void syncContentToComps()
    {
        List<CompBean> comps = setting.getComps();
        if (comps == null || elements == null)
            return;

        for (CompBean comp : comps)
        {
            for (ElementBean e : elements)
            {
                if (comp.getId() != e.getId())
                    continue;

                e.setContent(textToHtml(text));
            }
        }
    }
}
