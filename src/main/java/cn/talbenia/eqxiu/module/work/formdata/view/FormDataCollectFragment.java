/*
 * Shows a work's collected form submissions in a SmartTable with pull-to-refresh and paged
 * load-more, and lets the user check rows in batch mode to delete them or to collect phone numbers
 * for a bulk SMS. Presenter callbacks store server JSON in dataArray, whose row 0 is treated as a
 * header and whose other rows begin with a record ID. They then post numbered messages that
 * handler turns into table rebuilds. Selection lives in selectedIds, checkedCount and allSelected,
 * mirrored in the table's Boolean first column and the host activity's labels. The static
 * TableDataUtil.showSelectColumn and rowSerial must be set before rows are built.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.FileTypeUtil;
import cn.talbenia.eqxiu.lib.common.util.TableDataUtil;
import cn.talbenia.eqxiu.lib.common.util.TextPaintStyle;
import cn.talbenia.eqxiu.lib.common.widget.SmartMapTableData;
import cn.talbenia.eqxiu.module.work.domain.FormData;

import com.alibaba.android.arouter.facade.Postcard;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import com.bin.david.form.listener.OnColumnItemClickListener;

import state.SceneUpdateEvent;

import app.resource.ColorRes;
import app.resource.DrawableRes;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.formdata.FormManagePresenter;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PhoneUtils2;
import app.util.PreferenceUtils;
import app.util.ViewUtils;

import account.PermissionDialogHelper;

import shop.goods.PayResultCallback;

import app.util.flags.BooleanArrayHolder;
import flags.DataEvent;
import flags.FormListRefreshEvent;

import app.router.RouterUtils;
import app.config2.AppStateStore;
import app.util.DensityUtils;
import app.drawing.AbstractColorDrawer;
import app.drawing.ColorBlockDrawer;
import app.table.TableCell;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.refresh.RefreshLayout;
import style.GridLineStyle;

/**
 * 电脑表单数据收集列表
 */
public class FormDataCollectFragment extends BaseFragment<FormManagePresenter> implements FormDataListView, View.OnClickListener {

    public static final String TAG = FormDataCollectFragment.class.getSimpleName();

    /**
     * Read from the "work_type" argument; chooses which presenter calls load, delete and check the
     * SMS balance, and which empty-state and analyse-button rules apply.
     */
    private int workType;

    /**
     * Host activity captured in onAttach; used as the Context for toasts, dp conversion and
     * drawables, and cast to DataCollectActivity by the batch-mode helpers.
     */
    private Activity activity10;

    private Scene scene;

    private String sceneId;

    private String sceneCode;

    private String title;

    private String cover;

    //是否作者
    private boolean isWorkOwner;

    //文件夹作品
    private boolean isFolderWork;

    /**
     * Also picks the label shown by updateTitle and the branch the confirm button takes in
     * onClick; set from the context menu, or forced to 2 in mass-SMS mode.
     */
    private int actionType = 1; //action type,1: delete, 2:send short msg

    SmartRefreshLayout refreshLayout;

    SmartTable table;

    TextView deleteDateView;

    LinearLayout noDataTipLayout; //无数据占位视图

    RelativeLayout noPowerTipLayout;

    TextView noPowerTipView;

    TextView analyseButton;

    LoadingView loadingView;

    /**
     * All loaded rows as JSONArrays; index 0 is the header row and each later row's first cell is
     * its record ID, so length() <= 1 means no records. Replaced on page 1, appended on later
     * pages and filtered by removeSelectedRows.
     */
    private JSONArray dataArray = new JSONArray();

    /**
     * Raw list from the most recent page after the first; handler case 2 builds the appended table
     * rows from it.
     */
    private JSONArray pageArray = new JSONArray();

    /**
     * Next page to request; after a successful non-empty load it becomes the server's page number
     * plus one, so it normally points one past the last page shown.
     */
    private int pageNo = 1;

    /**
     * One-based index of the table picked in the context menu; handler case 8 stores msg.arg1 + 1
     * and showContextMenu sends it back zero-based.
     */
    private int selectedPage = 1;

    /**
     * True while every row is meant to be selected; handler case 1 then reapplies selectAll after
     * a reload, and case 3 reloads instead of only trimming rows.
     */
    private boolean allSelected;

    /**
     * Number of checked rows, recomputed from the check column on each tap and shown by
     * updateTitle.
     */
    private int checkedCount;

    /**
     * Passed through unchanged to the context menu.
     */
    private String cooperationWorkType;

    /**
     * From the "is_mass_msg" argument; when true, initData starts in SMS batch mode.
     */
    private boolean isMassMsg = false;

    /**
     * Table data last handed to the SmartTable; in batch mode its column 0 is the Boolean check
     * column, and refreshTable fixes column 0 in place.
     */
    SmartMapTableData columnData;

    /**
     * True between enterBatchMode and resetState; handler case 3 uses it to restore
     * showSelectColumn, and the menu uses it to decide whether to enter batch mode.
     */
    private boolean batchMode;

    /**
     * IDs of the checked rows, taken from each row map's "ID" entry or a row's first cell; both
     * the delete and the SMS actions read it.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Set from the server's "end" flag and passed to the detail screen as "LoadMore".
     */
    boolean loadMoreEnd;

    /**
     * Name given to the table data when it is built; handler case 8 replaces it with the name
     * chosen in the menu.
     */
    String tableName = "";

    /**
     * Row maps built from dataArray by refreshTable; the check-column listeners read each map's
     * "ID" entry by row index, so this list must stay in the column's data order.
     */
    private List<Object> tableRows;

    /**
     * Record count from the last page response's map, sent to the context menu as "total_num".
     */
    private int totalNum = 0;

    /**
     * Copy of isMassMsg kept so resetState leaves the activity's tab position alone in mass-SMS
     * mode.
     */
    private boolean isMassMode;

    //已选择 x 条数据
    private String severalDataSelected;

    /**
     * Flags from the "data_configures" argument or a BooleanArrayHolder event; only element 0 is
     * read here, to choose the empty-state view. getBooleanArray returns null for a missing key,
     * so readers check for null.
     */
    private boolean[] dataConfigures = new boolean[5];
    /**
     * 创建数据收集fragment
     */
    public static Fragment newInstance(Bundle bundle) {
        FormDataCollectFragment formDataCollectFragment = new FormDataCollectFragment();
        // The bundle is read later in initData, which expects "sceneId", "work_type" and the other
        // keys read there.
        formDataCollectFragment.setArguments(bundle);
        return formDataCollectFragment;
    }

    /**
     * Tapping it opens the SMS purchase sheet through onClick.
     */
    TextView rechargeView;

    /**
     * Shows the fixed insufficient-SMS tip set at the end of initData.
     */
    TextView cannotReceiveTipView;

    /**
     * Table rebuilds run here when callbacks post a Message. The what codes are 1 first page
     * loaded, 2 next page loaded, 3 rows removed, 4 delete finished, 8 table chosen and 9
     * permission problem; 6 and any other code do nothing.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: // 初次加载数据完成
                    // When every row was selected, selectAll runs against the new dataArray before
                    // refreshTable rebuilds the table.
                    if (allSelected) {
                        selectAll();
                    }
                    refreshTable();
                    break;
                case 2: //分页加载数据完成
                    // pageNo was already advanced past the loaded page, so the first new serial is
                    // (pageNo - 2) * 20 + 1, taking 20 rows per page; after loading page 2, pageNo
                    // is 3 and numbering starts at 21.
                    TableDataUtil.rowSerial = (pageNo - 2) * 20 + 1;
                    List<Object> objectList = TableDataUtil.buildTableRows((ArrayList) TableDataUtil.toObjectList(pageArray));
                    try {
                        // A failure while adding the new rows is logged and reported to the crash
                        // service instead of breaking the load-more.
                        table.addData(objectList, true);
                    } catch (Exception e) {
                        Logger.error(e);
                        CrashReport.postCatchedException(e);
                    }
                    // Adding rows leaves the check column needing its setup again, so the draw
                    // format (20 dp icons here) and the tap listener are installed once more.
                    if (TableDataUtil.showSelectColumn && columnData.getColumns().size() != 0) {
                        final int size = DensityUtils.dpToPx(activity10, 20);
                        ((Column<Boolean>) columnData.getColumns().get(0)).setDrawFormat(new ImageResDrawFormat<Boolean>(size, size) {
                            @Override
                            protected int getResourceID(Boolean value, String position, int row) {
                                // A checked cell draws the checked icon, an unchecked one the
                                // empty box.
                                if (value) {
                                    return DrawableRes.base_ic_checked_20dp;
                                } else {
                                    return DrawableRes.data_no_selected;
                                }
                            }

                            @Override
                            protected Context getContext() {
                                return activity10;
                            }
                        });

                        ((Column<Boolean>) columnData.getColumns().get(0)).setOnColumnItemClickListener(new OnColumnItemClickListener<Boolean>() {
                            @Override
                            public void onClick(Column<Boolean> column, String value, Boolean boolValue, int position) {
                                // Flip the tapped cell, then rebuild the whole selection by
                                // scanning the column rather than adjusting it, so selectedIds and
                                // checkedCount match the drawn boxes after each tap.
                                column.getDatas().set(position, !boolValue);
                                checkedCount = 0;
                                selectedIds.clear();
                                // dataArray.length() - 1 is the number of data rows once the
                                // header is excluded; row i's ID comes from the "ID" entry of
                                // tableRows at the same index.
                                for (int i = 0; i < dataArray.length() - 1; i++) {
                                    boolean isSelected = column.getDatas().get(i);
                                    if (isSelected) {
                                        selectedIds.add((String) ((LinkedHashMap) tableRows.get(i)).get("ID"));
                                        checkedCount++;
                                    }
                                }
                                // When every cell in the column is checked the activity switches
                                // to its all-selected state; in both branches it shows the new
                                // count.
                                if (selectedIds.size() == column.getDatas().size()) {
                                    ((DataCollectActivity) activity).setAllSelected(true);
                                    ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
                                } else {
                                    ((DataCollectActivity) activity).setAllSelected(false);
                                    ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
                                }
                                updateTitle(checkedCount);
                                table.invalidate();
                            }
                        });
                    }
                    table.invalidate();
                    refreshLayout.finishLoadMore();
                    break;
                case 3: //移除数据
                    // Other listeners are told the scene changed before the local rows are
                    // trimmed.
                    EventBus.getDefault().post(new SceneUpdateEvent());
                    // msg.obj carries the removed IDs, from either the detail screen result or
                    // onDataSaved; removeSelectedRows drops those rows from dataArray and then
                    // clears the list.
                    selectedIds = (ArrayList<String>) msg.obj;
                    if (selectedIds != null && !selectedIds.isEmpty()) {
                        removeSelectedRows();
                    }
                    // If the activity's select-all button shows its deselect-all caption, every
                    // row had been selected, so the whole list is reloaded rather than trimmed.
                    if ("取消全选".equals(((DataCollectActivity) activity).selectAllText.getText())) {
                        allSelected = true;
                    }
                    // A full selection reloads from page 1; otherwise, when only the header or
                    // nothing is left, the activity leaves select mode.
                    if (allSelected) {
                        reloadData();
                    } else if (dataArray.length() <= 1) {
                        ((DataCollectActivity) activity).exitSelectMode();
                    }
                    updateTitle(0);
                    // The check column returns only while batch mode is still on.
                    if (batchMode) {
                        TableDataUtil.showSelectColumn = true;
                    } else {
                        TableDataUtil.showSelectColumn = false;
                    }
                    refreshTable();
                    break;
                case 4: // 删除数据成功
                    // resetState leaves batch mode and rebuilds the table without the check
                    // column.
                    resetState();
                    Toast.makeText(activity10, StringIds.delete_success, Toast.LENGTH_SHORT).show();
                    break;
                // Sent when the first page is empty outside batch mode; the empty view was already
                // chosen, so nothing remains to do.
                case 6:
                    break;
                case 8:
                    // msg.arg1 is the zero-based index of the table picked in the menu and msg.obj
                    // its name; the table is rebuilt under that name.
                    selectedPage = msg.arg1 + 1;
                    tableName = (String) msg.obj;
                    refreshTable();
                    break;
                case 9: //显示无权限提示
                    // msg.obj is a permission code string: "1303" covers the page with a blocking
                    // tip and "1305" opens the permission-denied dialog; other codes are ignored.
                    if (msg.obj.equals("1303")) {
                        noPowerTipLayout.setVisibility(View.VISIBLE);
                        // The tip names the permission from PermissionDialogHelper's name map,
                        // falling back to a generic string when the map has no entry for the code.
                        String permission = String.format(ViewUtils.getString(StringIds.no_power_tip), PermissionDialogHelper.permissionNames.get("1303") == null ? ViewUtils.getString(StringIds.no_this_power) : PermissionDialogHelper.permissionNames.get("1303"));
                        noPowerTipView.setText(permission);
                        // Returning true consumes every touch, so the table under the overlay
                        // cannot be scrolled or tapped.
                        noPowerTipLayout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    } else if (msg.obj.equals("1305")) {
                        PermissionDialogHelper.showPermissionDeniedDialog("1305", getFragmentManager());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //刷新表格
    public void refreshTable() {
        try {
            // Serials restart at 1 because the whole table is rebuilt from dataArray, which holds
            // every loaded page.
            TableDataUtil.rowSerial = 1;
            List<Object> originList = TableDataUtil.toObjectList(dataArray);
            // With no rows the table data is left as it was, and only the fixed-column and
            // empty-state steps below run.
            if (originList.size() != 0) {
                tableRows = TableDataUtil.buildTableRows((ArrayList) originList);
                if (TableDataUtil.showSelectColumn) { //创建属于batch模式下的table
                    // Rebuilding the check column leaves every row unchecked, so the selection and
                    // title are cleared to match.
                    checkedCount = 0;
                    selectedIds.clear();
                    updateTitle(checkedCount);
                    columnData = SmartMapTableData.create(tableName, tableRows, null, table);
                    table.setTableData(columnData);
                    // Column 0 is the Boolean check column here; it gets 15 dp check icons and a
                    // tap listener that toggles one row.
                    if (tableRows.size() >= 1) {
                        final int size = DensityUtils.dpToPx(activity10, 15);
                        ((Column<Boolean>) columnData.getColumns().get(0)).setDrawFormat(new ImageResDrawFormat<Boolean>(size, size) {
                            @Override
                            protected int getResourceID(Boolean value, String position, int row) {
                                if (value) {
                                    return DrawableRes.base_ic_checked_20dp;
                                } else {
                                    return DrawableRes.data_no_selected;
                                }
                            }

                            @Override
                            protected Context getContext() {
                                return activity10;
                            }
                        });
                        if (columnData != null && columnData.getColumns() != null && !columnData.getColumns().isEmpty()) {
                            ((Column<Boolean>) columnData.getColumns().get(0)).setOnColumnItemClickListener(new OnColumnItemClickListener<Boolean>() {
                                @Override
                                public void onClick(Column<Boolean> column, String value, Boolean boolValue, int position) {
                                    column.getDatas().set(position, !boolValue);
                                    checkedCount = 0;
                                    selectedIds.clear();
                                    // This scan walks every entry of tableRows and rebuilds
                                    // selectedIds from the ticked boxes.
                                    for (int i = 0; i < tableRows.size(); i++) {
                                        boolean isSelected = column.getDatas().get(i);
                                        if (isSelected) {
                                            selectedIds.add((String) ((LinkedHashMap) tableRows.get(i)).get("ID"));
                                            checkedCount++;
                                        }
                                    }
                                    // The activity is told whether the checked count equals the
                                    // column length, and is given the new count either way.
                                    if (selectedIds.size() == column.getDatas().size()) {
                                        ((DataCollectActivity) activity).setAllSelected(true);
                                        ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
                                    } else {
                                        ((DataCollectActivity) activity).setAllSelected(false);
                                        ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
                                    }
                                    updateTitle(checkedCount);
                                    table.invalidate();
                                }
                            });
                        }
                    }
                } else {
                    columnData = SmartMapTableData.create(tableName, tableRows, null, table);
                    table.setTableData(columnData);
                    // Outside batch mode a tap on any cell opens the detail screen for that row.
                    columnData.setOnItemClickListener((column, value, o, col, row) -> openDetail(column, value, o, col, row));
                }
            }
            // The first column stays fixed while scrolling sideways; with no columns there is
            // nothing to analyse, so the analyse button is hidden.
            if (columnData != null && columnData.getColumns() != null && columnData.getColumns().size() != 0) {
                Column column = columnData.getColumns().get(0);
                column.setFixed(true);
            } else {
                analyseButton.setVisibility(View.GONE);
            }
            // A length of 1 or less means only a header or nothing; work type 1 or 3, or a true
            // first data_configures flag, uses the loading view's empty text, otherwise the
            // layout's own no-data tip is shown.
            if (dataArray.length() <= 1) {
                //根据放通情况显示无数据或者单独处理无数据未放通那块
                //自定义无数据提示（表单组件和意向表单）
                if (workType == 1 || workType == 3) {
                    noDataTipLayout.setVisibility(View.GONE);
                    showEmptyView();
                } else if (dataConfigures != null && dataConfigures[0]) {
                    noDataTipLayout.setVisibility(View.GONE);
                    showEmptyView();
                } else {
                    noDataTipLayout.setVisibility(View.VISIBLE);
                }
            }
            table.invalidate();
        } catch (Exception e) {
            // A failure while building is reported and logged, leaving the previous table on
            // screen.
            CrashReport.postCatchedException(e);
            Logger.error(e);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        refreshLayout = view.findViewById(ResourceIds.srl_form_data_fefresh);
        table = view.findViewById(ResourceIds.table);
        deleteDateView = view.findViewById(ResourceIds.tv_delete_date);
        noDataTipLayout = view.findViewById(ResourceIds.tv_no_data_form_tip);
        noPowerTipLayout = view.findViewById(ResourceIds.no_power_tip);
        noPowerTipView = view.findViewById(ResourceIds.tv_no_power_tip);
        analyseButton = view.findViewById(ResourceIds.btn_table_analyse);
        loadingView = view.findViewById(ResourceIds.loading);
        rechargeView = view.findViewById(ResourceIds.tv_msg_recharge);
        cannotReceiveTipView = view.findViewById(ResourceIds.tv_work_cannot_receive_data_tip);
    }

    @Override
    protected void setListener() {
        // All three clickable views route to onClick, which tells them apart by view ID.
        deleteDateView.setOnClickListener(this);
        analyseButton.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
    }

    @Override
    public void onSaveResult(JSONObject response) {
        // A successful save is followed by a fresh load of page 1.
        reloadData();
    }

    @Override
    protected void initData() {
        // The retry button reloads page 1; the loading state lasts until onDataLoaded or
        // onRequestFailed ends it.
        loadingView.setReloadListener(() -> reloadData());
        loadingView.setLoading();
        // Registration is guarded so a repeated initData does not register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Start without the check column, since the flag is static and may still hold an earlier
        // value.
        TableDataUtil.showSelectColumn = false;  //批量选择
        severalDataSelected = ViewUtils.getString(StringIds.several_data_selected);
        Bundle bundle = getArguments();
        // Each argument is read once here and kept in fields for later requests and for the
        // context menu.
        sceneId = bundle.getString("sceneId");
        sceneCode = bundle.getString("sceneCode");
        title = bundle.getString("title");
        cover = bundle.getString("cover");
        workType = bundle.getInt("work_type");
        cooperationWorkType = bundle.getString("cooperation_work_type");
        isMassMsg = bundle.getBoolean("is_mass_msg");
        boolean fromMessage = bundle.getBoolean("fromMessage", false);
        dataConfigures = bundle.getBooleanArray("data_configures");
        isWorkOwner = bundle.getBoolean("is_work_owner");
        isFolderWork = bundle.getBoolean("is_folder_work");
        scene = (Scene) bundle.getSerializable("scene");
        // Content cells alternate by column index: even columns white, odd columns light grey; the
        // final 0 is reached only for a negative index.
        AbstractColorDrawer<TableCell> colorDrawer = new AbstractColorDrawer<TableCell>() {
            @Override
            public int resolveColor(TableCell cell) {
                if (cell.col % 2 == 0) {
                    return ContextCompat.getColor(activity10, ColorRes.white);
                } else if (cell.col % 2 == 1) {
                    return ContextCompat.getColor(activity10, ColorRes.c_fafafa);
                }
                return 0;
            }
        };
        table.getConfig().setContentCellBackgroundFormat(colorDrawer);
        // Padding is given in dp and converted to pixels; the table shows no sequence headers or
        // table title, uses a light header background, one shared grid colour, and 14-size black
        // text for titles and content.
        table.getConfig().setVerticalPadding(DensityUtils.dpToPx(activity10, 10));
        table.getConfig().setHorizontalPadding(DensityUtils.dpToPx(activity10, 15));
        table.getConfig().setColumnTitleVerticalPadding(DensityUtils.dpToPx(activity10, 3));
        table.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dpToPx(activity10, 15));
        table.getConfig().setShowXSequence(false).setShowYSequence(false);
        table.getConfig().setColumnTitleBackground(new ColorBlockDrawer(getResources().getColor(ColorRes.c_F1F5F9)));
        GridLineStyle gridLineStyle = new GridLineStyle();
        gridLineStyle.setColor(ContextCompat.getColor(getActivity(), ColorRes.c_E6EBED));
        table.getConfig().setColumnTitleGridStyle(gridLineStyle);
        table.getConfig().setContentGridStyle(gridLineStyle);
        TextPaintStyle columnTitleStyle = new TextPaintStyle(getActivity(), 14, ContextCompat.getColor(getActivity(), ColorRes.black), true);
        table.getConfig().setColumnTitleStyle(columnTitleStyle);
        TextPaintStyle contentStyle = new TextPaintStyle(getActivity(), 14, ContextCompat.getColor(getActivity(), ColorRes.black), false);
        table.getConfig().setContentStyle(contentStyle);
        table.getConfig().setShowTableTitle(false);
        // The refresh layout stays hidden until a first page with rows arrives.
        initRefreshLayout();
        //获取数据
        if (fromMessage) {
            autoLogin();
        } else {
            if (workType == 1) {
                presenter().removeFormField(sceneId, 1);
            } else if (workType == 3) {
                presenter().loadFormItem(sceneId, 1);
            } else {
                presenter().loadFormSummary(sceneId, 1);
            }
        }
        if (isMassMsg) {  //群发短信
            // Mass-SMS mode starts in batch mode with the SMS action, so the confirm button gets
            // the confirm label instead of the delete one.
            actionType = 2;
            deleteDateView.setText("确定");
            enterBatchMode();
        }
        ((DataCollectActivity) activity).setActionType(actionType);
        isMassMode = isMassMsg;
        // The SMS balance is checked on every open; the tip below is fixed HTML with one coloured
        // span.
        loadSmsCount();
        String tip = "检测到您的作品中使用了【手机号验证】组件，但您的<font color='#F44033'>短信验证码条数不足</font>，您无法收到验证码和提交数据";
        Spanned spanned = Html.fromHtml(tip);
        cannotReceiveTipView.setText(spanned);
    }

    private void initRefreshLayout() {
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1, while pull-up requests pageNo, the next unloaded
                // page.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 111 carries a "deleteIds" list in its data; a non-empty list goes to
        // handler case 3 to trim those rows.
        if (resultCode == 111) {
            selectedIds.clear();
            selectedIds = (ArrayList<String>) data.getSerializableExtra("deleteIds");
            if (!selectedIds.isEmpty() && !selectedIds.isEmpty()) {
                Message message = handler.obtainMessage();
                message.what = 3;
                message.obj = selectedIds;
                handler.sendMessage(message);
            }
        }
    }

    private void enterBatchMode() {
        // The title is set first with the current count; the static flag must be on before
        // refreshTable so the rebuilt table includes the check column.
        updateTitle(checkedCount);
        deleteDateView.setVisibility(View.VISIBLE);
        deleteDateView.setTextColor(ViewUtils.getColor(ColorRes.white));
        deleteDateView.setBackgroundResource(DrawableRes.base_shape_gradient_blue_r);
        batchMode = true;
        ((DataCollectActivity) activity10).enterSelectMode();
        TableDataUtil.showSelectColumn = true;
        refreshTable();
        ((DataCollectActivity) activity10).setTabPosition(8);
    }

    public void resetState() {
        // Turning the flag off and rebuilding removes the check column and brings back cell taps
        // that open details.
        TableDataUtil.showSelectColumn = false;
        refreshTable();
        selectedIds.clear();
        batchMode = false;
        checkedCount = 0;
        allSelected = false;
        if (deleteDateView != null) {
            deleteDateView.setVisibility(View.GONE);
        }
        // In mass-SMS mode the tab position is left unchanged.
        if (!isMassMode) {
            ((DataCollectActivity) activity10).setTabPosition(0);
        }
    }

    @Override
    public void setRefreshState(boolean success, boolean more) {
    }

    private void updateTitle(int checkedCount) {
        // With nothing checked the label names the pending action, the phone import for action 2;
        // otherwise severalDataSelected is formatted with the count, so 3 checked rows fill in 3.
        if (checkedCount == 0) {
            if (actionType == 2) {
                ((DataCollectActivity) activity10).setActionText("导入手机号");
            } else {
                ((DataCollectActivity) activity10).setActionText("批量操作");
            }
        } else {
            String str = String.format(severalDataSelected, checkedCount);
            ((DataCollectActivity) activity10).setActionText(str);
        }
    }

    //详情页
    private void openDetail(Column column, String value, Object o, int col, int row) {
        // Quick repeat taps are ignored so only one detail screen opens.
        if (ViewUtils.isFastClick()) return;
        Intent detailIntent = new Intent(activity10, ShowDetailDataActivity.class);
        detailIntent.putExtra("sceneId", sceneId);
        detailIntent.putExtra("LoadMore", loadMoreEnd);
        // row is the tapped table row index; every cell value reaches the detail screen through
        // AppStateStore rather than through the intent.
        detailIntent.putExtra("position", row);
        detailIntent.putExtra("work_type", workType);
        // Cell values are built from dataArray at tap time, so they include every loaded page.
        AppStateStore.instance.setTagGroups(buildCellValues());
        // Opened for a result so rows removed there can be trimmed here through onActivityResult.
        startActivityForResult(detailIntent, 111);
    }

    private void loadNextPage() {
        ((DataCollectActivity) activity).setAllSelected(false);
        ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
        // pageNo already points at the next unloaded page.
        if (workType == 1) {
            presenter().removeFormField(sceneId, pageNo);
        } else if (workType == 3) {
            presenter().loadFormItem(sceneId, pageNo);
        } else {
            presenter().loadFormSummary(sceneId, pageNo);
        }
    }

    private void saveDataCount(String dataId, int count) {
        try {
            // The cached work list under "data_scene_pc" is a JSON array of FormData; the entry
            // whose ID equals dataId gets the new count and the whole list is written back. An
            // empty cache or any parse failure leaves it untouched.
            String commData = PreferenceUtils.getCommString("data_scene_pc", null);
            if (!TextUtils.isEmpty(commData)) {
                List<FormData> list = JsonUtils.fromJsonType(commData, new TypeToken<List<FormData>>() {
                }.getType());
                List<FormData> newList = new ArrayList<>();
                for (FormData formData : list) {
                    if (formData.getId().equals(dataId)) {
                        formData.setDataCount(count);
                    }
                    newList.add(formData);
                }
                String updateString = new Gson().toJson(newList);
                PreferenceUtils.putCommString("data_scene_pc", updateString);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDeleteResult(JSONObject response) {
        // Without a network the result is dropped silently; a null response shows a centred
        // network-error toast and a non-200 code a centred failure toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (response == null) {
            Toast toast = Toast.makeText(activity10, StringIds.network_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        try {
            int code = response.getInt("code");
            if (code == 200) {
                reloadData(); //重新加载数据
            } else {
                Toast toast = Toast.makeText(activity10, StringIds.login_failed, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (JSONException e) {
        }

    }

    @Override
    public void onListEmpty() {
        // Nothing can be imported, so a toast explains it and the loading indicator is hidden.
        ViewUtils.showToast("没有新数据，无法导入客户");
        dismissLoading();
    }

    @Override
    public void onListSaved(JSONObject response) {
        // Looks for the current work in the returned list, comparing SCENE_ID, read as an int and
        // turned into text, with sceneId. A match opens the customer import route with the count
        // from NUM; a miss, an empty list or a parse error shows the no-new-data toast.
        JSONArray list = new JSONArray();
        try {
            String listStr = response.getString("list");
            if (listStr == null || "[]".equals(listStr)) {
                ViewUtils.showToast("没有新数据，无法导入客户");
                dismissLoading();
                return;
            }
            list = response.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jso = (JSONObject) list.get(i);
                String sceneId = jso.getInt("SCENE_ID") + "";
                if (this.sceneId.equals(sceneId)) { //在表单列表找到当前作品
                    Postcard postcard = RouterUtils.buildPostcard("/my/customer/new/data");
                    postcard.withString("sceneId", this.sceneId);
                    // Title and cover from the arguments take priority; the list entry fills only
                    // empty ones, and the fields keep the filled values.
                    if (TextUtils.isEmpty(title)) {
                        title = jso.getString("TITLE");
                    }
                    if (TextUtils.isEmpty(cover)) {
                        cover = jso.getString("COVER");
                    }
                    postcard.withString("title", title);
                    postcard.withString("cover", cover);
                    postcard.withInt("count", jso.getInt("NUM"));
                    postcard.navigation();
                    dismissLoading();
                    // Returning here skips the no-new-data toast below.
                    return;
                }
            }
            ViewUtils.showToast("没有新数据，无法导入客户");

        } catch (Exception e) {
            ViewUtils.showToast("没有新数据，无法导入客户");
            Logger.errorTagged("", e.toString());
        }
        dismissLoading();
    }

    @Override
    public void onDataSaved(JSONObject response) {
        try {
            int code = response.getInt("code");
            // A 403 is shown through handler case 9 with code "1305", and the SMS balance is then
            // not rechecked.
            if (code == 403) {
                Message message = Message.obtain();
                message.what = 9;
                message.obj = "1305";
                handler.sendMessage(message);
                return;
            }
            // On success handler case 3 trims the selected rows while reloadData requests page 1;
            // the message is queued, so the reload request is issued before the trimming runs.
            if (code == 200) {
                Message message = Message.obtain();
                message.obj = selectedIds;
                message.what = 3;
                handler.sendMessage(message);
                reloadData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadSmsCount();
    }

    @Override
    public void onDataLoaded(JSONObject response) {
        try {
            // pageNo still holds the requested page here, so 1 ends a refresh and anything else
            // ends a load-more.
            if (pageNo == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Without view permission the loading view is left as it is and handler case 9 covers
            // the page with a tip.
            if (response.getInt("code") == 403) {
                Message message = Message.obtain();
                message.what = 9;
                message.obj = "1303";
                handler.sendMessage(message);
                return;
            }
            loadingView.setLoadFinish();
            if (response.getInt("code") == 200) {
                // "end" in the response map marks the last page; finishLoadMore(500, true, true)
                // then ends loading after a short delay and marks no more data, otherwise
                // load-more is turned back on.
                loadMoreEnd = response.optJSONObject("map") != null && response.optJSONObject("map").optBoolean("end", false);
                if (loadMoreEnd) {
                    refreshLayout.finishLoadMore(500, true, true);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                if (response.optJSONObject("map") != null) {
                    // The total count goes to totalNum for the menu and to the cached work list
                    // through saveDataCount.
                    int count = response.getJSONObject("map").getInt("count");
                    totalNum = count;
                    saveDataCount(sceneId, count);
                }
                Message message = Message.obtain();
                if (pageNo == 1) {  //第一次加载数据
                    dataArray = new JSONArray();
                    // A first page replaces dataArray outright, discarding any earlier pages.
                    dataArray = response.getJSONArray("list");
                    //无数据处理
                    if (dataArray.length() < 1) {
                        // An empty first page in batch mode leaves select mode and lets handler
                        // case 4 reset the table; outside batch mode only the empty view is
                        // chosen. Both paths return before pageNo advances, so the next request is
                        // page 1 again.
                        if (batchMode) {
                            if (dataArray.length() == 0) {
                                if (activity != null) {
                                    ((DataCollectActivity) activity).exitSelectMode();
                                }
                            }
                            message.what = 4; //退出批量模式
                            handler.sendMessage(message);
                        } else {
                            //根据放通情况显示无数据或者单独处理无数据未放通那块
                            //自定义无数据提示（表单组件和意向表单）
                            if ((dataArray.length() == 0 && workType == 1) || workType == 3) {
                                noDataTipLayout.setVisibility(View.GONE);
                                showEmptyView();
                            } else if (dataConfigures != null && dataConfigures[0]) {
                                noDataTipLayout.setVisibility(View.GONE);
                                showEmptyView();
                            } else {
                                noDataTipLayout.setVisibility(View.VISIBLE);
                            }
                            message.what = 6;
                            handler.sendMessage(message);
                        }
                        return;
                    }
                    //有数据处理
                    if (workType == 1 && dataArray.length() > 0) {
                        // The analyse button appears only for work type 1 when rows exist.
                        analyseButton.setVisibility(View.VISIBLE);
                    } else {
                        analyseButton.setVisibility(View.GONE);
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Case 1 rebuilds the whole table and reapplies select-all if it was on.
                    message.what = 1;
                } else { //加载更多数据
                    // Later pages also begin with a header row, so copying starts at index 1; a
                    // page of 21 entries adds 20 rows to dataArray.
                    pageArray = response.getJSONArray("list");
                    for (int i = 1; i < pageArray.length(); i++) {
                        dataArray.put(pageArray.get(i));
                    }
                    // An empty page only shows the no-more toast and leaves pageNo unchanged.
                    if (pageArray.length() < 1) {
                        ViewUtils.showToast(StringIds.pull_to_refresh_no_more);
                        return;
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    message.what = 2;
                }
                // The server's pageNo, when present, replaces the local count; requesting page 2
                // with map.pageNo 2 sets pageNo to 3.
                int tmpPageNo = pageNo;
                if (response.optJSONObject("map") != null) {
                    tmpPageNo = response.optJSONObject("map").optInt("pageNo", pageNo);
                }
                pageNo = tmpPageNo + 1;
                // Sent last, so handler case 2 sees the advanced pageNo when computing row
                // serials.
                handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed() {
        // Ends the spinner and marks the matching refresh or load-more as failed; pageNo is
        // unchanged, so the same page is requested again next time.
        loadingView.setLoadFinish();
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void autoLogin() {
        // Uses credentials saved in the app's private preferences: a stored name and password log
        // in directly, otherwise the stored login type picks which token fields go to
        // submitFormData. With neither, no request is made.
        SharedPreferences sharedPreferences = activity10.getSharedPreferences("eqxiu", Activity.MODE_PRIVATE);
        String type = sharedPreferences.getString("type", "");
        String name = sharedPreferences.getString("name", "");
        String password = sharedPreferences.getString("password", "");
        if (!"".equals(name) && !"".equals(password)) {
            presenter().login(name, password);
        } else if (!"".equals(type)) { //qq,微信登录
            // Each recognised type sends type, openId, accessToken and expires; the second one
            // also sends the stored name, sex and avatar URL.
            if (type.equals("qq")) {
                HashMap<String, String> map = new HashMap<String, String>();
                String openID = sharedPreferences.getString("openId", "");
                String accessToken = sharedPreferences.getString("accessToken", "");
                String expires = sharedPreferences.getString("expires", "");
                map.put("type", "qq");
                map.put("openId", openID);
                map.put("accessToken", accessToken);
                map.put("expires", expires);
                presenter().submitFormData(map);
            } else if (type.equals("weixin")) {
                HashMap<String, String> map = new HashMap<String, String>();
                String openID = sharedPreferences.getString("openId", "");
                String accessToken = sharedPreferences.getString("accessToken", "");
                String expires = sharedPreferences.getString("expires", "");
                String nickName = sharedPreferences.getString("name", "");
                String sex = sharedPreferences.getString("sex", "");
                String headImgUrl = sharedPreferences.getString("headImgUrl", "");
                map.put("type", "weixin");
                map.put("openId", openID);
                map.put("accessToken", accessToken);
                map.put("expires", expires);
                map.put("name", nickName);
                map.put("sex", sex);
                map.put("headImgUrl", headImgUrl);
                presenter().submitFormData(map);
            }
        }
    }

    public void selectAll() {
        // checkedCount counts data rows only, skipping the header at index 0, and each ID is a
        // data row's first cell; five records make dataArray 6 long and checkedCount 5.
        allSelected = true;
        checkedCount = dataArray.length() - 1;
        selectedIds.clear();
        for (int i = 0; i < checkedCount; i++) {
            try {
                selectedIds.add(((JSONArray) (dataArray.get(i + 1))).get(0).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Boxes are ticked only when column 0 is not the serial-number column, that is, when the
        // check column is shown; the size guard skips rows the column does not hold.
        if (columnData.getColumns().size() != 0) {
            if (!"序号".equals(columnData.getColumns().get(0).getColumnName())) {
                for (int i = 0; i < dataArray.length() - 1; i++) {
                    if (((Column<Boolean>) columnData.getColumns().get(0)).getDatas().size() > i) {
                        ((Column<Boolean>) columnData.getColumns().get(0)).getDatas().set(i, true);
                    }
                    table.invalidate();
                }
                updateTitle(checkedCount);
            }
        }
    }

    private void reloadData() {
        ((DataCollectActivity) activity).setAllSelected(false);
        ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
        TableDataUtil.rowSerial = 1;
        pageNo = 1;
        selectedPage = 1;
        if (workType == 1) {
            presenter().removeFormField(sceneId, pageNo);
        } else if (workType == 3) {
            presenter().loadFormItem(sceneId, 1);
        } else {
            presenter().loadFormSummary(sceneId, pageNo);
        }
    }

    /**
     * Exact string match against each selected ID, linear in the selection size.
     */
    private boolean containsId(String id) {
        for (String selectedId : selectedIds) {
            if (id.equals(selectedId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps each row whose first cell is not a selected ID, so the header stays unless its first
     * cell matches; selectedIds is cleared afterwards.
     */
    private void removeSelectedRows() {
        JSONArray unSelectedArray = new JSONArray();
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                if (!containsId(((JSONArray) dataArray.get(i)).getString(0))) {
                    unSelectedArray.put(dataArray.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dataArray = unSelectedArray;
        selectedIds.clear();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the table helpers and toasts have a Context.
        this.activity10 = activity;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_form_data_collect;
    }

    @Override
    protected FormManagePresenter createPresenter() {
        return new FormManagePresenter();
    }

    @Override
    public void hideListLoading() {
    }

    @Override
    public void onClick(View v) {
        // The confirm button needs at least one selection; action 1 asks before deleting, and any
        // other action gathers phone numbers.
        if (v.getId() == ResourceIds.tv_delete_date) {
            if (selectedIds != null && selectedIds.size() > 0) {
                if (actionType == 1) {
                    showDeleteDialog();
                } else {
                    List<Object> objectList = TableDataUtil.toObjectList(dataArray);
                    ArrayList<String> photoIds = new ArrayList<>();
                    for (String id: selectedIds) {
                        for (int i = 0; i < objectList.size(); i++) {
                            Object object = objectList.get(i);
                            JSONArray row = dataArray.optJSONArray(i);
                            // A row matches when its first cell equals the ID. From
                            // each matching row, only the first comma-separated piece that is a
                            // phone number is taken.
                            if (row != null && id.equals(row.optString(0))) {
                                for (String groupItem: object.toString().split(",")) {
                                    if (PhoneUtils2.isPhoneNumber(groupItem.trim())) {
                                        photoIds.add(groupItem);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    // No phone numbers opens an explanatory dialog; more than 20 selected rows is
                    // refused even if fewer have phones; otherwise the numbers go to the SMS route
                    // as "photo_ids".
                    if (photoIds.size() == 0) {
                        showNoPhoneDialog();
                    } else if (selectedIds.size() > 20) {
                        ViewUtils.showLongToast("单次导入不超过20条数据");
                    } else {
                        Postcard card = RouterUtils.buildPostcard("/stable/send/short/msg");
                        card.withStringArrayList("photo_ids", photoIds);
                        card.navigation();
                    }
                }
            } else {
                Toast.makeText(activity10, StringIds.select_one_at_least, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == ResourceIds.btn_table_analyse) {
            // The analyse screen receives the scene ID and code.
            Intent intent = new Intent(getActivity(), ReportAnalyseActivity.class);
            intent.putExtra("sceneId", sceneId);
            intent.putExtra("sceneCode", sceneCode);
            startActivity(intent);
        } else if (v.getId() == ResourceIds.tv_msg_recharge) {
            showBuySmsDialog();
        }
    }

    //显示购买短信dialog
    private void showBuySmsDialog() {
        BuySmsFragment smsFragment = new BuySmsFragment();
        Bundle bundle = new Bundle();
        // The SMS product values sent to the purchase sheet depend on workType, with the last
        // branch covering every other type; a finished payment triggers a fresh balance check.
        if (workType == 1) {
            bundle.putString("sms_type", "28");
            bundle.putInt("product_type", 11);
        } else if (workType == 3) {
            bundle.putString("sms_type", "37");
            bundle.putInt("product_type", 10);
        } else {
            bundle.putString("sms_type", "29");
            bundle.putInt("product_type", 2);
        }
        smsFragment.setArguments(bundle);
        smsFragment.setPayCallback(new PayResultCallback() {
            @Override
            public void onPayResult(JSONObject result) {
                //重新加载
                loadSmsCount();
            }
        });
        smsFragment.show(getChildFragmentManager(), BuySmsFragment.Companion.getTAG());
    }

    private void showDeleteDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onBetweenClicked() {
                if (workType == 1) {
                    presenter().saveFormName(sceneId, joinSelectedIds());
                } else if (workType == 3) {
                    presenter().deleteForm(sceneId, joinSelectedIds());
                } else {
                    presenter().updateFormTitle(sceneId, joinSelectedIds());
                }

            }

            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onConfirmClicked() {

            }
        });
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView tv_title, TextView tv_content, Button bt_cancle, Button bt_ok, Button bt_center) {
                // Shows the title, the delete question and the cancel and OK buttons, hiding the
                // centre button.
                tv_title.setText(StringIds.hint);
                bt_cancle.setText(StringIds.no);
                bt_cancle.setVisibility(View.VISIBLE);
                tv_content.setText(StringIds.ensure_delete_data);
                bt_ok.setText(StringIds.confirm);
                bt_center.setText(null);
                bt_ok.setVisibility(View.VISIBLE);
                bt_center.setVisibility(View.GONE);
            }
        });
        dialog.show(getFragmentManager(), "CommonDialog");
    }

    private void showNoPhoneDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView tv_title, TextView tv_content, Button bt_cancle, Button bt_ok, Button bt_center) {
                tv_title.setText("当前表单数据没有手机号");
                tv_content.setText("建议在作品中添加电话或手机组件，在获取到正确的手机号码后，再进行群发短信的操作");
                bt_cancle.setVisibility(View.GONE);
                bt_ok.setVisibility(View.GONE);
                bt_center.setVisibility(View.VISIBLE);
                bt_center.setText("知道了");
            }
        });
        dialog.show(getFragmentManager(), "CommonDialog");
    }

    private void loadSmsCount() {
        // The number sent with sceneId to checkRechargeRequired depends on workType, in the same
        // three-way split as showBuySmsDialog.
        if (workType == 1) {
            ((FormManagePresenter) presenter()).checkRechargeRequired(sceneId, 9);
        } else if (workType == 3) {
            ((FormManagePresenter) presenter()).checkRechargeRequired(sceneId, 2);
        } else {
            ((FormManagePresenter) presenter()).checkRechargeRequired(sceneId, 1);
        }
    }

    private String joinSelectedIds() {
        // Joins IDs with commas and no trailing comma, so [a, b, c] gives "a,b,c"; an empty list
        // gives an empty string.
        String ids = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            if (i == selectedIds.size() - 1) {
                ids = ids + selectedIds.get(i);
                return ids;
            }
            ids = ids + selectedIds.get(i) + ",";
        }
        return ids;
    }

    @Subscribe
    public void onEvent(DataEvent dataEvent) throws JSONException {
        throw null;
    }

    @Subscribe
    public void onEvent(BooleanArrayHolder booleanArrayHolder) {
        // Replaces the flags used by the empty-state choice; they take effect on the next table
        // refresh.
        dataConfigures = booleanArrayHolder.getFlags();
    }

    @Subscribe
    public void onEvent(FormListRefreshEvent refreshEvent) {
        // An external list refresh shows the loading state and asks the presenter for the form
        // list.
        showLoading();
        presenter().loadFormList();
    }

    @Override
    public void onRefreshStart() {
        ViewUtils.showToast(StringIds.load_fail);
    }

    /**
     * 注销事件总线
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; the selection is also cleared as the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
        checkedCount = 0;
        selectedIds.clear();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this becomes the visible page the activity's more button is shown; activity can
        // still be null before attach.
        if (getUserVisibleHint()) {
            if (activity != null) {
                ((DataCollectActivity) activity).setMoreVisibility(View.VISIBLE);
            }
        }
    }

    private void showEmptyView() {
        // Switches the loading view to its empty state with the no-new-form text.
        loadingView.setLoadEmpty();
        loadingView.setEmptyText(getResources().getString(StringIds.empty_no_new_form_tip));
    }

    private ArrayList<ArrayList<String>> buildCellValues() {
        // One list per dataArray row, header included, with each cell as text; a failure stops the
        // walk and returns the rows built so far.
        ArrayList<ArrayList<String>> cellValues = new ArrayList<>();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                ArrayList<String> rowTag = new ArrayList<>();
                JSONArray array = (JSONArray) dataArray.get(i);
                for (int j = 0; j < array.length(); j++) {
                    String value = array.getString(j);
                    String labelGroup = "[";
                    String[] tag = value.split(",");
                    // A value starting with "http" becomes a bracketed list of {"upKey": piece}
                    // objects, one per comma-separated piece. The file-type test checks the whole
                    // value, not each piece, so either every piece is kept or none is. For
                    // example, "u1,u2" with a recognised image type gives
                    // [{"upKey":"u1"},{"upKey":"u2"}], and an unrecognised type keeps the value.
                    if (value.startsWith("http")) {
                        for (int k = 0; k < tag.length; k++) {
                            if (FileTypeUtil.isImage(value) || FileTypeUtil.isVideo(value)
                                    || FileTypeUtil.isAudio(value) || FileTypeUtil.isWord(value)
                                    || FileTypeUtil.isPdf(value) || FileTypeUtil.isExcel(value)
                                    || FileTypeUtil.isPpt(value)) {
                                String tagStr = tag[k];
                                if (k == tag.length - 1) {
                                    labelGroup += ("{\"upKey\":\"" + tagStr + "\"}");
                                } else {
                                    labelGroup += ("{\"upKey\":\"" + tagStr + "\"},");

                                }
                            }
                        }
                        labelGroup += "]";
                        rowTag.add(j, "[]".equals(labelGroup) ? value : labelGroup);
                    } else {
                        rowTag.add(j, value);
                    }
                }
                cellValues.add(rowTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cellValues;
    }

    public void showContextMenu(boolean[] DataConfigures, boolean isSubmitOwner) {
        // Null or zero-length data counts as empty; a header-only array does not.
        boolean isDataEmpty = dataArray == null || dataArray.length() == 0;
        DataContextMenu contextMenu = new DataContextMenu();
        contextMenu.setActionListener(new DataContextMenu.MenuActionListener() {
            @Override
            public void onMenuAction(int action) {
                // The chosen action is stored and sent to the activity, and the confirm button's
                // text follows it: delete for 1, confirm for 2.
                actionType = action;
                ((DataCollectActivity) activity).setActionType(actionType);
                if (action == 1) { //删除
                    deleteDateView.setText("删除");
                } else if (action == 2) { //发短信
                    deleteDateView.setText("确定");
                }
                // Choosing an action outside batch mode enters it; inside batch mode only the
                // title label is updated.
                if (!batchMode) { //进入批量模式
                    enterBatchMode();
                } else {
                    updateTitle(checkedCount);
                }
            }
        });
        if (!isDataEmpty) {
            try {
                // Field names for the menu come from the header row with its "ID" entry removed;
                // remove drops only the first matching entry.
                ArrayList<ArrayList<String>> cellValues = buildCellValues();
                ArrayList<String> fieldValues = cellValues.get(0);
                fieldValues.remove("ID");
                contextMenu.setFormNames(fieldValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The menu gets this handler so its messages reach handleMessage.
        contextMenu.setHandler(handler);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMessageBord", false);
        bundle.putBooleanArray("data_configures", DataConfigures);
        bundle.putString("sceneId", sceneId);
        bundle.putString("cover", cover);
        bundle.putInt("source", 2);
        bundle.putInt("total_num", totalNum);
        // selectedPage is sent back zero-based, matching msg.arg1 in handler case 8.
        bundle.putInt("selected", selectedPage - 1);
        bundle.putString("title", title);
        bundle.putBoolean("dataisempty", isDataEmpty);
        bundle.putInt("work_type", workType);
        bundle.putString("cooperation_work_type", cooperationWorkType);
        // The "is_folder_work" key is filled from the isSubmitOwner parameter.
        bundle.putBoolean("is_folder_work", isSubmitOwner);
        bundle.putBoolean("is_work_owner", isWorkOwner);
        contextMenu.setArguments(bundle);
        try {
            // A failure to show the menu is logged instead of propagating.
            contextMenu.show(getChildFragmentManager(), "DataContextMenu");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 清空选中状态
     */
    public void clearSelection() {
        // Resets the fields and, when column 0 is the check column rather than the serial-number
        // column, unticks each data row's box, redrawing after each one.
        allSelected = false;
        checkedCount = 0;
        selectedIds.clear();
        if (columnData != null && columnData.getColumns() != null && columnData.getColumns().size() != 0) {
            if (!"序号".equals(columnData.getColumns().get(0).getColumnName())) {
                for (int i = 0; i < dataArray.length() - 1; i++) {
                    ((Column<Boolean>) columnData.getColumns().get(0)).getDatas().set(i, false);
                    table.invalidate();
                }
            }
        }
    }
}
