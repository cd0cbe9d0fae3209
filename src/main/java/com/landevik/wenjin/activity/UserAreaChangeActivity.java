/*
 * Lists country and region names from one string array beside dialing codes from a second array,
 * matched by index. The tapped pair is returned to the caller with result code 10, as "area" and
 * "areacode". Both arrays must have the same order, and codes must be at least as long as areas,
 * or building the rows fails.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;

/**
 * 选择国家和地区：选中后以结果码 10 带回地区名 area 和区号 areacode（不带 +）
 */
public class UserAreaChangeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_area_change);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("选择国家和地区");
		final String[] areas = getResources().getStringArray(R.array.mine_area_names);
		final String[] codes = getResources().getStringArray(R.array.mine_area_codes);
		String[] rows = new String[areas.length];
		for (int i = 0; i < areas.length; i++) {
			// Each row reads as the name, two spaces, then "+code". The plus sign is for display
			// only and is not part of the returned code.
			rows[i] = areas[i] + "  +" + codes[i];
		}
		ListView lvArea = (ListView) findViewById(R.id.lv_area);
		lvArea.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("area", areas[position]);
				data.putExtra("areacode", codes[position]);
				setResult(10, data);
				finish();
			}
		});
	}
}
