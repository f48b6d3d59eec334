/*
 * Edits the title, description and cover of a scene passed in as JSON, then saves it, publishes
 * it, or both, through the presenter. A cover is chosen in a picker screen (request 106) as a
 * camera URI, a local path or a remote URL. It is square-cropped into imageUri, and on request 69
 * it is uploaded, leaving the uploaded URL in coverUrl. Saving copies the trimmed inputs and
 * coverUrl into scene. The presenter answers through the PublishSceneView callbacks, which chain
 * save, publish and the return to the main screen. The clear buttons next to each input are shown
 * only while that input has focus and holds text.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.publish;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import storage.StoragePaths;

import app.res3.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringRes;

import app.image.ImageLoader;

import app.router.RouterUtils;

import app.util.FileUtils2;
import app.util.JsonUtils;
import util.StringUtils;
import app.util.ViewUtils;
import app.util.Logger;
import app.util.KeyboardUtils;

import permission.request.PermissionHelper;

import state.PageSelectEvent;
import state.PublishEvent;
import state.TabSwitchEvent;

import publishing.PublishScenePresenter;
import publishing.PublishSceneView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PublishSceneActivity extends BaseActivity<PublishScenePresenter> implements PublishSceneView, View.OnClickListener {

    /**
     * Raw JSON from the "scene" intent extra; scene is parsed from it and stays null if the extra
     * is missing or unparsable, which turns the picker, save and publish paths into no-ops.
     */
    private String sceneJson;
    private Scene scene;

    RoundImageView coverImage;
    EditText nameInput;
    EditText descInput;
    View backView;
    View publishView;
    ImageView clearDescView;
    ImageView clearTitleView;
    View rightView;

    private String cover = "";
    /**
     * URL written to the scene on save; it starts as the scene's cover and is replaced only by a
     * successful upload.
     */
    private String coverUrl;
    /**
     * Crop destination set by startCrop and read by uploadImage once the crop result comes back.
     */
    private Uri imageUri;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchEnabled(false);
        sceneJson = getIntent().getStringExtra("scene");
        bindScene(sceneJson);
    }

    @Override
    protected PublishScenePresenter createPresenter() {
        return new PublishScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_publish_scene;
    }

    @Override
    protected void initViews() {
        super.initViews();
        coverImage = findViewById(ResourceIds.scene_cover);
        nameInput = findViewById(ResourceIds.scene_name);
        descInput = findViewById(ResourceIds.scene_desc);
        backView = findViewById(ResourceIds.iv_back);
        publishView = findViewById(ResourceIds.ll_publish);
        clearDescView = findViewById(ResourceIds.iv_clear_des);
        clearTitleView = findViewById(ResourceIds.iv_clear_title);
        rightView = findViewById(ResourceIds.tv_right);
    }

    @Override
    protected void setListener() {
        clearDescView.setOnClickListener(this);
        clearTitleView.setOnClickListener(this);
        backView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        rightView.setOnClickListener(this);
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus and text changes both drive the clear button, so it appears only when the
                // field is focused and non-empty and hides as soon as either stops being true.
                if (hasFocus && !StringUtils.isEmpty(nameInput.getText().toString())) {
                    clearTitleView.setVisibility(View.VISIBLE);
                } else {
                    clearTitleView.setVisibility(View.GONE);
                }
            }
        });
        descInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StringUtils.isEmpty(descInput.getText().toString())) {
                    clearDescView.setVisibility(View.VISIBLE);
                } else {
                    clearDescView.setVisibility(View.GONE);
                }
            }
        });
        descInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Warns on every change once the text reaches 30 characters (length > 29) but
                // never shortens it; the hard limit checked on save is 60.
                if (editable != null && editable.length() > 29) {
                    ViewUtils.showToast("作品描述不能超过30个字");
                }
                if (editable != null && editable.length() > 0 && descInput.hasFocus()) {
                    clearDescView.setVisibility(View.VISIBLE);
                } else {
                    clearDescView.setVisibility(View.GONE);
                }
            }
        });
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the description: warns from 24 characters on, while
                // validateInput rejects only titles over 48.
                if (editable != null && editable.length() > 23) {
                    ViewUtils.showToast("作品标题不能超过24个字");
                }
                if (editable != null && editable.length() > 0 && nameInput.hasFocus()) {
                    clearTitleView.setVisibility(View.VISIBLE);
                } else {
                    clearTitleView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void startCrop(Uri uri) {
        dismissLoading();
        String path = "file://" + StoragePaths.tempImageDir + "/" + RandomNumbers.randomMillionId() + ".jpeg";
        imageUri = Uri.parse(path);
        PictureUtil.startSquareCrop(this, uri, imageUri);
    }

    private void startCropFromPath(String path) {
        // A missing path shows an error toast and starts no crop.
        if (path == null) {
            ViewUtils.showToast("出错啦，请重试");
            return;
        }
        File file = new File(path);
        Uri uri = PermissionHelper.getUriForFile(this, file);
        startCrop(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The image_from_type extra defaults to 1 when
        // absent: 4 carries a camera URI, 1 a local file path, and 2 or 3 a remote URL that is
        // downloaded before cropping.
        if (resultCode == RESULT_OK) {
            if (requestCode == 106 && data != null) {
                int type = data.getIntExtra("image_from_type", 1);
                if (type == 4) {
                    Uri uri = data.getParcelableExtra("camera_uri");
                    startCrop(uri);
                } else if (type == 1) {
                    String path = data.getStringExtra("path");
                    startCropFromPath(path);
                } else if (type == 2 || type == 3) {
                    String url = data.getStringExtra("path");
                    url = PictureUtil.toCutUrl(url);
                    Glide.with(this)
                            .load(url)
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // The download is copied to one fixed name, overwritten each
                                    // time; if the copy fails, an error is shown and no crop
                                    // starts.
                                    File file = new File(StoragePaths.tempImageDir, "temp_to_crop");
                                    try {
                                        FileUtils2.copyFile(resource, file);
                                        Uri uri = PermissionHelper.getUriForFile(PublishSceneActivity.this, file);
                                        startCrop(uri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ViewUtils.showToast("出错啦，请重试");
                                    }
                                }
                            });
                }
            } else if (requestCode == 69) {
                uploadImage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are ignored, which keeps save or publish from running
        // twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == ResourceIds.iv_back) {
            finish();
        } else if (i == ResourceIds.ll_publish) {
            saveOrPublish(true);
        } else if (i == ResourceIds.scene_cover) {
            openImagePicker();
        } else if (i == ResourceIds.iv_clear_des) {
            descInput.setText("");
        } else if (i == ResourceIds.iv_clear_title) {
            nameInput.setText("");
        } else if (i == ResourceIds.tv_right) {
            saveOrPublish(false);
        }
    }

    private void bindScene(String json) {
        if (json == null) {
            return;
        }
        // On a parse failure the method returns early, so the inputs stay empty and coverUrl stays
        // null.
        scene = JsonUtils.fromJson(json, Scene.class);
        if (scene == null) {
            return;
        }
        nameInput.setText(scene.getName());
        ViewUtils.setCursorToEnd(nameInput);

        descInput.setText(scene.getDescription());
        cover = scene.getCover();
        // Without a cover, the first image's source is used. coverUrl then differs from
        // scene.getCover(), so hasChanges reports a change and the first save writes that image as
        // the cover.
        if (TextUtils.isEmpty(cover)) {
            cover = scene.getImage().getImgSrc();
        }
        coverUrl = cover;
        ImageLoader.loadImageWithPlaceholder(this, PictureUtil.toCutUrl(coverUrl), coverImage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting permanent focus and releasing it at once sends other focus holders a focus
        // loss while this screen keeps none; it repeats on every resume.
        refreshAudioFocus();
    }

    private void refreshAudioFocus() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // 申请焦点
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // 释放焦点
        audioManager.abandonAudioFocus(null);
    }

    private void openImagePicker() {
        if (scene == null) {
            return;
        }
        // Both keyboards are hidden before leaving for the picker, which answers with request code
        // 106.
        KeyboardUtils.hideKeyboard(this, nameInput);
        KeyboardUtils.hideKeyboard(this, descInput);
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 106);
    }


    private void publish() {
        publishScene();
    }

    private void publishScene() {
        if (scene == null) {
            return;
        }
        // The loading dialog opened here is closed by onPublishFailed; onPublishSuccess leaves the
        // screen instead.
        showLoadingWithMsg("发布中...");
        presenter().publishScene(scene.getId());
    }

    private void uploadImage() {
        try {
            // While the upload runs, the cropped local image is shown blurred. On success only
            // coverUrl changes, and on failure the previous coverUrl is loaded back into the view.
            coverImage.setImageBitmap(null);
            ImageLoader.loadBlurredUri(this, imageUri, coverImage);
            showLoadingWithMsg(context.getResources().getString(StringRes.uploading_music));
            CloudUploader.uploadImage(imageUri.getPath(), new UploadCallback<String>() {
                @Override
                public void onUploaded(String avatarUrl, long version) {
                    dismissLoading();
                    coverUrl = avatarUrl;
                }

                @Override
                public void onFailed() {
                    dismissLoading();
                    ImageLoader.loadImageWithPlaceholder(PublishSceneActivity.this, PictureUtil.toCutUrl(coverUrl), coverImage);
                    ViewUtils.showToast("出错啦，请重试");
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void saveScene(boolean publish) {
        if (scene == null) {
            return;
        }
        // Inputs are trimmed the same way as in hasChanges and validateInput. The publish flag
        // goes to the presenter and comes back in onSceneSaved.
        String title = nameInput.getText().toString().trim();
        String desc = descInput.getText().toString().trim();
        scene.setName(title);
        scene.setDescription(desc);
        scene.setCover(coverUrl);
        presenter().saveScene(scene, publish);
    }

    @Override
    public void onSceneSaved(boolean alsoPublish) {
        dismissLoading();
        if (alsoPublish) {
            publish();
        } else {
            goToMain(false);
        }
    }

    @Override
    public void onSaveFailed(String message) {
        dismissLoading();
        showError(message);
    }

    @Override
    public void onIllegalWords(String message) {
        // The presenter rejected the text; the dialog shows its message and the user stays on this
        // screen to edit.
        IllegalWordsUtils.showIllegalWordsDialog(getSupportFragmentManager(), message);
        dismissLoading();
    }

    @Override
    public void onPublishSuccess() {
        goToMain(true);
    }

    @Override
    public void onPublishFailed(String message) {
        dismissLoading();
        showError(message);
    }

    /**
     * Unchanged scenes skip both validation and saving and go straight to publishing or back to
     * the main screen.
     */
    public void saveOrPublish(boolean alsoPublish) {
        if (!hasChanges()) {
            if (alsoPublish) {
                publish();
            } else {
                goToMain(false);
            }
            return;
        }
        if (!validateInput()) {
            return;
        }
        saveScene(alsoPublish);
    }

    /**
     * 验证用户输入是否合法
     */
    public boolean validateInput() {
        String title = nameInput.getText().toString().trim();
        String desc = descInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ViewUtils.showToastRes(StringRes.scene_name_empty);
            return false;
        }
        // Example: a 30-character title triggers the watcher toast but passes here; a 49-character
        // title fails with the overflow message.
        if (title.length() > 24 * 2) {
            ViewUtils.showToastRes(StringRes.scene_name_overflow);
            return false;
        }
        if (desc.length() > 30 * 2) {
            ViewUtils.showToastRes(StringRes.scene_desc_overflow);
            return false;
        }
        return true;
    }

    /**
     * Returns false whenever scene is null. Title and description are compared after trimming, and
     * an empty coverUrl never counts as a change.
     */
    public boolean hasChanges() {
        String title = nameInput.getText().toString().trim();
        String desc = descInput.getText().toString().trim();
        if (scene == null) {
            return false;
        }
        if (!StringUtils.isEqual(title, scene.getName())) {
            return true;
        }
        if (!StringUtils.isEqual(desc, scene.getDescription())) {
            return true;
        }
        if (!TextUtils.isEmpty(coverUrl) && !StringUtils.isEqual(coverUrl, scene.getCover())) {
            return true;
        }
        return false;
    }

    /**
     * Opens the main screen and posts tab 3, page 0 and a PublishEvent carrying the scene and the
     * jump flag, then closes this screen.
     */
    public void goToMain(boolean jumpToDetailPage) {
        RouterUtils.buildPostcard("/main/main").navigation();
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(0));
        PublishEvent publishEvent = new PublishEvent();
        publishEvent.setScene(scene);
        publishEvent.setJumpToDetailPage(jumpToDetailPage);
        EventBus.getDefault().post(publishEvent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving, so any edits are dropped.
        finish();
    }
}
