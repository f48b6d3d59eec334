/*
 * Edits the title, description, cover and, for scenes, the background music of one work held in
 * scene, videoWork or quadeVik, saves it through the presenter and reports the result through
 * SaveCallback. initData sets up the sections for the kind of work, snapshots the original values
 * and fills the inputs. The text watchers copy edits into a scene as the user types, while video
 * and QuadeVik values are read from the inputs only when saving. Back and close go through K4,
 * which uses W4 to compare against the snapshot and then either dismisses or asks whether to save;
 * r7 validates, shows loading and hands off to e7, s7 or F6. A cover change runs from the picker
 * through an optional download, the square crop in g5 and the upload in D6.
 */
package cn.talbenia.eqxiu.lib.common.scenesetting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.SceneMaterial;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.TextLengthLimiter;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;

import anim.AnimConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.scene2.SceneSettingPresenter;
import app.scene2.SceneSettingView;

import util.StringUtils;
import app.util.ViewUtils;
import app.util.Logger;
import app.util.FileUtils2;
import app.util.JsonUtils;
import app.util.KeyboardUtils;

import app.config2.ViewIds;
import app.config2.LayoutIds;
import app.config2.StringIds;
import res.ColorRes;
import res.AnimRes;

import storage.StoragePaths;
import app.image.ImageLoader;
import app.router.RouterUtils;
import permission.request.PermissionHelper;

/**
 * Settings dialog for one work at a time: a Scene, a VideoWork or an QuadeVik. Each factory sets
 * only one of them, and every branch checks them in the order scene, videoWork, quadeVik.
 */
public class SceneSettingFragment extends BaseDialogFragment<SceneSettingPresenter> implements View.OnClickListener, SceneSettingView {
    public static final String TAG = SceneSettingFragment.class.getSimpleName();

    /**
     * Receives the outcome of a save; every call in this class passes true and fills at most one
     * work argument, leaving the others null.
     */
    public interface SaveCallback {
        void onSaved(boolean saved, Scene scene, VideoWork videoWork, QuadeVik quadeVik);
    }

    /**
     * 选择音乐请求码
     */
    private static final int REQUEST_CODE_SELECT_MUSIC = 110;
    /**
     * 选择图片请求码
     */
    private static final int REQUEST_CODE_SELECT_PIC = 106;

    View backView;
    TextView titleText;
    View completeButton;
    View musicLayout;
    ImageView coverImage;
    TextView musicNameText;
    EditText nameEdit;
    EditText descEdit;
    ImageView clearTitleButton;
    ImageView clearDescButton;
    RelativeLayout animLayout;
    TextView settingTitleText;
    LinearLayout itemContainer;
    TextView coverTipText;

    private SaveCallback saveCallback;
    private Scene scene;
    private VideoWork videoWork;
    private QuadeVik quadeVik;
    /**
     * JSON snapshot of the scene taken in initData; W4 compares it with the scene's current JSON,
     * so any field changed by the watchers or the picker results counts as an unsaved edit.
     */
    private String originalSceneJson;
    /**
     * Video values captured in initData for Z4; a null description is stored as empty so that an
     * untouched, trimmed empty input compares equal to it.
     */
    private String originalVideoTitle;
    private String originalVideoDesc;
    private String originalVideoCover;
    /**
     * QuadeVik title and description captured in initData for O4, with a null description turned
     * into empty in the same way.
     */
    private String originalLdTitle;
    private String originalLdDesc;
    /**
     * Target of the current crop; g5 points it at a fresh file before each crop, and D6 previews
     * and uploads whatever it points to.
     */
    private Uri tempCropUri = Uri.parse(StoragePaths.defaultImagePath);
    /**
     * Name returned by the music picker, shown with its extension removed by n5.
     */
    private String musicName;
    /**
     * Created in initData if absent, and released and cleared in onDestroy.
     */
    private AnimConfig timer;
    /**
     * Set in onAttach; the keyboard and length-limit code fall back to mActivity when it is null.
     */
    private Context context;
    /**
     * Read from the topicId key of the scene property by the factory and passed to the music
     * picker; stays 0 when the key is missing or parsing fails.
     */
    private long topicId;
    private JSONObject sceneProperty;
    private String bgAudioMaterialJson;

    /**
     * Builds the dialog for a QuadeVik; no property is parsed, so topicId stays 0.
     */
    public static SceneSettingFragment newInstance(QuadeVik quadeVik, SaveCallback saveCallback) {
        SceneSettingFragment fragment = new SceneSettingFragment();
        fragment.quadeVik = quadeVik;
        fragment.saveCallback = saveCallback;
        return fragment;
    }

    public static SceneSettingFragment newInstance(VideoWork videoWork, SaveCallback saveCallback) {
        SceneSettingFragment fragment = new SceneSettingFragment();
        fragment.videoWork = videoWork;
        fragment.saveCallback = saveCallback;
        try {
            fragment.sceneProperty = new JSONObject(fragment.scene.getProperty()
                    .toString());
            if (fragment.sceneProperty.has("topicId")) {
                fragment.topicId = fragment.sceneProperty.getLong("topicId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Parses the scene from JSON, then reads topicId from a JSONObject built from its property;
     * any failure is printed and leaves topicId at 0 instead of stopping construction.
     */
    public static SceneSettingFragment newInstance(String sceneJson,
                                          SaveCallback saveCallback) {
        SceneSettingFragment fragment = new SceneSettingFragment();
        fragment.scene = JsonUtils.fromJson(sceneJson, Scene.class);
        fragment.saveCallback = saveCallback;
        try {
            fragment.sceneProperty = new JSONObject(fragment.scene.getProperty()
                    .toString());
            if (fragment.sceneProperty.has("topicId")) {
                fragment.topicId = fragment.sceneProperty.getLong("topicId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        backView = view.findViewById(ViewIds.setting_scene_back);
        titleText = (TextView) view
                .findViewById(ViewIds.setting_scene_text);
        completeButton = view
                .findViewById(ViewIds.setting_scene_complete);
        nameEdit = (EditText) view.findViewById(ViewIds.setting_scene_name);
        descEdit = view.findViewById(ViewIds.scene_setting_desc_et);
        coverImage = (ImageView) view
                .findViewById(ViewIds.setting_scene_cover);
        musicLayout = view.findViewById(ViewIds.setting_music_layout);
        musicNameText = (TextView) view
                .findViewById(ViewIds.setting_music_name);
        clearTitleButton = view.findViewById(ViewIds.iv_clear_title);
        clearDescButton = view.findViewById(ViewIds.iv_clear_des);
        animLayout = view
                .findViewById(ViewIds.rl_setting_anim);
        settingTitleText = view
                .findViewById(ViewIds.tv_scene_setting);
        itemContainer = view
                .findViewById(ViewIds.ll_item_container);
        coverTipText = view.findViewById(ViewIds.tv_setting_cover);
    }

    @Override
    protected SceneSettingPresenter createPresenter() {
        return new SceneSettingPresenter();
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_setting_scene;
    }

    @Override
    protected boolean isNeedLightTitleBar() {
        return true;
    }

    @Override
    protected void initData() {
        // Closes at once when no work was supplied, since every later step reads one of the three.
        if (scene == null && videoWork == null && quadeVik == null) {
            dismiss();
            return;
        }
        // Only the first matching branch applies: form scenes show the animation row, H5 scenes
        // hide the music row, video and QuadeVik works hide the settings section, and a QuadeVik
        // also gets a cover that cannot be tapped, which is why onActivityResult ignores results
        // for it.
        if (scene != null && scene.isFormScene()) {
            animLayout.setVisibility(View.VISIBLE);
        } else if (scene != null && scene.isH5Scene()) {
            musicLayout.setVisibility(View.GONE);
        } else if (videoWork != null) {
            settingTitleText.setVisibility(View.GONE);
            itemContainer.setVisibility(View.GONE);
        } else if (quadeVik != null) {
            settingTitleText.setVisibility(View.GONE);
            itemContainer.setVisibility(View.GONE);
            coverTipText.setVisibility(View.GONE);
            coverImage.setClickable(false);
            coverImage.setEnabled(false);
        }
        titleText.setText("设置");

        // The snapshots are taken before G5, M5 and B5 put values into the inputs.
        if (scene != null) {
            originalSceneJson = JsonUtils.toJson(scene);
        } else if (videoWork != null) {
            originalVideoTitle = videoWork.getTitle();
            originalVideoDesc = videoWork.getVideoDescribe();
            if (originalVideoDesc == null) {
                originalVideoDesc = "";
            }
            originalVideoCover = videoWork.getCoverImg();
        } else if (quadeVik != null) {
            originalLdTitle = quadeVik.getTitle();
            originalLdDesc = quadeVik.getDescription();
            if (originalLdDesc == null) {
                originalLdDesc = "";
            }
        }
        // Caps the title at 48 and the description at 60 through TextLengthLimiter, using the
        // attached context when present and the host activity otherwise.
        if (context != null) {
            TextLengthLimiter.limitTextLength(context, getFragmentManager(), nameEdit, 48, "");
        } else if (mActivity != null) {
            TextLengthLimiter.limitTextLength(mActivity, getFragmentManager(), nameEdit, 48, "");
        }

        if (context != null) {
            TextLengthLimiter.limitTextLength(context, getFragmentManager(), descEdit, 60, "");
        } else if (mActivity != null) {
            TextLengthLimiter.limitTextLength(mActivity, getFragmentManager(), descEdit, 60, "");
        }

        // Only the filler for the supplied work does anything; G5 checks the scene for null and M5
        // and B5 return early.
        G5();
        M5();
        B5();

        //延迟弹出键盘
        if (timer == null) {
            timer = new AnimConfig();
        }
        // T5 opens the keyboard implicitly on the title input once the delay has passed.
        ViewUtils.runDelayed(100L, new Runnable() {
            @Override
            public void run() {
                T5();
            }
        });
    }

    private void T5() {
        KeyboardUtils.showKeyboardImplicit(getContext(), nameEdit);
    }

    @Override
    protected void setListener() {
        clearTitleButton.setOnClickListener(this);
        clearDescButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        nameEdit.setOnClickListener(this);
        descEdit.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        // The description clear button is visible only while the input has focus and holds text;
        // this focus listener and the text watcher below apply the same rule from both sides.
        descEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StringUtils.isEmpty(descEdit.getText().toString())
                ) {
                    clearDescButton.setVisibility(View.VISIBLE);
                } else {
                    clearDescButton.setVisibility(View.GONE);
                }
            }
        });
        descEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The scene is updated on every keystroke with trimmed text. VideoWork and QuadeVik
                // are only updated when saving.
                if (scene != null) {
                    scene.setDescription(s.toString().trim());
                }
                if (s != null && s.length() > 0 && descEdit.hasFocus()) {
                    clearDescButton.setVisibility(View.VISIBLE);
                } else {
                    clearDescButton.setVisibility(View.GONE);
                }
                //长度限制
                if (s != null && s.length() > 29) {
                    ViewUtils.showToast("作品描述不能超过30个字");
                }
            }
        });
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StringUtils.isEmpty(nameEdit.getText().toString())
                ) {
                    clearTitleButton.setVisibility(View.VISIBLE);
                } else {
                    clearTitleButton.setVisibility(View.GONE);
                }
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A scene's name follows the input live and trimmed; e7 later writes the title
                // into either title or name depending on the scene kind.
                if (scene != null) {
                    scene.setName(s.toString().trim());
                }
                if (s != null && s.length() > 0 && nameEdit.hasFocus()) {
                    clearTitleButton.setVisibility(View.VISIBLE);
                } else {
                    clearTitleButton.setVisibility(View.GONE);
                }

                // Warns from a length of 24 onward without cutting the text; the 48 cap is applied
                // by TextLengthLimiter and checked again in r7.
                if (s != null && s.length() > 23) {
                    ViewUtils.showToast("作品标题不能超过24个字");

                }
            }
        });
        // Consumes an Enter key event only when the description is empty; with text present, or
        // for an action with no key event, it returns false and default handling runs.
        descEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handledHere = false;
                if (v.length() == 0 && event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    handledHere = true; // consume.

                }
                return handledHere;
            }
        });
        // Repeated back presses inside the fast-click window are swallowed. After K4 runs, the key
        // is consumed only when W4 still finds changes, that is while the save prompt is up;
        // otherwise K4 has already dismissed and false lets default handling continue.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (ViewUtils.isFastClick()) {
                        return true;
                    }
                    K4();
                    return W4();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored for every control.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.setting_scene_back) {
            K4();

        } else if (id == ViewIds.setting_scene_complete) {
            w5();
            // Done saves only when W4 finds a change; with nothing changed it just closes and no
            // presenter call is made.
            if (W4()) {
                r7();
            } else {
                dismiss();
            }

        } else if (id == ViewIds.setting_scene_cover) {
            V7();
        } else if (id == ViewIds.setting_music_layout) {
            // For a scene the picker gets the current bgAudio and a product type of 11 for form,
            // 10 for LP or 2 otherwise; a video work sends neither and a null scene, and both send
            // file type 2 and topicId.
            Postcard postcard = RouterUtils.buildPostcard("/materials/music/select");
            if (scene != null) {
                postcard.withString("music", scene.getBgAudio());
                postcard.withInt("product_type", scene.isFormScene() ? 11 : (scene.isLpScene() ? 10 : 2));
            }
            postcard.withSerializable("scene", scene);
            postcard.withInt("file_type", 2);
            postcard.withLong("topicId",  topicId);
            startActivityForResult(postcard, REQUEST_CODE_SELECT_MUSIC);
        } else if (id == ViewIds.iv_clear_title) {
            // Setting empty text runs the watcher, which hides the clear button and, for a scene,
            // empties its name.
            nameEdit.setText("");
        } else if (id == ViewIds.iv_clear_des) {
            descEdit.setText("");
        }
    }

    /**
     * Fills the inputs from a scene, putting shareTitle rather than name in the title field and
     * showing hints for empty values. bgAudio is parsed as JSON and its name shown without
     * extension; null or the literal text null shows the no-music label, and bad JSON is only
     * logged. An empty cover falls back to the image source, loaded as a cut URL with rounding 20.
     */
    private void G5() {
        if (scene != null) {
            String shareTitle = scene.getShareTitle();
            if (shareTitle != null && !"".equals(shareTitle)) {
                nameEdit.setText(shareTitle);
                nameEdit.setSelection(nameEdit.getText().length());
            } else {
                nameEdit.setHint(StringIds.scene_name_hint);
            }
            String desc = scene.getDescription();
            if (desc != null && !"".equals(desc)) {
                descEdit.setText(desc);
                descEdit.setSelection(descEdit.getText().length());
            } else {
                descEdit.setHint(StringIds.setting_info_details);
            }
            // 音乐
            try {
                if (scene.getBgAudio() != null && !"null".equals(scene.getBgAudio())) {
                    JSONObject music = new JSONObject(scene.getBgAudio());
                    musicNameText.setText(n5(music.getString("name")));
                } else {
                    musicNameText.setText(StringIds.no_music);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            // 封面
            String coverurl = scene.getCover();
            if ((coverurl == null || "".equals(coverurl))) {
                Scene.Image image = scene.getImage();
                if (image != null) {
                    coverurl = image.getImgSrc();
                }
            }
            ImageLoader.loadCroppedRoundedImage(getActivity(), 20,
                    PictureUtil.toCutUrl(coverurl), coverImage);
        }
    }

    /**
     * Cuts at the last dot, so song.mp3 becomes song and a.b.mp3 becomes a.b; null, empty and
     * names without a dot come back unchanged.
     */
    private static String n5(String musicName) {
        if (musicName != null && musicName.length() > 0) {
            int pos = musicName.lastIndexOf('.');
            if ((pos > -1) && (pos < musicName.length())) {
                return musicName.substring(0, pos);
            }
        }
        return musicName;
    }

    /**
     * 视频作品信息设置
     */
    private void M5() {
        if (videoWork == null) {
            return;
        }
        String title = videoWork.getTitle();
        if (title != null && !"".equals(title)) {
            nameEdit.setText(title);
            nameEdit.setSelection(nameEdit.getText().length());
        } else {
            nameEdit.setHint(StringIds.scene_name_hint);
        }
        String desc = videoWork.getVideoDescribe();
        if (desc != null && !"".equals(desc)) {
            descEdit.setText(desc);
            descEdit.setSelection(descEdit.getText().length());
        } else {
            descEdit.setHint(StringIds.setting_info_details);
        }

        // 封面
        String coverurl = videoWork.getFullCoverImage();
        ImageLoader.loadCroppedRoundedImage(getActivity(), 20,
                coverurl, coverImage);
    }

    /**
     * QuadeVik 作品信息设置
     */
    private void B5() {
        if (quadeVik == null) {
            return;
        }
        String sceneName = quadeVik.getTitle();
        if (sceneName != null && !"".equals(sceneName)) {
            nameEdit.setText(sceneName);
            nameEdit.setSelection(nameEdit.getText().length());
        } else {
            nameEdit.setHint(StringIds.scene_name_hint);
        }
        String desc = quadeVik.getDescription();
        if (desc != null && !"".equals(desc)) {
            descEdit.setText(desc);
            descEdit.setSelection(descEdit.getText().length());
        } else {
            descEdit.setHint(StringIds.setting_info_details);
        }
        ImageLoader.loadCroppedRoundedImage(getActivity(), 20,
                PictureUtil.toCutUrl(quadeVik.getCover()), coverImage);
    }

    /**
     * With only one work set, picks Z4 for video, O4 for QuadeVik, or otherwise compares the
     * scene's current JSON with the snapshot.
     */
    private boolean W4() {
        if (videoWork != null) {
            return Z4();
        } else if (quadeVik != null) {
            return O4();
        } else {
            return !StringUtils.isEqual(originalSceneJson, JsonUtils.toJson(scene));
        }
    }

    /**
     * QuadeVik 作品信息更改，true表示更改
     */
    private boolean O4() {
        // The title is compared untrimmed and the description trimmed, so spaces added around the
        // title count as a change while spaces around the description do not; the cover is not
        // compared because it cannot be changed for this kind.
        String title = nameEdit.getText().toString();
        String desc = descEdit.getText().toString().trim();
        boolean titleDiff = !TextUtils.equals(title, originalLdTitle);
        boolean descDiff = !TextUtils.equals(desc, originalLdDesc);
        return titleDiff || descDiff;
    }

    /**
     * 视频作品信息更改，true表示更改
     */
    private boolean Z4() {
        String title = nameEdit.getText().toString();
        String desc = descEdit.getText().toString().trim();
        boolean titleDiff = !TextUtils.equals(title, originalVideoTitle);
        boolean descDiff = !TextUtils.equals(desc, originalVideoDesc);
        // The cover counts as changed once D6 has stored a new upload in videoWork, even when the
        // text is untouched.
        boolean coverDiff = !TextUtils.equals(originalVideoCover, videoWork.getCoverImg());
        return titleDiff || descDiff || coverDiff;
    }

    /**
     * 点击返回键
     */
    private void K4() {
        // Hides the keyboard first, then either prompts through M7 or closes.
        w5();
        if (W4()) {
            M7();
        } else {
            dismiss();
        }
    }

    /**
     * Opens the picture picker with product type 15 for video, 11 for form scenes, 10 for LP
     * scenes and 2 for other scenes; a QuadeVik would send -1, but its cover cannot be tapped.
     */
    private void V7() {
        w5();
        int productType = -1;
        if (videoWork != null) {
            productType = 15;
        } else if (scene != null) {
            if (scene.isFormScene()) {
                productType = 11;
            } else if (scene.isLpScene()) {
                productType = 10;
            } else {
                productType = 2;
            }
        }
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        postcard.withInt("product_type", productType);
        startActivityForResult(postcard, REQUEST_CODE_SELECT_PIC);
    }

    /**
     * Asks whether to save before leaving: cancel closes without saving through
     * dismissAllowingStateLoss, confirm runs the normal save in r7, and the middle button is
     * hidden and does nothing.
     */
    private void M7() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onBetweenClicked() {
                // no-op
            }

            @Override
            public void onConfirmClicked() {
                r7();
            }
        });
        dialog.setViewBinder((title, message, cancelBtn, betweenBtn, confirmBtn) -> {
            title.setVisibility(View.GONE);
            message.setText("退出前保存更改内容？");
            message.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
            message.setTextSize(16);
            betweenBtn.setVisibility(View.GONE);
            cancelBtn.setText("不保存");
            confirmBtn.setText("保存");
        });
        dialog.show(getChildFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: no work,
     * title over 48, empty title, description over 60. Lengths come from StringUtils.getCharLength
     * on trimmed text.
     */
    private void r7() {
        w5();
        if (scene == null && videoWork == null && quadeVik == null) {
            ViewUtils.showToastRes(StringIds.save_fail);
            return;
        }
        String title = nameEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();
        if (StringUtils.getCharLength(title) > 48) {
            ViewUtils.showToastRes(StringIds.scene_name_overflow);
            return;
        }
        if (StringUtils.getCharLength(title) == 0) {
            ViewUtils.showToastRes(StringIds.scene_name_empty);
            return;
        }
        if (StringUtils.getCharLength(desc) > 60) {
            ViewUtils.showToastRes(StringIds.scene_desc_overflow);
            return;
        }

        // Loading is shown only after all checks pass and stays until one of the view callbacks
        // dismisses it.
        showLoading("保存中...");
        if (scene != null) {
            e7(title, desc);
        } else if (videoWork != null) {
            s7(title, desc);
        } else if (quadeVik != null) {
            F6(title, desc);
        }
    }

    /**
     * LP and form scenes store the title in title and other scenes in name; each kind then uses
     * its own presenter call.
     */
    private void e7(final String title, final String desc) {
        if (scene.isLpScene()) {
            scene.setTitle(title);
        } else if (scene.isFormScene()) {
            scene.setTitle(title);
        } else {
            scene.setName(title);
        }
        scene.setDescription(desc);

        if (scene.isLpScene()) {
            presenter().updateSceneMaterial(scene);
        } else if (scene.isFormScene()) {
            presenter().updateScene(scene);
        } else {
            Scene publishScene = SerializationUtils.clone(scene);

            //发布时只保留自动翻页相关属性
            try {
                // Missing keys default to false and 0.0; if the property is not valid JSON, the
                // error is logged and the copy is published with its property as it was.
                String property = publishScene.getProperty().toString();
                JSONObject jsonObject = new JSONObject(property);
                JSONObject newObj= new JSONObject();
                newObj.put("autoFlip", jsonObject.optBoolean("autoFlip",false));
                newObj.put("autoFlipTime", jsonObject.optDouble("autoFlipTime",0.0));
                publishScene.setProperty(newObj.toString());
            } catch (Exception e) {
                Logger.error(e);
            }

            presenter().publishScene(publishScene);
        }
    }

    /**
     * Updates the local video work first, then sends the id, title, description, current cover and
     * onlySave true to the presenter; a JSON error is only printed.
     */
    private void s7(String title, String desc) {
        try {
            videoWork.setTitle(title);
            videoWork.setVideoDescribe(desc);
            JSONObject respData = new JSONObject();
            respData.put("id", videoWork.getId());
            respData.put("title", title);
            respData.put("onlySave", true);
            respData.put("videoDescribe", desc);
            respData.put("coverImg", videoWork.getCoverImg());
            presenter().uploadScene(respData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the QuadeVik locally, then passes its id, title and description to the presenter.
     */
    private void F6(String title, String desc) {
        quadeVik.setTitle(title);
        quadeVik.setDescription(desc);
        presenter(this).createScene(quadeVik.getId(), title, desc);
    }

    /**
     * 隐藏软键盘
     */
    private void w5() {
        InputMethodManager imm = null;
        // Does nothing when neither the attached context nor the activity is available.
        if (context != null) {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } else if (mActivity != null) {
            imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The settings page fills the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.white)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the dialog leaves the foreground, for example when a picker
        // opens.
        w5();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.release();
            timer = null;
        }
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        getDialog().getWindow().setWindowAnimations(AnimRes.animate_dialog_left_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Results are ignored for an QuadeVik, whose cover picker is disabled in initData.
            if(scene == null && videoWork == null){
                return;
            }
            if (requestCode == REQUEST_CODE_SELECT_PIC && data != null) {
                // The source type defaults to 1, the local-path branch, when the extra is absent;
                // any other type does nothing.
                int fromType = data.getIntExtra("image_from_type", 1);
                if (fromType == 4) {
                    g5((Uri) data.getParcelableExtra("camera_uri"));
                } else if (fromType == 1) {
                    l5(data.getStringExtra("path"));
                } else if (fromType == 2 || fromType == 3) {
                    String path = data.getStringExtra("path");
                    if (data.hasExtra("result_photo")) {
                        Photo photo = (Photo) data.getSerializableExtra("result_photo");
                        // Any purchased photo is first recorded as the scene's cover material
                        // through K7, before the image itself is fetched.
                        CopyrightGoodsInfo goodsInfo = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
                        K7(goodsInfo);
                    }
                    //  download first
                    String urlToDownload = PictureUtil.toCutUrl(path);
                    Glide.with(this).load(urlToDownload)
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    String cropDir = StoragePaths.cropDir;
                                    FileUtils2.makeDirs(cropDir);
                                    // The downloaded file is copied to a fixed name in cropDir and
                                    // turned into a URI by PermissionHelper before g5 crops it; a
                                    // copy failure is printed and no crop starts.
                                    File outFile = new File(cropDir, "temp_to_crop");
                                    try {
                                        FileUtils2.copyFile(resource, outFile);
                                        g5(PermissionHelper.getUriForFile(getContext(), outFile));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else if (requestCode == REQUEST_CODE_SELECT_MUSIC) {
                musicName = data.getStringExtra("musicName");
                bgAudioMaterialJson = data.getStringExtra("bgAudioMaterial");
                I7(bgAudioMaterialJson);
                scene.setBgAudio(data.getStringExtra("musicJSONString"));
                musicNameText.setText(n5(musicName));
            }
            // 裁剪完成
            if (requestCode == 69) {
                D6();
            }
        }
    }

    /**
     * Sets the music material inside the scene material JSON: with no existing material a new
     * SceneMaterial is created, otherwise the existing one is parsed and only its background audio
     * entry is replaced, keeping entries such as the cover material. Empty input leaves the scene
     * as it is.
     */
    private void I7(String bgAudioMaterialJson) {
        if (!StringUtils.isEmpty(bgAudioMaterialJson)) {
            CopyrightGoodsInfo goodsInfo = JsonUtils.fromJson(bgAudioMaterialJson,
                    CopyrightGoodsInfo.class);
            if (StringUtils.isEmpty(scene.getSceneMaterial())) {
                if (!StringUtils.isEmpty(bgAudioMaterialJson)) {
                    SceneMaterial sceneMaterial = new SceneMaterial();
                    sceneMaterial.setBgAudioMaterial(goodsInfo);
                    scene.setSceneMaterial(JsonUtils.toJson(sceneMaterial));
                }
            } else {
                SceneMaterial sceneMaterial =
                        JsonUtils.fromJson(scene.getSceneMaterial(), SceneMaterial.class);
                sceneMaterial.setBgAudioMaterial(goodsInfo);
                scene.setSceneMaterial(JsonUtils.toJson(sceneMaterial));
            }
        }
    }

    /**
     * Same merge as I7 for the cover material; returns early without goods info or a scene, so a
     * video work gets none.
     */
    private void K7(CopyrightGoodsInfo goodsInfo) {
        if (goodsInfo == null || scene == null) return;
        if (StringUtils.isEmpty(scene.getSceneMaterial())) {
            SceneMaterial sceneMaterial = new SceneMaterial();
            sceneMaterial.setCoverMaterial(goodsInfo);
            scene.setSceneMaterial(JsonUtils.toJson(sceneMaterial));
        } else {
            SceneMaterial sceneMaterial =
                    JsonUtils.fromJson(scene.getSceneMaterial(), SceneMaterial.class);
            sceneMaterial.setCoverMaterial(goodsInfo);
            scene.setSceneMaterial(JsonUtils.toJson(sceneMaterial));
        }
    }

    /**
     * Clears the cover, previews the cropped file blurred, shows loading and uploads the file at
     * tempCropUri. On success a scene stores the returned path as it is, while a video work stores
     * its cut URL; a failure only hides loading and leaves the stored cover unchanged, so W4 sees
     * no cover change.
     */
    private void D6() {
        try {
            coverImage.setImageBitmap(null);
            ImageLoader.loadBlurredUri(getContext(), tempCropUri, coverImage);
            showLoading(context.getResources().getString(StringIds.uploading_music));
            CloudUploader.uploadImage(tempCropUri.getPath(), new UploadCallback<String>() {
                @Override
                public void onUploaded(String path, long size) {
                    dismissLoading();
                    if (scene != null) {
                        scene.setCover(path);
                    } else if(videoWork != null) {
                        videoWork.setCoverImg(PictureUtil.toCutUrl(path));
                    }
                }

                @Override
                public void onFailed() {
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Hides any loading, points tempCropUri at a new jpeg in cropDir named by a random id, and
     * starts the square crop from sourceUri into that file.
     */
    private void g5(Uri sourceUri) {
        dismissLoading();
        Uri destUri = Uri.parse("file://" + StoragePaths.cropDir + "/" + RandomNumbers.randomMillionId() +
                ".jpeg");
        tempCropUri = destUri;
        PictureUtil.startSquareCropFragment(this, sourceUri, destUri);
    }

    private void l5(final String path) {
        // A null path shows an error toast instead of cropping.
        if (path == null) {
            ViewUtils.showToast("出错啦，请重试");
            return;
        }
        Uri uri = PermissionHelper.getUriForFile(getContext(), new File(path));
        g5(uri);
    }

    /**
     * A saved scene is passed on to A6.
     */
    @Override
    public void showScene(Scene result) {
        A6(result);
    }

    /**
     * Shows the message from the presenter when there is one, else the generic save-failure text.
     */
    @Override
    public void saveSettingFailure(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ViewUtils.showToast(msg);
        } else {
            ViewUtils.showToastRes(StringIds.save_fail);
        }
    }

    /**
     * After the video save succeeds, a second presenter call is made with the video id and loading
     * stays on.
     */
    @Override
    public void onSettingSuccess(ResultBean<?, ?, ?> resultBean) {
        presenter(this).recoverScene(videoWork.getId());
    }

    @Override
    public void doVideoSettingFail(ResultBean<?, ?, ?> resultBean) {
        dismissLoading();
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getMsg())) {
            showInfo(resultBean.getMsg());
        } else {
            showInfo("保存失败，请重试");
        }
    }

    @Override
    public void showSettingSuccess(ResultBean<?, ?, ?> resultBean) {
        // A successful QuadeVik save is followed by a second presenter call with the QuadeVik id.
        // Loading stays on until it reports back.
        presenter(this).deleteScene(quadeVik.getId());
    }

    /**
     * Same handling as doVideoSettingFail, for the QuadeVik save.
     */
    @Override
    public void saveQuadeVikSettingFail(ResultBean<?, ?, ?> resultBean) {
        dismissLoading();
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getMsg())) {
            showInfo(resultBean.getMsg());
        } else {
            showInfo("保存失败，请重试");
        }
    }

    /**
     * The parameter shadows the field, so the callback gets the scene handed in by the presenter
     * rather than the one edited here; then the dialog closes.
     */
    public void A6(Scene scene) {
        dismissLoading();
        if (saveCallback != null) {
            saveCallback.onSaved(true, scene, null, null);
        }
        dismiss();
    }

    /**
     * Reports success with no work attached and closes; hideLoading goes through here.
     */
    public void z6() {
        dismissLoading();
        if (saveCallback != null) {
            saveCallback.onSaved(true, null, null, null);
        }
        dismiss();
    }

    @Override
    public void showSaveSuccess() {
        dismissLoading();
        ViewUtils.showToast("你还没有储存设置的操作权限");
    }

    @Override
    public void showSaveFailure() {
        dismissLoading();
        showInfo("保存失败，请重试");
    }

    /**
     * Reports success with the video work, whose fields s7 and D6 have already updated, then
     * closes.
     */
    @Override
    public void showNoNetwork() {
        if (saveCallback != null) {
            saveCallback.onSaved(true, null, videoWork, null);
        }
        dismissLoading();
        dismiss();
    }

    /**
     * Reports success with the QuadeVik, whose title and description F6 already updated, then
     * closes.
     */
    @Override
    public void deleteSceneSuccess() {
        dismissLoading();
        if (saveCallback != null) {
            saveCallback.onSaved(true, null, null, quadeVik);
        }
        dismiss();
    }

    @Override
    public void showEmpty() {
        dismissLoading();
        showInfo("保存失败，请重试");
    }

    /**
     * Shows the given words in the illegal-words dialog and drops the loading state while the
     * settings dialog stays open.
     */
    @Override
    public void showMessage(String words) {
        //保存文字长度检查
        IllegalWordsUtils.INSTANCE.showIllegalWordsDialog(getChildFragmentManager(), words);
        dismissLoading();
    }

    /**
     * Handled as a finished save: it closes the dialog through z6 instead of only hiding the
     * spinner.
     */
    @Override
    public void hideLoading() {
        z6();
    }
}
