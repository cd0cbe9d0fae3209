/*
 * Shows the current city and a list of cities, and reports the user's choice to the rest of the
 * app. It reads the selected city, the position city and two flags from preferences, and loads the
 * city list through ChannelManage. Picking the current-city row or an unselected list row sets
 * XinWenFragment.isChannelFromOutSide to true and updates the selected-city-show preference. It
 * can post a CityListEvent carrying the chosen XinWenChannelItem, and then finishes. initView must
 * run before initData, because initData reads the clickable state that initView sets on nowCity.
 */
package com.landevik.wenjin.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenChannelItem;
import com.landevik.wenjin.dao.ChannelManage;
import com.landevik.wenjin.event.CityListEvent;
import com.landevik.wenjin.fragment.mian.XinWenFragment;
import com.landevik.wenjin.utils.SharePreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：新闻城市列表界面
 */
public class XinWenCityListActivity extends BaseActivity {
    //所在城市
    private String provinceStr;

    //关闭界面
    private TextView tvClose;
    //当前城市
    private TextView nowCity;
    //当前选中
    private TextView nowSelected;
    //城市列表
    private ListView cityList;
    //适配器
    private MyCityAdapter mAdapter;

    private List<XinWenChannelItem> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_city);
        initView();
        initData();
    }

    private void initView() {
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nowCity = (TextView) findViewById(R.id.tv_now_location);
        nowSelected = (TextView) findViewById(R.id.tv_ischecked_now);

        // The stored flag sets whether the current-city row starts clickable; a false default
        // leaves it inert until some selection stores true.
        boolean selectedCityShow = SharePreferences.getSelectedCityShow(this, false);
        if (selectedCityShow) {
            nowCity.setClickable(true);
        } else {
            nowCity.setClickable(false);
        }

        cityList = (ListView) findViewById(R.id.lv_area_list);

        // Falls back to 北京 when no city has been saved, so provinceStr is never null here.
        provinceStr = SharePreferences.getCitySecleted(this, "北京");
        Log.e("省份信息",provinceStr);
        // If the permission flag is false, the row shows 无法定位 instead of a city and is made
        // unclickable.
        if (SharePreferences.getIsGetPermission(this, true)) {
            nowCity.setText(provinceStr);
        } else {
            nowCity.setText("无法定位");
            nowCity.setClickable(false);
            nowSelected.setVisibility(View.GONE);
        }

        String usercity = SharePreferences.getCityInUserPosition(this, "北京");
        // nowSelected marks the position city as the selected one only when the two match.
        if (usercity.equals(provinceStr)) {
            nowSelected.setVisibility(View.VISIBLE);
        } else {
            nowSelected.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
        // The list from ChannelManage replaces mList, and the adapter created below holds this
        // same list object.
        mList = ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getCityList();
        // setOnClickListener makes a view clickable, so the state chosen in initView is saved here
        // and restored after the listener is attached.
        boolean nowCityClickable = nowCity.isClickable();
        nowCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XinWenFragment.isChannelFromOutSide = true;
                String usercity = SharePreferences.getCityInUserPosition(XinWenCityListActivity.this, "北京");
                // Example: selected 天津 and position 北京 differ, so the row's text is looked up in
                // mList and its item is posted. If they are equal, the screen just closes without
                // posting.
                if (!usercity.equals(provinceStr)) {
                    nowCity.setClickable(true);
                    nowSelected.setVisibility(View.GONE);
                    // Only the first item whose name matches the row text is posted. With no
                    // match, such as 无法定位, nothing is posted, but the screen still finishes.
                    for (XinWenChannelItem iBean : mList) {
                        if (iBean.getName().equals(nowCity.getText().toString())) {
                            EventBus.getDefault().post(new CityListEvent(iBean));
                            SharePreferences.setSelectedCityShow(XinWenCityListActivity.this,true);
                            break;
                        }
                    }
                    finish();
                } else {
                    nowCity.setClickable(false);
                    nowSelected.setVisibility(View.GONE);
                    finish();
                }
            }
        });
        nowCity.setClickable(nowCityClickable);

        mAdapter = new MyCityAdapter(mList, this);
        cityList.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Caches a row's two TextViews on the recycled view so getView skips repeated findViewById
     * calls.
     */
    class ViewHolder {
        TextView tvItemCity;
        TextView tvItemSelected;
    }

    /**
     * Adapts the list of city channels, drawing the currently selected one differently from the
     * rest.
     */
    class MyCityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<XinWenChannelItem> list;

        public MyCityAdapter(List<XinWenChannelItem> list, Context context){
            this.list=list;
            this.context=context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, giving zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_city_list_item, null);
                holder = new ViewHolder();
                holder.tvItemCity = (TextView) convertView.findViewById(R.id.tv_item_city);
                holder.tvItemSelected = (TextView) convertView.findViewById(R.id.tv_item_selected);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final XinWenChannelItem bean = list.get(position);
            holder.tvItemCity.setText(bean.getName());
            //true 选中 false 可点击
            if (bean.getSelected() == 1) {
                if(AppApplication.getApp().isNightMode()){
                    holder.tvItemCity.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                }else {
                    holder.tvItemCity.setTextColor(getResources().getColor(R.color.zxs_pinglun_content));
                }
                holder.tvItemCity.setClickable(false);
                holder.tvItemSelected.setVisibility(View.VISIBLE);
            } else {
                if(AppApplication.getApp().isNightMode()){
                    holder.tvItemCity.setTextColor(getResources().getColor(R.color.white));
                }else {
                    holder.tvItemCity.setTextColor(getResources().getColor(R.color.black));
                }
                holder.tvItemCity.setClickable(true);
                holder.tvItemSelected.setVisibility(View.GONE);
                holder.tvItemCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenFragment.isChannelFromOutSide = true;
                        // Tapping the city that equals provinceStr always stores true. For any
                        // other city, the stored flag is the inverse of the cityspinned
                        // preference: spinned true stores false, and false stores true.
                        if (bean.getName().equals(provinceStr)) {
                            SharePreferences.setSelectedCityShow(context, true);
                        } else {
                            boolean spinned = SharePreferences.getCityspinned(context, false);
                            if (spinned) {
                                SharePreferences.setSelectedCityShow(context, false);
                            } else {
                                SharePreferences.setSelectedCityShow(context, true);
                            }
                        }
                        // The event is posted before finish so the receiver gets the chosen bean
                        // while this screen closes.
                        EventBus.getDefault().post(new CityListEvent(bean));
                        finish();
                    }
                });
            }
            return convertView;
        }
    }
}
