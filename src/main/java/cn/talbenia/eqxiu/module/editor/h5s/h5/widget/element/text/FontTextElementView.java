/*
 * A text widget that decides whether the element's font may be used before opening a text editing
 * dialog, and redraws when a matching font event arrives. Two entry points, checkFontAndShowDialog
 * for editing and checkFontBeforeRewrite for rewriting, run the same ladder of checks. The ladder
 * tries the free-material flag, owned fonts, the member-free cache, the family cache and finally a
 * remote price query. A paid font the user does not own leads to a prompt whose buttons either
 * clear the font and reopen a dialog or start a font purchase, then a member payment that updates
 * FontCache on success. The callback fields are shared state: which ones are set decides the
 * dialog mode and which dialog the prompt reopens.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text;

import editormenu.MenuManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.AccountManager;

import app.editor.CrashReport2;

import app.holder.StringHolder;

import app.json.FontPurchasedEvent;

import app.net.ApiClient;
import app.net.JsonCallback;

import app.res4.ColorRes;
import app.res4.DrawableRes;
import app.res4.StringIds;

import app.util.JsonUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import editor.screen.base.EditorMenuManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

import shop.goods.PayResultCallback;

/**
 * Subclasses supply the rendered view; this class only adds font gating, dialogs and event
 * handling on top of BaseWidget.
 */
public abstract class FontTextElementView extends BaseWidget {
    @Override
    protected abstract View getContentView();

    /**
     * Set by checkFontBeforeRewrite and cleared by setReplaceCallback; when non-null, choosing the
     * default font in the buy prompt reopens the rewrite dialog instead of the edit dialog.
     */
    private EditTextDialogPWFragment.ExtraCallback mExtraCallback;
    /**
     * When non-null, both dialogs are opened in mode 100 and receive this callback; otherwise they
     * open in mode 1. The rewrite path and resetCallbackAndCheck clear it first.
     */
    private EditTextDialogPWFragment.ResultCallback mResultCallback;
    /**
     * Forwarded, with an empty string, only to the edit dialog.
     */
    private EditTextDialogPWFragment.ContentCallback mContentCallback;
    /**
     * Passed to the rewrite dialog as its fallback text.
     */
    public String replaceText = "";
    /**
     * Captured by checkFontAndShowDialog so the font purchase dialog can preview the element's
     * text.
     */
    public String originalContent = "";

    public FontTextElementView(Context context, ElementBean elementBean) {
        super(context, elementBean);
    }

    public FontTextElementView(Context context, ElementBean elementBean, int[] sizes) {
        super(context, elementBean, sizes);
    }

    /**
     * When true, both check paths open their dialog at once and skip every font check.
     */
    public void setMaterialFreeDone(boolean materialFreeDone) {
        this.materialFreeDone = materialFreeDone;
    }

    private boolean materialFreeDone = false;

    /**
     * Tells the listener this widget changed, passing TRUE as the flag.
     */
    public void refreshEditor() {
        if (widgetListener != null) {
            widgetListener.onElementChanged(FontTextElementView.this, Boolean.TRUE);
        }
    }

    /**
     * The id comes from a pre-increment of a shared static counter, so each call uses a fresh
     * value and two calls give consecutive ids; the remaining values are a 300x38 box with black
     * 14-size centred text and empty properties.
     */
    public ElementBean buildDefaultElement() {
        ElementBean el = new ElementBean();
        el.setId(++CrashReport2.userId);
        el.setContent(ViewUtils.getString(StringIds.edit_hint));
        el.setType("7");
        CssBean cssBean = new CssBean();
        cssBean.setWidth(300);
        cssBean.setHeight(38);
        cssBean.setTop(100);
        cssBean.setLeft(10);
        cssBean.setFontSize(String.valueOf(14));
        cssBean.setColor("#000000");
        cssBean.setBorderWidth("0");
        cssBean.setTextAlign("center");
        cssBean.setLineHeight("1.5");
        el.setCss(cssBean);
        PropertiesBean prop = new PropertiesBean();
        el.setProperties(prop);
        return el;
    }

    @Override
    protected void onElementBound() {
        // Icons are set only outside debug mode; the first and last slots get 0.
        if (!CrashReport2.debugMode) {
            setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard matters because EventBus throws when an already registered subscriber
        // registers again, and a view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the superclass detach stops events from reaching a view that is
        // leaving the window.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * 事件中的字体与当前字体一致时，刷新文本
     */
    @Subscribe
    public void onEvent(StringHolder stringHolder) {
        // Null or empty text is ignored; otherwise the text is compared with the element's font
        // family, and only a match schedules a redraw 200 ms later.
        if (stringHolder != null && !TextUtils.isEmpty(stringHolder.getText())) {
            String fontFamily = getElement().getCss().getFontFamily();
            if (stringHolder.getText().equals(fontFamily)) {
                postDelayed(() -> refreshView(), 200);
            }
        }
    }

    /**
     * 是否是企业版用户
     */
    private boolean isVipUser() {
        // Only enterprise accounts count here, and they alone can take the member-free font
        // branches.
        return AccountManager.getInstance().isEnterpriseUser();
    }

    private void refreshView() {
        // postInvalidate lets this run from a non-UI thread, such as a network callback.
        postInvalidate();
    }

    public void setReplaceText(String replaceText) {
        this.replaceText = replaceText;
    }

    public void checkFontBeforeRewrite(EditTextDialogPWFragment.ExtraCallback extraCallback) {
        mExtraCallback = extraCallback;
        // Clearing the result callback makes the rewrite dialog open in mode 1 with the extra
        // callback attached.
        mResultCallback = null;
        if (materialFreeDone) {
            showReplaceTextDialog();
            return;
        }
        String fontFamily = getElement().getCss().getFontFamily();
        if (!TextUtils.isEmpty(fontFamily)) {
            //点击改写时，如果字体列表不为空，并且包含当前字体，则直接显示文本对话框
            if (!FontCache.getFonts().isEmpty() && FontCache.hasFontFamily(fontFamily)) {
                showReplaceTextDialog();
                return;
            }
            // Member-free fonts are cached under their family by the price query; the download
            // runs in the background while the dialog opens immediately.
            if (isVipUser() && FontCache.getFontsByName().containsKey(fontFamily)) {
                if (!FontUtils.hasLocalFontFile(fontFamily)) {
                    downloadFont(FontCache.getFontsByName().get(fontFamily));
                }
                showReplaceTextDialog();
                return;
            }
            //字体信息未缓存时，查询字体价格
            if (!FontCache.getFontsByFamily().containsKey(fontFamily)) {
                String toastStr = "当前使用 ";
                if (!StringUtils.isEmpty(element.getCss().getFontName())) {
                    toastStr = toastStr + element.getCss().getFontName() + " 字体，为付费字体";
                    checkFontPrice(fontFamily, "提示", toastStr, "使用默认字体", "购买");
                } else {
                    toastStr = "当前使用字体为付费字体";
                    checkFontPrice(fontFamily, "提示", toastStr, "使用默认字体", "购买");
                }
            } else {
                //当前字体为付费字体且未购买时，弹出购买提示
                Font font = FontCache.getFontsByFamily().get(fontFamily);
                // A cached font is blocked only when its price is above zero and the user does not
                // own it; a price of zero or below opens the dialog.
                if (font != null && font.getPrice() > 0 && !FontCache.hasFontFamily(fontFamily)) {
                    String toastStr = "当前使用 ";
                    if (!StringUtils.isEmpty(element.getCss().getFontName())) {
                        toastStr = toastStr + element.getCss().getFontName() + " 字体，为付费字体";
                        showFontBuyDialog(font, "提示", toastStr, "使用默认字体", "购买");
                    } else {
                        toastStr += " 字体，为付费字体";
                        showFontBuyDialog(font, "提示", toastStr, "使用默认字体", "购买");
                    }
                } else {
                    showReplaceTextDialog();
                }
            }
        } else {
            // An element with no font family uses the default font, so nothing needs checking.
            showReplaceTextDialog();
        }
    }

    /**
     * Clearing the extra callback makes the buy prompt reopen the edit dialog, and the edit-path
     * checks then run with the new content callback.
     */
    public void setReplaceCallback(EditTextDialogPWFragment.ContentCallback contentCallback) {
        mContentCallback = contentCallback;
        mExtraCallback = null;
        checkFontAndShowDialog();
    }

    public void resetCallbackAndCheck() {
        mResultCallback = null;
        checkFontAndShowDialog();
    }

    public void showEditTextDialog() {
        // A finishing activity cannot show a fragment, so the call does nothing in that state.
        if (activity != null && !activity.isFinishing()) {
            EditTextDialogPWFragment dialogFragment = new EditTextDialogPWFragment();
            if (mResultCallback != null) {
                dialogFragment.setWidget(FontTextElementView.this, 100);
                dialogFragment.setResultCallback(mResultCallback);
            } else {
                dialogFragment.setWidget(FontTextElementView.this, 1);
            }
            if (mContentCallback != null) {
                dialogFragment.setContentCallback(mContentCallback, "");
            }
            dialogFragment.show(activity.getSupportFragmentManager(), "EditTextDialogFragment");
        }
    }

    /**
     * Same as the edit dialog, except it attaches the extra callback instead of the content
     * callback and always supplies replaceText as fallback text.
     */
    public void showReplaceTextDialog() {
        if (activity != null && !activity.isFinishing()) {
            EditTextDialogPWFragment dialogFragment = new EditTextDialogPWFragment();
            if (mResultCallback != null) {
                dialogFragment.setWidget(FontTextElementView.this, 100);
                dialogFragment.setResultCallback(mResultCallback);
            } else {
                dialogFragment.setWidget(FontTextElementView.this, 1);
            }
            if (mExtraCallback != null) {
                dialogFragment.setExtraCallback(mExtraCallback, "");
            }
            dialogFragment.setFallbackText(true, replaceText);
            dialogFragment.show(activity.getSupportFragmentManager(), "EditTextDialogFragment");
        }
    }

    /**
     * The cancel and close buttons do nothing; confirm opens the font purchase dialog, and the
     * middle button switches the element to the default font.
     */
    public void showFontBuyDialog(Font font, String title, String fallBackTxt, String leftText, String rightText) {
        EqxiuEditTextBuyDialog dialog = new EqxiuEditTextBuyDialog();
        dialog.setCancelable(true);
        dialog.setActionListener(new EqxiuEditTextBuyDialog.BuyActionListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {
                showBuyFontDialog(font);
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onBetweenClick() {
                //使用默认字体后，重新打开编辑对话框
                if (!FontCache.getFontsByFamily().containsKey(element.getCss().getFontFamily())) {
                    FontCache.cacheByFamily(font.getFont_family(), font);
                }
                // With family and name empty, any later check takes the no-font path straight to a
                // dialog.
                element.getCss().setFontFamily("");
                element.getCss().setFontName("");
                // The redraw is delayed 300 ms and queued on the view, separate from opening the
                // dialog.
                postDelayed(() -> invalidateElement(), 300);
                // A set extra callback means the rewrite path started this prompt, so that dialog
                // is reopened.
                if (mExtraCallback != null) {
                    showReplaceTextDialog();
                } else {
                    showEditTextDialog();
                }
            }

            private void invalidateElement() {
                postInvalidate();
            }
        });
        dialog.setButtonBinder((dialogTitle, messageContent, cancelBtn, mid, okBtn) -> {
            String content = fallBackTxt;
            // The server-supplied font name, when present, replaces the caller's fallback message.
            if (!TextUtils.isEmpty(font.getName())) {
                content = "当前使用\"" + font.getName() + " \"字体为付费字体";
            }
            dialogTitle.setText(title);
            // INVISIBLE hides the title but keeps its space in the layout, while GONE removes the
            // cancel button entirely.
            dialogTitle.setVisibility(View.INVISIBLE);
            cancelBtn.setVisibility(View.GONE);
            messageContent.setText(content);
            mid.setText(leftText);
            okBtn.setText(rightText);
            mid.setVisibility(View.VISIBLE);
            mid.setTextColor(ViewUtils.getColor(ColorRes.theme_subhead));
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setTextColor(ViewUtils.getColor(ColorRes.main_color));
        });
        dialog.show(activity.getSupportFragmentManager(), "CommonDialog");
    }

    public void checkFontAndShowDialog() {
        if (materialFreeDone) {
            showEditTextDialog();
            return;
        }
        String fontFamily = getElement().getCss().getFontFamily();
        // Recorded only after the free-material shortcut, so it keeps its old value when that
        // shortcut returns early.
        originalContent = element.getContent();
        if (!TextUtils.isEmpty(fontFamily)) {
            //点击文本时，如果字体列表不为空，并且包含当前字体，则直接显示文本对话框
            if (!FontCache.getFonts().isEmpty() && FontCache.hasFontFamily(fontFamily)) {
                showEditTextDialog();
                return;
            }
            if (isVipUser() && FontCache.getFontsByName().containsKey(fontFamily)) {
                if (!FontUtils.hasLocalFontFile(fontFamily)) {
                    downloadFont(FontCache.getFontsByName().get(fontFamily));
                }
                showEditTextDialog();
                return;
            }
            //字体信息未缓存时，查询字体价格
            if (!FontCache.getFontsByFamily().containsKey(fontFamily)) {
                String toastStr = "当前使用 ";
                if (!StringUtils.isEmpty(element.getCss().getFontName())) {
                    toastStr = toastStr + element.getCss().getFontName() + " 字体，为付费字体";
                    checkFontPrice(fontFamily, "提示", toastStr, "使用默认字体", "购买");
                } else {
                    toastStr = "当前使用字体为付费字体";
                    checkFontPrice(fontFamily, "提示", toastStr, "使用默认字体", "购买");
                }
            } else {
                //当前字体为付费字体且未购买时，弹出购买提示
                Font font = FontCache.getFontsByFamily().get(fontFamily);
                if (font != null && font.getPrice() > 0 && !FontCache.hasFontFamily(fontFamily)) {
                    String toastStr = "当前使用 ";
                    if (!StringUtils.isEmpty(element.getCss().getFontName())) {
                        toastStr = toastStr + element.getCss().getFontName() + " 字体，为付费字体";
                        showFontBuyDialog(font, "提示", toastStr, "使用默认字体", "购买");
                    } else {
                        toastStr += " 字体，为付费字体";
                        showFontBuyDialog(font, "提示", toastStr, "使用默认字体", "购买");
                    }
                } else {
                    showEditTextDialog();
                }
            }
        } else {
            showEditTextDialog();
        }
    }

    /**
     * The query must answer with code 200 and an "obj" object keyed by the family, holding the
     * font as a JSON string. A price above zero shows the buy prompt unless the user is enterprise
     * and the font is member-free. A price of zero or below opens the dialog. A missing key,
     * another code, a parse exception or a network error also opens the dialog.
     */
    private void checkFontPrice(String fontFamily, String title, String message, String leftText, String rightText) {
        FontUtils.queryFontDetail(fontFamily, new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject obj) {
                try {
                    if (obj.getInt("code") == 200) {
                        JSONObject jsonObject = obj.getJSONObject("obj");
                        if (jsonObject != null) {
                            if(jsonObject.has(fontFamily)){
                                String fontInfo = jsonObject.getString(fontFamily);
                                Font font = JsonUtils.fromJson(fontInfo, Font.class);
                                boolean hasLocalFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
                                if (font.getPrice() > 0) {
                                    // For example, price 5, enterprise user, member-free flag set
                                    // and no local file: a license request starts, the dialog
                                    // opens without waiting, and the font is cached so the next
                                    // check takes the member-free branch.
                                    if (isVipUser() && font.isMemberFreeFlag()) {
                                        //免费下载字体
                                        if (!hasLocalFontFile) {
                                            requestFontLicense(font);
                                        }
                                        showEditTextDialog();
                                        FontCache.cacheByName(fontFamily, font); //缓存字体名
                                    } else {
                                        showFontBuyDialog(font, title, message, leftText, rightText);
                                    }
                                } else if (font.getPrice() == 0) {
                                    //免费字体下载
                                    if (!hasLocalFontFile) {
                                        requestFontLicense(font);
                                    }
                                    showEditTextDialog();
                                } else {
                                    showEditTextDialog();
                                    // A negative price is cached by family, so the next check
                                    // finds it there and, as the price is not above zero, opens
                                    // the dialog directly.
                                    FontCache.cacheByFamily(fontFamily, font); //缓存字体名
                                }
                            }else{
                                showEditTextDialog();
                            }

                        } else {
                            showEditTextDialog();
                        }
                    } else {
                        showEditTextDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showEditTextDialog();
                }
            }

            // On a license success the font is sent to menu command 19 and menu 33, the same pair
            // used after a purchase. An error gets only the default handling, since the dialog is
            // already open.
            private void requestFontLicense(Font font) {
                FontUtils.queryProductLicense(font.getId(), font.getLicense(), new JsonCallback(null) {
                    @Override
                    protected void onSuccess(JSONObject obj) {
                        MenuManager.handleCommand(19, font);
                        EditorMenuManager.showMenu(33, font);
                    }

                    @Override
                    protected void onError(Response<JSONObject> response) {
                        super.onError(response);
                    }
                });
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                // A failed query still opens the edit dialog after the default error handling.
                super.onError(response);
                showEditTextDialog();
            }
        });
    }

    private void downloadFont(Font font) {
        //下载字体
        FontCache.markLoaded(font.getFont_family());
        activity.showLoadingWithMsg("下载中");
        FontUtils.downloadFontFile(font, new ApiClient.DownloadListener() {
            @Override
            public void onFailure() {
                ViewUtils.showToast("下载失败");
                // The loading indicator is dismissed on both outcomes; only failure shows a toast.
                activity.dismissLoading();
            }

            @Override
            public void onSuccess(File file) {
                activity.dismissLoading();
            }
        });
    }

    /**
     * 打开会员购买弹窗
     */
    private void showBuyVipDialog(Font font, Integer buyPeriod, boolean isVip) {
        // buyPeriod is unboxed for the comparison, so it must not be null. Period 3 uses
        // getmPrice; any other period uses the discount price when discountFlag is set, else the
        // normal price. For example, period 1 with the flag set charges getDiscountPrice.
        if (font != null) {
            int price;
            if (buyPeriod == 3) {
                price = font.getmPrice();
            } else if (font.isDiscountFlag()) {
                price = font.getDiscountPrice();
            } else {
                price = font.getPrice();
            }
            PayInfo payInfo = new PayInfo();
            // Category "2", pay type 4 and product type 2 are fixed here; the price goes in as a
            // string.
            payInfo.setCategory(String.valueOf(2));
            payInfo.setPrice(String.valueOf(price));
            payInfo.setTitle(font.getName());
            payInfo.setId(font.getId());
            payInfo.setPayType(4);
            payInfo.setBuyPeriod(buyPeriod);
            //充会员界面
            BuyVipDialogFragment buyVipDialogFragment = new BuyVipDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_info", payInfo);
            bundle.putInt("product_type", 2);
            // Exactly one page flag is set: professional when isVip is true, basic otherwise.
            if (isVip) {
                bundle.putBoolean("is_professional_vip_page", true);
            } else {
                bundle.putBoolean("is_basic_vip_page", true);
            }
            bundle.putString("vip_dialog_rights_media_id", "1396");
            buyVipDialogFragment.setArguments(bundle);
            // The handler does not read the result object. It registers the font as owned in the
            // font list, id list and family set, sends it to the same menu commands as a license
            // grant, and posts FontPurchasedEvent.
            buyVipDialogFragment.setPayResultHandler(new PayResultCallback() {
                @Override
                public void onPayResult(JSONObject result) {
                    FontCache.getFonts().add(font);
                    FontCache.getFontIds().add(font.getId());
                    //用font family 来做存储
                    FontCache.addFontName(font.getFont_family());
                    MenuManager.handleCommand(19, font);
                    EditorMenuManager.showMenu(33, font);
                    EventBus.getDefault().post(new FontPurchasedEvent());
                }

            });
            // Shown through a fresh transaction rather than the manager overload used by the other
            // dialogs.
            buyVipDialogFragment.show(activity.getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
        }
    }

    /**
     * 购买字体弹窗
     */
    private void showBuyFontDialog(Font font) {
        BuyFontDialogFragment fontDialogFragment = new BuyFontDialogFragment();
        fontDialogFragment.setInitialType(2);
        fontDialogFragment.setCurrentFont(font);
        // The preview text is set only when originalContent is non-null; it stays empty until
        // checkFontAndShowDialog has run.
        if (originalContent != null) {
            fontDialogFragment.setText(originalContent);
        }
        // The chosen period and member flag are passed on to the payment dialog; the lambda must
        // return a value, and null is given.
        fontDialogFragment.setResultCallback((period, isVip) -> {
            showBuyVipDialog(font, period, isVip);
            return null;
        });
        fontDialogFragment.show(activity.getSupportFragmentManager(), BuyFontDialogFragment.Companion.getTag());
    }

    @Override
    public void setSelected(boolean selected) {
        // Only delegates; selection needs no extra handling here.
        super.setSelected(selected);
    }

    /**
     * Empty hook that subclasses may override; nothing here calls it.
     */
    protected void onValueChanged(int value) {
    }

}
