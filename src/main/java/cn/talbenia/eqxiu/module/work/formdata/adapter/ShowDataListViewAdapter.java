/*
 * Binds each row of a collected-answer list: a title comes from one list, and the matching answer
 * string comes from a parallel list. Depending on its content, the answer appears as plain text,
 * as a four-column grid of uploaded files, or as an audio icon. convert picks the presentation by
 * inspecting the answer string. A grid cell or the icon calls downloadFile, which shows the
 * activity's loading message and hands a listener to DownLoadFileUtils; that listener dismisses
 * the loading, shows a toast and, on success, opens the file. Rows are recycled, so each branch
 * sets the visibility of the date text and the grid, and setGridClickListener keeps one touch
 * listener per grid.
 */
package cn.talbenia.eqxiu.module.work.formdata.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;
import app.resource.ColorRes;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.util.JsonUtils;
import app.util.PhoneUtils2;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.UpFileBean;
import cn.talbenia.eqxiu.lib.common.util.FileUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * Each item of the adapter's data is one answer string. The row title is not part of the item; it
 * is looked up by position in a separate list.
 */
public class ShowDataListViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ArrayList<String> fileInfos;
    /**
     * Parallel to fileInfos: convert reads index n of both lists for row n, so titles must hold at
     * least as many entries as fileInfos or binding throws.
     */
    private ArrayList<String> titles;
    private FragmentActivity activity;
    /**
     * fileInfos is passed to the base adapter as its data list and also kept here, so both refer
     * to the same list. The activity must be a BaseActivity, because downloads cast it to show and
     * dismiss the loading message.
     */
    public ShowDataListViewAdapter(FragmentActivity activity,int btnLeftResId, ArrayList<String> titles, ArrayList<String> fileInfos) {
        super(btnLeftResId, fileInfos);
        this.activity = activity;
        this.titles=titles;
        this.fileInfos=fileInfos;
    }


    /**
     * A recycled row is bound again for each answer it shows, and addOnItemTouchListener alone
     * would stack listeners on the same grid. One tap would then start several downloads. The
     * current listener is kept in the grid's own tag so it can be found and removed first.
     */
    private void setGridClickListener(RecyclerView rv, RecyclerView.OnItemTouchListener listener) {
        // The tag key is the grid's view id; any other object stored under that key is ignored,
        // and only a previous touch listener is removed.
        Object old = rv.getTag(ResourceIds.rv_recyclerView_file);
        if (old instanceof RecyclerView.OnItemTouchListener) {
            rv.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) old);
        }
        rv.setTag(ResourceIds.rv_recyclerView_file, listener);
        rv.addOnItemTouchListener(listener);
    }

    /**
     * Shows the loading message before the download starts. Every caller's listener dismisses it
     * in both onFailure and onSuccess, which keeps the show and dismiss calls paired.
     */
    private void downloadFile (String filePath, String fileExt, ApiClient.DownloadListener bridge){
        ((BaseActivity)activity).showLoadingWithMsg("文件下载中...");
        DownLoadFileUtils.Companion.download(filePath,fileExt,bridge);
    }

    /**
     * Runs for every row that is bound. The answer string chooses one of four layouts: a file
     * grid, plain text, an audio icon, or an empty text.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView  tvTitle,tvDate;
        RecyclerView rvRecyclerViewFileType;
        ImageView ivRecordMusic;
        tvTitle = (TextView) helper.getView(ResourceIds.title);
        tvDate=(TextView) helper.getView(ResourceIds.date);
        ivRecordMusic=(ImageView) helper.getView(ResourceIds.record_music);
        rvRecyclerViewFileType=(RecyclerView) helper.getView(ResourceIds.rv_recyclerView_file);
        tvTitle.setText(titles.get(helper.getLayoutPosition()));

        // The answer is read by layout position from the kept list rather than from item; both
        // come from the same list.
        final String value=fileInfos.get(helper.getLayoutPosition());
        // Hidden first so a recycled row that earlier showed the audio icon does not keep it. Only
        // the audio branch shows it again.
        ivRecordMusic.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(value)) {
            // A plain substring test: any answer that contains "upKey" is treated as a JSON array
            // of UpFileBean, even if it is ordinary text.
            if (value.contains("upKey")) {
                final ArrayList<UpFileBean> upFileBeanList = JsonUtils.fromJsonType(value, new TypeToken<ArrayList<UpFileBean>>() {
                }.getType());
                // If the array parses to nothing or to an empty list, the branch falls through to
                // showing the raw answer as text.
                if (upFileBeanList != null && !upFileBeanList.isEmpty()) {
                    // Only the first file's key decides the kind for the whole grid. If a list
                    // holds an image first and then a PDF, both cells are handled as images. The
                    // checks run in this order, so a key matching two kinds takes the earlier
                    // branch.
                    final UpFileBean upFileBean = upFileBeanList.get(0);
                    if (FileUtils.isImageFile(upFileBean.getUpKey())) {
                        tvDate.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager;
                        rvRecyclerViewFileType.setVisibility(View.VISIBLE);
                        // Four columns, filled row by row: six files give two rows, with four and
                        // then two cells. GridLayoutManager extends LinearLayoutManager, which is
                        // why the variable's declared type accepts it.
                        layoutManager = new GridLayoutManager(activity, 4);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvRecyclerViewFileType.setLayoutManager(layoutManager);
                        // Each kind passes a different last int to FileTypeAdapter: 1 here, 2 for
                        // video, 3 for Word, 5 for Excel, 4 for PPT and 6 for PDF. All kinds use
                        // the same item layout.
                        final FileTypeAdapter fileAdapter = new FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, upFileBeanList, 1);
                        rvRecyclerViewFileType.setAdapter(fileAdapter);
                        setGridClickListener(rvRecyclerViewFileType, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // position is the tapped cell within the grid, not the row's
                                // position in the outer list, so it indexes upFileBeanList.
                                String downPath = upFileBeanList.get(position).getUpKey();
                                // Only the image branch runs the key through PictureUtil.toCutUrl
                                // before download. The extension is then read from the converted
                                // path.
                                downPath = PictureUtil.toCutUrl(downPath);
                                final String fileExt = FileUtils.getFileExtension(downPath);
                                // When the key has no extension, a fallback is used. For example,
                                // a key ending in "abc" downloads as ".jpg" here, ".mp4" for
                                // video, ".docx", ".xlsx", ".ppt" or ".pdf" for the other kinds,
                                // and ".mp3" for audio.
                                downloadFile(downPath, StringUtils.isEmpty(fileExt) ? ".jpg" : fileExt, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                        ((BaseActivity) activity).dismissLoading();
                                        ViewUtils.showToast("下载失败");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // On success the toast is shown, the loading is dismissed,
                                        // and the downloaded file is then opened through the
                                        // activity.
                                        ViewUtils.showToast("下载成功");
                                        ((BaseActivity) activity).dismissLoading();
                                        FileUtils.openFile(activity, file);
                                    }
                                });
                            }
                        });
                    } else if (FileUtils.isVideoFile(upFileBean.getUpKey())) {
                        tvDate.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager;
                        rvRecyclerViewFileType.setVisibility(View.VISIBLE);
                        layoutManager = new GridLayoutManager(activity, 4);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvRecyclerViewFileType.setLayoutManager(layoutManager);
                        final FileTypeAdapter fileAdapter = new FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, upFileBeanList, 2);
                        rvRecyclerViewFileType.setAdapter(fileAdapter);
                        setGridClickListener(rvRecyclerViewFileType, new com.chad.library.adapter.base.listener.OnItemClickListener() {

                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String downPath = upFileBeanList.get(position).getUpKey();
                                final String fileExt = FileUtils.getFileExtension(downPath);
                                // The extension is read from the raw key, since video keys are not
                                // converted.
                                downloadFile(downPath, StringUtils.isEmpty(fileExt) ? ".mp4" : fileExt, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                        ((BaseActivity) activity).dismissLoading();
                                        ViewUtils.showToast("下载失败");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ViewUtils.showToast("下载成功");
                                        ((BaseActivity) activity).dismissLoading();
                                        FileUtils.openFile(activity, file);
                                    }
                                });
                            }
                        });
                    } else if (FileUtils.isWordFile(upFileBean.getUpKey())) {
                        tvDate.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager;
                        rvRecyclerViewFileType.setVisibility(View.VISIBLE);
                        layoutManager = new GridLayoutManager(activity, 4);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvRecyclerViewFileType.setLayoutManager(layoutManager);
                        final FileTypeAdapter fileAdapter = new FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, upFileBeanList, 3);
                        rvRecyclerViewFileType.setAdapter(fileAdapter);
                        setGridClickListener(rvRecyclerViewFileType, new com.chad.library.adapter.base.listener.OnItemClickListener() {

                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String downPath = upFileBeanList.get(position).getUpKey();
                                final String fileExt = FileUtils.getFileExtension(downPath);
                                downloadFile(downPath, StringUtils.isEmpty(fileExt) ? ".docx" : fileExt, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                        ((BaseActivity) activity).dismissLoading();
                                        ViewUtils.showToast("下载失败");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ViewUtils.showToast("下载成功");
                                        ((BaseActivity) activity).dismissLoading();
                                        FileUtils.openFile(activity, file);
                                    }
                                });
                            }
                        });
                    } else if (FileUtils.isExcelFile(upFileBean.getUpKey())) {
                        tvDate.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager;
                        rvRecyclerViewFileType.setVisibility(View.VISIBLE);
                        layoutManager = new GridLayoutManager(activity, 4);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvRecyclerViewFileType.setLayoutManager(layoutManager);
                        final FileTypeAdapter fileAdapter = new FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, upFileBeanList, 5);
                        rvRecyclerViewFileType.setAdapter(fileAdapter);
                        setGridClickListener(rvRecyclerViewFileType, new com.chad.library.adapter.base.listener.OnItemClickListener() {

                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String downPath = upFileBeanList.get(position).getUpKey();
                                final String fileExt = FileUtils.getFileExtension(downPath);
                                downloadFile(downPath, StringUtils.isEmpty(fileExt) ? ".xlsx" : fileExt, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                        ((BaseActivity) activity).dismissLoading();
                                        ViewUtils.showToast("下载失败");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ViewUtils.showToast("下载成功");
                                        ((BaseActivity) activity).dismissLoading();
                                        FileUtils.openFile(activity, file);
                                    }
                                });
                            }
                        });
                    } else if (FileUtils.isPptFile(upFileBean.getUpKey())) {
                        tvDate.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager;
                        rvRecyclerViewFileType.setVisibility(View.VISIBLE);
                        layoutManager = new GridLayoutManager(activity, 4);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvRecyclerViewFileType.setLayoutManager(layoutManager);
                        final FileTypeAdapter fileAdapter = new FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, upFileBeanList, 4);
                        rvRecyclerViewFileType.setAdapter(fileAdapter);
                        setGridClickListener(rvRecyclerViewFileType, new com.chad.library.adapter.base.listener.OnItemClickListener() {

                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String downPath = upFileBeanList.get(position).getUpKey();
                                final String fileExt = FileUtils.getFileExtension(downPath);
                                downloadFile(downPath, StringUtils.isEmpty(fileExt) ? ".ppt" : fileExt, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                        ((BaseActivity) activity).dismissLoading();
                                        ViewUtils.showToast("下载失败");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ViewUtils.showToast("下载成功");
                                        ((BaseActivity) activity).dismissLoading();
                                        FileUtils.openFile(activity, file);
                                    }
                                });
                            }
                        });
                    } else if (FileUtils.isPdfFile(upFileBean.getUpKey())) {
                        tvDate.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager;
                        rvRecyclerViewFileType.setVisibility(View.VISIBLE);
                        layoutManager = new GridLayoutManager(activity, 4);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvRecyclerViewFileType.setLayoutManager(layoutManager);
                        final FileTypeAdapter fileAdapter = new FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, upFileBeanList, 6);
                        rvRecyclerViewFileType.setAdapter(fileAdapter);
                        setGridClickListener(rvRecyclerViewFileType, new com.chad.library.adapter.base.listener.OnItemClickListener() {

                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String downPath = upFileBeanList.get(position).getUpKey();
                                final String fileExt = FileUtils.getFileExtension(downPath);
                                downloadFile(downPath, StringUtils.isEmpty(fileExt) ? ".pdf" : fileExt, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                        ((BaseActivity) activity).dismissLoading();
                                        ViewUtils.showToast("下载失败");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ViewUtils.showToast("下载成功");
                                        ((BaseActivity) activity).dismissLoading();
                                        FileUtils.openFile(activity, file);
                                    }
                                });
                            }
                        });
                    } else {
                        // The first key matched none of the six kinds, so the whole JSON text is
                        // shown as the answer and the grid is hidden.
                        tvDate.setVisibility(View.VISIBLE);
                        rvRecyclerViewFileType.setVisibility(View.GONE);
                        tvDate.setText(value);
                    }
                } else {
                    // The array was null or empty, so the raw answer is shown as text.
                    tvDate.setVisibility(View.VISIBLE);
                    rvRecyclerViewFileType.setVisibility(View.GONE);
                    tvDate.setText(value);
                }
            } else {
                // Answers without "upKey" start out as visible text. The audio check below may
                // hide the text again.
                tvDate.setVisibility(View.VISIBLE);
                rvRecyclerViewFileType.setVisibility(View.GONE);
                tvDate.setText(value);
                UpFileBean upFileBean = null;
                // Only a string starting with "{" is parsed as a single UpFileBean. Any other
                // answer leaves upFileBean null and stays as text.
                if (!StringUtils.isEmpty(value)&&value.startsWith("{")) {
                    upFileBean = JsonUtils.fromJson(value,UpFileBean.class);
                }
                // The icon is shown only when all three checks pass: the object parsed, it has a
                // non-empty key, and that key names an audio file. This branch reads getUpkey, not
                // the getUpKey used for the grid.
                if(upFileBean==null||StringUtils.isEmpty(upFileBean.getUpkey())||!FileUtils.isAudioFile(upFileBean.getUpkey())) {
                    ivRecordMusic.setVisibility(View.GONE);
                }else{
                    ivRecordMusic.setVisibility(View.VISIBLE);
                    tvDate.setVisibility(View.GONE);
                    // For example, a key "a.image.mp3" becomes "a.file.mp3"; a key without
                    // ".image." is used unchanged.
                    final String fileKey=upFileBean.getUpkey().replace(".image.",".file.");
                    // A click listener is set on each bind for this row, so a recycled icon
                    // downloads the current row's audio rather than an earlier one.
                    ivRecordMusic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String fileExt = FileUtils.getFileExtension(fileKey);
                            // With no extension on the key, the download is saved as ".mp3".
                            downloadFile(fileKey, StringUtils.isEmpty(fileExt) ? ".mp3" : fileExt, new ApiClient.DownloadListener() {
                                @Override
                                public void onFailure() {
                                    ((BaseActivity) activity).dismissLoading();
                                    ViewUtils.showToast("下载失败");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    ViewUtils.showToast("下载成功");
                                    ((BaseActivity) activity).dismissLoading();
                                    FileUtils.openFile(activity, file);
                                }
                            });

                        }
                    });
                }
            }
        }else{
                // An empty answer shows the date view with no grid. The text is cleared here, so
                // no earlier answer remains on it.
                tvDate.setVisibility(View.VISIBLE);
                rvRecyclerViewFileType.setVisibility(View.GONE);
                tvDate.setText("");
            }

        // Mobile and landline numbers always use the main color. Otherwise the main color marks an
        // e-mail address and the subhead color marks the rest. All three checks run on the raw
        // answer string.
        if (!PhoneUtils2.isMobileNO(fileInfos.get(helper.getLayoutPosition()))&&!PhoneUtils2.isTelPhone(fileInfos.get(helper.getLayoutPosition()))) {
            // For JSON answers the checks see the whole JSON string, so file answers normally get
            // the subhead color unless one of the three checks accepts that string.
            if (PhoneUtils2.isEmail(fileInfos.get(helper.getLayoutPosition()))) {
                tvDate.setTextColor(activity.getResources().getColor(ColorRes.main_color));
            } else {
                tvDate.setTextColor(activity.getResources().getColor(ColorRes.theme_subhead));
            }
        } else {
            tvDate.setTextColor(activity.getResources().getColor(ColorRes.main_color));
        }
    }

    /**
     * The id is just the row's position: row 3 has id 3. It follows the position, not the answer,
     * so an item's id changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
