/*
 * Binds each City's name to a common_item row. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag. getPositionForSection maps an index letter to the first row of that
 * group. The adapter keeps the caller's list object itself, not a copy.
 */
package com.cydafen.greenant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydafen.greenant.entity.City;
import com.example.greenant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the name of each city of a list, one common_item row each.
 */
public class CityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<City> list = new ArrayList<City>();
	private Context context;

	public CityAdapter(Context context, List<City> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row: it is inflated, and its TextView is cached in the
		// tag so later reuse skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_item, null);
			holder.name = convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).name);
		return convertView;
	}

	/** The first position whose sort letter starts with section, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			// The letter is compared as a char code. For example, section 'B' (66) matches the
			// first city whose sortLetters begins with "B". This is the group's first row only
			// when the list is sorted, for example by PinyinComparator. An empty sortLetters would
			// make charAt throw.
			if (list.get(i).sortLetters.charAt(0) == section) {
				return i;
			}
		}
		// No city falls under that letter.
		return -1;
	}
}

class ViewHolder {
	TextView name;
}
