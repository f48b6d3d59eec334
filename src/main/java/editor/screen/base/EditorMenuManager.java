/*
 * Creates the editor's six bottom menu pages and switches between them by numeric id. The pages
 * and the current id live in static fields, so showMenu can be called without an instance.
 * Switching activates the chosen page and deactivates every other one. Some ids instead update a
 * page in place or leave everything unchanged. release destroys the pages' presenters and clears
 * the static references.
 */
package editor.screen.base;

import editor.screen.ScreenBottomMenu;
import app.editor.anim.AnimationPanel;
import app.editor.CrashReport2;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.picmenu.PicAnimMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.picmenu.ScreenQuickEditPicMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.textnew.H5ScreenQuickEditTextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.textnew.H5ScreenTextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;

import java.util.ArrayList;
import java.util.List;

public class EditorMenuManager {
    /**
     * Shared across instances: each constructor call appends six more pages, and only release
     * empties the list.
     */
    private static List<BaseEditorPage> menus = new ArrayList<>();
    private static ScreenBottomMenu backgroundMenu;
    private static H5ScreenTextMenu textMenu;
    private static PicAnimMenu picMenu;
    private static AnimationPanel layerMenu;
    private static ScreenQuickEditPicMenu quickPicMenu;
    private static H5ScreenQuickEditTextMenu quickTextMenu;
    /**
     * Starts at 11, the background menu id; only switchMenu changes it.
     */
    private static int currentMenuId = 11;
    private ScreenEditorActivity activity;

    /**
     * Overwrites the static page fields, so showMenu always targets the pages of the latest
     * instance. Older pages stay in the list until release.
     */
    public EditorMenuManager(ScreenEditorActivity activity, boolean isHorizontal) {
        this.activity = activity;
        backgroundMenu = new ScreenBottomMenu(this.activity);
        textMenu = new H5ScreenTextMenu(this.activity, isHorizontal);
        picMenu = new PicAnimMenu(this.activity, isHorizontal);
        layerMenu = new AnimationPanel(this.activity);
        quickPicMenu = new ScreenQuickEditPicMenu(this.activity);
        quickTextMenu = new H5ScreenQuickEditTextMenu(this.activity);
        menus.add(backgroundMenu);
        menus.add(textMenu);
        menus.add(picMenu);
        menus.add(layerMenu);
        menus.add(quickPicMenu);
        menus.add(quickTextMenu);
    }

    public static void showMenu(int menuId, Object... args) {
        switch (menuId) {
            case 11:
                switchMenu(backgroundMenu, menuId);
                break;
            case 12:
            // Ids 12 and 1201 both open the text menu but are stored as different current ids.
            case 1201:
                switchMenu(textMenu, menuId);
                break;
            case 13:
                switchMenu(picMenu, menuId);
                break;
            case 14:
                switchMenu(layerMenu, menuId);
                break;
            case 37:
                switchMenu(quickTextMenu, menuId);
                break;
            case 38:
                switchMenu(quickPicMenu, menuId);
                break;
            // these ids leave the menus as they are
            case 21:
            case 25:
                break;
            case 99:
                // A null page matches no menu, so every page is deactivated.
                switchMenu(null, menuId);
                break;
            case 31:
                // args[0] must be a Boolean, otherwise the cast throws.
                if (!((args == null) || (args.length == 0))) {
                    Object object = args[0];
                    if (backgroundMenu != null) {
                        backgroundMenu.setBottomButtonsEnabled((Boolean)object);
                    }
                }
                break;
            case 32:
                if (!((args == null) || (args.length == 0))) {
                    Object object = args[0];
                    if (backgroundMenu != null) {
                        backgroundMenu.setPreviewButtonsEnabled((Boolean)object);
                    }
                }
                break;
            case 22:
                // Only hides the picture menu; currentMenuId and the attached state stay as they
                // are.
                if (picMenu != null) {
                    picMenu.hide();
                }
                break;
            case 33:
                if (null != textMenu) {
                    // With no arguments the text menu receives null. A first argument that is not
                    // a Font makes the cast throw.
                    if (!((args == null) || (args.length == 0))) {
                        Font font = (Font)args[0];
                        textMenu.onFontSelected(font);
                    } else {
                        textMenu.onFontSelected(null);
                    }
                }
                break;
            default:
                // Any other id falls back to the background menu but is still stored as the
                // current id. For example, 50 activates the background page and getCurrentMenuId
                // then returns 50.
                switchMenu(backgroundMenu, menuId);
                break;
        }
    }

    private static void switchMenu(BaseEditorPage page, int menuId) {
        currentMenuId = menuId;
        for (BaseEditorPage menu : menus) {
            if (menu != null) {
                // Pages are matched with equals, and activate runs prepare each time, even for a
                // page that is already active.
                if (menu.equals(page)) {
                    menu.activate();
                } else {
                    menu.deactivate();
                }
            }
        }
    }

    public static void refreshQuickPicMenu() {
        if (null != quickPicMenu) {
            quickPicMenu.reloadPics();
        }
    }

    public void release() {
        // Nothing is released unless CrashReport2.pageIndex equals CrashReport2.pageCount.
        if (CrashReport2.pageIndex != CrashReport2.pageCount) {
            return;
        }
        if (null != menus) {
            for (BaseEditorPage baseEditorPage : menus) {
                if (null != baseEditorPage) {
                    baseEditorPage.onDestroy2();
                }
            }
            // Clearing after onDestroy2 leaves the list empty for a later constructor call.
            menus.clear();
        }
        backgroundMenu = null;
        textMenu = null;
        picMenu = null;
        layerMenu = null;
        quickPicMenu = null;
        quickTextMenu = null;
        activity = null;
    }

    public static boolean isMenuSupported(int menuId) {
        // Returns true for any id.
        return true;
    }

    public static int getCurrentMenuId() {
        return currentMenuId;
    }
}
