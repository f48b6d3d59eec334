/*
 * Shows and edits the signed-in user's profile: name, sex, avatar, birthday and company name.
 * Displayed values come from the account cached by AccountManager. Edits are written into that
 * cache and sent as a key/value map through updateUserInfo to the presenter, which answers through
 * onAccountLoaded, showToast or showErrorMessage. An avatar change runs as a chain: a permission
 * request, a camera or gallery activity, a square crop into cropUri, a cloud upload, then
 * saveHeadImg. Name and sex are edited in fragments that are added on first use and cover the
 * detail panels, and onKeyDown intercepts the back key while either of them is open.
 */
package cn.talbenia.eqxiu.module.my.usercenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ids.DrawableRes;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.profile.ProfileEditPresenter;
import app.profile.ProfileEditView;
import app.profile.SelectPictureAdapter;
import app.router.RouterUtils;
import app.util.FileUtils2;
import app.util.Logger;
import app.util.ViewUtils;

import account.AccountManager;
import account.PermissionDialogHelper;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeYearMonthDaySelector;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import storage.StoragePaths;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permission.request.PermissionHelper;

import state.CouponRefreshEvent;
import state.UserCenterExitEvent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Route(path = "/my/user/center")
public class UserCenterActivity extends BaseActivity<ProfileEditPresenter> implements ProfileEditView, View.OnClickListener {

    private static final String TAG = UserCenterActivity.class.getSimpleName();
    /**
     * These request codes let onActivityResult tell the camera, gallery, crop and account-refresh
     * results apart. They must differ from each other and from UCrop.REQUEST_CROP, which is
     * checked on its own at the end of that method.
     */
    private static final int REQUEST_CODE_PICTURE = 104;
    private static final int REQUEST_CODE_CAMERA_PHOTO = 109;
    private static final int REQUEST_CODE_CROP = 107;
    private static final int REQUEST_CODE_REFRESH_ACCOUNT = 8888;
    private FragmentManager fragmentManager;
    TextView nameText;
    TextView accountText;
    TextView sexText;
    ImageView headImage;
    //返回
    View backButton;
    //主界面
    View mainContent;
    //性别修改界面
    View sexContent;
    //企业信息界面
    View enterpriseContent;
    //昵称编辑界面
    View nameContent;
    //资料头部
    View detailHead;
    //资料详情显示区域
    View detailContent;
    //头像区域
    View imageWrapper;
    //性别属性区域
    View sexWrapper;
    //昵称属性区域
    View nameWrapper;
    //账户属性区域
    View accountWrapper;
    //复制账户
    TextView copyText;
    //选择头像区域
    View selectHeadImageView;
    //添加本地头像list
    ListView headImageList;
    View mask;
    View noPowerTipView;
    TextView birthdayText;
    TextView companyNameText;
    View companyNameRow;

    /**
     * Sex code 1 is shown with maleLabel and every other value with femaleLabel.
     */
    String maleLabel = "男", femaleLabel = "女";

    private EditNameFragment editNameFragment;

    private SelectSexFragment selectSexFragment;

    /**
     * Set by showToast and by an account-refresh result. onBackPressed reads it to decide whether
     * to post UserCenterExitEvent.
     */
    private boolean infoChanged = false;

    /**
     * The picked time is formatted as yyyy-MM-dd in the device locale, shown at once and sent as
     * the "birthday" field through updateUserInfo.
     */
    private void showBirthdayPicker() {
        BottomDateTimeYearMonthDaySelector selector = BottomDateTimeYearMonthDaySelector.getInstance("", 0);
        selector.setEndTimeLimit(null);
        selector.setOnDateTimeSelectedListener(new BottomDateTimeYearMonthDaySelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelected(long millis) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                birthdayText.setText(format.format(millis));
                Map<String, String> params = new HashMap<>();
                // The same formatter and millis are used as for the displayed text, so the request
                // and the screen agree.
                params.put("birthday", format.format(millis));
                updateUserInfo(params);
            }
        });
        selector.show(getSupportFragmentManager(), BottomDateTimeSelector.TAG);
    }

    private void loadHeadImage(String headImgUrl) {
        // A URL containing "qlogo" is passed to Glide unchanged, and any other non-null URL is
        // first rewritten by PictureUtil.toAvatarUrl. A null URL reaches Glide as is, and the
        // error drawable is shown.
        if (null != headImgUrl && !headImgUrl.contains("qlogo")) {
            headImgUrl = PictureUtil.toAvatarUrl(headImgUrl);
        }
        Glide.with(this)
                .load(headImgUrl).asBitmap().placeholder(DrawableRes.ic_logo)
                .error(DrawableRes.ic_logo)
                .into(headImage);
    }

    /**
     * Returns Unit so it can be the body of the Kotlin lambda handed to PermissionRequester. The
     * value itself is never read.
     */
    private Unit pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICTURE);
        return null;
    }

    private Unit captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into the EXTRA_OUTPUT location, so this URI is kept in a field. The
        // camera branch of onActivityResult crops from cameraUri, not from the returned Intent.
        cameraUri = PermissionHelper.getUriForFile(this, FileUtils2.getMediaFile(1));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA_PHOTO);
        return null;
    }

    private void requestPickImage() {
        // The launch is handed to PermissionRequester as a callback, so whether and when the
        // gallery opens depends on the storage-permission request.
        PermissionRequester.INSTANCE.requestStoragePermission(this, () -> pickImageFromGallery());
    }

    private void requestCaptureImage() {
        PermissionRequester.INSTANCE.requestCameraPermission(this, () -> captureImage());
    }

    private Uri cameraUri;
    /**
     * Every crop writes to this one fixed location and overwrites the previous output. The
     * REQUEST_CODE_CROP branch uploads from this same URI.
     */
    private Uri cropUri = Uri.parse(StoragePaths.CROP_URI);

    /**
     * Uploads uri.getPath(), so the URI must carry a file path, as cropUri does. A null URI
     * returns before any loading dialog is shown.
     */
    private void uploadImage(final Uri uri) {
        if (uri == null) {
            return;
        }
        showLoadingWithMsg("图片上传中");
        CloudUploader.uploadImage(uri.getPath(), new UploadCallback<String>() {
            @Override
            public void onUploaded(String url, long fileSize) {
                // The dialog is dismissed first on both the success and the failure path, so it
                // never stays up after the callback.
                dismissLoading();
                saveHeadImg(url);
            }

            @Override
            public void onFailed() {
                dismissLoading();
                ViewUtils.showToast("图片上传失败，请重试");
            }
        });
    }

    /**
     * The view (while the screen still stands) and the cached account are updated before the
     * server request. Nothing here rolls them back if that request fails.
     */
    private void saveHeadImg(String headImg) {
        if (!isDestroyed()) {
            Glide.with(this)
                    .load(PictureUtil.toAvatarUrl(headImg))
                    .into(headImage);
        }
        // getCurrentAccount() is used here without a null check, and also in updateUserInfo, so a
        // signed-in account is a precondition of the upload chain.
        AccountManager.getInstance().getCurrentAccount().setHeadImg(headImg);

        Map<String, String> params = new HashMap<String, String>();
        params.put("headImg", headImg);
        updateUserInfo(params);
    }

    /**
     * Fills the name, login name, sex and avatar from the cached account, but only when the check
     * for code "1406" passes. Otherwise it shows the no-permission overlay and returns. Any
     * exception is logged and swallowed, leaving the fields after the failing step as they were.
     */
    private void refreshUserInfo() {
        try {
            if (!PermissionDialogHelper.checkPermission("1406", false, null, null)) {
                noPowerTipView.setVisibility(View.VISIBLE);
                TextView tips = (TextView) findViewById(ViewIds.tv_no_power_tip);
                String permissionName = getResources().getString(StringIds.no_this_power);
                // The tip uses the name from permissionNames when that map has an entry for the
                // same code, and otherwise falls back to the no_this_power string.
                if (PermissionDialogHelper.permissionNames.get("1406") != null) {
                    permissionName = PermissionDialogHelper.permissionNames.get("1406");
                }
                tips.setText(String.format(getResources().getString(StringIds.no_power_tip), permissionName));
                // Returning true consumes every touch on the overlay, so the views beneath it
                // cannot be reached.
                noPowerTipView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                return;
            }
            // An empty name or login name keeps whatever the TextView already shows.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getCurrentAccount().getName())) {
                nameText.setText(AccountManager.getInstance().getCurrentAccount().getName());
            }
            if (!TextUtils.isEmpty(AccountManager.getInstance().getCurrentAccount().getLoginName())) {
                accountText.setText(AccountManager.getInstance().getCurrentAccount().getLoginName());
            }
            if (AccountManager.getInstance().getCurrentAccount().getSex() == 1) {
                sexText.setText(maleLabel);
            } else {
                sexText.setText(femaleLabel);
            }
            loadHeadImage(AccountManager.getInstance().getCurrentAccount().getHeadImg());
        } catch (Exception e) {
            Logger.errorTaggedThrowable(TAG, "", e);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);
        setTouchEnabled(false);
        fragmentManager = getSupportFragmentManager();
        // Cached values are drawn at once, then the loading dialog stays up until onAccountLoaded
        // dismisses it.
        refreshUserInfo();
        showLoading();
        presenter().bindAccountListener();
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameText = (TextView) findViewById(ViewIds.pname);
        accountText = (TextView) findViewById(ViewIds.paccount);
        sexText = (TextView) findViewById(ViewIds.psex);
        headImage = (ImageView) findViewById(ViewIds.headimg);
        backButton = findViewById(ViewIds.back_btn);
        mainContent = findViewById(ViewIds.main_content);
        sexContent = findViewById(ViewIds.sex_content);
        enterpriseContent = findViewById(ViewIds.enterprise_content);
        nameContent = findViewById(ViewIds.name_content);
        detailHead = findViewById(ViewIds.detail_head);
        detailContent = findViewById(ViewIds.detail_content);
        imageWrapper = findViewById(ViewIds.pimage_wrapper);
        sexWrapper = findViewById(ViewIds.psex_wrapper);
        nameWrapper = findViewById(ViewIds.pname_wrapper);
        accountWrapper = findViewById(ViewIds.paccount_wrapper);
        copyText = (TextView) findViewById(ViewIds.tv_copy);
        selectHeadImageView = findViewById(ViewIds.select_head_image);
        headImageList = (ListView) findViewById(ViewIds.add_head_image);
        mask = findViewById(ViewIds.mask);
        noPowerTipView = findViewById(ViewIds.no_power_tip);
        birthdayText = (TextView) findViewById(ViewIds.tv_birthday_info);
        companyNameText = (TextView) findViewById(ViewIds.tv_company_name);
        companyNameRow = findViewById(ViewIds.rl_company_name);
    }

    /**
     * Besides showing the toast, each call counts as a change: it sets infoChanged and posts
     * CouponRefreshEvent, which this activity also receives in onEvent.
     */
    @Override
    public void showToast(String msg) {
        ViewUtils.showToast(msg);
        infoChanged = true;
        EventBus.getDefault().post(new CouponRefreshEvent());
    }

    @Override
    protected void setListener() {
        nameWrapper.setOnClickListener(this);
        imageWrapper.setOnClickListener(this);
        accountWrapper.setOnClickListener(this);
        copyText.setOnClickListener(this);
        detailContent.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sexWrapper.setOnClickListener(this);
        mask.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        companyNameText.setOnClickListener(this);
    }

    @Override
    protected ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter();
    }

    /**
     * Every error message is routed to the illegal-words dialog rather than a toast.
     */
    @Override
    public void showErrorMessage(String msg) {
        // 非法词汇识别
        IllegalWordsUtils.INSTANCE.showIllegalWordsDialog(getSupportFragmentManager(), msg);
    }

    /**
     * mainContent is made visible only here. The company name and birthday come from the passed
     * account, while refreshUserInfo reads the AccountManager cache. Placeholder text is shown
     * when a value is empty.
     */
    @Override
    public void onAccountLoaded(Account account) {
        dismissLoading();
        refreshUserInfo();
        mainContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(account.getCompanyName())) {
            companyNameText.setText(account.getCompanyName());
        } else {
            companyNameText.setText("未填写");
        }

        if (!TextUtils.isEmpty(account.getBirthday())) {
            birthdayText.setText(account.getBirthday());
        } else {
            birthdayText.setText("未设置");
        }
    }

    public String getUserName() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null) {
            return account.getName();
        }
        return "";
    }

    /**
     * Returns the sex code as a string, for example 1 becomes "1", or "" when no account is
     * cached.
     */
    public String getUserSex() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null) {
            return account.getSex() + "";
        }
        return "";
    }

    /**
     * Updates only the view and the cached account. No request is sent from here.
     */
    public void setUserName(String name) {
        nameText.setText(name);
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null) {
            account.setName(name);
        }
    }

    /**
     * Only "1" maps to 1 and the male label. Anything else, including "" or "0", is stored as 2.
     */
    public void setUserSex(String sex) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if ("1".equals(sex)) {
            sexText.setText(maleLabel);
            if (account != null) {
                account.setSex(1);
            }
        } else {
            sexText.setText(femaleLabel);
            if (account != null) {
                account.setSex(2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are cropped into cropUri, and a successful crop is uploaded
        // from cropUri. A cancelled step ends the chain.
        if (REQUEST_CODE_CAMERA_PHOTO == requestCode) {
            if (android.app.Activity.RESULT_OK == resultCode) {
                cropImage(cameraUri, true);
            }
        } else if (requestCode == REQUEST_CODE_PICTURE) {
            if (android.app.Activity.RESULT_OK == resultCode) {
                cropImage(data.getData(), false);
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            if (android.app.Activity.RESULT_OK == resultCode) {
                uploadImage(cropUri);
            }
        } else if (requestCode == REQUEST_CODE_REFRESH_ACCOUNT) {
            // Runs for any result code. It marks the profile as changed and binds the account
            // listener again so onAccountLoaded redraws.
            infoChanged = true;
            presenter().bindAccountListener();
        }
        // This check runs after the chain above and apart from it, so a UCrop result is uploaded
        // from UCrop.getOutput whichever branch matched.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            uploadImage(resultUri);
        }
    }

    @Override
    public void onBackPressed() {
        // UserCenterExitEvent is posted only when something changed during this visit.
        if (infoChanged) {
            EventBus.getDefault().post(new UserCenterExitEvent());
        }
        super.onBackPressed();
    }

    /**
     * Both sources go through the same square crop, and the output is written to cropUri.
     */
    private void cropImage(Uri data, boolean isPhoto) {
        PictureUtil.startSquareCrop(this, data, cropUri);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any transaction is begun.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // A transaction is begun on every click but committed only in the sex and name branches.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (v.getId() == ViewIds.back_btn) {
            onBackPressed();
        } else if (v.getId() == ViewIds.psex_wrapper) {
            selectHeadImageView.setVisibility(View.INVISIBLE);
            // The first open adds the fragment into sex_content, and later opens only show it
            // again, so one instance is kept for the activity's life.
            if (null == selectSexFragment) {
                selectSexFragment = new SelectSexFragment();
                transaction.add(ViewIds.sex_content, selectSexFragment);
                sexContent.setVisibility(View.VISIBLE);
                detailHead.setVisibility(View.INVISIBLE);
                detailContent.setVisibility(View.INVISIBLE);
                transaction.show(selectSexFragment);
            } else {
                sexContent.setVisibility(View.VISIBLE);
                detailHead.setVisibility(View.INVISIBLE);
                detailContent.setVisibility(View.INVISIBLE);
                transaction.show(selectSexFragment);
            }
            // commitAllowingStateLoss lets the commit run even after state is saved, but the
            // change may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        } else if (v.getId() == ViewIds.pimage_wrapper) {
            mask.setVisibility(View.VISIBLE);
            selectHeadImageView.setVisibility(View.VISIBLE);
            // A new adapter is set each time the avatar row is tapped.
            headImageList.setAdapter(new SelectPictureAdapter(context));
            headImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 takes a photo and position 1 picks from the gallery. Either way
                    // the sheet and mask are hidden at once, before the permission result.
                    switch (position) {
                        case 0:
                            requestCaptureImage();
                            break;
                        case 1:
                            requestPickImage();
                            break;
                    }
                    selectHeadImageView.setVisibility(View.INVISIBLE);
                    mask.setVisibility(View.GONE);
                }
            });
        } else if (v.getId() == ViewIds.pname_wrapper) {
            selectHeadImageView.setVisibility(View.INVISIBLE);
            if (null == editNameFragment) {
                editNameFragment = new EditNameFragment();
                transaction.add(ViewIds.name_content, editNameFragment);
                nameContent.setVisibility(View.VISIBLE);
                detailHead.setVisibility(View.INVISIBLE);
                detailContent.setVisibility(View.INVISIBLE);
                transaction.show(editNameFragment);
            } else {
                nameContent.setVisibility(View.VISIBLE);
                // A reused name fragment calls setupNameField to refill its field. The sex branch
                // has no such step.
                editNameFragment.setupNameField();
                detailHead.setVisibility(View.INVISIBLE);
                detailContent.setVisibility(View.INVISIBLE);
                transaction.show(editNameFragment);
            }
            transaction.commitAllowingStateLoss();
        } else if (v.getId() == ViewIds.paccount_wrapper) {
            selectHeadImageView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == ViewIds.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text currently shown, so a login name that is still empty copies the
            // view's existing text.
            clipboard.setText(accountText.getText().toString());
            ViewUtils.showToast("复制成功");
        } else if (v.getId() == ViewIds.detail_content) {
            selectHeadImageView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == ViewIds.mask) {
            mask.setVisibility(View.GONE);
            selectHeadImageView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == ViewIds.tv_birthday_info) {
            showBirthdayPicker();
        } else if (v.getId() == ViewIds.tv_company_name) {
            RouterUtils.buildPostcard("/my/enterprise/info").navigation();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_uesr_center;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the sex panel open, the back key's result is left to
        // SelectSexFragment.handleBackKey. With the name panel open, the panel is closed here, the
        // detail views are restored and the key is consumed. Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && sexContent != null && sexContent.getVisibility() == View.VISIBLE) {
            return SelectSexFragment.handleBackKey(keyCode);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && nameContent != null && nameContent.getVisibility() == View.VISIBLE) {
            getNameContent().setVisibility(View.INVISIBLE);
            getDetailHead().setVisibility(View.VISIBLE);
            getDetailContent().setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds the account id to the caller's own map, so {"headImg": url} is sent as {"headImg": url,
     * "id": <account id>}.
     */
    public void updateUserInfo(Map<String, String> params) {
        params.put("id", AccountManager.getInstance().getCurrentAccount().getId());
        presenter().updateProfile(params);
    }

    public View getDetailContent() {
        return detailContent;
    }

    public View getDetailHead() {
        return detailHead;
    }

    public View getNameContent() {
        return nameContent;
    }

    public View getSexContent() {
        return sexContent;
    }

    /**
     * Receives posts from showToast and from any other poster, with the default thread mode
     * running on the posting thread. The company name is read from AccountManager, not from the
     * event.
     */
    @Subscribe
    public void onEvent(CouponRefreshEvent event){
        companyNameText.setText(AccountManager.getInstance().getCompanyName());
    }
}
