/*
 * Edits one button element and returns the changed element to the caller under the "edit_widget"
 * result extra. initData copies the element's properties into working fields, fills in defaults
 * for missing values and draws the views. After that, click handling, the bottom selector dialogs
 * and the text watchers change those fields and the element's css. Saving checks the name and the
 * image, then writes the fields back. On a landing page the write-back is immediate; otherwise
 * FormNoticePresenter is first asked to save the submit count, and the dismissDialog callback runs
 * the same write-back. A new image goes through picking, square cropping and cloud upload in
 * onActivityResult before it is shown.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector;
import cn.talbenia.eqxiu.lib.base.widget.MaxHeightRecyclerView;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers;
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import functions.UnaryFunction;
import app.image.ImageLoader;
import kotlin.Unit;
import permission.request.PermissionHelper;
import res.AnimIds;
import res.ArrayIds;
import res.ColorIds;
import res.DrawableIds;
import app.res4.LayoutIds;
import app.res4.StringIds;
import app.res4.ViewIds;
import app.router.RouterUtils;
import storage.StoragePaths;
import util.ColorUtils;
import app.util.FileUtils2;
import app.util.JsonUtils;
import util.StringUtils;
import app.util.ViewUtils;

/**
 * Serves as the click listener for every view registered in setListener, as the presenter's view
 * (FormPromptView) and as the type listener for the prompt-type fragment.
 */
public class EditButtonActivity extends BaseActivity<FormNoticePresenter> implements View.OnClickListener,
        FormPromptView, SetButtonPromptTypeFragment.TypeSelectListener {

    /**
     * Taken from the "pagecode" extra, defaulting to 0, and used only when the submit count is
     * sent to the presenter.
     */
    private long pageCode;
    /**
     * Taken from the "sceneId" extra, defaulting to 0. It is sent as a string to the notice-status
     * check and the notice routes, and as a long to saveFormNotice.
     */
    private long sceneId;
    /**
     * Overwritten by the "sceneName" extra, which can be null, and forwarded unchanged to the
     * send-message route.
     */
    private String sceneName = "";

    /**
     * One of the two image views that loadImage fills with the squared bitmap; the other is
     * tipImageView.
     */
    ImageView tipIcon;
    /**
     * Read only at save time, into submitReadLink.
     */
    private EditText readLinkInput;
    /**
     * Once initPromptViews has installed its watcher, this field's text drives commitFlag and
     * commitTimes.
     */
    private EditText countInput;
    private NestedScrollView scrollView;

    /**
     * Set by setButtonsEnabled. When true, tapping the notice button opens the history route
     * (request 10002) instead of the send route (request 10001).
     */
    private boolean submitNoticeViewed = false;
    private boolean remindNoticeViewed = false;

    ImageView tipImageView;
    TextView typeText;
    ImageView deleteNameButton;

    /**
     * The bean being edited, received from the "edit_widget" extra. The colour selectors and
     * saveElement change it in place, and the same object is put back into the result intent.
     */
    private ElementBean element;
    /**
     * Read from the "is_lp" extra. It chooses which colour field backs the button swatch, whether
     * the submit settings are saved, and whether save goes straight to saveElement.
     */
    boolean isLandingPage;//是否为落地页
    /**
     * Title as stored on the element. init passes it through StringUtils.toDisplayText before
     * putting it in the name input.
     */
    private String title = "";
    /**
     * Prompt text as loaded. saveElement writes it back unchanged when the add-more panel was
     * never opened.
     */
    private String promptText = "";
    private String link = "";
    /**
     * One of "rating-l", "rating-m" or "rating-s" once set by onTypeSelected. initPromptViews
     * displays any other value, including the empty default, like "rating-l".
     */
    private String layout = "";
    /**
     * URL of the uploaded prompt image. It must be non-empty to save while showPic is true.
     */
    private String imageSrc = "";
    /**
     * End time in milliseconds as a decimal string, parsed with Long.valueOf; null or empty means
     * no end time.
     */
    private String endTime = null;

    View backView;
    View saveView;
    EditText nameInput;
    EditText tipContentInput;
    EditText linkInput;
    TextView addMoreText;
    TextView tipUpText;
    TextView tipDownText;
    LinearLayout addMoreLayout;
    RelativeLayout tipImageWrapper;
    RelativeLayout linkLayout;
    RelativeLayout typeWrapper;

    ImageView linkSwitch;
    ImageView deleteTipButton;
    ImageView deleteLinkButton;
    ImageView submitReadHelp;//问号图标
    ImageView allowVisitorHelp;//问号图标
    ImageView antiBrushHelp;
    ImageView endTimeSwitch;
    private ImageView allowAllVisitorSwitch;
    private RelativeLayout endTimeLayout;

    /**
     * The three colour rows. Tapping them opens the button-colour selector, the text-colour
     * selector and the border selector, in that order.
     */
    LinearLayout colorParentOne;
    LinearLayout colorParentTwo;
    LinearLayout colorParentThree;

    private TextView endTimeText;
    private TextView antiBrushCountText;
    private LinearLayout antiBrushLayout;//防刷设置
    private RelativeLayout allowAllVisitorLayout;//允许访客查看表单已收集内容

    private LinearLayout belowLayout;

    /**
     * Colour swatches that are redrawn by updateBackgroundColor, updateTextColor and
     * updateBorderColor.
     */
    View btnColorView;
    View textColorView;
    View borderColorView;

    private LinearLayoutManager formLayoutManager;
    private MaxHeightRecyclerView formRecyclerView;
    /**
     * Binds formElements, the same list object this class fills, so changes to that list or to
     * selectedFormIds need a notifyDataSetChanged.
     */
    private FormItemAdapter formAdapter;
    private ImageView submitReadSwitch;
    private LinearLayout submitReadBottomLayout;
    private RelativeLayout submitReadLayout;
    /**
     * Toggled by the link switch and saved as checkedLink. While true, the link input is shown.
     */
    private boolean linkChecked;
    /**
     * True for the "rating-m" and "rating-s" prompt layouts. While true, save refuses to run
     * without an imageSrc.
     */
    private boolean showPic;
    private FragmentManager fragmentManager;
    /**
     * Created in initPromptTypes, which runs when the add-more panel is opened.
     */
    private SetButtonPromptTypeFragment promptTypeFragment;
    /**
     * Destination file for the square crop. It is uploaded when a result arrives under request
     * code 69.
     */
    private Uri cropUri;
    private EditText readDesInput;
    private TextView readDesCountText;
    private TextView buttonColorLabel;
    private TextView submitNoticeText;
    private TextView remindNoticeText;

    /**
     * Presenter callback that shows a notice saying the submit count failed to save.
     */
    @Override
    public void showLoading7() {
        ViewUtils.showNotice("提交次数保存失败");
    }

    /**
     * Rows show the form name, or "表单" when the name is empty, and its title below. A row is
     * marked selected when its id is in selectedFormIds.
     */
    class FormItemAdapter extends BaseQuickAdapter<ElementBean, BaseViewHolder> {

        public FormItemAdapter(int layoutId, List<ElementBean> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ElementBean item) {

            RelativeLayout rlParent = helper.getView(ViewIds.rl_item_parent);
            TextView tvTitle = helper.getView(ViewIds.tv_title);
            TextView tvContent = helper.getView(ViewIds.tv_des);
            if (!StringUtils.isEmpty(item.getName())) {
                tvTitle.setText(item.getName());
            } else {
                tvTitle.setText("表单");
            }
            if (!StringUtils.isEmpty(item.getTitle())) {
                tvContent.setText(item.getTitle());
            } else {
                tvContent.setText("");
            }
            ImageView ivSelect = helper.getView(ViewIds.iv_form_select);
            // The selected row gets the stroked background and a visible check mark. Unselected
            // rows use INVISIBLE rather than GONE, so the row keeps its layout.
            if (selectedFormIds.contains(item.getId())) {
                ivSelect.setVisibility(View.VISIBLE);
                rlParent.setBackgroundResource(DrawableIds.lib_shape_rect_white_r8_add_stroke);
            } else {
                rlParent.setBackgroundResource(DrawableIds.shape_bg_white_r8);
                ivSelect.setVisibility(View.INVISIBLE);
            }
        }
    }

    class ClearIconWatcher implements TextWatcher {
        private EditText editText;
        private ImageView clearIcon;

        public ClearIconWatcher(EditText et, ImageView button) {
            editText = et;
            clearIcon = button;
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    /**
     * Shows the agreement text length against a limit of 40, capped at the limit: 52 characters
     * shows "40/40" and 12 shows "12/40". It reads the submitReadText field, not the input, so
     * callers set that field first.
     */
    private void refreshTitleCount() {
        if (submitReadText.length() > 40) {
            readDesCountText.setText("40/40");
        } else {
            readDesCountText.setText(submitReadText.length() + "/40");
        }
    }

    /**
     * Whether the submit-count limit is on. initData forces it to false, and commitTimes to null,
     * when the stored flag is missing or false.
     */
    private Boolean commitFlag = false;
    /**
     * Null while the limit is off. The count watcher keeps it between 1 and 1000 while the limit
     * is on.
     */
    private Integer commitTimes = null;

    /**
     * Mirrors whether endTime is non-empty. updateEndTimeView and the end-time switch keep the two
     * in step.
     */
    private boolean endTimeEnabled = false;

    /**
     * Loaded from the button_type string array in initPromptViews. Indices 0, 1 and 2 correspond
     * to layouts "rating-l", "rating-m" and "rating-s".
     */
    private String[] promptTypes;

    /**
     * initPromptTypes fills both lists with the same strings in the same order. onTypeSelected
     * indexes the labels with the position the fragment reports.
     */
    private LinkedList<String> promptTypeLabels = new LinkedList<>();
    private LinkedList<String> promptTypeValues = new LinkedList<>();

    /**
     * Whether visitors may view collected form data. initData defaults a missing value to false,
     * and saveElement stores it as viewSubmitData.
     */
    private Boolean viewSubmitData = false;//允许访客查看表单已收集内容
    private List<ElementBean> formElements = new ArrayList<>();
    /**
     * Ids of the forms whose data visitors may view. Row taps toggle them, and saveElement stores
     * the list as viewFormComps.
     */
    private ArrayList<Long> selectedFormIds = new ArrayList<>();

    /**
     * Only the right button is used, labelled "确定"; the left button is hidden. Given a title, the
     * title is 17sp dark and the message 14sp grey. With no title, the message alone is 16sp dark.
     * The message is always left-aligned.
     */
    private void showTipDialog(final String title, final String message) {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(@NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull Button btnLeft, @NonNull Button btnMiddle, @NonNull Button btnRight) {
                tvMessage.setText(message);
                tvMessage.setGravity(Gravity.LEFT);
                if (!StringUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                    tvTitle.setTextColor(ViewUtils.getColor(ColorIds.c_111111));
                    tvTitle.setTextSize(17);
                    tvMessage.setTextSize(14);
                    tvMessage.setTextColor(ViewUtils.getColor(ColorIds.c_666666));
                } else {
                    tvMessage.setTextSize(16);
                    tvMessage.setTextColor(ViewUtils.getColor(ColorIds.c_111111));
                }
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("确定");
            }
        });
        dialog.show(getSupportFragmentManager(), "CommonDialog");
    }

    /**
     * A colour counts as white when either its raw lowercase string or its parsed-and-reformatted
     * hex equals "#ffffff". White uses the stroked white shape resource. Any other colour gets a
     * 4dp-rounded fill. A missing element, css or border colour hides the swatch but keeps its
     * space.
     */
    private void updateBorderColor() {
        if (element != null && element.getCss() != null && element.getCss().getBorderColor() != null) {
            borderColorView.setVisibility(View.VISIBLE);
            if (!"#ffffff".equals(element.getCss().getBorderColor().toLowerCase()) && !"#ffffff".equals(ColorUtils.toHexColor(ColorUtils.parseColor(element.getCss().getBorderColor())).toLowerCase())) {
                GradientDrawable mGroupDrawable = new GradientDrawable();
                mGroupDrawable.setCornerRadius(ViewUtils.dpToPx(4));
                mGroupDrawable.setColor(ColorUtils.parseColor(element.getCss().getBorderColor()));
                borderColorView.setBackgroundDrawable(mGroupDrawable);
            } else {
                borderColorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4);
            }
        } else {
            borderColorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On a landing page the swatch follows css backgroundColor; otherwise it follows properties
     * themeColor. Both use the same white test as the border swatch. A null colour hides the
     * swatch. A missing css or properties object leaves the swatch untouched.
     */
    private void updateBackgroundColor() {
        if (isLandingPage) {
            if (element.getCss() != null) {
                if (element.getCss().getBackgroundColor() == null) {
                    btnColorView.setVisibility(View.INVISIBLE);
                } else {
                    btnColorView.setVisibility(View.VISIBLE);
                    if (!"#ffffff".equals(element.getCss().getBackgroundColor().toLowerCase()) && !"#ffffff".equals(ColorUtils.toHexColor(ColorUtils.parseColor(element.getCss().getBackgroundColor())).toLowerCase())) {
                        GradientDrawable mGroupDrawable = new GradientDrawable();
                        mGroupDrawable.setCornerRadius(ViewUtils.dpToPx(4));
                        mGroupDrawable.setColor(ColorUtils.parseColor(element.getCss().getBackgroundColor()));
                        btnColorView.setBackgroundDrawable(mGroupDrawable);
                    } else {
                        btnColorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4);
                    }
                }
            }
        } else {
            if (element.getProperties() != null) {
                if (element.getProperties().getThemeColor() == null) {
                    btnColorView.setVisibility(View.INVISIBLE);
                } else {
                    btnColorView.setVisibility(View.VISIBLE);
                    if (!"#ffffff".equals(element.getProperties().getThemeColor().toLowerCase()) && !"#ffffff".equals(ColorUtils.toHexColor(ColorUtils.parseColor(element.getProperties().getThemeColor())).toLowerCase())) {
                        GradientDrawable mGroupDrawable = new GradientDrawable();
                        mGroupDrawable.setCornerRadius(ViewUtils.dpToPx(4));
                        mGroupDrawable.setColor(ColorUtils.parseColor(element.getProperties().getThemeColor()));
                        btnColorView.setBackgroundDrawable(mGroupDrawable);
                    } else {
                        btnColorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4);
                    }
                }
            }
        }
    }

    /**
     * Same white test and drawing as the border swatch, applied to the css text colour. A missing
     * css leaves the swatch as it was.
     */
    private void updateTextColor() {
        if (element.getCss() != null) {
            if (element.getCss().getColor() == null) {
                textColorView.setVisibility(View.INVISIBLE);
            } else {
                textColorView.setVisibility(View.VISIBLE);
                if (!"#ffffff".equals(element.getCss().getColor().toLowerCase()) && !"#ffffff".equals(ColorUtils.toHexColor(ColorUtils.parseColor(element.getCss().getColor())).toLowerCase())) {
                    GradientDrawable mGroupDrawable = new GradientDrawable();
                    mGroupDrawable.setCornerRadius(ViewUtils.dpToPx(4));
                    mGroupDrawable.setColor(ColorUtils.parseColor(element.getCss().getColor()));
                    textColorView.setBackgroundDrawable(mGroupDrawable);
                } else {
                    textColorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4);
                }
            }
        }
    }

    /**
     * Uploads from uri.getPath(), so it expects a file URI such as cropUri. On success the URL is
     * kept in imageSrc and shown through loadImage, which dismisses the loading state. On failure
     * only the loading state is dismissed, and imageSrc keeps its old value.
     */
    private void uploadImage(Uri uri) {
        showLoadingWithMsg(getString(StringIds.uploading_music));
        CloudUploader.uploadImage(uri.getPath(), new UploadCallback<String>() {
            @Override
            public void onUploaded(String url, long ret) {
                imageSrc = url;
                String urlForCrop = PictureUtil.toCutUrl(StringUtils.resolveImageUrl(imageSrc));
                loadImage(urlForCrop);
            }

            @Override
            public void onFailed() {
                dismissLoading();
            }
        });
    }

    /**
     * Also hides the add-more panel, so saveElement keeps the loaded link and prompt text until
     * the user opens it. The cursor is moved to the end of the prefilled name.
     */
    private void init() {
        fragmentManager = getSupportFragmentManager();
        addMoreLayout.setVisibility(View.GONE);
        nameInput.setText(StringUtils.toDisplayText(title));
        nameInput.setSelection(nameInput.getText().length());
        // 为输入框设置改变监听器
        nameInput.addTextChangedListener(new ClearIconWatcher(nameInput, deleteNameButton));
    }

    /**
     * tabIndex picks the selector's starting tab; the only caller passes 0. On confirm only the
     * border swatch is redrawn from element.
     */
    private void showBorderSelector(int tabIndex) {
        if (element != null) {
            BottomBorderBgColorCornerSelector borderSelector = BottomBorderBgColorCornerSelector.Companion.newInstance(element, false, false, tabIndex);
            borderSelector.setConfirmCallback(this::onBorderColorChanged);
            borderSelector.show(this.getSupportFragmentManager(), "");
        }
    }

    /**
     * Ignores its parameter and redraws from the element field. Like the other Kotlin callbacks
     * here, it returns null in place of Unit.
     */
    private Unit onBorderColorChanged(ElementBean element) {
        updateBorderColor();
        return null;
    }

    /**
     * The picker starts from the theme colour, or from the css background colour on a landing
     * page. A pick writes css backgroundColor, and outside landing pages it writes themeColor too,
     * so both fields hold the same value. Nothing opens when properties is null.
     */
    private void showButtonColorSelector() {
        if (element.getProperties() != null) {
            String color = null;
            if (element.getProperties().getThemeColor() != null) {
                color = element.getProperties().getThemeColor();
            }
            // Landing pages start the picker from the css background color instead of the
            // theme color.
            if (isLandingPage) {
                color = element.getCss() != null ? element.getCss().getBackgroundColor() : null;
            }
            BottomColorSelector bottomColorSelector = BottomColorSelector.Companion.getInstance("按钮颜色", color, false);
            bottomColorSelector.setColorSelectedCallback(new UnaryFunction<String, Unit>() {
                @Override
                public Unit invoke(String color) {
                    if (!isLandingPage) {
                        element.getProperties().setThemeColor(color);
                    }
                    if (element.getCss() != null) {
                        element.getCss().setBackgroundColor(color);
                    }
                    updateBackgroundColor();
                    return null;
                }
            });
            bottomColorSelector.show(getSupportFragmentManager(), BottomColorSelector.Companion.getTAG());
        }
    }

    /**
     * The picker starts at the current end time, or at 0 when there is none. The earliest
     * selectable time is now. The picked milliseconds are stored as a string, and
     * updateEndTimeView then also switches the end-time toggle on.
     */
    private void showEndTimeSelector() {
        long time = 0;
        if (!StringUtils.isEmpty(endTime)) {
            time = Long.valueOf(endTime);
        }
        BottomDateTimeSelector dateTimeSelector = BottomDateTimeSelector.getInstance("", time);
        dateTimeSelector.setStartTimeLimit(System.currentTimeMillis());
        dateTimeSelector.setOnDateTimeSelectedListener(new BottomDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelected(long dateTime) {
                endTime = String.valueOf(dateTime);
                updateEndTimeView();
            }
        });
        dateTimeSelector.show(getSupportFragmentManager(), BottomDateTimeSelector.TAG);
    }

    /**
     * Starts from the css text colour, writes the pick back into css, and redraws the swatch.
     * Nothing opens without css.
     */
    private void showTextColorSelector() {
        if (element.getCss() != null) {
            BottomColorSelector bottomColorSelector = BottomColorSelector.Companion.getInstance("文字颜色", element.getCss().getColor(), false);
            bottomColorSelector.setColorSelectedCallback(new UnaryFunction<String, Unit>() {
                @Override
                public Unit invoke(String color) {
                    element.getCss().setColor(color);
                    updateTextColor();
                    return null;
                }
            });
            bottomColorSelector.show(getSupportFragmentManager(), BottomColorSelector.Companion.getTAG());
        }
    }

    /**
     * Asks the presenter for the notice status of this scene, with type 2 on a landing page and 1
     * otherwise. It runs again after the notice screens return (request codes 10001 and 10002), so
     * the buttons can change.
     */
    private void fetchFormElements() {
        if (isLandingPage) {
            presenter(this).checkNoticeStatus("" + sceneId, 2);
        } else {
            presenter(this).checkNoticeStatus("" + sceneId, 1);
        }
    }

    /**
     * Starts the square crop of the picked image. The output goes to a randomly named jpeg in
     * StoragePaths.storageDir, remembered in cropUri so the upload step can find it.
     */
    private void handleCroppedImage(Uri imageUrl) {
        dismissLoading();
        cropUri = Uri.parse("file://" + StoragePaths.storageDir + "/" + RandomNumbers.randomMillionId() + ".jpeg");
        PictureUtil.startSquareCrop(this, imageUrl, cropUri);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Precondition: element is non-null. The title is trimmed and converted with toStorageText.
     * The link and prompt text come from the inputs only when the add-more panel is visible;
     * otherwise the loaded values go back. Submit-related settings are written only outside
     * landing pages. The method then sets RESULT_OK with the element and closes the screen.
     */
    private void saveElement() {
        Intent intent = new Intent();
        if (element.getProperties() == null) {
            element.setProperties(new PropertiesBean());
        }
        element.getProperties().setTitle(StringUtils.toStorageText(nameInput.getText().toString().trim()));
        if (addMoreLayout.getVisibility() == View.VISIBLE) {
            element.getProperties().setLink(linkInput.getText().toString().trim());
            element.getProperties().setText(tipContentInput.getText().toString().trim());
        } else {
            element.getProperties().setLink(link);
            element.getProperties().setText(promptText);
        }
        element.getProperties().setImgSrc(imageSrc);
        element.getProperties().setLayout(layout);
        element.getProperties().setCheckedLink(linkChecked);
        element.getProperties().setShowPic(showPic);
        if (!isLandingPage) {
            element.getProperties().setCommitTimes(commitTimes);
            element.getProperties().setCommitFlag(commitFlag);
            element.getProperties().setEndTime(endTime);
            element.getProperties().setClickFarmer(clickFarmer);
            element.getProperties().setClickInterval(clickInterval);
            element.getProperties().setViewFormComps(selectedFormIds);
            element.getProperties().setViewSubmitData(viewSubmitData);
            // The agreement text and link are taken from their inputs here, at save time, rather
            // than through a watcher.
            submitReadText = readDesInput.getText().toString();
            submitReadLink = readLinkInput.getText().toString();
            element.getProperties().setBeforeSubmitRead(beforeSubmitRead);
            element.getProperties().setBeforeSubmitReadText(submitReadText);
            element.getProperties().setBeforeSubmitReadLink(submitReadLink);
        }
        intent.putExtra("edit_widget", element);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom);
    }

    /**
     * Now plus seven days: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. This is still below
     * Integer.MAX_VALUE, so the int product does not overflow before being added to the long.
     */
    String defaultEndTime() {
        long endTimeMills = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000;
        return String.valueOf(endTimeMills);
    }

    private Boolean beforeSubmitRead;
    private String submitReadText;
    private String submitReadLink;
    private Boolean clickFarmer = false;//是否开启防刷
    private Integer clickInterval;//  30“30分钟”, 60 “1小时”, 360 “6小时”, 1440 “1天”, 4320 “3天”, 10080 “7天”, 1000000 “永久”

    /**
     * Maps the stored interval to a list position; 1440 minutes, for example, opens at index 4.
     * When anti-brush is off, or the interval matches no entry, the list opens at 0. Choosing 0
     * turns anti-brush off but keeps the old interval, which is still saved.
     */
    private void showAntiBrushSelector() {
        String[] nums = {"请选择", "30分钟", "1小时", "6小时", "1天", "3天", "7天", "永久"};
        int index = 0;
        if (clickFarmer) {
            // Unboxes clickInterval; initData replaces a stored null with 0.
            if (clickInterval == 30) {
                index = 1;
            } else if (clickInterval == 60) {
                index = 2;
            } else if (clickInterval == 360) {
                index = 3;
            } else if (clickInterval == 1440) {
                index = 4;
            } else if (clickInterval == 4320) {
                index = 5;
            } else if (clickInterval == 10080) {
                index = 6;
            } else if (clickInterval == 1000000) {
                index = 7;
            }
        }
        BottomItemSelector selector = BottomItemSelector.Companion.getInstance("", nums, index);
        selector.setOnItemSelectedListener(new BottomItemSelector.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (position == 0) {
                    clickFarmer = false;
                } else if (position == 1) {
                    clickFarmer = true;
                    clickInterval = 30;
                } else if (position == 2) {
                    clickFarmer = true;
                    clickInterval = 60;
                } else if (position == 3) {
                    clickFarmer = true;
                    clickInterval = 360;
                } else if (position == 4) {
                    clickFarmer = true;
                    clickInterval = 1440;
                } else if (position == 5) {
                    clickFarmer = true;
                    clickInterval = 4320;
                } else if (position == 6) {
                    clickFarmer = true;
                    clickInterval = 10080;
                } else if (position == 7) {
                    clickFarmer = true;
                    clickInterval = 1000000;
                } else {
                    clickFarmer = false;
                }
                updateAntiBrushText();
            }
        });
        selector.show(getSupportFragmentManager(), "BottomItemSelector");
    }

    /**
     * A tap adds the row's form id when absent and removes it by value when present. The whole
     * list is then redrawn so the check marks follow selectedFormIds.
     */
    private void setupFormList() {
        formLayoutManager = new LinearLayoutManager(this);
        formLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        formRecyclerView.setLayoutManager(formLayoutManager);
        formAdapter = new FormItemAdapter(LayoutIds.ll_edit_button_show_form_item, formElements);
        formRecyclerView.setAdapter(formAdapter);
        formRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ElementBean bean = formElements.get(position);
                if (selectedFormIds.contains(bean.getId())) {
                    selectedFormIds.remove(Long.valueOf(bean.getId()));
                } else {
                    selectedFormIds.add(Long.valueOf(bean.getId()));
                }
                formAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * n is a position in promptTypeLabels. The chosen label is compared with promptTypes to set
     * the layout, the showPic flag and which text preview shows: below the image for "rating-l"
     * and "rating-m", above it for "rating-s". A label matching none of the three changes only the
     * displayed type text.
     */
    @Override
    public void onTypeSelected(int n) {
        typeText.setText(promptTypeLabels.get(n));
        if (promptTypeLabels.get(n).equals(promptTypes[0])) {
            layout = "rating-l";
            showPic = false;
            tipImageWrapper.setVisibility(View.GONE);
            tipImageView.setVisibility(View.GONE);
            tipDownText.setVisibility(View.VISIBLE);
            tipUpText.setVisibility(View.GONE);//图片上方显示文案不显示
        } else if (promptTypeLabels.get(n).equals(promptTypes[1])) {
            layout = "rating-m";
            showPic = true;
            tipImageWrapper.setVisibility(View.VISIBLE);
            tipImageView.setVisibility(View.VISIBLE);
            tipDownText.setVisibility(View.VISIBLE);
            tipUpText.setVisibility(View.GONE);//图片上方显示文案不显示
        } else if (promptTypeLabels.get(n).equals(promptTypes[2])) {
            layout = "rating-s";
            showPic = true;
            tipImageWrapper.setVisibility(View.VISIBLE);
            tipImageView.setVisibility(View.VISIBLE);
            tipDownText.setVisibility(View.GONE);
            tipUpText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count is shown only when the limit is on and the count is positive. Otherwise the count
     * is cleared and the field emptied; if the count watcher is installed, it then sees empty text
     * and keeps the limit off.
     */
    void updateCountInput() {
        if (commitFlag != null && commitFlag && commitTimes != null && commitTimes > 0) {
            countInput.setText(String.valueOf(commitTimes));
        } else {
            commitTimes = null;
            countInput.setText("");
        }
    }

    /**
     * A non-empty endTime turns the switch on and shows it formatted to the minute. An empty
     * endTime turns the switch off and hides the time row.
     */
    void updateEndTimeView() {
        if (!StringUtils.isEmpty(endTime)) {
            endTimeEnabled = true;
            endTimeSwitch.setImageResource(DrawableIds.switch_on_o);
            endTimeLayout.setVisibility(View.VISIBLE);
            String endTimeText = DateUtils.formatDateMinute(Long.valueOf(endTime));
            this.endTimeText.setText(endTimeText);
        } else {
            endTimeEnabled = false;
            endTimeLayout.setVisibility(View.GONE);
            endTimeSwitch.setImageResource(DrawableIds.switch_off_o);
        }
    }

    /**
     * Only switches a button to the "查看" label and style when its flag is true; false leaves the
     * button's current look. The stored flags decide the route on tap.
     */
    @Override
    public void setButtonsEnabled(boolean submitEnabled, boolean remindEnabled) {
        submitNoticeViewed = submitEnabled;
        remindNoticeViewed = remindEnabled;
        if (submitEnabled) {
            submitNoticeText.setText("查看");
            submitNoticeText.setTextColor(getResources().getColor(ColorIds.c_333333));
            submitNoticeText.setBackgroundResource(DrawableIds.shape_rect_white_line_gray_e3e6ec_r4);
        }
        if (remindEnabled) {
            remindNoticeText.setText("查看");
            remindNoticeText.setTextColor(getResources().getColor(ColorIds.c_333333));
            remindNoticeText.setBackgroundResource(DrawableIds.shape_rect_white_line_gray_e3e6ec_r4);
        }
    }

    /**
     * Shows "请选择" while anti-brush is off. When it is on, the label for the matching interval is
     * shown; an interval outside the seven known values leaves the previous text.
     */
    void updateAntiBrushText() {
        if (!clickFarmer) {
            antiBrushCountText.setText("请选择");
        } else {
            if (clickInterval == 30) {
                antiBrushCountText.setText("30分钟");
            } else if (clickInterval == 60) {
                antiBrushCountText.setText("1小时");
            } else if (clickInterval == 360) {
                antiBrushCountText.setText("6小时");
            } else if (clickInterval == 1440) {
                antiBrushCountText.setText("1天");
            } else if (clickInterval == 4320) {
                antiBrushCountText.setText("3天");
            } else if (clickInterval == 10080) {
                antiBrushCountText.setText("7天");
            } else if (clickInterval == 1000000) {
                antiBrushCountText.setText("永久");
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchEnabled(false);
        // Any exception in this block is printed and skips the rest of the setup. An element
        // without properties gets an empty one first. The calls after the catch still run.
        try {
            element = (ElementBean) getIntent().getSerializableExtra("edit_widget");
            sceneId = getIntent().getLongExtra("sceneId", 0L);
            sceneName = getIntent().getStringExtra("sceneName");
            pageCode = getIntent().getLongExtra("pagecode", 0L);
            if (getIntent().hasExtra("form_elements")) {
                String formElementsStr = getIntent().getStringExtra("form_elements");
                if (!StringUtils.isEmpty(formElementsStr)) {
                    // The "form_elements" extra is a JSON list of ElementBean. Its items become
                    // the rows of the visitor-visible form list.
                    List<ElementBean> temp = (List<ElementBean>) JsonUtils.fromJson(formElementsStr, new TypeToken<List<ElementBean>>() {
                    }.getType());
                    if (!temp.isEmpty()) {
                        formElements.addAll(temp);
                    }
                }
            }
            if (element.getCss() == null) {
                element.setCss(new CssBean());
            }
            if (element.getProperties() == null) {
                element.setProperties(new PropertiesBean());
            }
            // Null properties leave the field defaults in place, so every later use sees a
            // non-null string.
            if (element.getProperties().getTitle() != null) {
                title = element.getProperties().getTitle();
            }
            if (element.getProperties().getText() != null) {
                promptText = element.getProperties().getText();
            }

            if (element.getProperties().getLink() != null) {
                link = element.getProperties().getLink();
            }
            if (element.getProperties().getLayout() != null) {
                layout = element.getProperties().getLayout();
            }
            if (element.getProperties().getImgSrc() != null) {
                imageSrc = element.getProperties().getImgSrc();
            }
            if (element.getProperties().getShowPic() != null) {
                showPic = element.getProperties().getShowPic();
            }
            if (element.getProperties().getCheckedLink() != null) {
                linkChecked = element.getProperties().getCheckedLink();
            }

            if (element != null && element.getProperties() != null) {
                endTime = element.getProperties().getEndTime();
            }
            if (element != null && element.getProperties() != null) {
                commitFlag = element.getProperties().getCommitFlag();
                commitTimes = element.getProperties().getCommitTimes();
                // A missing or false flag means no limit, so any stored count is dropped.
                if (commitFlag == null || !commitFlag) {
                    commitFlag = false;
                    commitTimes = null;
                }
                clickFarmer = element.getProperties().isClickFarmer();
                clickInterval = element.getProperties().getClickInterval();
                viewSubmitData = element.getProperties().isViewSubmitData();
                if (viewSubmitData == null) {
                    viewSubmitData = false;
                }
                if (clickFarmer == null) {
                    clickFarmer = false;
                }
                if (clickInterval == null) {
                    clickInterval = 0;
                }
                // Stored ids seed the selection so those rows render as checked.
                if (element.getProperties().getViewFormComps() != null && !element.getProperties().getViewFormComps().isEmpty()) {
                    selectedFormIds.addAll(element.getProperties().getViewFormComps());
                }
                beforeSubmitRead = element.getProperties().isBeforeSubmitRead();
                submitReadText = element.getProperties().getBeforeSubmitReadText();
                submitReadLink = element.getProperties().getBeforeSubmitReadLink();
                if (beforeSubmitRead == null) {
                    beforeSubmitRead = false;
                }
                // A missing agreement text is replaced by a default sentence with a 《》
                // placeholder; the help dialog warns the user not to remove the 《》. The counter is
                // refreshed after the text is set in either case.
                if (!StringUtils.isEmpty(submitReadText)) {
                    readDesInput.setText(submitReadText);
                    refreshTitleCount();
                } else {
                    submitReadText = "我已仔细阅读并同意《作品名称》，且确保填写内容真实有效";
                    readDesInput.setText(submitReadText);
                    refreshTitleCount();
                }
                if (!StringUtils.isEmpty(submitReadLink)) {
                    readLinkInput.setText(submitReadLink);
                }
            }
            // These refreshers run after all fields are loaded. updateAllVisitorView needs
            // formElements filled to decide whether the list shows, and setupFormList binds that
            // same list.
            updateEndTimeView();
            updateCountInput();
            updateAntiBrushText();
            updateAllVisitorView();
            setupFormList();
            updateSubmitReadView();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTransparentStatusBar();
        updateBorderColor();
        // Read after the try block, so it is set even if setup failed. The label change, the
        // hidden add-more link and fetchFormElements below all depend on it.
        isLandingPage = getIntent().getBooleanExtra("is_lp", false);
        if (isLandingPage) {
            buttonColorLabel.setText("按钮颜色");
            addMoreText.setVisibility(View.GONE);
        }
        fetchFormElements();
    }

    /**
     * The agreement inputs show only while the before-submit reading is switched on.
     */
    void updateSubmitReadView() {
        if (beforeSubmitRead != null && beforeSubmitRead) {
            submitReadSwitch.setImageResource(DrawableIds.switch_on_o);
            submitReadBottomLayout.setVisibility(View.VISIBLE);
        } else {
            submitReadSwitch.setImageResource(DrawableIds.switch_off_o);
            submitReadBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view field. The view fields used by initData, setListener and the update methods
     * come from here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        addMoreText = findViewById(ViewIds.tv_add_more);
        typeText = findViewById(ViewIds.type_content);
        tipUpText = findViewById(ViewIds.tip_up);
        tipDownText = findViewById(ViewIds.tip_down);
        addMoreLayout = findViewById(ViewIds.add_more);
        tipImageWrapper = findViewById(ViewIds.tip_image_wrapper);
        linkLayout = findViewById(ViewIds.link);
        typeWrapper = findViewById(ViewIds.type_wrapper);
        nameInput = findViewById(ViewIds.et_name);
        tipContentInput = findViewById(ViewIds.tip_content_description);
        linkInput = findViewById(ViewIds.link_address);
        linkSwitch = findViewById(ViewIds.link_value);
        tipImageView = findViewById(ViewIds.tip_image);
        deleteNameButton = findViewById(ViewIds.delete_et_name);
        submitReadHelp = findViewById(ViewIds.iv_submit_read_question);
        allowVisitorHelp = findViewById(ViewIds.iv_allow_all_visitor_question);
        antiBrushHelp = findViewById(ViewIds.iv_wx_anti_brush);
        deleteTipButton = findViewById(ViewIds.delete_tip);
        deleteLinkButton = findViewById(ViewIds.delete_link);
        backView = findViewById(ViewIds.edit_back);
        saveView = findViewById(ViewIds.edit_save);
        tipIcon = findViewById(ViewIds.img_tip);
        colorParentOne = findViewById(ViewIds.ll_color_parent_one);
        colorParentTwo = findViewById(ViewIds.ll_color_parent_two);
        colorParentThree = findViewById(ViewIds.ll_color_parent_three);
        btnColorView = findViewById(ViewIds.view_btn_color);
        textColorView = findViewById(ViewIds.view_text_color);
        borderColorView = findViewById(ViewIds.view_border_color);
        countInput = findViewById(ViewIds.et_please_input_count);
        endTimeSwitch = findViewById(ViewIds.iv_end_time);
        endTimeLayout = findViewById(ViewIds.rl_select_end_time);
        endTimeText = findViewById(ViewIds.tv_time);
        scrollView = findViewById(ViewIds.scroll);
        antiBrushCountText = findViewById(ViewIds.tv_anti_brush_count);
        antiBrushLayout = findViewById(ViewIds.ll_wx_anti_brush_two);
        allowAllVisitorLayout = findViewById(ViewIds.rl_allow_all_visitor);
        allowAllVisitorSwitch = findViewById(ViewIds.iv_switch_all_visitor);
        belowLayout = findViewById(ViewIds.ll_all_visitor_rv_parent);
        formRecyclerView = findViewById(ViewIds.rv_select_form_allow);

        readDesInput = findViewById(ViewIds.et_read_des);
        readLinkInput = findViewById(ViewIds.et_read_link);
        readDesCountText = findViewById(ViewIds.tv_read_des_count);
        submitReadBottomLayout = findViewById(ViewIds.ll_submit_read_bottom);
        submitReadLayout = findViewById(ViewIds.rl_submit_need_read_two);
        submitReadSwitch = findViewById(ViewIds.iv_switch_submit_need_read);
        submitNoticeText = findViewById(ViewIds.tv_form_submit_notice);
        remindNoticeText = findViewById(ViewIds.tv_form_remind_notice);
        buttonColorLabel = findViewById(ViewIds.tv_btn_color);
    }

    /**
     * Every clickable view routes to onClick. The agreement-text watcher updates the counter live
     * with no cap: 25 characters shows "25/40". The two swatches drawn at the end read element and
     * isLandingPage.
     */
    @Override
    protected void setListener() {
        submitNoticeText.setOnClickListener(this);
        remindNoticeText.setOnClickListener(this);
        colorParentOne.setOnClickListener(this);
        colorParentTwo.setOnClickListener(this);
        addMoreText.setOnClickListener(this);
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        deleteNameButton.setOnClickListener(this);
        submitReadLayout.setOnClickListener(this);
        linkSwitch.setOnClickListener(this);
        typeWrapper.setOnClickListener(this);
        tipImageWrapper.setOnClickListener(this);
        deleteTipButton.setOnClickListener(this);
        colorParentThree.setOnClickListener(this);

        deleteLinkButton.setOnClickListener(this);
        submitReadHelp.setOnClickListener(this);
        allowVisitorHelp.setOnClickListener(this);
        antiBrushHelp.setOnClickListener(this);
        endTimeSwitch.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        antiBrushLayout.setOnClickListener(this);
        allowAllVisitorLayout.setOnClickListener(this);
        readDesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    readDesCountText.setText("0/40");
                } else {
                    readDesCountText.setText(s.toString().length() + "/40");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updateBackgroundColor();
        updateTextColor();
    }

    /**
     * The form list shows only when visitor viewing is on and there is at least one form to
     * choose.
     */
    void updateAllVisitorView() {
        if (viewSubmitData != null && viewSubmitData) {
            allowAllVisitorSwitch.setImageResource(DrawableIds.switch_on_o);
            if (formElements.isEmpty()) {
                belowLayout.setVisibility(View.GONE);
            } else {
                belowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            allowAllVisitorSwitch.setImageResource(DrawableIds.switch_off_o);
            belowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only RESULT_OK results are handled. Request 104 is the picture picker and 69 is treated as
     * the crop result, which is uploaded. 10001 and 10002 are the notice screens, after which the
     * notice status is fetched again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == 104 && intent != null) {
                // "image_from_type" defaults to 1. Type 4 supplies a camera URI; type 1 a local
                // path that is wrapped as a file URI; types 2 and 3 a remote path that is
                // downloaded first.
                int type = intent.getIntExtra("image_from_type", 1);
                if (type == 4) {
                    // 拍照
                    Uri uri = intent.getParcelableExtra("camera_uri");
                    handleCroppedImage(uri);
                } else if (type == 1) {
                    String path = intent.getStringExtra("path");
                    Uri uri = PermissionHelper.getUriForFile(this, new File(path));
                    handleCroppedImage(uri);
                } else if (type == 2 || type == 3) {
                    String path = intent.getStringExtra("path");
                    path = PictureUtil.toCutUrl(path);
                    Glide.with(this)
                            .load(path)
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // The download is copied to the fixed name "temp_to_crop" in
                                    // storage, so each remote pick overwrites the previous one. A
                                    // failed copy is only printed, and no crop starts.
                                    File file = new File(StoragePaths.storageDir, "temp_to_crop");
                                    try {
                                        FileUtils2.copyFile(resource, file);
                                        Uri uri = PermissionHelper.getUriForFile(EditButtonActivity.this, file);
                                        handleCroppedImage(uri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else if (requestCode == 69) {
                uploadImage(cropUri);
            } else if (requestCode == 10001) {
                fetchFormElements();
            } else if (requestCode == 10002) {
                fetchFormElements();
            }
        }
    }

    /**
     * Closes without setting a result, so the caller gets the default cancelled result and none of
     * the edits. The keyboard is hidden only when the window's soft input mode is unspecified.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        }
        finish();
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom);
    }

    /**
     * Taps that ViewUtils.isFastClick rejects are ignored. fromWhere is the product type sent to
     * the send-message route: 2 on a landing page, 1 otherwise.
     */
    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int fromWhere;

        if (isLandingPage) {
            fromWhere = 2;
        } else {
            fromWhere = 1;
        }
        int id = view.getId();
        if (id == ViewIds.edit_back) {
            if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
                }
            }
            finish();
            overridePendingTransition(0, AnimIds.base_slide_out_to_bottom);
        } else if (id == ViewIds.edit_save) {
            if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
                }
            }
            // An empty name blocks saving with a toast before any presenter call.
            if ("".equals(nameInput.getText().toString()) || nameInput.getText().toString() == null) {
                ViewUtils.showToast(StringIds.no_component_name);
                return;
            }
            // An image layout also needs an uploaded image URL.
            if (showPic) {
                if (imageSrc == null || "".equals(imageSrc)) {
                    ViewUtils.showToast(StringIds.no_component_image);
                    return;
                }
            }
            if (isLandingPage) {
                saveElement();
            } else {
                // With the limit off, the presenter receives commitTimes 100 alongside a false
                // flag, and saveElement later stores that 100 as well. saveElement then runs
                // through the dismissDialog callback.
                if (commitFlag == null || !commitFlag) {
                    commitTimes = 100;
                }
                presenter(this).saveFormNotice(sceneId, pageCode, element.getId(), element.getType(), commitFlag, commitTimes);
            }
        } else if (id == ViewIds.tv_add_more) {
            // Shows the extra prompt, link and image settings once; the link hides itself, so
            // initPromptViews and its watchers are set up a single time.
            addMoreText.setVisibility(View.GONE);
            addMoreLayout.setVisibility(View.VISIBLE);
            initPromptViews();
            hideKeyboard();
        } else if (id == ViewIds.iv_submit_read_question) {
            showTipDialog("", "《》里的内容可修改，但请勿删除《》，否则您设置的内容和跳转链接将无法正常使用。");
        } else if (id == ViewIds.iv_allow_all_visitor_question) {
            showTipDialog("", "温馨提示：访客可实时查看表单已收集的全部内容，请谨慎选择要展示的内容，手机号、身份证号、家庭住址等隐私信息，建议不展示，上传附件也不可展示");
        } else if (id == ViewIds.iv_wx_anti_brush) {
            showTipDialog("", "开启后只能在微信环境下使用。可设置同一微信号30分钟、1小时、6小时、1天、3天、7天、永久7种时间间隔中使用");
        } else if (id == ViewIds.link_value) {
            if (linkChecked) {
                linkChecked = false;
                linkLayout.setVisibility(View.GONE);
                linkSwitch.setImageResource(DrawableIds.switch_off_o);

            } else {
                linkChecked = true;
                linkLayout.setVisibility(View.VISIBLE);
                linkSwitch.setImageResource(DrawableIds.switch_on_o);
                if (link != null && !"".equals(link)) {
                    linkInput.setText(link);
                } else {
                    linkInput.setText("http://");
                }
            }

        } else if (id == ViewIds.type_wrapper) {
            // The fragment's selection is set to whichever label matches the shown type text.
            // Duplicate selection is allowed on each open.
            promptTypeFragment.show(fragmentManager, "ImportUserFormFragment");
            for (int i = 0; i < promptTypeLabels.size(); i++) {
                if (typeText.getText().toString().equals(promptTypeLabels.get(i))) {
                    promptTypeFragment.setSelectedIndex(i);
                }
            }
            promptTypeFragment.setDuplicateAllowed(true);
        } else if (id == ViewIds.tip_image_wrapper) {
            // Opens the picture picker for product type 2; its result returns under request code
            // 104.
            Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
            postcard.withInt("product_type", 2);
            postcard.navigation(this, 104);
            EditButtonActivity.this.overridePendingTransition(AnimIds.base_slide_out_to_bottom, 0);
        } else if (id == ViewIds.delete_et_name) {
            nameInput.setText("");
        } else if (id == ViewIds.delete_tip) {
            tipContentInput.setText("");
        } else if (id == ViewIds.delete_link) {
            linkInput.setText("http://");
        } else if (id == ViewIds.ll_color_parent_one) {
            showButtonColorSelector();
        } else if (id == ViewIds.ll_color_parent_two) {
            showTextColorSelector();
        } else if (id == ViewIds.ll_color_parent_three) {
            showBorderSelector(0);
        } else if (id == ViewIds.iv_end_time) {
            // Switching on fills in a default seven days from now; switching off drops the end
            // time. updateEndTimeView then redraws from endTime.
            if (endTimeEnabled) {
                endTimeEnabled = false;
                endTimeSwitch.setImageResource(DrawableIds.switch_off_o);
                endTime = null;
            } else {
                endTimeEnabled = true;
                endTimeSwitch.setImageResource(DrawableIds.switch_on_o);
                endTime = defaultEndTime();
            }
            updateEndTimeView();
        } else if (id == ViewIds.rl_select_end_time) {
            showEndTimeSelector();
        } else if (id == ViewIds.ll_wx_anti_brush_two) {
            showAntiBrushSelector();
        } else if (id == ViewIds.rl_allow_all_visitor) {//允许访客查看表单收集内容
            if (viewSubmitData != null && viewSubmitData) {
                viewSubmitData = false;
            } else {
                viewSubmitData = true;
            }
            updateAllVisitorView();
        } else if (id == ViewIds.rl_submit_need_read_two) {
            if (beforeSubmitRead != null && beforeSubmitRead) {
                beforeSubmitRead = false;
            } else {
                beforeSubmitRead = true;
            }
            updateSubmitReadView();
        } else if (id == ViewIds.tv_form_submit_notice) {
            // Each notice button opens the history route once its notice is set, or the send route
            // otherwise. Both routes carry from_where 2 for submit and 3 for remind.
            if (submitNoticeViewed) {
                RouterUtils.buildPostcard("/stable/send/history").navigation(this, 10002);
            } else {
                RouterUtils.buildPostcard("/stable/send/short/msg")
                        .withInt("from_where", 2)
                        .withString("sceneId", sceneId + "")
                        .withString("sceneName", sceneName)
                        .withInt("product_type", fromWhere)
                        .navigation(this, 10001);
            }
        } else if (id == ViewIds.tv_form_remind_notice) {
            if (remindNoticeViewed) {
                RouterUtils.buildPostcard("/stable/send/history").navigation(this, 10002);
            } else {
                RouterUtils.buildPostcard("/stable/send/short/msg")
                        .withInt("from_where", 3)
                        .withString("sceneId", sceneId + "")
                        .withString("sceneName", sceneName)
                        .withInt("product_type", fromWhere)
                        .navigation(this, 10001);
            }
        }
    }

    /**
     * Fills the add-more panel from the loaded values. Any exception is printed and skips the
     * remaining setup. Until this runs, edits to countInput do not change commitFlag or
     * commitTimes.
     */
    public void initPromptViews() {
        try {
            // With no prompt text, both previews and the input show the no_tip_information string,
            // which saveElement later reads from the input.
            if (TextUtils.isEmpty(promptText)) {
                tipUpText.setText(getResources().getString(StringIds.no_tip_information));
                tipDownText.setText(getResources().getString(StringIds.no_tip_information));
                tipContentInput.setText(getResources().getString(StringIds.no_tip_information));

            } else {
                tipUpText.setText(promptText);
                tipDownText.setText(promptText);
                tipContentInput.setText(promptText);
            }
            if (showPic) {
                tipImageWrapper.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imageSrc)) {

                    String urlForCrop = PictureUtil.toCutUrl(StringUtils.resolveImageUrl(imageSrc));
                    loadImage(urlForCrop);
                }
            } else {
                tipImageWrapper.setVisibility(View.GONE);
            }
            if (linkChecked) {
                linkLayout.setVisibility(View.VISIBLE);
                linkSwitch.setImageResource(DrawableIds.switch_on_o);
                if (!TextUtils.isEmpty(link)) {
                    linkInput.setText(link);
                } else {
                    linkInput.setText("http://");
                }
            } else {
                linkLayout.setVisibility(View.GONE);
                linkSwitch.setImageResource(DrawableIds.switch_off_o);
            }

            // Must be loaded before initPromptTypes, which copies this array into the label and
            // value lists.
            promptTypes = getResources().getStringArray(ArrayIds.button_type);
            if ("rating-l".equals(layout)) {
                typeText.setText(promptTypes[0]);
                tipImageView.setVisibility(View.GONE);
                tipDownText.setVisibility(View.VISIBLE);
                tipUpText.setVisibility(View.GONE);//图片上方显示文案不显示
            } else if ("rating-s".equals(layout)) {
                typeText.setText(promptTypes[2]);
                tipImageView.setVisibility(View.VISIBLE);
                tipDownText.setVisibility(View.GONE);
                tipUpText.setVisibility(View.VISIBLE);

            } else if ("rating-m".equals(layout)) {
                typeText.setText(promptTypes[1]);
                tipImageView.setVisibility(View.VISIBLE);
                tipDownText.setVisibility(View.VISIBLE);
                tipUpText.setVisibility(View.GONE);//图片上方显示文案不显示
            } else {
                typeText.setText(promptTypes[0]);
                tipImageView.setVisibility(View.GONE);
                tipDownText.setVisibility(View.VISIBLE);
                tipUpText.setVisibility(View.GONE);//图片上方显示文案不显示
            }
            initPromptTypes();
            linkSwitch.setOnClickListener(this);
            typeWrapper.setOnClickListener(this);
            tipImageWrapper.setOnClickListener(this);
            deleteTipButton.setOnClickListener(this);
            deleteLinkButton.setOnClickListener(this);
            // 为输入框设置改变监听器
            countInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int e) {
                    // Empty text or 0 turns the limit off. Any value above 1000 is rewritten to
                    // "1000", which re-enters this watcher and sets the count to 1000: typing 2500
                    // leaves 1000. Values from 1 to 1000 are stored as typed.
                    if (StringUtils.isEmpty(s.toString())) {
                        commitFlag = false;
                        commitTimes = null;

                    } else if (Integer.parseInt(s.toString()) == 0) {
                        commitFlag = false;
                        commitTimes = null;
                    } else {
                        commitFlag = true;
                        if (Integer.parseInt(s.toString()) > 1000) {
                            countInput.setText("1000");
                            countInput.setSelection(countInput.getText().toString().length());
                            commitTimes = 1000;
                        } else {
                            commitTimes = Integer.parseInt(s.toString());
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tipContentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Mirrors the prompt text into both previews as it is typed, whichever one is
                    // visible.
                    tipDownText.setText(s.toString());
                    tipUpText.setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // 为输入框设置改变监听器
            linkInput.addTextChangedListener(new ClearIconWatcher(linkInput, deleteLinkButton));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends every prompt type to both lists and hands them to a new fragment, which reports
     * choices back through onTypeSelected.
     */
    public void initPromptTypes() {
        for (int i = 0; i < promptTypes.length; i++) {
            promptTypeLabels.add(promptTypes[i]);
            promptTypeValues.add(promptTypes[i]);
        }
        fragmentManager = getSupportFragmentManager();
        promptTypeFragment = new SetButtonPromptTypeFragment();
        promptTypeFragment.setOnTypeSelectListener(this);
        promptTypeFragment.setTypes(promptTypeValues);
        promptTypeFragment.setSelectedTypes(promptTypeLabels);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_edit_button;
    }

    @Override
    protected FormNoticePresenter createPresenter() {
        return new FormNoticePresenter();
    }

    /**
     * Presenter errors are shown as a toast.
     */
    @Override
    public void showError9(@NonNull String error) {
        ViewUtils.showToast(error);
    }

    /**
     * Presenter callback that completes the non-landing save path by writing the element back and
     * closing the screen.
     */
    @Override
    public void dismissDialog() {
        saveElement();
    }

    /**
     * A null bitmap only dismisses the loading state. A non-square bitmap is scaled, not cropped,
     * to a square with its shorter side: 300x500 becomes 300x300. The result goes to both image
     * views before the loading state is dismissed.
     */
    public void loadImage(String url) {
        ImageLoader.loadBitmapCallback(this, url, new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null) {
                    dismissLoading();
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // 裁成正方形
                if (height > width) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);
                } else if (height < width) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, height, height, true);
                }

                tipIcon.setImageBitmap(bitmap);
                tipImageView.setImageBitmap(bitmap);
                dismissLoading();
            }
        });
    }
}
