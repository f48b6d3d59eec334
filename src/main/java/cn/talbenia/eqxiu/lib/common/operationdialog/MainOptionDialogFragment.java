/*
 * Shows a promotional banner pop-up at screen width. It can also show a countdown to the banner's
 * end time. In onCreateView the banner image is downloaded through Glide and tried first as a GIF,
 * then as a bitmap, and the image height is scaled to keep the aspect ratio. If the banner has a
 * countdown, its end time is parsed and updateCountDown starts a one-second loop through the
 * Handler. The loop reschedules itself until the time runs out or onDestroyView clears the
 * handler. A tap on the image either posts a LoginEvent or opens the banner, records a statistics
 * tap, and dismisses.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import banner.BannerUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.Banner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import app.image.ImageLoader;
import login.LoginEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.util.ViewUtils;
import app.util.Logger;

import app.config2.ColorRes;
import app.config2.ViewIds;
import app.config2.LayoutIds;

import app.statistics.StatisticsTracker;

public class MainOptionDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * The builder sets these public fields before the dialog is shown. activity is used to open
     * the banner and to record the tap.
     */
    public BaseActivity activity;
    public Banner banner;

    View countDownLayout;
    TextView dayText, dayUnitText, hourText, minuteText, secondText;
    /**
     * The end time in epoch milliseconds, parsed from the banner's end push time.
     */
    long endTimeMillis;

    /**
     * Each message runs updateCountDown, and that method posts the next message. Message what 0 is
     * the only kind used, so removeMessages(0) stops the loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCountDown();
        }
    };

    /**
     * The remaining time is split into days, hours, minutes and seconds, each shown with two
     * digits. For example, a span of 90061 seconds gives day 1, hour (90061/60)/60%24 = 25%24 = 1,
     * minute 1501%60 = 1 and second 1, which displays as 01 01:01:01.
     */
    private void updateCountDown() {
        // Before onCreateView has bound the views, the method does nothing, so a stray message
        // cannot touch null text views.
        if (countDownLayout == null) {
            return;
        }
        // Integer division drops the partial second, so any remainder under one second counts as
        // expired and hides the countdown.
        long span = (endTimeMillis - System.currentTimeMillis()) / 1000;
        if (span > 0) {
            countDownLayout.setVisibility(View.VISIBLE);
            int day = (int) (span / (60 * 60 * 24));
            // The day field and its unit are shown only when at least one full day remains.
            // Otherwise they are removed from the layout.
            if (day > 0) {
                dayText.setVisibility(View.VISIBLE);
                dayUnitText.setVisibility(View.VISIBLE);
                dayText.setText(String.format("%02d", day));
            } else {
                dayText.setVisibility(View.GONE);
                dayUnitText.setVisibility(View.GONE);
            }
            int hour = (int) ((span / 60) / 60 % 24);
            hourText.setText(String.format("%02d", hour));
            int minute = (int) ((span / 60) % 60);
            minuteText.setText(String.format("%02d", minute));
            int second = (int) (span % 60);
            secondText.setText(String.format("%02d", second));
            // A handler that has been nulled in onDestroyView ends the loop, so no tick is
            // scheduled after the view is gone.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            // When the time is up the countdown is hidden and no next tick is posted, which ends
            // the loop.
            countDownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close) {
            dismissAllowingStateLoss();
        } else if (id == ViewIds.iv_pop) {
            if (banner != null) {
                // A banner with a coupon id posts a LoginEvent on the default EventBus instead of
                // opening the banner. Either way the tap is recorded.
                if (banner.getCouponId() != null) {
                    EventBus.getDefault().post(new LoginEvent());
                } else {
                    // 5205 is passed through to BannerUtils unchanged.
                    BannerUtils.openBanner(activity, banner, 5205);
                }
                StatisticsTracker.getInstance().trackBannerTap(activity, banner, 0);
            }
            // The dialog dismisses after an image tap even when no banner was set.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ViewUtils.getColor(ColorRes.transparent)));
        View view = inflater.inflate(LayoutIds.dialog_main_pop, container, false);
        countDownLayout = view.findViewById(ViewIds.ll_count_down);
        dayText = (TextView) view.findViewById(ViewIds.tv_day);
        dayUnitText = (TextView) view.findViewById(ViewIds.tv_day_unit);
        hourText = (TextView) view.findViewById(ViewIds.tv_hour);
        minuteText = (TextView) view.findViewById(ViewIds.tv_minute);
        secondText = (TextView) view.findViewById(ViewIds.tv_second);
        GifImageView popImage = (GifImageView) view.findViewById(ViewIds.iv_pop);
        // The image is stretched to the full screen width, and its height is set only once the
        // image has loaded.
        final int screenWidth = ViewUtils.getScreenWidth();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popImage.getLayoutParams();
        layoutParams.width = screenWidth;
        if (banner != null) {
            // Only the file is downloaded, so it can be opened as a GifDrawable. Animated banners
            // can then play through GifImageView.
            Glide.with(this).load(banner.getPath()).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    try {
                        GifDrawable _drawable = new GifDrawable(resource);
                        int gifWidth = _drawable.getIntrinsicWidth();
                        int gifHeight = _drawable.getIntrinsicHeight();
                        // The height keeps the source aspect ratio with integer arithmetic. For
                        // example, a 1080-pixel screen and a 600 by 800 GIF give 1080 * 800 / 600
                        // = 1440.
                        layoutParams.height = screenWidth * gifHeight / gifWidth;
                        popImage.setLayoutParams(layoutParams);
                        popImage.setImageDrawable(_drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Not a GIF: fall back to loading the image as a bitmap
                        ImageLoader.loadFragmentBitmapCallback(MainOptionDialogFragment.this, banner.getPath(), bitmap -> {
                            if (bitmap != null) {
                                int width = bitmap.getWidth(), height = bitmap.getHeight();
                                // The same width-scaled height rule is applied to the bitmap's own
                                // size.
                                layoutParams.height = screenWidth * height / width;
                                popImage.setLayoutParams(layoutParams);
                                popImage.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            });
            if (banner.isCountDown()) {
                try {
                    String endTime = banner.getEndPushTime();
                    // The end time must match yyyy-MM-dd HH:mm:ss in the device's default time
                    // zone. A parse failure is only logged, and the countdown is never started.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = df.parse(endTime);
                    endTimeMillis = date.getTime();
                    // The first call shows the countdown right away and schedules the next
                    // one-second tick.
                    updateCountDown();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        popImage.setOnClickListener(this);
        ImageView close = (ImageView) view.findViewById(ViewIds.close);
        close.setOnClickListener(this);
        // The fragment's onKey consumes the back key, so back never closes this pop-up. Only the
        // close button or an image tap does.
        getDialog().setOnKeyListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Pending ticks are removed and the handler is dropped, so updateCountDown never runs
            // against destroyed views.
            handler.removeMessages(0);
            handler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window wraps its content, which is sized from the screen width in onCreateView, and
        // is centered.
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Touches outside the window do not cancel the pop-up.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Fills in the banner and activity fields on a new fragment. Both must be set before the
     * fragment is shown, because onCreateView and onClick read them.
     */
    public static class MainOptionDialogBuilder {
        private MainOptionDialogFragment dialog;

        public MainOptionDialogBuilder() {
            dialog = new MainOptionDialogFragment();
        }

        public MainOptionDialogFragment build() {
            return dialog;
        }

        public MainOptionDialogBuilder setBanner(Banner banner) {
            dialog.setBanner(banner);
            return this;
        }

        public MainOptionDialogBuilder setActivity(BaseActivity activity) {
            dialog.activity = activity;
            return this;
        }
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is reported as handled. All other keys return false and keep their
        // default behavior.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            b = true;
        }
        return b;
    }
}
