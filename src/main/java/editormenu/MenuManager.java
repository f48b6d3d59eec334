/*
 * Owns the editor's menus and switches among them by integer commands from the editor activity.
 * The constructor creates 19 menus into static fields and a static list, so the static methods
 * reach them without an instance. handleCommand either shows one menu through switchMenu, which
 * shows it and hides every other listed menu, or forwards data or an action to one menu without
 * switching. currentType and currentMenu record the last switch for getCurrentType and back
 * handling. release detaches the presenters and drops the statics, but only once the editor page
 * counters match.
 */
package editormenu;

import app.editor.bgpic.BackgroundMenu;
import app.lottery.LotteryAnimationPresenter;
import app.res4.ViewIds;
import app.sample.template.SinglePageTemplateFragment;
import app.util.Logger;
import app.editor.CrashReport2;
import editor.anim.AnimEditMenu;
import editor.linkmenu.LinkMenuPanel;
import editor.page.PageMenuPresenter;
import editor.pagemenu.PageMenuPanel;
import editor.timemenu.TimeMenu;

import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu.H5EffectMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard.H5MsgBoardMenuNew;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.pageflip.H5PageFlipMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.picmenu.PicMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.picmenu.QuickEditPicMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.shapemenu.H5ShapeMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew.H5TextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew.QuickEditTextMenu;

import java.util.ArrayList;
import java.util.List;

public class MenuManager {

    private static PageMenuPanel backgroundMenu;
    private static PageMenuPresenter commonMenu;
    private static H5TextMenu textMenu;
    private static SinglePageTemplateFragment colorMenu;
    private static H5EffectMenu effectMenu;
    private static QuickEditTextMenu quickTextMenu;
    private static QuickEditPicMenu quickPicMenu;
    private static BackgroundMenu layerMenu;
    private static PicMenu picMenu;
    private static cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.H5AnimationMenu animMenu;
    private static AnimEditMenu musicMenu;
    private static H5MsgBoardMenuNew msgBoardMenu;
    private static H5BulletMenu bulletMenu;
    private static LinkMenuPanel formMenu;
    private static TimeMenu timeMenu;
    private static H5PageFlipMenu pageFlipMenu;
    private static LotteryAnimationPresenter shapeEditMenu;
    private static H5ShapeMenu shapeMenu;
    private static cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenuPanel artTextMenu;

    /**
     * Static, and only ever appended to by the constructor. Constructing again before release
     * leaves the earlier menus listed alongside the new ones, and switchMenu then hides those as
     * well.
     */
    private static List<BaseEditorMenu> menus = new ArrayList<>();
    /**
     * Starts at 2, the command that shows backgroundMenu, to match the starting currentMenu.
     */
    private static int currentType = 2;
    private static BaseEditorMenu currentMenu;

    private H5EditorActivity activity;

    /**
     * Each menu's constructor builds its views from the activity's root layout. All 19 are added
     * to menus, and the background menu becomes current without showMenu being called.
     */
    public MenuManager(H5EditorActivity activity) {
        this.activity = activity;

        // 初始化所有页面菜单
        backgroundMenu = new PageMenuPanel(this.activity);
        commonMenu = new PageMenuPresenter(this.activity);
        textMenu = new H5TextMenu(this.activity);
        colorMenu = new SinglePageTemplateFragment(this.activity);
        effectMenu = new H5EffectMenu(this.activity);
        quickTextMenu = new QuickEditTextMenu(this.activity);
        quickPicMenu = new QuickEditPicMenu(this.activity);
        layerMenu = new BackgroundMenu(this.activity);
        picMenu = new PicMenu(this.activity);
        animMenu = new cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.H5AnimationMenu(activity);
        musicMenu = new AnimEditMenu(activity);
        msgBoardMenu = new H5MsgBoardMenuNew(activity);
        bulletMenu = new H5BulletMenu(activity);
        formMenu = new LinkMenuPanel(activity);
        timeMenu = new TimeMenu(activity);
        pageFlipMenu = new H5PageFlipMenu(activity);
        shapeEditMenu = new LotteryAnimationPresenter(activity);
        shapeMenu = new H5ShapeMenu(activity);
        artTextMenu = new cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenuPanel(activity);
        // 将各菜单添加至集合
        menus.add(backgroundMenu);
        menus.add(commonMenu);
        menus.add(textMenu);
        menus.add(colorMenu);
        menus.add(effectMenu);
        menus.add(layerMenu);
        menus.add(picMenu);
        menus.add(animMenu);
        menus.add(musicMenu);
        menus.add(msgBoardMenu);
        menus.add(bulletMenu);
        menus.add(formMenu);
        menus.add(timeMenu);
        menus.add(quickTextMenu);
        menus.add(quickPicMenu);
        menus.add(pageFlipMenu);
        menus.add(shapeEditMenu);
        menus.add(shapeMenu);
        menus.add(artTextMenu);
        currentType = 2;
        currentMenu = backgroundMenu;
    }

    public static boolean isMenuEnabled(int menuId) {
        // Only the bottom_bg button is gated, on layerMenu having an active page, so it is
        // disabled before construction or after release; every other id is enabled.
        if (menuId == ViewIds.bottom_bg)
            return layerMenu != null && layerMenu.hasActivePage();
        return true;
    }
    /**
     * Drops the selected widget from every listed menu, so BaseAnimationMenu's preview and apply
     * return early until a widget is set again.
     */
    public static void clearTargets() {
        if (menus != null) {
            for (BaseEditorMenu menu : menus) {
                if (menu != null) {
                    menu.element = null;
                }
            }
        }
    }

    public static void resetMenu() {
        if (backgroundMenu != null) {
            backgroundMenu.hideBottomMenu();
        }
    }

    /**
     * 按指令切换菜单或把操作转给对应菜单，未知指令切回背景菜单
     */
    public static void handleCommand(int command, Object... args) {
        switch (command) {
            // Both codes show the text menu. When an argument is present, args[0] is first passed
            // to updateColorList as an ArrayList; the switch happens even without arguments.
            case 3:
            case 3001:
                if (args != null && args.length > 0 && textMenu != null) {
                    textMenu.updateColorList((ArrayList) args[0]);
                }
                switchMenu(textMenu, command);
                break;
            // Changes the font without switching menus; with no argument, a null font is applied.
            case 19:
                if (args != null && args.length > 0 && textMenu != null) {
                    Font font = (Font) args[0];
                    textMenu.applyFont(font);
                } else if (textMenu != null) {
                    textMenu.applyFont(null);
                }
                break;
            case 50:
                // A missing or non-PageBean first argument passes null to setPageBean. Unlike most
                // cases, this one needs args to be non-null.
                PageBean pageBean = null;
                if (args.length > 0 && args[0] instanceof PageBean) {
                    pageBean = (PageBean) args[0];
                }
                pageFlipMenu.setPageBean(pageBean);
                switchMenu(pageFlipMenu, command);
                break;
            case 2:
                switchMenu(backgroundMenu, command);
                break;
            case 1:
                switchMenu(commonMenu, command);
                break;
            case 33:
                switchMenu(quickTextMenu, command);
                break;
            case 4:
                // Requires a Boolean first argument; the cast and unboxing fail on a missing, null
                // or non-Boolean value.
                boolean isChange = (boolean) args[0];
                if (colorMenu != null) {
                    colorMenu.setFromEditor(isChange);
                }
                switchMenu(colorMenu, command);
                break;
            case 5:
                switchMenu(effectMenu, command);
                break;
            case 10:
                switchMenu(picMenu, command);
                break;
            case 35:
                switchMenu(quickPicMenu, command);
                break;
            // This case and the other forwarding cases (19, 18, 8, 9, 20, 29, 28, 30, 34, 16, 12,
            // 32) act on one menu without switching, so currentType and currentMenu keep their
            // values.
            case 13:
                if (args != null && args.length > 0 && backgroundMenu != null) {
                    backgroundMenu.refreshMenuState((Boolean) args[0]);
                }
                break;
            case 18:
                if (args != null && args.length > 0 && backgroundMenu != null) {
                    backgroundMenu.setMenuEnabled((Boolean) args[0]);
                }
                break;
            case 6:
                switchMenu(layerMenu, command);
                break;
            // Recognised but does nothing; without this case, the command would fall to default
            // and switch to the background menu.
            case 7:
                break;
            case 8:
                if (layerMenu != null) {
                    layerMenu.hidePanel();
                }
                break;
            case 9:
                if (picMenu != null) {
                    picMenu.hidePanel();
                }
                break;

            case 14:
                switchMenu(animMenu, command);
                break;
            case 15:
                switchMenu(musicMenu, command);
                break;
            case 25:
                switchMenu(msgBoardMenu, command);
                break;
            case 26:
                switchMenu(formMenu, command);
                break;
            case 27:
                switchMenu(timeMenu, command);
                break;
            case 36:
                switchMenu(bulletMenu, command);
                break;
            case 37:
                switchMenu(shapeEditMenu, command);
                break;
            case 38:
                switchMenu(shapeMenu, command);
                break;
            case 52:
                switchMenu(artTextMenu, command);
                break;
            case 20:
                if (args != null && args.length > 0 && layerMenu != null) {
                    layerMenu.setSelectedImage((String) args[0]);
                }
                break;
            case 29:
                if (musicMenu != null) {
                    musicMenu.onEditClick();
                }
                break;
            case 28:
                if (timeMenu != null) {
                    timeMenu.openEditor();
                }
                break;
            case 30:
                if (formMenu != null) {
                    formMenu.openLinkEditor();
                }
                break;

            // 清除模板选择
            case 34:
                if (colorMenu != null) {
                    colorMenu.clearSampleSelection();
                }
                break;
            case 16:
                if (args != null && args.length > 0 && colorMenu != null) {
                    SampleBean sample = (SampleBean) args[0];
                    colorMenu.selectSample(sample);
                }
                break;
            case 12:
                if (commonMenu != null) {
                    commonMenu.updatePageButtons();
                }
                break;


            //        增加view的显示
            case 32:
                if (backgroundMenu != null) {
                    backgroundMenu.showBottomMenu();
                }
                break;
            default:
                // Unknown commands show the background menu but still record the command:
                // handleCommand(99) leaves getCurrentType() at 99.
                switchMenu(backgroundMenu, command);
                break;
        }
    }

    /**
     * Null before construction or after release; otherwise read from the effect menu.
     */
    public static EffectBean getEffectBean() {
        if (effectMenu == null) {
            return null;
        }
        return effectMenu.getEffectBean();
    }

    public static ImageInfo getEffectImage() {
        if (effectMenu == null) {
            return null;
        }
        return effectMenu.getImageInfo();
    }

    /**
     * Asks the menu chosen last whether it handles the back key itself; false when no menu is
     * current.
     */
    public static boolean isCurrentMenuConsumingBack() {
        if (currentMenu == null) {
            return false;
        }
        return currentMenu.canHandleBack();
    }

    /**
     * currentType and currentMenu are set before the null check. Switching to a null menu (before
     * construction or after release) therefore records the command and leaves no current menu,
     * which makes isCurrentMenuConsumingBack return false.
     */
    private static void switchMenu(BaseEditorMenu menu, int command) {
        currentType = command;
        currentMenu = menu;
        if (currentMenu == null) {
            return;
        }
        for (BaseEditorMenu mMenu : menus) {
            if (mMenu != null) {
                // The target is shown and every other listed menu is hidden; the visible flag in
                // BaseEditorMenu makes menus that are already hidden skip onHide.
                if (mMenu.equals(menu)) {
                    mMenu.showMenu();
                } else {
                    mMenu.hideMenu();
                }
            }
        }
    }

    /**
     * Unlike switchMenu, this leaves the other menus as they are. Hiding and then showing the text
     * menu forces onHide and onShow to run, even when it was already visible.
     */
    public static void switchToTextMenu(int id) {
        currentType = id;
        currentMenu = textMenu;
        if (currentMenu == null) {
            return;
        }
        currentMenu.hideMenu();
        currentMenu.showMenu();
    }

    public static int getCurrentType() {
        return currentType;
    }

    public static void refreshPicMenu() {
        if (quickPicMenu != null) {
            quickPicMenu.refreshData();
        }
    }

    public static void setEffectImage(ImageInfo imageInfo) {
        if (effectMenu != null) {
            effectMenu.setImageInfo(imageInfo);
        }
    }

    public static cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenuPanel getArtTextMenu() {
        return artTextMenu;
    }

    public static PageMenuPanel getBackgroundMenu() {
        return backgroundMenu;
    }

    public void release() {
        // Does nothing unless every opened screen editor has closed again (as many closes as
        // opens). Otherwise the statics keep every menu.
        if (CrashReport2.pageCount != CrashReport2.pageIndex) {
            return;
        }
        // Presenters are detached before the list is cleared, because the menus are not reachable
        // once the list and the statics are emptied.
        if (menus != null) {
            for (BaseEditorMenu menu : menus) {
                if (menu != null) {
                    menu.detachPresenter();
                }
            }
            menus.clear();
        }
        // Drops the static references to every menu and the instance's activity. currentType is
        // not reset and keeps the last command.
        backgroundMenu = null;
        commonMenu = null;
        textMenu = null;
        colorMenu = null;
        effectMenu = null;
        quickTextMenu = null;
        quickPicMenu = null;
        layerMenu = null;
        picMenu = null;
        animMenu = null;
        musicMenu = null;
        msgBoardMenu = null;
        bulletMenu = null;
        formMenu = null;
        timeMenu = null;
        pageFlipMenu = null;
        shapeEditMenu = null;
        shapeMenu = null;
        artTextMenu = null;
        currentMenu = null;
        activity = null;
        Logger.debug("EditorMenuManagerTag release");
    }
}
