/*
 * Shows the current city and lets the user choose another from a list loaded from the server. The
 * label starts from GPSInfoProvider, with a fixed default when the location is empty. initData
 * fills m_cityBeans from the city-list response. A row tap posts message 1 to mHandler, which
 * saves the chosen name to SharePreferences under "cityName" and updates the label. Because
 * m_cityBeans backs both the adapter and the lookup in onItemClick, list positions always line up
 * with the names shown.
 */
package com.landevik.wenjin.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.CityListAdapter;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.GPSInfoProvider;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.XutilsRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationChangeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ImageView m_back_bt;
	private TextView m_Now_Location;
	/**
	 * Filled only by the response in initData. onItemClick indexes into it directly by row
	 * position.
	 */
	private List<String> m_cityBeans = new ArrayList<String>();
	private ListView m_citylist;
	private CityListAdapter m_cityAdapter;
	private String m_cityName;
	private String m_webIp;

	private LocationManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_change);

		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		initView();
		initData();

	}

	private void initView() {
		m_Now_Location = (TextView) findViewById(R.id.now_location);
		// The provider instance is created with this context before the static getLocation call
		// reads from it.
		GPSInfoProvider.getInstance(this);
		m_cityName = GPSInfoProvider.getLocation();
		// An empty city name shows the default city instead of a blank label.
		if("".equals(m_cityName)){
			m_Now_Location.setText("北京");	
		}else{
			m_Now_Location.setText(m_cityName);
		}
		
		m_back_bt = (ImageView) findViewById(R.id.back_bt);
		m_back_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Qualifying with the class name calls BaseActivity's onBackPressed directly,
				// skipping any override in this class.
				LocationChangeActivity.super.onBackPressed() ;
			}
		});
		m_citylist = (ListView) findViewById(R.id.location_listview);
		// The adapter starts over the empty list and is replaced once the response arrives.
		m_cityAdapter = new CityListAdapter(this, m_cityBeans);
		m_citylist.setAdapter(m_cityAdapter);
		m_citylist.setOnItemClickListener(this);
	}

	private void initData() {
		XutilsRequestUtil.requestParamsData(AppConstant.ZXS_CITY_LIDT_URL, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String response)
					throws Exception {
				// The response must be an object holding a "data" array. Each element goes through
				// toString, so a plain name stays as it is and an object becomes its JSON text. A
				// missing "data" key throws out of the callback.
				JSONObject obj = new JSONObject(response);
				JSONArray arr = obj.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					m_cityBeans.add(arr.get(i).toString());
				}
				// A new adapter is set over the same list, so the view reads the names just added.
				m_cityAdapter = new CityListAdapter(LocationChangeActivity.this, m_cityBeans);
				m_citylist.setAdapter(m_cityAdapter);
			}

			@Override
			public void getFailContent(String errorResponse) {
				// On failure the list stays empty and the error is only logged.
				Log.e("ERROR：", errorResponse);
			}
		});
	}

	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled; any other code is ignored.
			switch (msg.what) {
			case 1:

				Bundle data = msg.getData();
				String cityName = data.getString("cityName");
				// The choice is saved under "cityName" before the label is updated.
				SharePreferences.set(LocationChangeActivity.this, "cityName", cityName);
				m_Now_Location.setText(cityName);
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {


		// The save and label update run later on the handler's thread, not inside the click
		// callback. Tapping row 2, for example, sends cityName = m_cityBeans.get(2).
		Message msg = new Message();
		msg.what = 1;
		Bundle bundle = new Bundle();
		bundle.putString("cityName", m_cityBeans.get(position));
		msg.setData(bundle);

		mHandler.sendMessage(msg);
	}

}
