/*
 * Adapts a list of city names to rows of item_location_city, one name per row, and reuses recycled
 * row views.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevik.wenjin.R;

import java.util.List;

/**
 * 切换地区界面的城市列表，一行一个城市名
 */
public class CityListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> cityList;

	public CityListAdapter(Context context, List<String> cityList) {
		this.inflater = LayoutInflater.from(context);
		this.cityList = cityList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return cityList == null ? 0 : cityList.size();
	}

	@Override
	public String getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled row is offered. A recycled row just gets its
		// text replaced, which is enough because the row shows a single text field.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_location_city, parent, false);
		}
		((TextView) convertView.findViewById(R.id.location_city_name)).setText(cityList.get(position));
		return convertView;
	}
}
