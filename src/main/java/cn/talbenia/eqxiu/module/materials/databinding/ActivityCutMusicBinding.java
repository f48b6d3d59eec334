/*
 * Typed access to the activity_cut_music layout: a RelativeLayout root and thirteen children. The
 * children are three ImageViews, seven TextViews, a LinearLayout, a nested RelativeLayout and a
 * CutMusicRangeBar. Creation always goes through bind, which resolves the thirteen ids in a fixed
 * order. It stops at the first absent one with a NullPointerException naming that resource, so a
 * constructed binding holds every view.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicRangeBar;

public final class ActivityCutMusicBinding implements ViewBinding {

    /**
     * The same view that was handed to bind, kept with its RelativeLayout type and returned by
     * getRoot.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView backCrop;

    @NonNull public final TextView description;

    @NonNull public final LinearLayout llStartEnd;

    @NonNull public final TextView musicName;

    @NonNull public final ImageView playMusic;

    @NonNull public final CutMusicRangeBar rangeBar;

    @NonNull public final ImageView saveCropResult;

    @NonNull public final RelativeLayout tpCopMusic;

    @NonNull public final TextView tvCutEnd;

    @NonNull public final TextView tvCutStart;

    @NonNull public final TextView tvLimitDesc;

    @NonNull public final TextView tvMusicSize;

    @NonNull public final TextView tvTitle;

    /**
     * Private so instances come only from bind after every lookup has succeeded; the constructor
     * itself does no null checks.
     */
    private ActivityCutMusicBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backCrop, @NonNull TextView description,
            @NonNull LinearLayout llStartEnd, @NonNull TextView musicName,
            @NonNull ImageView playMusic, @NonNull CutMusicRangeBar rangeBar,
            @NonNull ImageView saveCropResult, @NonNull RelativeLayout tpCopMusic,
            @NonNull TextView tvCutEnd, @NonNull TextView tvCutStart,
            @NonNull TextView tvLimitDesc, @NonNull TextView tvMusicSize,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.backCrop = backCrop;
        this.description = description;
        this.llStartEnd = llStartEnd;
        this.musicName = musicName;
        this.playMusic = playMusic;
        this.rangeBar = rangeBar;
        this.saveCropResult = saveCropResult;
        this.tpCopMusic = tpCopMusic;
        this.tvCutEnd = tvCutEnd;
        this.tvCutStart = tvCutStart;
        this.tvLimitDesc = tvLimitDesc;
        this.tvMusicSize = tvMusicSize;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityCutMusicBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView, boolean attachToParent) {
        // Passing parentView lets the inflater build the root's layout params from it while
        // leaving attachment to the step below. With attachToParent true, a null parentView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_cut_music, parentView, false);
        if (attachToParent) {
            parentView.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCutMusicBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks to the code after it with id still holding the id
        // just tried. Example: if back_crop and desciption are found but ll_start_end is not,
        // control leaves here and music_name onward are never searched. The message then names
        // ll_start_end.
        missingId: {
            id = ViewIds.back_crop;
            ImageView backCrop = ViewBindings.findChildViewById(rootView, id);
            if (backCrop == null) {
                break missingId;
            }

            id = ViewIds.desciption;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = ViewIds.ll_start_end;
            LinearLayout llStartEnd = ViewBindings.findChildViewById(rootView, id);
            if (llStartEnd == null) {
                break missingId;
            }

            id = ViewIds.music_name;
            TextView musicName = ViewBindings.findChildViewById(rootView, id);
            if (musicName == null) {
                break missingId;
            }

            id = ViewIds.play_music;
            ImageView playMusic = ViewBindings.findChildViewById(rootView, id);
            if (playMusic == null) {
                break missingId;
            }

            id = ViewIds.range_bar;
            // findChildViewById is generic, so a view under range_bar that is not a
            // CutMusicRangeBar fails with ClassCastException at this assignment, not with the
            // missing-view exception.
            CutMusicRangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeBar == null) {
                break missingId;
            }

            id = ViewIds.save_crop_result;
            ImageView saveCropResult = ViewBindings.findChildViewById(rootView, id);
            if (saveCropResult == null) {
                break missingId;
            }

            id = ViewIds.tp_cop_music;
            RelativeLayout tpCopMusic = ViewBindings.findChildViewById(rootView, id);
            if (tpCopMusic == null) {
                break missingId;
            }

            id = ViewIds.tv_cut_end;
            TextView tvCutEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvCutEnd == null) {
                break missingId;
            }

            id = ViewIds.tv_cut_start;
            TextView tvCutStart = ViewBindings.findChildViewById(rootView, id);
            if (tvCutStart == null) {
                break missingId;
            }

            id = ViewIds.tv_limit_desc;
            TextView tvLimitDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitDesc == null) {
                break missingId;
            }

            id = ViewIds.tv_music_size;
            TextView tvMusicSize = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicSize == null) {
                break missingId;
            }

            // tv_title is the last required child; only when it is found does control reach the
            // constructor call.
            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, and only after
            // all thirteen lookups have passed.
            return new ActivityCutMusicBinding((RelativeLayout) rootView, backCrop, description,
                    llStartEnd, musicName, playMusic, rangeBar, saveCropResult, tpCopMusic,
                    tvCutEnd, tvCutStart, tvLimitDesc, tvMusicSize, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCutMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and is not attached anywhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
