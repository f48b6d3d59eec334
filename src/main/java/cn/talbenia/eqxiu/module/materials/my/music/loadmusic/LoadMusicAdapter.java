/*
 * Fills list rows with Music items and reuses each row's child views through a ViewHolder stored
 * in the row tag. getView first sets the name and duration. displayType then chooses which of the
 * price, member, expired, off-shelf, size and delete views appear, and selection styling is
 * applied last. selectMode shows a check icon on every row, drawn checked when the item is in
 * selectedMusics, and selectedPosition highlights one row with a tinted background, bold name and
 * play icon. Collect and delete taps go to the registered OnMusicItemListener, and every setter
 * except the listener's calls notifyDataSetChanged so rows redraw with the new state.
 */
package cn.talbenia.eqxiu.module.materials.my.music.loadmusic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.talbenia.eqxiu.lib.common.domain.Music;

import java.text.DecimalFormat;
import java.util.List;

import dialog.UnshelvedDialog;

import util.StringUtils;
import app.util.ViewUtils;

import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public class LoadMusicAdapter extends BaseAdapter {
    private Context context;
    private List<Music> musics;
    private LayoutInflater inflater;
    /**
     * Row to highlight as the current one; the default -1 matches no position, so no row is
     * highlighted.
     */
    private int selectedPosition = -1;// 选中的位置
    /**
     * Receives collect and delete taps; while it is null those taps do nothing.
     */
    private OnMusicItemListener itemListener;
    /**
     * When true, every row shows the check icon, and both the highlighted-row styling and the
     * displayType 3 delete icon are suppressed.
     */
    private boolean selectMode = false;
    /**
     * When true, hides the delete icon on every row after all displayType rules have run.
     */
    private boolean hideDelete = false;
    /**
     * Chooses which labels a row shows in getView, and in formatSize whether the byte count is
     * scaled the type-2 way or the way used for every other value.
     */
    private int displayType =1;
    /**
     * Items drawn with the checked icon in select mode; null means no row is checked.
     */
    private  List<Music> selectedMusics;
    /**
     * The pattern has no integer digit, so values below 1 lose their leading zero (0.49 becomes
     * ".49"); formatSize prepends "0" in those cases.
     */
    private DecimalFormat fnum  =   new DecimalFormat(".00");

    /**
     * Keeps a reference to the given list, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public LoadMusicAdapter(Context context, List<Music> musics, int displayType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.musics = musics;
        this.displayType =displayType;
        notifyDataSetChanged();
    }

    /**
     * Callback for the two tappable icons; position is the row index from when the row was last
     * bound.
     */
    public interface OnMusicItemListener {
        void onCollectClick(Music music, int position);

        void onDeleteClick(Music music, int position);
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int postion) {
        return musics.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its child views are cached in a ViewHolder tag, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.item_music_material, null);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(ViewIds.tv_music_name);
            holder.sizeText = convertView.findViewById(ViewIds.tv_music_size);
            holder.priceText = convertView.findViewById(ViewIds.tv_music_price);
            holder.expiredText = convertView.findViewById(ViewIds.tv_expired);
            holder.offShelfText = convertView.findViewById(ViewIds.tv_off_the_shelf);
            holder.memberText = convertView.findViewById(ViewIds.tv_music_member);
            holder.collectIcon = convertView.findViewById(ViewIds.iv_music_collection);
            holder.deleteIcon = convertView.findViewById(ViewIds.iv_have_up_delete);
            holder.selectedIcon = convertView.findViewById(ViewIds.iv_selected);
            holder.playIcon = convertView.findViewById(ViewIds.iv_play);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Music music = musics.get(position);
        // An empty name is cleared explicitly; otherwise a recycled row would keep the previous
        // item's name.
        if (!StringUtils.isEmpty(music.getName())) {
            holder.nameText.setText(music.getName());
        } else {
            holder.nameText.setText("");
        }
        if (selectMode) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        if (selectMode ) {
            // The checked state uses List.contains, so it depends on how Music equality matches
            // the objects in selectedMusics.
            if(selectedMusics!=null&&selectedMusics.contains(getItem(position))){
                holder.selectedIcon.setImageResource(DrawableRes.base_ic_checked_20dp);
            }else{
                holder.selectedIcon.setImageResource(DrawableRes.ic_music_no_select);
            }

        }

        // Listeners are replaced on every bind so that a recycled row reports its current music
        // and position.
        holder.collectIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A status-3 item that is not yet a favorite opens UnshelvedDialog instead of
                // reaching the listener, and the cast requires the context to be an
                // AppCompatActivity. A tap on an item that is already a favorite still reaches the
                // listener.
                if (music.getStatus() == 3 && !music.isFavorite()){
                    UnshelvedDialog.show(
                            ((AppCompatActivity) context).getSupportFragmentManager());
                }else {
                    if (itemListener != null) {
                        itemListener.onCollectClick(music, position);
                    }
                }
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onDeleteClick(music, position);
                }
            }
        });

        // Duration is the default size text. Types 2 and 3 overwrite it below with a formatted
        // byte size, and a missing value shows "未知".
        holder.sizeText.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(music.getDuration())) {
            holder.sizeText.setText(music.getDuration());
        } else {
            holder.sizeText.setText("未知");
        }

        // Types 1 and 4 show the member label when isMemberFreeFlag is set. Type 4 also shows a
        // price label when getmPrice is above 0, the off-shelf label for status 3, and a yellow or
        // gray collect icon depending on isFavorite.
        if (displayType == 1) {
            holder.deleteIcon.setVisibility(View.GONE);
            if (music.isMemberFreeFlag()) {
                holder.memberText.setVisibility(View.VISIBLE);
            } else {
                holder.memberText.setVisibility(View.GONE);
            }
        } else if (displayType == 4) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.collectIcon.setVisibility(View.VISIBLE);
            if (music.getmPrice()>0) {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(music.getmPrice() + " 秀点/月");
                holder.priceText.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                holder.priceText.setTextColor((ViewUtils.getColor(ColorRes.main_color)));
            } else {
                holder.priceText.setVisibility(View.GONE);
            }
            if (music.getStatus() == 3) {
                holder.offShelfText.setVisibility(View.VISIBLE);
            } else {
                holder.offShelfText.setVisibility(View.GONE);
            }
            if (music.isMemberFreeFlag()) {
                holder.memberText.setVisibility(View.VISIBLE);
            } else {
                holder.memberText.setVisibility(View.GONE);
            }
            if (music.isFavorite()) {
                holder.collectIcon.setImageResource(DrawableRes.ic_music_item_collection_yellow);
            } else {
                holder.collectIcon.setImageResource(DrawableRes.ic_music_item_collection_gray);
            }
        } else {
            // Any type other than 1 and 4 hides the member and price labels. Type 3 shows delete
            // only outside select mode, types 2 and 3 show formatSize output in place of the
            // duration, and type 0 sets the expired and off-shelf labels and the favorite icon.
            holder.memberText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            if (displayType == 3) {
                if (selectMode) {
                    holder.deleteIcon.setVisibility(View.GONE);
                } else {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }
                // Empty and "0" sizes show as unknown instead of being formatted; a size of "3072"
                // with type 3 shows "3.00KB".
                if (!StringUtils.isEmpty(music.getSize())&&!"0".equals(music.getSize())) {
                    holder.sizeText.setText(formatSize(music.getSize()));
                } else {
                    holder.sizeText.setText("未知");
                }

            } else if (displayType == 2) {
                holder.deleteIcon.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(music.getSize())&&!"0".equals(music.getSize())) {
                    holder.sizeText.setText(formatSize(music.getSize()));
                } else {
                    holder.sizeText.setText("未知");
                }
            } else if (displayType == 0) {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.collectIcon.setVisibility(View.VISIBLE);
                if (music.getExpStatus() == 0) {// 已过期
                    holder.expiredText.setVisibility(View.VISIBLE);
                } else {
                    holder.expiredText.setVisibility(View.GONE);
                }
                if (music.getStatus() == 3) {
                    holder.offShelfText.setVisibility(View.VISIBLE);
                } else {
                    holder.offShelfText.setVisibility(View.GONE);
                }

                if (music.isFavorite()) {
                    holder.collectIcon.setImageResource(DrawableRes.ic_music_item_collection_yellow);
                } else {
                    holder.collectIcon.setImageResource(DrawableRes.ic_music_item_collection_gray);
                }
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }
        }

        // The highlight applies only outside select mode, and the else branch restores the
        // defaults so a recycled row loses any earlier highlight.
        if (selectedPosition == position && !selectMode) {
            convertView.setBackgroundColor((ViewUtils.getColor(ColorRes.lib_color_f5f6f9)));
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            convertView.setBackgroundColor((ViewUtils.getColor(ColorRes.white)));
            holder.playIcon.setVisibility(View.GONE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if(hideDelete){
            holder.deleteIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Turns a byte-count string into a B, KB or MB label. It returns "" for null, empty, "0" or
     * "null", and returns the input unchanged when it cannot be parsed as a number.
     */
    public String formatSize(String size){
        try {
            if(size!=null&&!"".equals(size)&&!"0".equals(size)&&!"null".equals(size)){
                // Values that already contain ":", "s", "<", "MB" or "KB" are returned as they
                // are.
                if (size.contains(":") || size.contains("s") || size.contains("<") || size.contains("MB")|| size.contains("KB")) {
                    return size;
                }
                // Type 2 scales to MB first and falls back to KB below 0.01 MB: "2097152" gives
                // "2.00MB", "512000" gives 0.488 MB and "0.49MB", and "5120" gives 5.0 KB and
                // "5.00KB".
                if(displayType==2){
                    double m=Float.parseFloat(size)/1024/1024;
                    if(m<1){
                        if(m<0.01){
                            m=Float.parseFloat(size)/1024;
                            if(m<1){
                                return "0" + fnum.format(m) + "KB";
                            }
                            return fnum.format(m)+"KB";
                        }else{
                            return "0"+fnum.format(m)+"MB";
                        }

                    }else{
                        return fnum.format(m)+"MB";
                    }
                }else{
                    // Other types start from KB: "5" is under 0.01 KB and prints "5B", "512"
                    // prints "0.50KB", and "3072" prints "3.00KB" because it is not above 5 KB.
                    double m=Float.parseFloat(size)/1024;//将字节转为KB
                    if(m<1){
                        if(m<0.01){
                            return size+"B";
                        }else{
                            return "0"+fnum.format(m)+"KB";
                        }

                    }else{
                        // Above 5 KB the value is rescaled to MB: "1048576" prints "1.00MB", and
                        // "20480" gives 0.0195 MB and "0.02MB". "6144" falls under 0.01 MB and
                        // prints the raw float "6.0KB".
                        if(m>5){
                            m=m/1024;
                            if(m<1){
                                if(m<0.01){
                                    return (float) (m*1024)+"KB";
                                }else{
                                    return "0"+fnum.format(m)+"MB";
                                }
                            }
                            return fnum.format(m)+"MB";
                        }

                        return fnum.format(m)+"KB";
                    }
                }

            }
            return "";
        }catch (Exception e){
            // Parsing failures, such as a non-numeric size, end here and return the input
            // unchanged.
            e.printStackTrace();
            return size;
        }

    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    class ViewHolder {
        TextView priceText;
        TextView nameText;
        TextView sizeText;
        TextView expiredText;
        ImageView collectIcon;
        ImageView deleteIcon;
        ImageView selectedIcon;
        TextView memberText;
        TextView offShelfText;
        ImageView playIcon;
    }

    /**
     * Each of these setters stores its value and redraws all rows.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setMusics(List<Music> musics) {
        this.musics = musics;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedMusics(List<Music> selectedMusics) {
        this.selectedMusics = selectedMusics;
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed, because the listener is read when a tap happens and not when a row is
     * bound.
     */
    public void setItemListener(OnMusicItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
