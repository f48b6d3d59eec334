/*
 * Adapts a list of Music entries into rows of one shared layout for a list container. The integer
 * mode passed at construction chooses which controls each row shows, and whether the size column
 * shows a duration or a formatted file size. getView reuses rows through a ViewHolder stored as
 * the view tag, rebinds data and click handlers on each call, and highlights the row whose index
 * matches the selected position. Row actions go to an OnMusicActionListener set through
 * setListener, after some taps are stopped for unshelved or expired items.
 */
package cn.talbenia.eqxiu.module.materials.music.my;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import util.StringUtils;
import app.util.ViewUtils;

import dialog.UnshelvedDialog;

import cn.talbenia.eqxiu.lib.common.domain.Music;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 音乐库适配器
 */
public class MyMusicAdapter extends BaseAdapter {

    /**
     * Must be an AppCompatActivity when the collect or cut buttons are tapped, because their
     * handlers cast it to reach the support fragment manager for the unshelved dialog.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later edits to this list appear once
     * notifyDataSetChanged runs; getCount and getItem read it directly.
     */
    private List<Music> musicList;
    /**
     * Index of the highlighted row; -1 matches no position, so at first no row shows the use
     * button or the play icon.
     */
    private int selectedPosition = -1;
    /**
     * Optional; each click handler checks it for null, so taps before setListener are ignored.
     */
    private OnMusicActionListener listener;

    /**
     * Caches the child views of one inflated row so a reused row skips repeated findViewById
     * lookups; it is attached as the row's tag.
     */
    private class ViewHolder {
        TextView titleView;
        TextView sizeView;
        TextView priceView;
        TextView expiredView;
        TextView offShelfView;
        TextView memberView;
        ImageView collectionView;
        ImageView deleteView;
        TextView useView;
        ImageView cutView;
        ImageView playView;
    }

    /**
     * 列表类型，决定每行显示哪些控件
     */
    private int mode = 1;

    /**
     * mode selects what each row shows. 0 shows cut, expiry and off-shelf markers. 1 shows the
     * member badge. 2 and 3 show a formatted file size, and 3 also shows a delete button. 4 shows
     * favorite and off-shelf state. Other values hide member, price, delete and cut.
     */
    public MyMusicAdapter(Context context, List<Music> musicList, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.musicList = musicList;
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * The pattern has no integer digit, so a value below 1 formats as ".49" with no leading zero;
     * formatSize prepends "0" in those branches.
     */
    private DecimalFormat priceFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    /**
     * Returns empty for null, empty, "0" or "null", and returns the input unchanged when it
     * already holds a unit or separator. Otherwise it parses a number, read as bytes in mode 2 and
     * as kilobytes in other modes. A parse failure is caught and logged, and the raw input is
     * returned because result starts as size.
     */
    public String formatSize(String size) {
        String result = size;
        try {
            if (size == null || "".equals(size) || "0".equals(size) || "null".equals(size)) {
                result = "";
            } else if (size.contains(":") || size.contains("s") || size.contains("<")
                    || size.contains("MB") || size.contains("KB")) {
                result = size;
            } else {
                // Bytes path: "2097152" gives 2097152/1024/1024 = 2.0, so "2.00MB". "512000" gives
                // about 0.488, so "0" + ".49" = "0.49MB". Below 0.01 MB it switches to kilobytes.
                if (mode == 2) {
                    double megabyte = Float.parseFloat(size) / 1024 / 1024;
                    if (megabyte < 1) {
                        if (megabyte < 0.01) {
                            double kb = Float.parseFloat(size) / 1024;
                            if (kb < 1) {
                                result = "0" + priceFormat.format(kb) + "KB";
                            } else {
                                result = priceFormat.format(kb) + "KB";
                            }
                        } else {
                            result = "0" + priceFormat.format(megabyte) + "MB";
                        }
                    } else {
                        result = priceFormat.format(megabyte) + "MB";
                    }
                } else {
                    // Kilobyte path: "3072" gives 3.0 and "3.00MB". "100" gives about 0.098 and
                    // "0.10MB". "5" gives less than 0.01 and returns the raw text plus KB, "5KB".
                    float megabyteValue = Float.parseFloat(size) / 1024;
                    double megabyte = megabyteValue;
                    if (megabyte < 1) {
                        if (megabyte < 0.01) {
                            result = size + "KB";
                        } else {
                            result = "0" + priceFormat.format(megabyte) + "MB";
                        }
                    } else {
                        // Above 5, the megabyte value is divided by 1024 once more. For "10240"
                        // that gives 10 and then about 0.0098, which is under 0.01, so it prints
                        // reducedValue * 1024 plus KB, that is "10.0KB".
                        if (megabyte > 5) {
                            float reducedValue = megabyteValue / 1024;
                            double reduced = reducedValue;
                            if (reduced < 1) {
                                if (reduced < 0.01) {
                                    result = reducedValue * 1024 + "KB";
                                } else {
                                    result = "0" + priceFormat.format(reduced) + "MB";
                                }
                            } else {
                                result = priceFormat.format(reduced) + "MB";
                            }
                        } else {
                            result = priceFormat.format(megabyte) + "MB";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rebinds every visible row, so the old highlighted row goes back to the plain style and the
     * new one gets the use button.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the row is not attached here; the holder is stored as
            // its tag for reuse.
            view = inflater.inflate(LayoutIds.item_music_new, null);
            holder = new ViewHolder();
            holder.titleView = view.findViewById(ViewIds.tv_music_name);
            holder.sizeView = view.findViewById(ViewIds.tv_music_size);
            holder.priceView = view.findViewById(ViewIds.tv_music_price);
            holder.expiredView = view.findViewById(ViewIds.tv_expired);
            holder.offShelfView = view.findViewById(ViewIds.tv_off_the_shelf);
            holder.memberView = view.findViewById(ViewIds.tv_music_member);
            holder.collectionView = view.findViewById(ViewIds.iv_music_collection);
            holder.deleteView = view.findViewById(ViewIds.iv_have_up_delete);
            holder.useView = view.findViewById(ViewIds.tv_use_music);
            holder.cutView = view.findViewById(ViewIds.iv_music_cut);
            holder.playView = view.findViewById(ViewIds.iv_play);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows are reused, so the code below resets text, visibility and listeners for this
        // position. The handlers capture this music and position, which is why they are recreated
        // on each bind.
        final Music music = musicList.get(position);
        if (!StringUtils.isEmpty(music.getName())) {
            holder.titleView.setText(music.getName());
        } else {
            holder.titleView.setText("");
        }
        holder.collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping favorite on an unshelved item (status 3) that is not yet a favorite
                // opens the dialog instead of notifying the listener; removing an unshelved item
                // from favorites still reaches the listener.
                if (music.getStatus() == 3 && !music.isFavorite()) {
                    UnshelvedDialog.show(((AppCompatActivity) context).getSupportFragmentManager());
                    return;
                }
                if (listener != null) {
                    listener.onCollect(music, position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(music, position);
                }
            }
        });
        // Duration is the default size text; modes 2 and 3 replace it below with a formatted file
        // size.
        holder.sizeView.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(music.getDuration())) {
            holder.sizeView.setText(music.getDuration());
        } else {
            holder.sizeView.setText("未知");
        }
        if (mode == 1) {
            holder.cutView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
            if (music.getmPrice() > 0) {
                holder.priceView.setVisibility(View.GONE);
                holder.priceView.setText(music.getmPrice() + " 秀点/月");
                holder.priceView.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                holder.priceView.setTextColor(ViewUtils.getColor(ColorRes.main_color));
            } else {
                holder.priceView.setVisibility(View.GONE);
            }
            if (music.isMemberFreeFlag()) {
                holder.memberView.setVisibility(View.VISIBLE);
            } else {
                holder.memberView.setVisibility(View.GONE);
            }
        } else if (mode == 4) {
            holder.deleteView.setVisibility(View.GONE);
            holder.cutView.setVisibility(View.GONE);
            holder.collectionView.setVisibility(View.VISIBLE);
            if (music.getmPrice() > 0) {
                holder.priceView.setVisibility(View.GONE);
                holder.priceView.setText(music.getmPrice() + " 秀点/月");
                holder.priceView.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                holder.priceView.setTextColor(ViewUtils.getColor(ColorRes.main_color));
            } else {
                holder.priceView.setVisibility(View.GONE);
            }
            if (music.getStatus() == 3) {
                holder.offShelfView.setVisibility(View.VISIBLE);
            } else {
                holder.offShelfView.setVisibility(View.GONE);
            }
            if (music.isMemberFreeFlag()) {
                holder.memberView.setVisibility(View.VISIBLE);
            } else {
                holder.memberView.setVisibility(View.GONE);
            }
            if (music.isFavorite()) {
                holder.collectionView.setImageResource(DrawableRes.ic_music_item_collection_yellow);
            } else {
                holder.collectionView.setImageResource(DrawableRes.ic_music_item_collection_gray);
            }
        } else {
            holder.memberView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            if (mode == 3) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.cutView.setVisibility(View.GONE);
                // An empty or "0" size shows the unknown label here, so formatSize is only reached
                // with a non-blank value.
                if (StringUtils.isEmpty(music.getSize()) || "0".equals(music.getSize())) {
                    holder.sizeView.setText("未知");
                } else {
                    holder.sizeView.setText(formatSize(music.getSize()));
                }
            } else if (mode == 2) {
                holder.deleteView.setVisibility(View.GONE);
                holder.cutView.setVisibility(View.GONE);
                if (StringUtils.isEmpty(music.getSize()) || "0".equals(music.getSize())) {
                    holder.sizeView.setText("未知");
                } else {
                    holder.sizeView.setText(formatSize(music.getSize()));
                }
            } else if (mode == 0) {
                holder.deleteView.setVisibility(View.GONE);
                holder.cutView.setVisibility(View.VISIBLE);
                // Padding is converted from dp to pixels: 16 on the left, top and bottom, none on
                // the right.
                holder.cutView.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(0), ViewUtils.dpToPx(16));
                holder.collectionView.setVisibility(View.VISIBLE);
                // An expStatus of 0 marks the item as expired and shows the expired label.
                if (music.getExpStatus() == 0) {
                    holder.expiredView.setVisibility(View.VISIBLE);
                } else {
                    holder.expiredView.setVisibility(View.GONE);
                }
                if (music.getStatus() == 3) {
                    holder.offShelfView.setVisibility(View.VISIBLE);
                } else {
                    holder.offShelfView.setVisibility(View.GONE);
                }
                if (music.isFavorite()) {
                    holder.collectionView.setImageResource(DrawableRes.ic_music_item_collection_yellow);
                } else {
                    holder.collectionView.setImageResource(DrawableRes.ic_music_item_collection_gray);
                }
            } else {
                holder.deleteView.setVisibility(View.GONE);
                holder.cutView.setVisibility(View.GONE);
            }
        }
        //处理是否显示立即使用
        if (selectedPosition == position) {
            // Selection styling runs after the mode-specific binding for every mode, so a reused
            // row does not keep the bold title or grey background of another position.
            holder.useView.setVisibility(View.VISIBLE);
            view.setBackgroundColor(ViewUtils.getColor(ColorRes.lib_color_f5f6f9));
            holder.playView.setVisibility(View.VISIBLE);
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.useView.setVisibility(View.GONE);
            view.setBackgroundColor(ViewUtils.getColor(ColorRes.white));
            holder.playView.setVisibility(View.GONE);
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUse(music, position);
                }
            }
        });
        holder.cutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 0 the unshelved check runs before the expiry check, so an item that is
                // both shows only the dialog; either check stops the listener call.
                if (mode == 0 && music.getStatus() == 3) {
                    UnshelvedDialog.show(((AppCompatActivity) context).getSupportFragmentManager());
                    return;
                }
                if (mode == 0 && music.getExpStatus() == 0) {
                    ViewUtils.showToast("该商品已过期，请重新购买后使用");
                    return;
                }
                if (listener != null) {
                    listener.onCut(music, position);
                }
            }
        });
        return view;
    }

    public void setListener(OnMusicActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Callbacks receive the bound item and its row index; onCollect and onCut run only after the
     * item checks in the click handlers pass.
     */
    public interface OnMusicActionListener {
        void onCollect(Music music, int position);

        void onDelete(Music music, int position);

        void onUse(Music music, int position);

        void onCut(Music music, int position);
    }

}
