/*
 * Runs the screen editor's bottom menu strip, an existing view found in the activity layout rather
 * than one it builds. Taps on its text and picture buttons reach the base class only when
 * EditorMenuManager supports their id. onAfterItemClicked then either starts the activity's add
 * flow, when the current page has no matching elements, or shows a numbered menu. Activation
 * slides the strip in from a 96dp offset and sets the static FeatureFlags.defaultEnabled, and
 * deactivation reverses both. The two enable methods lock and dim groups of views, acting only
 * when the requested state differs from the current clickability.
 */
package editor.screen;

import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;

import anim.AnimConfig;
import app.config.FeatureFlags;
import app.redpacket.EditorState;
import app.res4.ViewIds;
import app.util.DensityUtils;

import editor.screen.base.BaseEditorPage;
import editor.screen.base.EditorMenuManager;

public class ScreenBottomMenu extends BaseEditorPage {

    /**
     * Converted once when the class loads and shared by both slide animations: onActivate moves
     * from this distance to 0, and onDeactivate moves from 0 back to it.
     */
    private static final float menuOffset = DensityUtils.dpToPx(96.0F);
    private View screenPreviewButton;
    private View saveScreensButton;
    private View textButton;
    private View picButton;

    public ScreenBottomMenu(ScreenEditorActivity activity) {
        super(activity);
        attached = true;
        gestureHelper = new AnimConfig();
    }

    @Override
    protected View createContentView() {
        // The strip is looked up, not inflated, so ll_editor_bottom_menu_root must already exist
        // in the activity layout.
        return rootView.findViewById(ViewIds.ll_editor_bottom_menu_root);
    }

    @Override
    protected void bindViews() {
        textButton = contentView.findViewById(ViewIds.bottom_text);
        picButton = contentView.findViewById(ViewIds.bottom_pic);
        // Unlike the two buttons above, preview and save are searched in rootView, so they need
        // not sit inside the strip.
        screenPreviewButton = rootView.findViewById(ViewIds.ll_screen_preview);
        saveScreensButton = rootView.findViewById(ViewIds.ll_save_screens);
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // This sets the starting state that setPreviewButtonsEnabled compares against.
        // setOnClickListener likewise leaves both buttons clickable, which is the state
        // setBottomButtonsEnabled checks.
        contentView.setClickable(true);
        picButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
    }

    @Override
    protected void onItemClicked(int id) {
        boolean isAnimEnabled = EditorState.animEnabled;
    }

    @Override
    protected void onAfterItemClicked(int id) {
        // With no current page, neither button does anything.
        if (EditorState.currentPage == null) {
            return;
        }
        if (id == ViewIds.bottom_pic) {
            // Example: a picture tap on a page with no image elements opens the picker; with one
            // or more image elements it shows menu 38.
            if (activity.getImageElementsOnPage().isEmpty()) {
                activity.pickImageForCurrentPage();
            } else {
                EditorMenuManager.showMenu(38);
            }
        } else if (id == ViewIds.bottom_text) {
            if (activity.getTextAndImageElements().isEmpty()) {
                activity.showAddTextDialog();
            } else {
                EditorMenuManager.showMenu(37);
            }
        }
    }

    public void setBottomButtonsEnabled(boolean enabled) {
        // Only textButton's clickability is tested, so the four views are expected to change
        // together; calling twice with the same value does nothing.
        if (textButton.isClickable() != enabled) {
            textButton.setClickable(enabled);
            picButton.setClickable(enabled);
            screenPreviewButton.setClickable(enabled);
            saveScreensButton.setClickable(enabled);
            if (enabled) {
                textButton.setAlpha(1f);
                picButton.setAlpha(1f);
                screenPreviewButton.setAlpha(1f);
                saveScreensButton.setAlpha(1f);
            } else {
                textButton.setAlpha(0.5f);
                picButton.setAlpha(0.5f);
                screenPreviewButton.setAlpha(0.5f);
                saveScreensButton.setAlpha(0.5f);
            }
        }
    }

    public void setPreviewButtonsEnabled(boolean enabled) {
        if (contentView.isClickable() != enabled) {
            contentView.setClickable(enabled);
            actionBar.setClickable(enabled);
            if (enabled) {
                contentView.setAlpha(1f);
                actionBar.setAlpha(1f);
            } else {
                contentView.setAlpha(0.4f);
                actionBar.setAlpha(0.4f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids the manager does not support are dropped here and never reach the base handler.
        if (EditorMenuManager.isMenuSupported(id)) {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivate() {
        FeatureFlags.defaultEnabled = true;
        EditorMenuManager.showMenu(36);
        activity.setCurrentWidget(null);
        activity.setPagerScrollable(false);
        gestureHelper.animateTranslation(contentView, menuOffset, 0.0F, AnimConfig.DURATION, null);
    }

    @Override
    protected void onDeactivate() {
        FeatureFlags.defaultEnabled = false;
        // Reverses onActivate, sliding from 0 out to menuOffset over the same duration.
        gestureHelper.animateTranslation(contentView, 0.0F, menuOffset, AnimConfig.DURATION, null);

    }

}
