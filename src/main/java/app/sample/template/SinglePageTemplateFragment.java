/*
 * Runs the editor's bottom menu for adding one page from a template: a row of category labels
 * above a horizontally scrolled grid of up to 20 samples, with confirm handing the choice to
 * H5EditorActivity. Loading goes through TemplatePresenter, which calls back showLabel,
 * showSamples, showEmpty or hideProgress. onShow locks the editor and loads the first category,
 * and onHide restores the EditorState flags and resets the selection. The mode field picks what
 * confirm does (2 after a sample tap, 4 after selectSample, 1 for a page from pages, 3 as the
 * reset value), and initial marks the blank-page choice.
 */
package app.sample.template;

import editormenu.BaseEditorMenu;
import editormenu.MenuManager;

import app.redpacket.EditorState;
import app.res4.ColorRes;
import app.res4.StringIds;
import app.res4.ViewIds;
import app.util.DensityUtils;
import app.util.ViewUtils;
import anim.AnimConfig;
import resources2.ViewAnimator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Template;
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import java.util.ArrayList;
import java.util.List;

public class SinglePageTemplateFragment extends BaseEditorMenu<TemplatePresenter> implements SampleTemplateView {


    /**
     * Y offset handed to ViewAnimator.translateY in onShow and onHide, with the two ends swapped
     * between them.
     */
    private static final float HIDDEN_OFFSET_Y = -DensityUtils.dpToPx(184);
    private GridView categoryGrid;
    private View allTemplateView;
    GridView templateGrid;
    List<SampleBean> samples = new ArrayList<>();
    List<PageBean> pages = new ArrayList<>();


    private TemplateLabel labelData;
    private SampleAdapter sampleAdapter;
    private CategoryAdapter categoryAdapter;
    private int selectedCategory;
    /**
     * True when the blank-page entry is chosen; confirm then adds an empty page instead of
     * applying selectedSample.
     */
    private boolean initial = true;
    /**
     * 3 is the idle value onHide restores; confirmSelection acts only on 1, 2 and 4.
     */
    private int mode = 3;
    private boolean fromEditor;
    private SampleBean selectedSample;
    /**
     * 0 is the synthetic "all" label from showLabel, which TemplatePresenter swaps for its default
     * category.
     */
    private long selectedLabelId;
    private ElementBean selectedElement = null;
    HorizontalScrollView scrollView;

    public SinglePageTemplateFragment(H5EditorActivity activity2) {
        super(activity2);
    }

    @Override
    protected void initView() {
        categoryGrid = (GridView) contentView.findViewById(ViewIds.gv_category);
        allTemplateView = contentView.findViewById(ViewIds.fl_all_template);
        templateGrid = (GridView) contentView.findViewById(ViewIds.pgv_template);
        scrollView = (HorizontalScrollView)contentView.findViewById(ViewIds.refresh_ll);
    }

    @Override
    protected void bindListeners() {
        contentView.findViewById(ViewIds.iv_cancle).setOnClickListener(this);
        contentView.findViewById(ViewIds.iv_ensure).setOnClickListener(this);
        allTemplateView.setOnClickListener(this);
        categoryGrid.setOnItemClickListener((parent, view, position, id) -> {
            onCategoryItemClick(parent, view, position, id);
        });
        templateGrid.setOnItemClickListener((parent, view, position, id) -> {
            onSampleItemClick(parent, view, position, id);
        });
    }

    /**
     * The cancel button also issues MenuManager command 2, the same command confirmSelection sends
     * after adding a page.
     */
    @Override
    protected void onItemClick(int id) {
        if (id == ViewIds.iv_cancle) {
            MenuManager.handleCommand(2);
        }
    }

    @Override
    protected void onMenuClick(int id) {
        if (id == ViewIds.fl_all_template) {
            if (ViewUtils.isFastClick()) {
                return;
            }
            activity.openAllTemplates(selectedLabelId);
        } else if (id == ViewIds.iv_cancle) {
            // Cancel re-enables snapping and, when the menu was opened from the editor, deletes
            // the current page, pairing with the addNewPage(fromEditor) call in onShow.
            EditorState.snapEnabled = true;
            if (fromEditor) {
                activity.deleteCurrentPage2();
            }
        } else if (id == ViewIds.iv_ensure) {
            // && binds tighter than ||, so confirm proceeds either with a grid selection or in
            // mode 4 after selectSample, even with nothing highlighted.
            if (sampleAdapter != null && sampleAdapter.getSelectedPosition() != -1 || mode == 4) {
                // A dirty editor state stops confirmation with a toast.
                if (EditorState.dirty) {
                    ViewUtils.showToast("页面不存在或已删除");
                    return;
                }
                onEnsureClicked();
            } else {
                ViewUtils.showToast("请选择一个模板");
            }
        }
    }

    @Override
    protected void prepareShow() {

    }

    @Override
    public void showLabel(TemplateLabel label) {
        this.labelData = label;
        TemplateLabel.ListBean labelBean = new TemplateLabel.ListBean();
        labelBean.setName(ViewUtils.getString(StringIds.single_page_all));
        labelBean.setId(0L);
        labelData.getList().add(0, labelBean);
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(activity, labelData.getList());
            categoryGrid.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
        LinearLayout.LayoutParams gridParams;
        if (label.getList().size() <= 4) {
            gridParams = new LinearLayout.LayoutParams(ViewUtils.getScreenWidth() - ViewUtils.dip2px(80), LinearLayout.LayoutParams.MATCH_PARENT);
            gridParams.rightMargin = ViewUtils.dip2px(40);
            gridParams.leftMargin = ViewUtils.dip2px(40);
            categoryGrid.setColumnWidth((ViewUtils.getScreenWidth() - ViewUtils.dip2px(80)) / label.getList().size());
        } else {
            gridParams = new LinearLayout.LayoutParams(label.getList().size() * DensityUtils.dipToPx(90f), LinearLayout.LayoutParams.MATCH_PARENT);
            categoryGrid.setColumnWidth(DensityUtils.dipToPx(90f));
        }
        categoryGrid.setLayoutParams(gridParams);
        categoryGrid.setNumColumns(label.getList().size());
        categoryGrid.setSelector(ColorRes.transparent);
        // Loads samples for the first entry, the "all" label, and records its id 0 as the current
        // label.
        loadSamples(this.selectedLabelId = labelData.getList().get(0).getId());
    }

    @Override
    public void showSamples(Template.Samples s) {
        // Clearing and refilling this list also changes the adapter's data, since the adapter
        // holds this same list object.
        samples.clear();
        SampleBean item = new SampleBean();

        // Caps the samples at 20 and always appends one empty SampleBean for the "more" cell, so
        // 30 returned items give 21 cells and a null or empty list gives only the "more" cell.
        if (s.getList() != null && !s.getList().isEmpty() && s.getList().size() <= 20) {
            samples.addAll(s.getList());
        } else if (s.getList() != null && s.getList().size() > 20) {
            samples.addAll(s.getList().subList(0, 20));
        }
        samples.add(item);
        if (sampleAdapter == null) {
            sampleAdapter = new SampleAdapter(activity, samples);
            templateGrid.setAdapter(sampleAdapter);
        } else {
            // Passing -1 clears the border but keeps the value getSelectedPosition returns.
            sampleAdapter.updateData(samples, -1);
        }

        sampleAdapter.setLabelId(selectedLabelId);
        updateGridColumns(sampleAdapter.getCount());
    }

    private void updateGridColumns(int count) {
        // One row with a column per cell, 76 dp each, so 21 cells make the grid 1596 dp wide; the
        // scroll view then returns to the start.
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(76) * count,
                LinearLayout.LayoutParams.MATCH_PARENT);
        templateGrid.setLayoutParams(gridParams);
        templateGrid.setNumColumns(count);
        templateGrid.setSelector(ColorRes.transparent);

        scrollView.scrollTo(0, 0);
    }

    @Override
    public void hideProgress() {
        // Shows the load-failure toast; TemplatePresenter calls this when labels fail to load or
        // parse.
        ViewUtils.showToastById(StringIds.load_fail);
    }

    @Override
    public void showEmpty() {
        ViewUtils.showToastById(StringIds.load_fail);
    }

    @Override
    protected void onShow() {
        // Snapping, animation and grid are switched off and request code 19001 is set while the
        // menu is open; onHide turns them back on and sets 19002.
        EditorState.snapEnabled = false;
        EditorState.RequestCodes.requestCode = 19001;
        EditorState.animEnabled = false;
        EditorState.gridEnabled = false;

        activity.addNewPage(fromEditor);
        activity.setPagerNoScroll(true);
        ViewAnimator.translateY(contentView, 0.0F, HIDDEN_OFFSET_Y, AnimConfig.DEFAULT, null);
        viewPager.setClipToPadding(false);
        loadFirstCategory();
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(ViewIds.rl_editor_bottom_single_page_menu_root);
    }

    @Override
    protected TemplatePresenter createPresenter() {
        return new TemplatePresenter();
    }

    @Override
    protected void onHide() {
        activity.refreshCurrentPage();

        EditorState.dirty = false;
        EditorState.RequestCodes.requestCode = 19002;
        EditorState.animEnabled = true;
        EditorState.gridEnabled = true;
        EditorState.snapEnabled = true;

        // Resets the category index to 0; the category grid's highlight moves back only when
        // loadFirstCategory runs on the next show.
        selectedCategory = 0;
        activity.setPagerNoScroll(false);
        ViewAnimator.translateY(contentView, HIDDEN_OFFSET_Y, 0.0F, AnimConfig.DEFAULT, null);
        // mode returns to 3 only when an adapter exists.
        if (sampleAdapter != null) {
            sampleAdapter.setSelectedPosition(-1);
            mode = 3;
        }
        initial = false;
        viewPager.setClipToPadding(false);
        activity.updatePageArrows();
    }

    private String getThumbnailUrl(int position) {
        String imgSrc = samples.get(position).getThumbSrc();
        return PictureUtil.toCutUrl(imgSrc);
    }

    private void onSampleItemClick(AdapterView parent, View view, int position, long id) {
        // The last cell is the "more" placeholder, which handles its own clicks, so it is ignored
        // here.
        if (position < samples.size() - 1) {
            // The highlight is set before the repeat check, so tapping the current sample again
            // keeps it without previewing again.
            sampleAdapter.setSelectedPosition(position);
            SampleBean item = (SampleBean) parent.getAdapter().getItem(position);


            if (selectedSample != null && item != null && selectedSample.getId() == item.getId()) {
                return;
            }
            selectedSample = item;
            mode = 2;

            // Position 0 under the "all" label is the blank-page entry: it previews with no image
            // and source id -1, and it sets initial so that confirm adds an empty page.
            if (selectedLabelId == 0 && position == 0) {
                initial = true;
                activity.showElementPage(selectedElement, null, -1L);
            } else {
                initial = false;
                if (selectedSample != null) {
                    activity.showElementPage(selectedElement, getThumbnailUrl(position), selectedSample.getSourceId());
                }
            }
        }
    }

    private void onCategoryItemClick(AdapterView parent, View view, int position, long id) {
        // Taps on the current category do nothing; otherwise the tapped label becomes current and
        // its samples load.
        if (selectedCategory == position) {
            return;
        }
        selectedCategory = position;
        categoryAdapter.setSelectedPosition(position);
        loadSamples(this.selectedLabelId = labelData.getList().get(position).getId());
    }

    /**
     * Without labels it fetches them, and showLabel then loads the first category; otherwise it
     * moves the highlight back to category 0 and reloads its samples. Clearing selectedSample
     * first lets the repeat-tap check in onSampleItemClick start fresh.
     */
    private void loadFirstCategory() {
        selectedSample = null;

        initial = false;
        if (labelData == null || labelData.getList() == null || labelData.getList().isEmpty()) {
            getPresenter().loadLabels();
        } else {
            if (categoryAdapter != null) {
                this.selectedCategory = 0;
                categoryAdapter.setSelectedPosition(this.selectedCategory);
            }
            loadSamples(this.selectedLabelId = labelData.getList().get(0).getId());
        }
    }

    private void showConfirmDialog() {
        EqxiuCommonDialog eqDialog = new EqxiuCommonDialog();
        eqDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                confirmSelection();
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
            }
        });
        eqDialog.setViewBinder(SinglePageTemplateFragment::bindDialogText2);
        eqDialog.show(activity.getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Sets only the title and the message, which warns that using the template replaces all
     * current content; the three buttons are left as the dialog sets them.
     */
    private static void bindDialogText2(final TextView title, final TextView msg, Button b1, Button b2,
                                        Button b3) {
        title.setText("确定使用此模板？");
        msg.setText("使用模板后，将会替换当前的所有内容");
    }

    public void setFromEditor(boolean fromEditor) {
        this.fromEditor = fromEditor;
    }

    private void loadSamples(long s) {
        getPresenter().loadSamples(s);
    }

    private void onEnsureClicked() {
        // From the editor the choice is applied directly; otherwise the user must first confirm
        // the replacement in the dialog.
        if (fromEditor) {
            confirmSelection();
        } else {
            showConfirmDialog();
        }
    }

    private void confirmSelection() {
        // In mode 2 or 4, the blank entry adds an empty page and issues command 2, and any other
        // sample goes to purchaseOrApplySample. Mode 1 adds the adapter-selected entry of pages
        // only when that position is below pages.size(), first removing its "music" key from the
        // original JSON.
        if (mode == 2 || mode == 4) {
            if (initial) {
                activity.onAddPageResult(true, null, selectedSample, fromEditor);
                MenuManager.handleCommand(2);
            } else {
                activity.purchaseOrApplySample(selectedSample, fromEditor);
            }
        } else if (mode == 1) {
            if (sampleAdapter != null) {
                int selectedPosition = sampleAdapter.getSelectedPosition();
                if (selectedPosition < pages.size()) {
                    PageBean sname = pages.get(selectedPosition);
                    if (sname != null && sname.getProperties() != null && sname.getProperties().getOriginalJson() != null) {
                        sname.getProperties().getOriginalJson().remove("music");
                    }
                    activity.onAddPageResult(false, sname, selectedSample, fromEditor);
                }
            }
            MenuManager.handleCommand(2);
        }
    }

    public void clearSampleSelection() {
        // Clears only the border; getSelectedPosition keeps its value.
        if (sampleAdapter != null) {
            sampleAdapter.clearSelection();
        }
    }

    public void selectSample(SampleBean s) {
        // Mode 4 lets the ensure button confirm s without any grid selection.
        mode = 4;
        selectedSample = s;
    }
}
