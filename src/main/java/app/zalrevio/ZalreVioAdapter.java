/*
 * Binds a list of music entries, each either a MallMusic or a plain Music, to recycled history
 * rows, cached through a ViewHolder stored in each row's tag. The fields selectedPosition and
 * playing decide which single row shows the play and use controls and which play icon it gets.
 * Every state setter stores its value and then calls notifyDataSetChanged, so visible rows are
 * rebound from the new state. Taps on a row's use or delete control are passed to the registered
 * OnItemActionListener as that row's position.
 */
package app.zalrevio;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Music;

import java.util.List;

public class ZalreVioAdapter<M extends MallMusic> extends BaseAdapter {

    private OnItemActionListener listener;
    /**
     * Raw list whose elements are cast per row in getView; it must be non-null, because getCount
     * and getItem read it directly.
     */
    private List musicList;
    private Context context;

    /**
     * Scratch references overwritten on every getView call; they only hold the item of the row
     * most recently bound.
     */
    private Music currentMusic;
    private MallMusic currentMallMusic;

    /**
     * Defaults to 0, so the first row shows the selected state until another position is set.
     */
    private int selectedPosition;
    private boolean playing;

    /**
     * Only the context and list are kept; the panel argument is not stored.
     */
    public ZalreVioAdapter(Context context, List musicList, ZalreVioPanel zalreVioPanel) {
        this.context = context;
        this.musicList = musicList;
    }

    /**
     * Replaces the list reference and redraws; the selection index is kept, so it may now point at
     * a different item.
     */
    public void setData(List musicList) {
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    /**
     * 设置播放状态
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    /**
     * 设置选中音频
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 设置选中音频并且设置播放状态
     */
    public void setSelectedPositionAndPlaying(int position, boolean playing) {
        this.selectedPosition = position;
        this.playing = playing;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the tag.
        if (convertView == null) {
            //1.1 加载布局
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_music_history, null);

            //1.2 初始化View
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(ViewIds.tv_music_name);
            holder.playView = (ImageView) convertView.findViewById(ViewIds.iv_play);
            holder.priceView = (TextView) convertView.findViewById(ViewIds.tv_music_price);
            holder.sizeView = (TextView) convertView.findViewById(ViewIds.tv_music_size);
            holder.deleteView = (ImageView) convertView.findViewById(ViewIds.iv_delete_hisrecord);
            holder.memberView = (TextView) convertView.findViewById(ViewIds.tv_music_member);
            holder.useView = (TextView) convertView.findViewById(ViewIds.tv_use_music);
            holder.expiredView = (TextView) convertView.findViewById(ViewIds.tv_expired);
            holder.offShelfView = (TextView) convertView.findViewById(ViewIds.tv_off_the_shelf);

            //1.3 将ViewHolder和convertView绑定在一起
            convertView.setTag(holder);
        } else {
            //2.1 获取holder
            holder = (ViewHolder) convertView.getTag();
        }

        //选择之后才显示的内容
        if (selectedPosition == position) {
            holder.playView.setVisibility(View.VISIBLE);
            holder.useView.setVisibility(View.VISIBLE);

            // The icon follows the shared playing flag, so only the selected row reflects play or
            // pause.
            if (playing) {
                ImageLoader.loadResourceWithPlaceholder(context, DrawableRes.select_music_play, holder.playView);
            } else {
                ImageLoader.loadResourceWithPlaceholder(context, DrawableRes.select_music_pause, holder.playView);
            }


            convertView.setBackgroundColor(ViewUtils.getColor(ColorRes.lib_color_f0f0f0));
        } else {
            holder.useView.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
            convertView.setBackgroundColor(ViewUtils.getColor(ColorRes.white));
        }

        holder.deleteView.setVisibility(View.VISIBLE);

        //判断元素是Music还是MallMusic,用不同的处理逻辑
        Object item = musicList.get(position);
        // Every element that is not a MallMusic is cast to Music, so the list must hold only these
        // two kinds or the cast fails.
        if (item instanceof MallMusic) {
            currentMallMusic = (MallMusic) musicList.get(position);
            //1.2 赋值音乐时长
            if (!StringUtils.isEmpty(currentMallMusic.getDuration())) {
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.sizeView.setText(currentMallMusic.getDuration());
            } else {
                if (!StringUtils.isEmpty(currentMallMusic.getTrackTime())) {
                    holder.sizeView.setVisibility(View.VISIBLE);
                    holder.sizeView.setText(currentMallMusic.getTrackTime());
                } else {
                    holder.sizeView.setVisibility(View.GONE);
                    holder.sizeView.setText("");
                }
            }
            //1.3 赋值会员标签
            if (currentMallMusic.isMemberFreeFlag()) {
                holder.memberView.setVisibility(View.VISIBLE);
                holder.memberView.setText("\u4f1a\u5458\u514d\u8d39");
                holder.memberView.setBackgroundResource(DrawableRes.shape_rect_line_half_d19f62_r4);
            } else {
                holder.memberView.setVisibility(View.GONE);
            }
            //1.4.1 赋值过期标签
            if (currentMallMusic.getExpStatus() == 0) {
                holder.expiredView.setVisibility(View.VISIBLE);
            } else {
                holder.expiredView.setVisibility(View.GONE);
            }
            //1.4.2 赋值下架标签
            if (currentMallMusic.getStatus() == 3) {
                holder.offShelfView.setVisibility(View.VISIBLE);
            } else {
                holder.offShelfView.setVisibility(View.GONE);
            }

            //1.5 赋值音频名称
            String musicName = "";
            // Uses the title when non-empty, otherwise the name if non-null, otherwise an empty
            // string, so musicName is never null.
            if (!StringUtils.isEmpty(currentMallMusic.getTitle())) {
                musicName = currentMallMusic.getTitle();
            } else if (currentMallMusic.getName() != null) {
                musicName = currentMallMusic.getName();
            }
            // Drops the last four characters when ".mp3" appears anywhere, for example "song.mp3"
            // (8 chars) becomes substring(0, 4), "song".
            if (musicName.contains(".mp3")) {
                musicName = musicName.substring(0, musicName.length() - 4);
            }
            holder.nameView.setText(musicName);
            //1.6 赋值价格
            if (currentMallMusic.getMusicType() == 1 || currentMallMusic.getMusicType() == 3 || currentMallMusic.getMusicType() == 4) {
                holder.priceView.setVisibility(View.GONE);
            } else {
                if (currentMallMusic.getmPrice() > 0) {
                    holder.priceView.setVisibility(View.GONE);
                    holder.priceView.setText(currentMallMusic.getmPrice() + " \u79c0\u70b9/\u6708");
                    holder.priceView.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                    holder.priceView.setTextColor(ViewUtils.getColor(ColorRes.main_color));
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
            }


        } else {
            // A plain Music row applies the same tags as a MallMusic row, but its duration has no
            // track-time fallback.
            currentMusic = (Music) musicList.get(position);
            //1.1赋值价格
            if (currentMusic.getmPrice() > 0) {
                holder.priceView.setVisibility(View.GONE);
                holder.priceView.setText(currentMusic.getmPrice() + "\u79c0\u70b9/\u6708");
            } else {
                holder.priceView.setVisibility(View.GONE);
            }
            //1.2赋值是否是会员标签
            if (currentMusic.isMemberFreeFlag()) {
                holder.memberView.setVisibility(View.VISIBLE);
                holder.memberView.setText("\u4f1a\u5458\u514d\u8d39");
                holder.memberView.setBackgroundResource(DrawableRes.shape_rect_line_half_d19f62_r4);
            } else {
                holder.memberView.setVisibility(View.GONE);
            }
            //1.3赋值过期标签
            if (currentMusic.getExpStatus() == 0) {
                holder.expiredView.setVisibility(View.VISIBLE);
            } else {
                holder.expiredView.setVisibility(View.GONE);
            }
            String musicName = "";
            if (!TextUtils.isEmpty(currentMusic.getTitle())) {
                musicName = currentMusic.getTitle();
            } else if (currentMusic.getName() != null) {
                musicName = currentMusic.getName();
            }
            // Same suffix trim as the MallMusic branch, for example "beat.mp3" becomes "beat".
            if (musicName.contains(".mp3")) {
                musicName = musicName.substring(0, musicName.length() - 4);
            }
            holder.nameView.setText(musicName);
            holder.priceView.setVisibility(View.GONE);
            //1.4赋值音乐时长
            if (!StringUtils.isEmpty(currentMusic.getDuration())) {
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.sizeView.setText(currentMusic.getDuration());
            } else {
                holder.sizeView.setVisibility(View.GONE);
            }
            if (currentMusic.getStatus() == 3) {
                holder.offShelfView.setVisibility(View.VISIBLE);
            } else {
                holder.offShelfView.setVisibility(View.GONE);
            }

        }


        //设置应用点击事件
        holder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be registered after rows are
                // bound; with none set, taps do nothing.
                if (listener != null) {
                    listener.onUse(position);
                }
            }
        });

        //设置删除点击事件
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });


        return convertView;

    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int i) {
        return musicList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow items when the list changes.
        return i;
    }

    /**
     * Does not trigger a redraw, since the click handlers look the listener up when tapped.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position of the tapped row, which indexes into the
     * current list.
     */
    public interface OnItemActionListener {

        void onUse(int index);

        void onDelete(int index);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {

        TextView priceView;
        ImageView playView;
        TextView nameView;
        TextView sizeView;
        ImageView deleteView;
        TextView memberView;
        TextView useView;
        TextView expiredView;
        TextView offShelfView;
    }
}
