/*
 * Shows one form record as a vertical list of field titles and values. newInstance packs the
 * titles and values into arguments, and onCreate reads them back, drops blank values and any "ID"
 * field, then builds the adapter from the filtered lists. Tapping a value that looks like a phone
 * number or an email opens ShowDataDialog for it. The base class's getRootView and presenter are
 * not used, since onCreateView inflates its own layout.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.util.PhoneUtils2;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.work.formdata.ShowDataDialog;
import cn.talbenia.eqxiu.module.work.formdata.adapter.ShowDataListViewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class ShowDataListViewFragment extends BaseFragment {
    ArrayList<String> values;
    ArrayList<String> titles;
    private ShowDataListViewAdapter listAdapter;

    /**
     * Walks by the size of values and reads titles at the same index, so titles must be at least
     * as long as values. For example, titles [ID, 姓名, 电话] with values [7, "  ", a phone value]
     * keep only the 电话 pair, because the 姓名 value is blank after trimming.
     */
    private void filterFields(ArrayList<String> titles, ArrayList<String> values) {
        // The fields are replaced with fresh lists, so the arguments passed in stay unfiltered and
        // onCreate's later reads of the fields see the filtered lists.
        this.values = new ArrayList<>();
        this.titles = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {
            if (!TextUtils.isEmpty(values.get(i).trim())) {
                // 不显示ID字段
                if (!"ID".equals(titles.get(i))) {
                    this.values.add(values.get(i));
                    this.titles.add(titles.get(i));
                }
            }

        }
    }
    public static Fragment newInstance(int page, ArrayList<String> titles,
                                       ArrayList<String> values) {
        Fragment fragment = new ShowDataListViewFragment();
        Bundle args = new Bundle();
        // page is stored with the record, but onCreate here reads only title and data.
        args.putInt("page", page);
        args.putSerializable("title", titles);
        args.putSerializable("data", values);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView(RecyclerView recyclerView, ShowDataListViewAdapter adapter) {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes the same filtered lists the adapter shows, so titles and
                // values stay aligned. A mobile number matches under any title, but a landline
                // matches only under 电话.
                if (PhoneUtils2.isMobileNO(values.get(i)) || (PhoneUtils2.isTelPhone(values.get(i)) && "电话".equals(titles.get(i)))) {    //判断是否是电话
                    ShowDataDialog showDataDialog = new ShowDataDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", values.get(i));
                    bundle.putString("type", "typephone");
                    showDataDialog.setArguments(bundle);
                    showDataDialog.show(getActivity().getSupportFragmentManager()
                            .beginTransaction(), "");
                } else if (PhoneUtils2.isEmail(values.get(i)) && "邮箱".equals(titles.get(i))) {    // 判断是否是邮箱
                    ShowDataDialog showDataDialog1 = new ShowDataDialog();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("data", values.get(i));
                    bundle1.putString("type", "1");
                    showDataDialog1.setArguments(bundle1);
                    showDataDialog1.show(getActivity().getSupportFragmentManager()
                            .beginTransaction(), "");
                }
            }
        });
    }

    @Override
    protected int getRootView() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // filterFields runs before the adapter is built, so the adapter gets the filtered lists
        // assigned to these fields.
        titles = (ArrayList<String>) getArguments().getSerializable("title");
        values = (ArrayList<String>) getArguments().getSerializable("data");
        filterFields(titles, values);
        listAdapter = new ShowDataListViewAdapter(getActivity(),
                LayoutIds.item_show_data, titles, values);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                LayoutIds.fragment_show_data_listview, container, false);
        RecyclerView rvList = (RecyclerView) rootView.findViewById(ResourceIds.listview);
        setupRecyclerView(rvList, listAdapter);

        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
