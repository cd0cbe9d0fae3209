/*
 * Binds a list of message beans into rows that show a title, a publish time and an optional
 * picture, and reuses each row's views through a ViewHolder kept in the row's tag. createView
 * reads rows by position from the inherited list. Tapping a row opens the detail screen with that
 * message's id, title and picture.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.VideoCenterXinWenDetailsActivity1;
import com.landevik.wenjin.bean.UserMyMessageBean;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

import java.util.List;

/**
 * 我的消息界面的适配器
 *
 */
public class UserMyMessageAdapter extends AppBaseAdapter<UserMyMessageBean>{
	/**
	 * Assigned by updateDate, but createView reads its rows from the inherited list field and not
	 * from this one.
	 */
	List<UserMyMessageBean> mList;
	public UserMyMessageAdapter(List<UserMyMessageBean> list , Context context) {
		super(list, context);
	}
	/**
	 * 更新数据
	 * @param list
	 */
	public void updateDate(List<UserMyMessageBean> list){
		this.mList=list;
		notifyDataSetChanged();
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On its first bind a row inflates the layout and stores its holder in the tag. A recycled
		// row fetches the holder back, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_message_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final UserMyMessageBean bean = list.get(position);
		// A null bean sets nothing here, so the recycled row keeps the previous item's text and
		// image.
		if(bean!=null){
			holder.my_message_title.setText(bean.getTitle());
			holder.my_message_pub_time.setText(bean.getPubtime());
			// A null picture and an empty picture string are both treated as "no picture". The
			// image view is then set to GONE, so it takes no space in the row.
			if(bean.getPicture()!=null&&!bean.getPicture().equals("")){
				holder.my_message_image.setVisibility(View.VISIBLE);
				UniversalImageLoadTool.disPlay(bean.getPicture(), holder.my_message_image, context);
			}else{
				holder.my_message_image.setVisibility(View.GONE);
			}
			
		}
		
		// The listener is attached again on every bind so that it captures this row's bean; its id
		// is passed to VideoCenterXinWenDetailsActivity1 under the "id" extra.
		convertView.setOnClickListener(new View.OnClickListener() {
			    
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,VideoCenterXinWenDetailsActivity1.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("picture", bean.getPicture());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView my_message_title;   //消息标题
		public TextView my_message_pub_time; //消息日期
		public ImageView my_message_image;
		/**
		 * Looks up the three child views once; the casts must match the view types in the
		 * my_message_item layout.
		 */
		public ViewHolder(View view) {
			this.my_message_title = (TextView) view
					.findViewById(R.id.my_message_title);
			this.my_message_pub_time = (TextView) view
					.findViewById(R.id.my_message_pub_time);
			this.my_message_image=(ImageView) view.findViewById(R.id.my_message_image);
		}
	}

}
