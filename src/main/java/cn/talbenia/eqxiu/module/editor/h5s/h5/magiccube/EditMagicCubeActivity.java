package cn.talbenia.eqxiu.module.editor.h5s.h5.magiccube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import app.redpacket.EditorState;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.databinding.ActivityEditMagicCubeBinding;
import cn.talbenia.eqxiu.module.editor.h5s.databinding.ItemMagicCubeImageBinding;

/**
 * Editor of a magic-cube element: shows its pictures and lets the user pick how they are shown
 * (magic cube, carousel, one take, panorama). Save hands the edited element back through
 * EditorState.selectedElement with RESULT_OK; back leaves the element unchanged.
 */
public class EditMagicCubeActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private static final String STYLE_MAGIC_CUBE = "magicCube";
    private static final String STYLE_CAROUSEL = "carousel";
    private static final String STYLE_ONE_TAKE = "oneTake";
    private static final String STYLE_PANORAMA = "panorama";

    private ActivityEditMagicCubeBinding binding;
    private ElementBean element;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityEditMagicCubeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        element = (ElementBean) getIntent().getSerializableExtra("element_bean");
        if (element == null) {
            finish();
            return;
        }
        if (element.getProperties() == null) {
            element.setProperties(new PropertiesBean());
        }
        bindViews();
        showImages(true);
        showStyle(element.getProperties().getStyle());
    }

    private void bindViews() {
        binding.titleBarBinding.llBack.setOnClickListener(this);
        binding.titleBarBinding.llSave.setOnClickListener(this);
        binding.bottomMenuBinding.llImage.setOnClickListener(this);
        binding.bottomMenuBinding.llStyle.setOnClickListener(this);
        binding.styleBinding.llStyleMagicCube.setOnClickListener(this);
        binding.styleBinding.llStyleCarousel.setOnClickListener(this);
        binding.styleBinding.llStyleOneTake.setOnClickListener(this);
        binding.styleBinding.llStylePanorama.setOnClickListener(this);
        RecyclerView images = binding.replacePicBinding.rvImages;
        images.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        List<String> pictures = element.getProperties().getMaterialItem();
        images.setAdapter(new ImageAdapter(pictures != null ? pictures : new ArrayList<String>()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.titleBarBinding.llBack.getId()) {
            finish();
        } else if (id == binding.titleBarBinding.llSave.getId()) {
            EditorState.selectedElement = element;
            setResult(RESULT_OK);
            finish();
        } else if (id == binding.bottomMenuBinding.llImage.getId()) {
            showImages(true);
        } else if (id == binding.bottomMenuBinding.llStyle.getId()) {
            showImages(false);
        } else if (id == binding.styleBinding.llStyleMagicCube.getId()) {
            showStyle(STYLE_MAGIC_CUBE);
        } else if (id == binding.styleBinding.llStyleCarousel.getId()) {
            showStyle(STYLE_CAROUSEL);
        } else if (id == binding.styleBinding.llStyleOneTake.getId()) {
            showStyle(STYLE_ONE_TAKE);
        } else if (id == binding.styleBinding.llStylePanorama.getId()) {
            showStyle(STYLE_PANORAMA);
        }
    }

    private void showImages(boolean images) {
        binding.replacePicBinding.getRoot().setVisibility(images ? View.VISIBLE : View.GONE);
        binding.styleBinding.getRoot().setVisibility(images ? View.GONE : View.VISIBLE);
        binding.bottomMenuBinding.llImage.setSelected(images);
        binding.bottomMenuBinding.llStyle.setSelected(!images);
    }

    /** Marks the chosen style; no style yet counts as the magic cube. */
    private void showStyle(@Nullable String style) {
        String chosen = style == null ? STYLE_MAGIC_CUBE : style;
        element.getProperties().setStyle(chosen);
        binding.styleBinding.llStyleMagicCube.setSelected(STYLE_MAGIC_CUBE.equals(chosen));
        binding.styleBinding.llStyleCarousel.setSelected(STYLE_CAROUSEL.equals(chosen));
        binding.styleBinding.llStyleOneTake.setSelected(STYLE_ONE_TAKE.equals(chosen));
        binding.styleBinding.llStylePanorama.setSelected(STYLE_PANORAMA.equals(chosen));
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        private final List<String> pictures;

        ImageAdapter(List<String> pictures) {
            this.pictures = pictures;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemMagicCubeImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ImageLoader.loadImageWithPlaceholder(EditMagicCubeActivity.this, pictures.get(position), holder.binding.picture);
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemMagicCubeImageBinding binding;

            Holder(ItemMagicCubeImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
