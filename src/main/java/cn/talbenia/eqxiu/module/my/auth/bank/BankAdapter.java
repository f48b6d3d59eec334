/*
 * Backs a list of banks sorted by initial and shows a catalog header above the first bank of each
 * initial. getView asks getSectionForPosition for the row's first initial character, then asks
 * getPositionForSection for the first row that shares it. The header shows only where the two
 * agree. updateData swaps the backing list and redraws.
 */
package cn.talbenia.eqxiu.module.my.auth.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * 银行卡listview的适配器
 *
 */
public class BankAdapter extends BaseAdapter implements SectionIndexer {
	private List<BankBean> bankList;
	private Context context;

	public BankAdapter(Context context, List<BankBean> bankList) {
		this.context = context;
		// A null list becomes empty, so getCount and getView never dereference null; updateData
		// applies the same rule.
		if (bankList == null) {
			this.bankList = new ArrayList<>();
		} else {
			this.bankList = bankList;
		}
	}

	public void updateData(List<BankBean> bankList) {
		if (bankList == null) {
			this.bankList = new ArrayList<>();
		} else {
			this.bankList = bankList;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		BankBean mContent = bankList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutIds.item_bank_list, null);
			holder.titleView = (TextView) convertView.findViewById(ViewIds.tv_item_bank_title);
			holder.catalogView = (TextView) convertView.findViewById(ViewIds.tv_catalog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The section is the first initial's character code, so for initial "B" both calls work
		// with 66, and only the earliest row starting with B gets the header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(mContent.getInitials());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}
		
		holder.titleView.setText(bankList.get(position).getName());

		return convertView;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// This linear scan returns the first match, so it gives each section's first row only when
		// the list is grouped by initial. It returns -1 when no row matches. Each initial must be
		// non-empty, or charAt throws.
		for (int i = 0; i < getCount(); i++) {
			// 字母要求大写
			String sortLetter = bankList.get(i).getInitials().toUpperCase(Locale.CHINESE);
			char firstChar = sortLetter.charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return bankList.get(position).getInitials().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	public static class ViewHolder {
		public TextView catalogView;
		public TextView titleView;
	}
}
