package com.landevik.wenjin.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.wigdet.SettingListener;
import com.umeng.socialize.UMShareListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import java.util.List;
import java.util.Map;

public class ZhuanTiListActivity extends BaseActivity implements View.OnClickListener, UMShareListener, SettingListener {
    private String id;

    /**
     * This adapter shows groups from groupBean as headers and takes each group's children from
     * childMap under the same index.
     */
    class MyExpandableAdapter extends BaseExpandableListAdapter {
        public int parent_height;
        private Context mContext;
        private String id;
        private List<XinWenZhuanTiListBean> groupBean;
        private Map<Integer, List<XinWenZhuanTiListItemBean>> childMap;


        @Override
        public Object getGroup(int groupPosition) {
            return groupBean.size();
        }

        @Override
        public int getGroupCount() {
            return groupBean.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The group id is its position. Ids are declared stable, so they stay valid only while
            // group order does not change.
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            //返回值是通过groupPosition来获取对应的子Item的个数
            if ("videoTwoPic".equals(groupBean.get(groupPosition).getNewstype())) {
                // A videoTwoPic group shows two items per row, so the row count is the item count
                // divided by two, rounded up: 5 items give 3 rows and 4 give 2. childMap must hold
                // a list for every group position.
                return childMap.get(groupPosition).size() % 2 == 0 ? childMap.get(groupPosition).size() / 2 : childMap.get(groupPosition).size() / 2 + 1;
            } else {
                return childMap.get(groupPosition).size();

            }
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            //定义viewholder，用于加载分组布局
            final ViewHolderParent mHolder;

            // Headers are recycled. The holder lives in the view's tag so the lookups run only
            // when a view is first inflated.
            if (convertView == null) {
                LayoutInflater factory = (LayoutInflater)
                        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = factory.inflate(R.layout.layout_parent, null);
                mHolder = new ViewHolderParent();
                mHolder.tv = (TextView) convertView.findViewById(R.id.parent_textview);
                mHolder.tv_more = (TextView) convertView.findViewById(R.id.more);
                mHolder.tv_lin = (LinearLayout) convertView.findViewById(R.id.parent_lin);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolderParent) convertView.getTag();
            }
            // Both branches set the same views, so a recycled header never keeps the colours of
            // the other mode.
            if (AppApplication.getApp().isNightMode()) {
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                mHolder.tv_lin.setBackgroundColor(mContext.getResources().getColor(R.color.simple_333333));
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                mHolder.tv_more.setBackgroundColor(mContext.getResources().getColor(R.color.simple_333333));
            }
            // 日间模式
            else {
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
                mHolder.tv_lin.setBackgroundColor(mContext.getResources().getColor(R.color.ss_action_bg));
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
                mHolder.tv_more.setBackgroundColor(mContext.getResources().getColor(R.color.ss_action_bg));
            }
            mHolder.tv.setText(groupBean.get(groupPosition).getColname());
            // A freshly inflated header has not been laid out yet, so this reads 0 until the view
            // has been measured.
            parent_height = mHolder.tv.getHeight();
            final XinWenZhuanTiListBean groupbean = groupBean.get(groupPosition);
            final String newsType = groupbean.getNewstype();
            final String exid = groupbean.getExid();
            // A tonglan group keeps its header row but hides the title text.
            if ("tonglan".equals(newsType)) {
                mHolder.tv.setVisibility(View.GONE);

            } else {
                mHolder.tv.setVisibility(View.VISIBLE);
            }
            // Only dynamiclanmu and recent groups show the "more" link. Every other type,
            // including null, hides it.
            if ("dynamiclanmu".equals(newsType)) {
                mHolder.tv_more.setVisibility(View.VISIBLE);
            } else if ("recent".equals(newsType)) {
                mHolder.tv_more.setVisibility(View.VISIBLE);
            } else {
                mHolder.tv_more.setVisibility(View.GONE);
            }
            // This is a final copy so the click listener can read the title shown at click time.
            final ViewHolderParent parent1 = mHolder;
            // The listener is set again on every bind so that a recycled header opens the group it
            // now shows, not the one it was first inflated for.
            mHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("title+newsType+", exid + "  " + id + "  " + newsType);
                    Log.e("title+newsType+", parent1.tv.getText().toString());
                    // ZTMoreActivity gets the group's id, news type, exid and column name as
                    // extras.
                    Intent intent = new Intent(mContext, ZTMoreActivity.class);
                    // This id is the adapter's own field, which hides the activity's id of the
                    // same name.
                    intent.putExtra("id", id);
                    intent.putExtra("newsType", newsType);
                    intent.putExtra("exid", exid);
                    intent.putExtra("name", groupBean.get(groupPosition).getColname());
                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


        /**
         * This holder keeps the header's title, background row and "more" link.
         */
        class ViewHolderParent {
            TextView all_textview;
            TextView tv;
            LinearLayout tv_lin;
            TextView tv_more;
        }

        /**
         * This holder keeps the views of every child layout variant, so one holder type serves all
         * news types.
         */
        class ViewHolder {
            TextView all_textview;
            LinearLayout large_bottom;
            RelativeLayout fram1;
            LinearLayout tonglan_layout;
            ImageView tonglan_image;
            TextView tonglan_title;
            ImageView titleStyle;
            LinearLayout videoTwoPic;
            ImageView large_titlestyle;
            ImageView large_image;
            ImageView large_play_button;
            TextView large_title;
            TextView large_time;
            TextView large_source;
            TextView large_picCount;
            TextView text_title;
            TextView text_desc;
            TextView text_time;
            TextView text_source;
            ImageView text_titlestyle;
            View imgs_jg0;
            View imgs_jg1;
            View two_image_jg;
            LinearLayout item_left_layout;
            LinearLayout item_text_layout;
            ImageView left_image;
            TextView yxVideoTitle;
            TextView left_time;
            TextView left_source;
            TextView left_picCount;
            ImageView left_titleStyle;
            ImageView yxVideoShare;
            LinearLayout item_large_layout;
            LinearLayout video_large;
            JCVideoPlayerStandard jcVideoPlayer;
            ImageView item_image_0;
            ImageView item_image_1;
            ImageView item_image_2;
            TextView picCount;
            TextView video_source;
            ImageView video_image1;
            ImageView video_image2;
            TextView tv1;
            LinearLayout item_images_layout;
            TextView images_title;
            TextView images_time;
            TextView images_source;
            ImageView images_titleStyle;
            RelativeLayout fram2;
            ImageView two_item_image_0;
            ImageView two_item_image_1;
            TextView two_images_title;
            TextView two_images_time;
            TextView two_images_source;
            TextView two_img_picCount;
            ImageView two_images_titleStyle;
            LinearLayout item_two_images_layout;
            ImageView large_zb_image;
            TextView large_zb_title;
            TextView large_zb_time;
            TextView large_zb_source;

            ImageView zb_biaoshi_now;
            ImageView zb_biaoshi_history;
            TextView zb_now;
            TextView zb_history;
            TextView zb_wait;
            View zy_item_line;
            ImageView large_zb_titleStyle;
            ImageView zhibo_img;
            ImageView video_titleStyle;
            TextView yxPubTime;
            TextView tv2;
            LinearLayout item_large_zb_layout;
            LinearLayout child_lin;
            ImageView sp_img;
            View sp_two_image_jg;
            TextView left_title;
        }
    }
}
