package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.ViewUtils;

import java.util.List;

public class LinkGroupWidget extends GroupWidget implements View.OnClickListener, TextWatcher {
    TextView titleText;
    EditText contentEdit;
    ImageView clearButton;

    private String content;
    private long sceneId;
    /**
     * Trigger groups shared with the caller; commitValue changes their target content in place.
     */
    private List<TriggerGroupBean> triggerGroups;

    public LinkGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements, List<TriggerGroupBean> triggerGroups) {
        super(context, setting, elements);
        this.triggerGroups = triggerGroups;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.group_widget_link;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        titleText = rootView.findViewById(ViewIds.tv_title);
        contentEdit = rootView.findViewById(ViewIds.et_content);
        clearButton = rootView.findViewById(ViewIds.iv_clear);

        clearButton.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility follows the raw length, so text of only spaces still shows the clear button
        // while content becomes empty.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        content = s.toString().trim();
    }

    // 输入框内容可滚动时拦截触摸
    @Override
    protected boolean shouldInterceptTouch() {
        int scrollY = contentEdit.getScrollY();
        int layoutHeight = contentEdit.getLayout().getHeight();
        int containerHeight = contentEdit.getHeight() - contentEdit.getCompoundPaddingTop() - contentEdit.getCompoundPaddingBottom();
        // The height of text hidden beyond the visible area; it is zero when the text fits exactly
        // and negative when the text is shorter than the box.
        int remainHeight = layoutHeight - containerHeight;
        if (remainHeight == 0) {
            return false;
        }
        // A negative remainder makes both tests fail at scrollY 0, so the parent keeps the touch.
        // With remainHeight 50, any scrollY from 0 to 49 returns true.
        return scrollY > 0 || scrollY < remainHeight - 1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void refresh() {
        if (setting != null) {
            titleText.setText(setting.getName());
            sceneId = sceneIdOf(elements);
            // Telephone settings get a phone keyboard, a single line and at most 14 characters;
            // every other type keeps the default input and gets only a link hint.
            if ("telephone".equals(setting.getType())) {
                contentEdit.setHint("请输入替换号码");
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                contentEdit.setMaxLines(1);
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            } else {
                contentEdit.setHint("请输入替换链接");
            }

            if (setting.getValue() instanceof String) {
                content = (String) setting.getValue();
                contentEdit.setText(content);
                ViewUtils.moveCursorToEnd(contentEdit);
                // The watcher is added after setText, so filling in the initial value does not run
                // afterTextChanged; it is added only when the value is a String.
                contentEdit.addTextChangedListener(this);
            }
        }
    }

    @Override
    protected void commitValue() {
        if (setting != null) {
            setting.setValue(content);
            updateLinkTriggers(setting, triggerGroups);
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();

        if (viewId == ViewIds.iv_clear) {
            // Clearing runs afterTextChanged, which sets content to an empty string and hides the
            // button.
            contentEdit.setText(null);
        }
    }

    /**
     * Reads the scene id from the first element, or returns 0 when there is no element or the
     * first is null.
     */
    private long sceneIdOf(List<ElementBean> elements) {
        if (elements != null && !elements.isEmpty()) {
            ElementBean element = elements.get(0);
            if (element != null) {
                return element.getSceneId();
            }
        }
        return 0;
    }

    private String ensureHttpPrefix(String content) {
        if (content == null || content.isEmpty()) {
            return content;
        }
        if (!content.startsWith("http") && !content.startsWith("ftp")) {
            return "http://" + content;
        } else {
            return content;
        }
    }

    private void updateLinkTriggers(GroupSettingBean setting, List<TriggerGroupBean> groups) {
        if (setting.getComps() != null && groups != null) {
            for (CompBean comp : setting.getComps()) {
                for (TriggerGroupBean triggerGroup : groups) {
                    if (comp.getId() == triggerGroup.getSourceId()) {
                        if ("telephone".equals(setting.getType())) {
                            triggerGroup.setTargetContent(content);
                        } else {
                            triggerGroup.setTargetContent(ensureHttpPrefix(content));
                        }
                    }
                }
            }
        }
    }
}
