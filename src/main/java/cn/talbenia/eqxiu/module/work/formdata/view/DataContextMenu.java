/*
 * Shows a small popup menu pinned near the top-right corner for a work's collected form data, with
 * items to pick a form, save to customers, open reminder settings, manage data, export to Excel
 * and send bulk SMS. The caller fills it with setArguments, setHandler, setActionListener and
 * setFormNames before show, and onCreateView uses those fields to hide, grey out or wire each
 * item. onClick then checks the network, starts the chosen dialog, EventBus post or listener call,
 * and closes the menu in every branch.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resource.ColorRes;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import event.SaveToCustomerEvent;
import account.AccountManager;

import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DataContextMenu extends DialogFragment implements View.OnClickListener {
    private Context context;
    private ArrayList<String> formNames;
    private int selectedIndex;
    private ViewGroup container;
    private Handler handler;
    private MenuActionListener actionListener;

    /**
     * When true, most items are greyed and get no click listener, so tapping them does nothing.
     */
    private boolean dataEmpty = false;
    private String sceneId;
    private int workType;
    /**
     * setArguments replaces this array with the caller's, and onClick passes it on unchanged to
     * DataRemindWaysFragment.
     */
    private boolean[] dataConfigures = new boolean[5];
    private boolean messageBoardEnabled = false;
    //cooperation_work_received 为收取的协作作品
    private String cooperationWorkType;
    private int totalNum; //数据数量
    private boolean isFolderWork;
    private boolean isWorkOwner;

    /**
     * The product type follows workType: 1 gives 11, 3 gives 10 and any other value gives 2. The
     * dialog is shown with its confirm button hidden and a single acknowledge button.
     */
    private void showVipHintDialog() {
        int productType = 2;
        if (workType == 1) {
            productType = 11;
        } else if (workType == 3) {
            productType = 10;
        }
        BuyVipHintDialogFragment fragment = new BuyVipHintDialogFragment();
        fragment.setTitle("");
        fragment.setDesc("可至电脑端升级旗舰版会员，享写作作品数据导出功能");
        fragment.setBtnText("好的");
        fragment.setConfirmHidden(true);
        fragment.setProductType(productType);
        fragment.setBenefitId(504);
        fragment.show(getFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        // The network is checked before the view id, so while offline any tap only shows the error
        // and closes the menu.
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToastRes(StringIds.network_error);
            dismiss();
        } else {
            int id = v.getId();
            if (id == ResourceIds.ll_show_list) {
                // context is set in onResume from getActivity, so the host must be a
                // FragmentActivity for this cast to work.
                FragmentActivity activity = (FragmentActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The picker gets the same handler and names, and it reports the chosen form back
                // through that handler.
                DataFormFragment fragment = new DataFormFragment();
                fragment.setContext(context);
                fragment.setHandler(handler);
                fragment.setNames(formNames);
                fragment.setSelectedIndex(selectedIndex);
                fragment.show(fragmentManager, "ImportUserFormFragment");
                dismiss();
            } else if (id == ResourceIds.ll_save_to_customer) {
                EventBus.getDefault().post(new SaveToCustomerEvent());
                dismiss();
            } else if (id == ResourceIds.ll_open_settings) {
                DataRemindWaysFragment dataRemindWaysFragment = new DataRemindWaysFragment();
                // These keys, including isMessageBord, are the ones
                // DataRemindWaysFragment.setArguments reads, so they must stay in step with it.
                Bundle bundle = new Bundle();
                bundle.putString("sceneId", sceneId);
                bundle.putInt("work_type", workType);
                bundle.putBooleanArray("data_configures", dataConfigures);
                bundle.putBoolean("isMessageBord", messageBoardEnabled);
                dataRemindWaysFragment.setArguments(bundle);
                dataRemindWaysFragment.show(getFragmentManager(), "DataRemindWaysFragment");
                dismiss();
            } else if (id == ResourceIds.ll_manage_data) {
                // With no listener set, this tap only closes the menu.
                if (actionListener != null) {
                    actionListener.onMenuAction(1); //数据管理
                }
                dismiss();
            } else if (id == ResourceIds.ll_data_export_excel) {
                // These are the same two checks that hide the manage item in onCreateView. For
                // example, a received cooperation work opened by a non-enterprise user gets the
                // VIP hint and not the export dialog.
                if ("cooperation_work_received".equals(cooperationWorkType) && !AccountManager.getInstance().isEnterpriseUser()) {
                    showVipHintDialog();
                } else if (isFolderWork && !isWorkOwner && !AccountManager.getInstance().isEnterpriseUser()) {
                    showVipHintDialog();
                } else {
                    ExportExcelDataDialogFragment exportExcelDataDialogFragment = new ExportExcelDataDialogFragment();
                    Bundle exportExcelBundle = new Bundle();
                    exportExcelBundle.putString("sceneId", sceneId);
                    exportExcelBundle.putInt("work_type", workType);
                    exportExcelBundle.putInt("total_num", totalNum);
                    exportExcelDataDialogFragment.setArguments(exportExcelBundle);
                    exportExcelDataDialogFragment.show(getFragmentManager(), ExportExcelDataDialogFragment.Companion.getTAG());
                }
                // The menu closes whichever dialog was opened.
                dismiss();
            } else if (id == ResourceIds.ll_mass_send_note) {
                if (actionListener != null) {
                    actionListener.onMenuAction(2); // 群发短信
                }
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(ColorRes.c_f2f2f2));
        getDialog().getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        this.container = (ViewGroup) inflater.inflate(LayoutIds.menu_data_context, container);
        TextView openSettings = (TextView) this.container.findViewById(
                ResourceIds.open_settings);
        LinearLayout ll_manage_data = (LinearLayout) this.container.findViewById(ResourceIds.ll_manage_data);
        // The manage item is hidden for received cooperation works and for folder works the user
        // does not own, unless the account is an enterprise user.
        if ("cooperation_work_received".equals(cooperationWorkType) && !AccountManager.getInstance().isEnterpriseUser()) {
            ll_manage_data.setVisibility(View.GONE);
        } else if (isFolderWork && !isWorkOwner && !AccountManager.getInstance().isEnterpriseUser()) {
            ll_manage_data.setVisibility(View.GONE);
        } else {
            ll_manage_data.setVisibility(View.VISIBLE);
        }
        TextView manage_data = (TextView) this.container.findViewById(
                ResourceIds.manage_data);
        LinearLayout ll = (LinearLayout) this.container.findViewById(
                ResourceIds.ll_show_list);
        TextView showList = (TextView) this.container.findViewById(
                ResourceIds.tv_show_list);
        TextView saveCustomer = (TextView) this.container.findViewById(
                ResourceIds.tv_save_to_customer);
        LinearLayout llExportExcel = this.container.findViewById(ResourceIds.ll_data_export_excel);
        TextView tvExportExcel = this.container.findViewById(ResourceIds.tv_data_export_excel);
        TextView tvMassSendNote = this.container.findViewById(ResourceIds.tv_mass_send_note);

        // The settings item is wired whether or not data is empty and in message board mode too.
        this.container.findViewById(ResourceIds.ll_open_settings).setOnClickListener(this);
        //留言板隐藏查看列表与导出
        if (messageBoardEnabled) {
            ll.setVisibility(View.GONE);
            llExportExcel.setVisibility(View.GONE);
            if (!dataEmpty) {
                ll_manage_data.setOnClickListener(this);
            } else {
                manage_data.setTextColor(
                        ViewUtils.getColor(ColorRes.c_979797));
            }
        } else {
            // Items are either wired together or greyed together, so an empty data set leaves
            // every item except settings inert.
            if (!dataEmpty) {
                ll_manage_data.setOnClickListener(this);
                ll.setOnClickListener(this);
                llExportExcel.setOnClickListener(this);
                this.container.findViewById(ResourceIds.ll_save_to_customer).setOnClickListener(this);
                this.container.findViewById(ResourceIds.ll_mass_send_note).setOnClickListener(this);
            } else {
                saveCustomer.setTextColor(
                        ViewUtils.getColor(ColorRes.c_979797));
                showList.setTextColor(
                        ViewUtils.getColor(ColorRes.c_979797));
                manage_data.setTextColor(
                        ViewUtils.getColor(ColorRes.c_979797));
                tvExportExcel.setTextColor(
                        ViewUtils.getColor(ColorRes.c_979797));
                tvMassSendNote.setTextColor(
                        ViewUtils.getColor(ColorRes.c_979797));
            }
            // Work types 1 and 3 never show the form picker, even when data is present.
            if (workType == 1 || workType == 3) {
                ll.setVisibility(View.GONE);
            }
        }

        // setOnClickListener makes a view clickable, so setClickable(false) has to come after the
        // wiring above for the manage item to stay inert. For the settings item only the text
        // colour changes, and its listener stays.
        if (isFolderWork && !isWorkOwner) {
            ll_manage_data.setClickable(false);
            manage_data.setTextColor(ViewUtils.getColor(ColorRes.c_979797));
            openSettings.setTextColor(ViewUtils.getColor(ColorRes.c_979797));
        }
        return this.container;
    }

    @Override
    public void onResume() {
        // This is the only place context is assigned, so onClick depends on onResume having run
        // before the first tap.
        this.context = getActivity();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With right and top gravity, x and y are measured in from the right and top edges, so the
        // menu sits 20dp from the right and 50dp down, 144dp wide.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        params.x = ViewUtils.dpToPx(20);
        params.y = ViewUtils.dpToPx(50);
        params.width = ViewUtils.dpToPx(144);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Values are copied into fields when this is called, so it must come before show. Missing
        // keys give 0, false or null, and a missing data_configures array leaves dataConfigures
        // null.
        if (bundle != null) {
            selectedIndex = bundle.getInt("selected");
            sceneId = bundle.getString("sceneId");
            dataEmpty = bundle.getBoolean("dataisempty");
            dataConfigures = bundle.getBooleanArray("data_configures");
            messageBoardEnabled = bundle.getBoolean("isMessageBord", false);
            workType = bundle.getInt("work_type", 0);
            cooperationWorkType = bundle.getString("cooperation_work_type");
            totalNum = bundle.getInt("total_num");
            isFolderWork = bundle.getBoolean( "is_folder_work", false);
            isWorkOwner = bundle.getBoolean( "is_work_owner", false);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setActionListener(MenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setFormNames(ArrayList<String> formNames) {
        this.formNames = formNames;
    }

    /**
     * onClick sends 1 for data management and 2 for bulk SMS.
     */
    interface MenuActionListener {
        void onMenuAction(int actionType);
    }
}
