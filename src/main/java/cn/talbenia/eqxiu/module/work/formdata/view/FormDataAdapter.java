/*
 * Adapts a table-shaped JSONArray for a list view: element 0 is a header row of column labels and
 * each later element is one record row, so list position p maps to data index p+1. getView finds
 * columns by header label through findColumnIndex, fills three text fields including a shortened
 * date, and sets selection icons from the checkable and allSelected flags. Avatars come from the
 * BitmapCache when present; otherwise an AvatarLoadTask decodes them off the main thread. A loaded
 * image is applied only if the view's tag still holds that row's URL.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import util.BitmapCache;

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.TableDataUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormDataAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null-checked; row 0 must be the header row.
     */
    private JSONArray data = new JSONArray();
    /**
     * Row keys (column 0 of each record) that show as checked in checkable mode; null or empty
     * means nothing is checked.
     */
    private List<String> selectedKeys;
    private boolean checkable;
    /**
     * When true, every row shows the checked icon whatever checkable or selectedKeys say.
     */
    private boolean allSelected;
    /**
     * Obtained from BitmapCache.getInstance(context), keyed by avatar URL and filled by
     * AvatarLoadTask.
     */
    private BitmapCache imageCache;

    public FormDataAdapter(Context context, JSONArray data, List<String> selectedKeys, int formType) {
        this.context = context;
        this.data = data;
        this.selectedKeys = selectedKeys;
        imageCache = BitmapCache.getInstance(context);
    }

    @Override
    public Object getItem(int position) {
        try {
            // Offset by one to skip the header row; an unreadable index yields an empty JSONObject
            // rather than throwing.
            return data.get(position + 1);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public long getItemId(int position) {
        // Matches the data index used by getItem, so ids start at 1.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Holder pattern: views are inflated and looked up once, then reused through the tag when
        // a row is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(LayoutIds.item_message_2, null);
            holder.summaryView = (TextView) view.findViewById(ResourceIds.summary);
            holder.messageView = (TextView) view.findViewById(ResourceIds.message);
            holder.dateView = (TextView) view.findViewById(ResourceIds.date);
            holder.avatarView = (SelectableRoundedImageView) view.findViewById(ResourceIds.img);
            holder.avatarView.setCornerRadiiDP(45, 45, 45, 45);
            holder.unselectedView = (ImageView) view.findViewById(ResourceIds.iv_no_selected);
            holder.selectedView = (ImageView) view.findViewById(ResourceIds.iv_selected);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Any JSONException below ends binding early, so the view keeps whatever the earlier steps
        // and its previous row left in it.
        try {
            JSONArray rawData = (JSONArray) data.get(position + 1);
            // allSelected takes priority: it hides the unchecked icon and shows the checked one.
            // In checkable mode the unchecked icon is always visible and the checked one is shown
            // only for keys in selectedKeys; otherwise both are hidden.
            if (allSelected) {
                holder.unselectedView.setVisibility(View.GONE);
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                if (checkable) {
                    holder.unselectedView.setVisibility(View.VISIBLE);
                    if (isSelected(rawData.getString(0))) {
                        holder.selectedView.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectedView.setVisibility(View.GONE);
                    }
                } else {
                    holder.unselectedView.setVisibility(View.GONE);
                    holder.selectedView.setVisibility(View.GONE);
                }

            }

            // Columns are looked up by header label on every bind; a label that is not found falls
            // back to column 0.
            int summaryIndex = findColumnIndex("\u7528\u6237\u6635\u79f0");
            holder.summaryView.setText(rawData.get(summaryIndex).toString());

            int dateIndex = findColumnIndex("\u63d0\u4ea4\u65f6\u95f4");
            String date = rawData.get(dateIndex).toString();
            // Today's date is formatted with this pattern so its text can be compared with the
            // stored date string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String currentDate = sdf.format(new Date(System.currentTimeMillis()));

            // A stored value of today in the yyyy/MM/dd HH:mm:ss form is cut to HH:mm:ss. A value
            // from another day of the same year fails this test and is cut to MM/dd HH:mm:ss by
            // the next branch.
            if (date.contains(currentDate.substring(0, currentDate.lastIndexOf(" ")))) {
                date = date.substring(date.lastIndexOf(" ") + 1, date.length());
            } else if (date.startsWith(currentDate.substring(0, 5))) {
                date = date.substring(5, date.length());
            }
            holder.dateView.setText(date);

            int messageIndex = findColumnIndex("\u7559\u8a00\u5185\u5bb9");
            holder.messageView.setText(rawData.get(messageIndex).toString());

            int avatarIndex = findColumnIndex("\u7528\u6237\u5934\u50cf");

            // An empty value or the literal text null shows the logo and sets the tag to "", so a
            // pending AvatarLoadTask for the view's previous row no longer matches and won't
            // overwrite it.
            if (rawData.get(avatarIndex).toString() == null ||
                    "".equals(rawData.get(avatarIndex).toString())
                    || "null".equals(rawData.get(avatarIndex).toString())) {
                holder.avatarView.setTag("");
                holder.avatarView.setImageResource(DrawableIds.ic_logo);
            } else {
                try {
                    bindAvatar(holder.avatarView, position, rawData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
        }
        return view;
    }

    private void bindAvatar(ImageView imageView, int position, JSONArray rawData) {
        try {
            int avatarIndex = findColumnIndex("\u7528\u6237\u5934\u50cf");
            String picUrl = rawData.get(avatarIndex).toString();
            // The tag records the URL this view now expects; the cache path and AvatarLoadTask
            // both compare against it.
            imageView.setTag(picUrl);

            Bitmap bitmap = imageCache.getBitmap(picUrl);
            if (null != bitmap) {
                if (imageView.getTag().toString().equals(rawData.get(avatarIndex).toString())) {
                    showAvatar(imageView, bitmap);
                }
            } else {
                // Cache miss: the bitmap is decoded in the background and, unlike the cache path,
                // set without scaling.
                loadAvatar(imageView, position, picUrl, rawData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadAvatar(ImageView imageView, int position, String picUrl, JSONArray rawData) {
        AvatarLoadTask loadTask = new AvatarLoadTask(imageView, position, picUrl, rawData);
        loadTask.execute(picUrl);
    }

    /**
     * Used only on a cache hit; it scales the bitmap through computeScaledSize and clears the
     * view's background drawable.
     */
    private void showAvatar(ImageView imageView, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] wh = computeScaledSize(w, h);
        bitmap = Bitmap.createScaledBitmap(bitmap, wh[0], wh[1], false);
        imageView.setImageBitmap(bitmap);
        imageView.setBackgroundDrawable(null);
    }

    // Scales the size to fit within half of the original width and height
    private int[] computeScaledSize(int w, int h) {
        // For w=200, h=100: ww=100 and hh=50, so the first test fails. sw=20 and sh=10 give equal
        // ratios of about 0.2, and dividing by that ratio yields roughly 100 by 50. For positive
        // sizes the result is about half of each side, and float truncation can drop a pixel.
        int ww = (int) (w / 2.0);
        int hh = (int) (h / 2.0);
        float sw = 0;
        float sh = 0;
        int[] ret = new int[2];
        if (w <= ww && h <= hh) {
            if (w * 2 <= ww && h * 2 <= hh) {
                w = w * 2;
                h = h * 2;
                ret[0] = w;
                ret[1] = h;
            } else {
                sw = (2 * w) * 0.1F;
                sh = (2 * h) * 0.1F;
                if (sw / ww >= sh / hh) {
                    ret[0] = (int) (sw / (sw / ww));
                    ret[1] = (int) (sh / (sw / ww));
                } else {
                    ret[0] = (int) (sw / (sh / hh));
                    ret[1] = (int) (sh / (sh / hh));
                }
            }

        } else {
            sw = w * 0.1F;
            sh = h * 0.1F;
            if (sw / ww >= sh / hh) {
                ret[0] = (int) (sw / (sw / ww));
                ret[1] = (int) (sh / (sw / ww));
            } else {
                ret[0] = (int) (sw / (sh / hh));
                ret[1] = (int) (sh / (sh / hh));
            }
        }
        return ret;
    }

    @Override
    public int getCount() {
        // Excludes the header row, so an array holding only the header gives 0.
        return data.length() - 1;
    }

    public void setData(JSONArray data) {
        // Replaces the array without calling notifyDataSetChanged.
        this.data = data;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /**
     * Returns the first header label equal to key. It returns 0 when the label is absent or row 0
     * cannot be read, so a missing label reads column 0.
     */
    private int findColumnIndex(String key) {
        try {
            List<Object> rawHeadData = TableDataUtil
                    .toObjectList((JSONArray) data.get(0));
            for (int i = 0; i < rawHeadData.size(); i++) {
                if (key.equals(rawHeadData.get(i))) {
                    return i;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Linear scan by exact string equality; a null or empty list means unselected.
     */
    private boolean isSelected(String key) {
        if (selectedKeys == null || selectedKeys.size() == 0) {
            return false;
        } else {
            for (String item : selectedKeys) {
                if (key.equals(item)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Caches one row's child views so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        SelectableRoundedImageView avatarView;
        TextView summaryView;
        TextView messageView;
        TextView dateView;
        ImageView unselectedView;
        ImageView selectedView;
    }

    /**
     * Decodes one avatar URL in the background, caches it, and applies it only if the target view
     * still expects that URL. The URL is read again from rowData when the task finishes.
     */
    class AvatarLoadTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        String url;
        int position;
        JSONArray rowData;

        public AvatarLoadTask(ImageView imageView, int position, String url, JSONArray rowData) {
            this.imageView = imageView;
            this.position = position;
            this.url = url;
            this.rowData = rowData;
        }

        @Override
        protected Bitmap doInBackground(String... param) {
            Bitmap bitmap = null;
            try {
                // If decoding throws IOException the task returns null, so nothing is cached and
                // onPostExecute leaves the view unchanged.
                bitmap = PictureUtil.decodeUrlSampled(param[0]);
                if (null != bitmap) {
                    // The cache is filled before the result is posted, so later binds for the same
                    // URL take the cache path.
                    imageCache.putBitmap(param[0], bitmap);
                }
                return bitmap;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (null != bitmap) {
                try {
                    int avatarIndex = findColumnIndex("\u7528\u6237\u5934\u50cf");
                    // A recycled view's tag holds the URL of the row it was rebound to, so a load
                    // that finishes late for an earlier row is dropped.
                    if (imageView.getTag().toString().equals(rowData.get(avatarIndex).toString())) {
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
