/*
 * Shows a full-screen pager preview of the photos held in PhotoCache, opened at the intent's
 * "position", with an "n/total" counter and a use button. The use button hands the current photo's
 * path back in one of three ways. Local pictures go through CloudStorageChecker, whose callback
 * passes the path to SelectPictureActivity.loadLocalImage. Folder pictures return as an activity
 * result under "path", and all others go to loadSearchImage. With an empty cache the activity
 * finishes at once, and onDestroy clears both the cache and the image memory cache, so callers
 * must fill PhotoCache before each launch.
 */
package cn.talbenia.eqxiu.module.materials.picture.preview.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.image.ImageLoader;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.editor.PhotoCache;
import app.util.AppManager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import kotlin.Unit;

@Route(path = "/materials/local/picture/preview")
public class LocalPicturePreviewActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private LocalPicturePreviewAdapter adapter;
    private int position;
    private boolean isLocalPicture;
    private boolean isFolder;
    private List<Photo> photos;
    private ViewPager viewPager;
    private TextView percentText;
    private ImageView backButton;
    private Button useButton;
    /**
     * An intent value of 1 hides the button bar; any other value leaves it shown.
     */
    private int location = 0;
    /**
     * Defaults to -1 when the intent has no value; it is only passed on to CloudStorageChecker.
     */
    private int productType;
    private LinearLayout buttonContainer;

    private CloudStorageChecker cloudChecker;

    @Override
    protected void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        isLocalPicture = getIntent().getBooleanExtra("is_local_picture", false);
        isFolder = getIntent().getBooleanExtra("is_folder", false);
        // The photos come from the shared PhotoCache rather than the intent, and onDestroy resets
        // that cache to null.
        photos = PhotoCache.instance.getPhotos();
        location = getIntent().getIntExtra("location", 0);
        productType = getIntent().getIntExtra("product_type", -1);

        if (location == 1) {
            buttonContainer.setVisibility(View.GONE);
        }

        if (photos == null || photos.size() <= 0) {
            finish();
            return;
        }
        adapter = new LocalPicturePreviewAdapter(this, photos, isLocalPicture);
        viewPager.setAdapter(adapter);
        // For example, a position of 2 among 5 photos opens the third page, and the counter reads
        // "3/5".
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
        viewPager.setEnabled(false);
        useButton.setVisibility(View.VISIBLE);
        if (photos != null) {
            percentText.setText((position + 1) + "/" + photos.size());
        }

        cloudChecker = new CloudStorageChecker(this, productType);
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = findViewById(ViewIds.preview_viewpager);
        percentText = findViewById(ViewIds.preview_percent);
        backButton = findViewById(ViewIds.rl_priview_pic_back);
        useButton = findViewById(ViewIds.btn_use);
        buttonContainer = findViewById(ViewIds.ll_button_container);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ViewIds.rl_priview_pic_back) {
            finish();
        } else if (vid == ViewIds.btn_use) {
            returnSelectedPhoto();
        }
    }

    /**
     * The chosen photo is the one at position, which onPageSelected keeps in step with the pager.
     * The method returns without effect when the list is empty, the pager index is out of range,
     * or no SelectPictureActivity is found.
     */
    private void returnSelectedPhoto() {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        if (viewPager.getCurrentItem() >= photos.size()) {
            return;
        }

        if (position < 0) {
            return;
        }
        Photo p = photos.get(position);

        // If the lookup yields null or some other activity, the instanceof check below fails and
        // nothing is returned.
        BaseActivity baseActivity = (BaseActivity) AppManager.findActivity(SelectPictureActivity.class);
        if (!(baseActivity instanceof SelectPictureActivity)) {
            return;
        }

        SelectPictureActivity activity = (SelectPictureActivity) baseActivity;
        if (isLocalPicture) {
            String path = p.getPath();
            // The path is read before the check, so the callback delivers the photo that was
            // current at click time.
            cloudChecker.checkCloudStorageStatus(() -> returnPathToPicker(activity, path));
        } else {
            if (isFolder) {
                // For folder pictures the path goes back to whichever activity started this one,
                // rather than to the picker.
                setResult(Activity.RESULT_OK, new Intent().putExtra("path", p.getPath()));
                finish();
            } else {
                activity.loadSearchImage(p.getPath());
                finish();
            }
        }
    }

    /**
     * Returns Unit so it matches the Kotlin function type that checkCloudStorageStatus takes as
     * its callback.
     */
    private Unit returnPathToPicker(SelectPictureActivity activity, String path) {
        activity.loadLocalImage(path);
        finish();
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared cache means a later preview must set the photos again, or it will
        // finish immediately.
        PhotoCache.instance.setPhotos(null);
        ImageLoader.clearMemoryCache();
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the page index here is what lets the use button pick the photo currently
        // visible.
        this.position = position;
        if (photos != null) {
            percentText.setText((position + 1) + "/" + photos.size());
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_preview_local_picture;
    }

}
