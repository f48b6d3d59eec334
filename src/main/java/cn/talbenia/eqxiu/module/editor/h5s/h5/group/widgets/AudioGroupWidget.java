/*
 * Edits a group's sound setting, with soundJson as the state shared by every step. refresh loads
 * the setting's value, which may be a JSON string or an EqxJSONObject, and shows the sound's name.
 * Tapping the change-sound row opens the music selection route with the current JSON.
 * onMusicPicked rebuilds soundJson from the returned extras. commitValue writes soundJson back to
 * the setting and to every element whose id matches one of the setting's comps.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.router.RouterUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.EqxJSONObject;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.SoundBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONException;

public class AudioGroupWidget extends GroupWidget implements View.OnClickListener
{
    TextView titleView;

    TextView soundNameView;

    View changeSoundView;

    /**
     * JSON text with "id", "name" and "src" for the chosen sound; null means no sound is set.
     */
    private String soundJson;


    public AudioGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements)
    {
        super(context, setting, elements);
    }

    @Override
    protected int getLayoutResId()
    {
        return res.layout.group_widget_audio;
    }

    @Override
    protected void bindViews(View rootView)
    {
        super.bindViews(rootView);

        titleView = (TextView) rootView.findViewById(res.id.tv_title);
        soundNameView = (TextView) rootView.findViewById(res.id.tv_sound_name);
        changeSoundView = rootView.findViewById(res.id.ll_change_sound);
        changeSoundView.setOnClickListener(this);
    }

    @Override
    public void refresh()
    {
        if (setting == null)
            return;

        titleView.setText(setting.getName());
        // A value of any other type leaves soundJson and the shown name as they were.
        if (setting.getValue() instanceof String)
        {
            soundJson = (String) setting.getValue();
            refreshSoundName();
        }
        else if (setting.getValue() instanceof EqxJSONObject)
        {
            soundJson = setting.getValue().toString();
            refreshSoundName();
        }
    }

    @Override
    protected void commitValue()
    {
        if (setting == null)
            return;

        try
        {
            // A null soundJson clears the setting. If parsing throws, the setting keeps its old
            // value, but the comps below are still updated from the same string.
            if (null != soundJson)
            {
                EqxJSONObject soundObj = new EqxJSONObject(soundJson);
                setting.setValue(soundObj);
            }
            else
            {
                setting.setValue(null);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        List<CompBean> comps = setting.getComps();
        if (comps != null)
        {
            for (CompBean comp : comps)
            {
                updateCompSound(comp, soundJson);
            }
        }
    }

    /**
     * Reads the picker's extras "musicId", "musicName" and "musicPath". A missing or non-numeric
     * id is logged and left null, and the sound is still built from the name and path.
     */
    public void onMusicPicked(Intent data)
    {
        String idStr = data.getStringExtra("musicId");
        Integer id = null;
        try
        {
            id = Integer.parseInt(idStr);
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        String name = data.getStringExtra("musicName");
        String src = data.getStringExtra("musicPath");

        // A missing or empty path means no sound, so the shown name is cleared as well.
        if (TextUtils.isEmpty(src))
        {
            soundJson = null;
        }
        else
        {
            JsonObject soundObj = new JsonObject();
            soundObj.addProperty("id", id);
            soundObj.addProperty("name", name);
            soundObj.addProperty("src", src);
            soundJson = soundObj.toString();
        }

        // Only the display changes here; the setting and elements change when commitValue runs.
        refreshSoundName();
    }

    // 切换音乐
    private void openMusicPicker()
    {
        // The current JSON is handed to the picker, and the result comes back with request code
        // 110.
        Postcard card = RouterUtils.buildPostcard("/materials/music/select");
        card.withString("music", soundJson);
        card.withInt("product_type", 2);
        card.navigation(activity, 110);
    }

    /**
     * Every element whose id equals the comp's id gets its own SoundBean parsed from the same
     * JSON.
     */
    private void updateCompSound(CompBean comp, String json)
    {
        if (comp == null || elements == null)
            return;

        for (ElementBean e : elements)
        {
            if (e.getId() != comp.getId())
                continue;

            e.setSound(JsonUtils.fromJson(json, SoundBean.class));
        }
    }

    /**
     * Names longer than 10 characters are cut. For example, a 12-character name shows its first 10
     * characters followed by "...".
     */
    private void refreshSoundName()
    {
        SoundBean sound = JsonUtils.fromJson(soundJson, SoundBean.class);
        if (sound != null)
        {
            String name = sound.getName();
            // 截取内容
            if (name != null && name.length() > 10)
                name = name.substring(0, 10) + "...";

            soundNameView.setText(name);
        }
        else
        {
            soundNameView.setText(null);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Taps that follow too soon after the previous one are dropped, so the picker does not
        // open twice.
        if (ViewUtils.isFastClick())
            return;

        if (v.getId() == res.id.ll_change_sound)
            openMusicPicker();
    }
}
