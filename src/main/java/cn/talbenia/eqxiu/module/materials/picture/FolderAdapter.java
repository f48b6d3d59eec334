/*
 * Backs a list of photo folders: each row shows a folder's name, its image count and a cover image
 * loaded from the folder's top image path. The adapter reads from a list it holds by reference,
 * and updateFolders either swaps in a new list or empties the current one before asking the list
 * view to redraw.
 */
package cn.talbenia.eqxiu.module.materials.picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.ImageBean;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private List<ImageBean> folders;

    public FolderAdapter(Context context, List<ImageBean> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void updateFolders(List<ImageBean> folders) {
        // Null or empty input clears the held list in place rather than replacing it, so the list
        // given to the constructor is emptied too, and getCount then returns zero.
        if (folders == null || folders.size() == 0) {
            this.folders.clear();
        } else {
            this.folders = folders;
        }
        notifyDataSetChanged();
    }

    class FolderHolder {
        TextView nameView;
        TextView countView;
        ImageView coverView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderHolder holder;
        View view;
        // Rows are recycled: a new row inflates the layout and caches its three child views in a
        // holder kept as the view's tag, and a reused row reads them back from that tag.
        if (convertView == null) {
            holder = new FolderHolder();
            view = ViewUtils.inflate(LayoutIds.item_photo_path);
            holder.nameView = (TextView) view.findViewById(ViewIds.name);
            holder.countView = (TextView) view.findViewById(ViewIds.quantity);
            holder.coverView = (ImageView) view.findViewById(ViewIds.cover);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FolderHolder) view.getTag();
        }
        ImageBean bean = folders.get(position);
        holder.nameView.setText(bean.getFolderName());
        // The count is appended to an empty string so setText receives text and does not treat the
        // int as a resource id.
        holder.countView.setText(bean.getImageCounts() + "");
        ImageLoader.loadImage(context, bean.getTopImagePath(), holder.coverView);
        return view;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
