/*
 * Page menu of the editor: it wires the delete, insert, copy and sort buttons to actions on the
 * editor activity. On show or hide it switches shared EditorState flags, the display mode and the
 * action bar while fading the menu. Buttons are looked up in initView, so initView must run before
 * bindListeners and the animation methods, which use those fields. When
 * EditorState.EditorVersion.version is below 2, delete and sort are shown dimmed and cannot be
 * clicked.
 */
package editor.page;

import android.animation.Animator;
import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import anim.AnimConfig;
import anim.AnimListener;

import app.redpacket.EditorState;
import app.res4.ViewIds;

import editormenu.BaseEditorMenu;
import editormenu.MenuManager;

public class PageMenuPresenter extends BaseEditorMenu {
    private View deleteButton, insertButton, copyButton, sortButton;

    public PageMenuPresenter (H5EditorActivity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter backs this menu.
        return null;
    }

    @Override
    protected View createContentView() {
        // The menu view is found in the existing root hierarchy, not inflated.
        return rootView.findViewById(ViewIds.editor_page_menu_root);
    }

    @Override
    protected void prepareShow() {
    }

    @Override
    protected void initView() {
        deleteButton = contentView.findViewById(ViewIds.ll_page_del);
        insertButton = contentView.findViewById(ViewIds.ll_page_insert);
        copyButton = contentView.findViewById(ViewIds.ll_page_copy);
        sortButton = contentView.findViewById(ViewIds.ll_page_sort);
    }

    @Override
    protected void bindListeners() {
        contentView.findViewById(ViewIds.ll_close_page_menu).setOnClickListener(this);
        contentView.findViewById(ViewIds.tv_page_menu_page_status).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        insertButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
    }

    public void updatePageButtons() {
        // Half alpha plus setClickable(false) marks the two actions as unavailable; alpha 1 and
        // true restore them.
        if (EditorState.EditorVersion.version < 2) {
            deleteButton.setAlpha(0.5f);
            sortButton.setAlpha(0.5f);
            deleteButton.setClickable(false);
            sortButton.setClickable(false);
        }
        else {
            deleteButton.setAlpha(1f);
            sortButton.setAlpha(1f);
            deleteButton.setClickable(true);
            sortButton.setClickable(true);
        }
    }

    @Override
    protected void onMenuClick(int menuId) {
        if (menuId == ViewIds.ll_page_del) {
            // Delete, copy and sort forward straight to the activity; copy goes through
            // checkAndSave.
            activity.deleteCurrentPage();
        }
        else if (menuId == ViewIds.ll_page_insert) {
            // Insert only changes editor state here: it locks the editor and clears page focus.
            activity.setLockState(true);
            activity.setPageFocus(false, -1);
        }
        else if (menuId == ViewIds.ll_page_copy) {
            activity.checkAndSave();
        }
        else if (menuId == ViewIds.ll_page_sort) {
            activity.openSortPage();
        }
    }

    @Override
    protected void onItemClick(int menuId) {
        // The status text and the close button share one handler that sends the same two
        // MenuManager commands.
        if (menuId == ViewIds.tv_page_menu_page_status || menuId == ViewIds.ll_close_page_menu) {
            MenuManager.handleCommand(2);
            MenuManager.handleCommand(13, true);
        }
    }

    @Override
    protected void onShow() {
        EditorState.gridEnabled = false;
        EditorState.animEnabled = false;
        EditorState.RequestCodes.requestCode = 19001;

        activity.setDisplayMode(20001);
        activity.setPageFocus(true, -1);
        contentView.setVisibility(View.VISIBLE);
        contentView.setAlpha(0.5f);
        // Three buttons start invisible so the chained fade below can reveal them; insertButton is
        // not part of the fade and keeps its current alpha.
        deleteButton.setAlpha(0f);
        copyButton.setAlpha(0f);
        sortButton.setAlpha(0f);
        menuState.animateAlpha(contentView, 0.3f, 1, AnimConfig.MENU_DURATION, null);
        actionBar.setVisibility(View.GONE);

        // 依次淡入删除、复制、排序按钮
        menuState.animateAlpha(deleteButton, 0f, 1f, AnimConfig.BUTTON_DURATION, new AnimListener() {
            @Override
            public void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                // Each fade starts when the previous one ends, so the three take three
                // BUTTON_DURATION periods in total.
                menuState.animateAlpha(copyButton, 0f, 1f, AnimConfig.BUTTON_DURATION, new AnimListener() {
                    @Override
                    public void onAnimEnd(Animator animation) {
                        super.onAnimEnd(animation);
                        menuState.animateAlpha(sortButton, 0f, 1f, AnimConfig.BUTTON_DURATION, new AnimListener() {
                            @Override
                            public void onAnimEnd(Animator animation) {
                                super.onAnimEnd(animation);
                                // The fade left delete and sort at full alpha, so below version 2
                                // they are dimmed again to match updatePageButtons.
                                if (EditorState.EditorVersion.version < 2) {
                                    deleteButton.setAlpha(0.5f);
                                    sortButton.setAlpha(0.5f);
                                }
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    protected void onHide() {
        // Restores the flags and request code that onShow changed, using the paired values.
        EditorState.animEnabled = true;
        EditorState.gridEnabled = true;
        EditorState.RequestCodes.requestCode = 19002;
        activity.setDisplayMode(20002);
        actionBar.setVisibility(View.VISIBLE);
        menuState.animateAlpha(contentView, 1, 0, AnimConfig.MENU_DURATION, new AnimListener() {
            @Override
            public void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                // Visibility goes to GONE only after the fade ends, so the menu stays visible
                // while it fades out.
                contentView.setVisibility(View.GONE);
            }
        });
    }
}
