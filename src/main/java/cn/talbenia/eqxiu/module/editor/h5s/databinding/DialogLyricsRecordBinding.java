/*
 * Binds the views of the dialog_lyrics_record layout, whose root is a RelativeLayout, to typed
 * fields: a record button, cancel and finish controls, time texts and a RecordVoiceLineView.
 * inflate creates the layout detached, adds it to a parent if asked, and passes the root to bind.
 * bind checks seven ids in a fixed order and builds the binding only when every one resolves. On
 * the first miss it throws a NullPointerException naming that id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.record.RecordVoiceLineView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogLyricsRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnRecord;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvReRecord;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvTimeLimitHint;

    /**
     * Filled from the id vlv_voice. The found view must be a RecordVoiceLineView, or the
     * assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RecordVoiceLineView voiceLineView;

    /**
     * Reached only from bind after all seven lookups have succeeded.
     */
    private DialogLyricsRecordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRecord,
            @NonNull ImageView ivCancel, @NonNull TextView tvFinish, @NonNull TextView tvReRecord,
            @NonNull TextView tvRecordTime, @NonNull TextView tvTimeLimitHint,
            @NonNull RecordVoiceLineView voiceLineView) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.ivCancel = ivCancel;
        this.tvFinish = tvFinish;
        this.tvReRecord = tvReRecord;
        this.tvRecordTime = tvRecordTime;
        this.tvTimeLimitHint = tvTimeLimitHint;
        this.voiceLineView = voiceLineView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLyricsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLyricsRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the root, not the parent. A true
        // attachToParent adds the root afterwards and requires a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_lyrics_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLyricsRecordBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // A null lookup breaks out of this block to the throw. The return inside is the only
        // successful exit.
        missingId: {
            id = ViewIds.btn_record;
            Button btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            // iv_cancel is also looked up by the head image wall menu binding. Each binding
            // searches only below its own root, so the shared id causes no clash.
            id = ViewIds.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = ViewIds.tv_re_record;
            TextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvReRecord == null) {
                break missingId;
            }

            id = ViewIds.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = ViewIds.tv_time_limit_hint;
            TextView tvTimeLimitHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLimitHint == null) {
                break missingId;
            }

            id = ViewIds.vlv_voice;
            RecordVoiceLineView voiceLineView = ViewBindings.findChildViewById(rootView, id);
            if (voiceLineView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, and another root type throws a
            // ClassCastException here.
            return new DialogLyricsRecordBinding((RelativeLayout) rootView, btnRecord, ivCancel,
                    tvFinish, tvReRecord, tvRecordTime, tvTimeLimitHint, voiceLineView);
        }
        // id holds the first id whose lookup failed. For example, tv_finish when btn_record and
        // iv_cancel were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
