package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.res4.AnimRes;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectImageBean;
import cn.talbenia.eqxiu.lib.common.util.EffectItem;
import cn.talbenia.eqxiu.lib.common.util.EffectLibrary;
import cn.talbenia.eqxiu.module.editor.h5s.databinding.MenuEditorBottomEffectBinding;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;
import editormenu.BaseEditorMenu;

/**
 * Bottom menu of page effects: atmosphere effects from the server, fingerprint, interactive and
 * smear effects from the effect library, and kinetic effects. A pick is previewed on the current
 * page (a kinetic one is applied only on confirm); confirm keeps it on the page, cancel leaves the
 * page's effect as it was.
 */
public class H5EffectMenu extends BaseEditorMenu<EffectPresenter> implements EffectView, EffectAdapter.EffectListener {

    private static final String TYPE_ATMOSPHERE = "fallingObject";
    private static final String TYPE_FINGER = "finger";
    private static final String TYPE_INTERACTIVE = "interactive";
    private static final String TYPE_SMEAR = "smear";
    private static final String TYPE_KINETIC = "kinetic";

    private MenuEditorBottomEffectBinding binding;
    private EffectAdapter effectAdapter;
    private EffectAdapter atmosAdapter;
    private EffectAdapter kineticAdapter;
    private EffectBean effectBean;
    private ImageInfo imageInfo;
    private EffectItem selectedItem;
    private String currentType;
    private EffectItem kineticItem;

    public H5EffectMenu(H5EditorActivity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        // The menu's layout is added to the editor's root on first use and starts hidden.
        ViewGroup root = (ViewGroup) rootView;
        binding = MenuEditorBottomEffectBinding.inflate(LayoutInflater.from(activity), root, false);
        root.addView(binding.getRoot());
        binding.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        effectAdapter = createAdapter(binding.recyclerView);
        atmosAdapter = createAdapter(binding.recyclerViewAtmos);
        kineticAdapter = createAdapter(binding.recyclerViewKineticEffect);
    }

    private EffectAdapter createAdapter(RecyclerView recyclerView) {
        EffectAdapter adapter = new EffectAdapter(null, activity, this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected EffectPresenter createPresenter() {
        return new EffectPresenter();
    }

    @Override
    protected void bindListeners() {
        binding.ivCancel.setOnClickListener(this);
        binding.ivEnsure.setOnClickListener(this);
        binding.effectEnvironmental.setOnClickListener(this);
        binding.effectFingerprint.setOnClickListener(this);
        binding.effectInteractive.setOnClickListener(this);
        binding.effectSmear.setOnClickListener(this);
        binding.tvKineticEffect.setOnClickListener(this);
    }

    @Override
    protected void prepareShow() {
        PageBean page = currentPage();
        effectBean = page != null && page.hasEffect()
                ? SerializationUtils.clone(page.getProperties().getEffect()) : null;
        selectedItem = effectBean != null ? EffectLibrary.findEffectForBean(effectBean) : EffectLibrary.noEffect;
        kineticItem = null;
        showType(TYPE_ATMOSPHERE);
    }

    @Override
    protected void onMenuClick(int id) {
        if (id == binding.ivCancel.getId()) {
            effectBean = null;
            H5PageFragment fragment = activity.getCurrentPageFragment();
            if (fragment != null) {
                fragment.clearBackgroundView();
            }
            hideMenu();
        } else if (id == binding.ivEnsure.getId()) {
            applyToPage();
            hideMenu();
        } else if (id == binding.effectEnvironmental.getId()) {
            showType(TYPE_ATMOSPHERE);
        } else if (id == binding.effectFingerprint.getId()) {
            showType(TYPE_FINGER);
        } else if (id == binding.effectInteractive.getId()) {
            showType(TYPE_INTERACTIVE);
        } else if (id == binding.effectSmear.getId()) {
            showType(TYPE_SMEAR);
        } else if (id == binding.tvKineticEffect.getId()) {
            showType(TYPE_KINETIC);
        }
    }

    private void showType(String type) {
        currentType = type;
        binding.effectEnvironmental.setSelected(TYPE_ATMOSPHERE.equals(type));
        binding.effectFingerprint.setSelected(TYPE_FINGER.equals(type));
        binding.effectInteractive.setSelected(TYPE_INTERACTIVE.equals(type));
        binding.effectSmear.setSelected(TYPE_SMEAR.equals(type));
        binding.tvKineticEffect.setSelected(TYPE_KINETIC.equals(type));
        binding.recyclerViewAtmos.setVisibility(TYPE_ATMOSPHERE.equals(type) ? View.VISIBLE : View.GONE);
        binding.flKineticEffect.setVisibility(TYPE_KINETIC.equals(type) ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(TYPE_ATMOSPHERE.equals(type) || TYPE_KINETIC.equals(type) ? View.GONE : View.VISIBLE);
        if (TYPE_ATMOSPHERE.equals(type)) {
            atmosAdapter.setType(type);
            getPresenter().loadEffects();
        } else if (TYPE_KINETIC.equals(type)) {
            show(kineticAdapter, type, EffectLibrary.transitionEffects);
        } else if (TYPE_FINGER.equals(type)) {
            show(effectAdapter, type, EffectLibrary.fingerEffects);
        } else if (TYPE_SMEAR.equals(type)) {
            show(effectAdapter, type, EffectLibrary.scratchEffects);
        } else {
            show(effectAdapter, type, EffectLibrary.customEffects);
        }
    }

    private void show(EffectAdapter adapter, String type, List<EffectItem> items) {
        adapter.setType(type);
        adapter.setItems(items);
        adapter.setSelectedItem(selectedItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEffects(ArrayList<EffectItem> effects) {
        show(atmosAdapter, TYPE_ATMOSPHERE, effects);
    }

    @Override
    public void showEffectsLoadFailed() {
        ViewUtils.showToast("特效加载失败");
    }

    @Override
    public void showPhotos(List<Photo> photos) {
    }

    @Override
    public void showPhotosLoadFailed() {
    }

    @Override
    public void onItemSelected(EffectItem item) {
        selectedItem = item;
        H5PageFragment fragment = activity.getCurrentPageFragment();
        if (EffectItem.NAME_NO_EFFECT.equals(item.getName())) {
            effectBean = null;
        } else {
            effectBean = new EffectBean();
            effectBean.setName(item.getEffectTypeName());
            effectBean.setSrc(new EffectImageBean(item.getName(), item.getPath()));
        }
        if (fragment == null) {
            return;
        }
        if (TYPE_KINETIC.equals(currentType)) {
            kineticItem = item;
            return;
        }
        fragment.setEffectItem(item);
        fragment.showPreviewWebView();
    }

    @Override
    public void onItemClicked(EffectItem item) {
    }

    @Override
    public void onItemUnselected(EffectItem item) {
    }

    /** The selected effect's settings: its picture is chosen and cropped, the result comes back as request 901. */
    public void onPanelAction() {
        Intent intent = new Intent(activity, GravityPictureCropperActivity.class);
        intent.putExtra("image_info", imageInfo);
        activity.startActivityForResult(intent, 901);
    }

    private void applyToPage() {
        PageBean page = currentPage();
        if (page == null) {
            return;
        }
        H5PageFragment fragment = activity.getCurrentPageFragment();
        // The kinetic pick clears the page effect, so it goes first, as it did when picked.
        if (fragment != null && kineticItem != null) {
            fragment.applyPageEffect(EffectItem.NAME_NO_EFFECT.equals(kineticItem.getName()) ? null : kineticItem.getName(), kineticItem.getPath());
        }
        page.checkPropertiesThenSetEffectBean(effectBean);
        page.setModified(true);
        activity.setCurrentPageModified(true);
        if (fragment != null) {
            fragment.updateEffectLabel();
        }
    }

    private PageBean currentPage() {
        H5PageFragment fragment = activity.getCurrentPageFragment();
        return fragment != null ? fragment.getPageBean() : null;
    }

    public EffectBean getEffectBean() {
        return effectBean;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    protected void onShow() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.getRoot().startAnimation(AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom));
    }

    @Override
    protected void onHide() {
        binding.getRoot().startAnimation(AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom));
        binding.getRoot().setVisibility(View.GONE);
    }
}
