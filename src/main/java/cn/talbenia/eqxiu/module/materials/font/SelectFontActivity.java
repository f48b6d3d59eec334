package cn.talbenia.eqxiu.module.materials.font;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.eqxiu.module.materials.font.adapter.SelectFontAdapter;
import cn.talbenia.eqxiu.module.materials.font.mall.MallFontFragment;
import cn.talbenia.eqxiu.module.materials.font.my.MyFontFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ids2.AnimRes;
import app.ids2.ColorRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import app.util.ViewUtils;

import app.json.FontPurchasedEvent;

/**
 * ARouter registers the activity under this path so it can be opened by route.
 */
@Route(path = "/materials/font/select")
public class SelectFontActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Shared across all instances. onDestroy sets it back to true, and this class never sets it to
     * false.
     */
    public static boolean reset = true;

    ImageView findViewedImageViewById;
    TextView findMyTabViewById;
    TextView findGenuineTabViewById;
    CustomViewPager findPagerViewById;

    ImageView findImageViewById;
    SelectFontAdapter fontAdapter;
    public int fromEditorType = 0;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private int copyrightType = 2;
    private int isFromEditor = 0;


    private void initViews2() {
        findViewedImageViewById = (ImageView) findViewById(ViewIds.rl_priview_pic_back);
        findMyTabViewById = (TextView) findViewById(ViewIds.tv_my);
        findGenuineTabViewById = (TextView) findViewById(ViewIds.tv_genuine_font);
        findPagerViewById = (CustomViewPager) findViewById(ViewIds.pager);
        findImageViewById = (ImageView) findViewById(ViewIds.iv_copyright_explain);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews2();
        copyrightType = getIntent().getIntExtra("font_copyright", 2);
        isFromEditor = getIntent().getIntExtra("is_from_editor", 0);
        String text = getIntent().getStringExtra("text_content");
        fromEditorType = getIntent().getIntExtra("from_editor_type", 0);

        // Paging happens only through the tab clicks, which call setCurrentItem without animation.
        findPagerViewById.setNoScroll(true);
        // Paired with the unregister in onDestroy; onEvent only fires while the activity is
        // registered.
        EventBus.getDefault().register(this);

        // Page 0 is shown first, so the genuine-font tab starts bold and dark while the my-fonts
        // tab keeps whatever styling the layout gives it.
        findGenuineTabViewById.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
        findGenuineTabViewById.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Cleared before adding so the list holds exactly the mall fragment and my fonts (page 1).
        fragments.clear();

        Fragment mineFragment = new MallFontFragment();
        // One Bundle instance becomes the arguments of both fragments, so both see the same four
        // values.
        Bundle bundle = new Bundle();
        bundle.putInt("font_copyright", copyrightType);
        bundle.putInt("is_from_editor", isFromEditor);
        bundle.putInt("from_editor_type", fromEditorType);
        bundle.putString("text_content", text);
        mineFragment.setArguments(bundle);
        // List order is pager order: index 0 is the mall fragment and index 1 is my fonts,
        // matching the setCurrentItem calls in onClick.
        fragments.add((BaseFragment) mineFragment);
        MyFontFragment myFontFragment = new MyFontFragment();
        myFontFragment.setArguments(bundle);
        fragments.add(myFontFragment);

        fontAdapter = new SelectFontAdapter(getSupportFragmentManager(), fragments);
        findPagerViewById.setAdapter(fontAdapter);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_font_mall;
    }

    @Override
    protected void setListener() {

        findGenuineTabViewById.setOnClickListener(this);
        findMyTabViewById.setOnClickListener(this);
        findViewedImageViewById.setOnClickListener(this);
        findImageViewById.setOnClickListener(this);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses no enter animation and a slide-out to the bottom, the same pairing used by every
        // close path in this activity.
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ViewUtils.isFastClick()) {
            return;
        }

        if (v.getId() == ViewIds.rl_priview_pic_back) {
            finish();
            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        } else if (v.getId() == ViewIds.tv_my) {
            // Moves to page 1 immediately, then makes this tab bold and dark and the other tab
            // normal and grey. The genuine-font branch does the mirror image for page 0.
            findPagerViewById.setCurrentItem(1, false);
            findMyTabViewById.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
            findMyTabViewById.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            findGenuineTabViewById.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
            findGenuineTabViewById.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (v.getId() == ViewIds.tv_genuine_font) {
            findGenuineTabViewById.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
            findGenuineTabViewById.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            findMyTabViewById.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
            findMyTabViewById.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            findPagerViewById.setCurrentItem(0, false);
        } else if (v.getId() == ViewIds.iv_copyright_explain) {
            // Opens the in-app web view, passing the license page title and address as the name
            // and url extras.
            Intent intent = new Intent(this, LinkWebViewActivity.class);
            intent.putExtra("name", "字体版权许可与服务协议");
            intent.putExtra("url", "https://pages.example/font-license?appclient=true");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reset = true;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FontPurchasedEvent fontPurchasedEvent) {
        // Any non-null purchase event closes the picker with the same slide-down animation as the
        // back button.
        if (fontPurchasedEvent != null) {
            finish();
            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        }
    }

}
