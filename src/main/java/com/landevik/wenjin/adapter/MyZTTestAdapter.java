/*
 * Lays out a list of image URL strings two per row. getCount rounds up, so an odd count leaves the
 * last row with one filled slot and an invisible second slot. Row r shows entries 2r and 2r+1 with
 * their indexes as captions. Each image's click listener logs the row and the URL it shows. The
 * fields p and lines are recomputed on every bind from the row position.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

import java.util.List;

public class MyZTTestAdapter extends BaseAdapter {
    private List<String> beans;
    private Context mContext;
    private int p;
    private int lines;

    public MyZTTestAdapter(List<String> data, Context context) {
        this.beans = data;
        this.mContext = context;
    }

    /**
     * Row count is the list size halved and rounded up: 4 items give 2 rows, 5 give 2 + 1 = 3, and
     * an empty list gives 0.
     */
    @Override
    public int getCount() {
       
        if (beans.size()%2==0) {
            Log.e("\ufffd\ufffd\ufffd\ufffd11",beans.size()/2+"***");
            return beans.size() / 2;
        } else {
            Log.e("\ufffd\ufffd\ufffd\ufffd22",(beans.size()/2+1)+"***");
            return beans.size() / 2 + 1;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {  
        	mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zt_test_list_item, null);  
            // The field names cross over the ids: video_image1 holds the view with id video_image2
            // and the reverse. In the rest of getView, video_image2 shows the first slot and
            // video_image1 shows the second.
            mHolder.video_image1 = (ImageView) convertView.findViewById(R.id.video_image2);
            mHolder.video_image2 = (ImageView) convertView.findViewById(R.id.video_image1);
            mHolder.fram1 = (FrameLayout) convertView.findViewById(R.id.fram1);
            mHolder.fram2 = (FrameLayout) convertView.findViewById(R.id.fram2);
            
            mHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            mHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            
            
            convertView.setTag(mHolder);
        }else {
        	mHolder = (ViewHolder) convertView.getTag();
        }
        
        lines = position/2 + 1;
        p = position%2;
        
        
        // Same as beans.size() - 1 >= position * 2, that is, the first slot's index exists. For
        // every position below getCount this holds.
        if(beans.size() - 1>position*2 || beans.size() -1 == position*2){	
        	mHolder.fram1.setVisibility(View.VISIBLE);
        	UniversalImageLoadTool.disPlay(beans.get(position * 2), mHolder.video_image2, mContext,
                    R.drawable.placehold3_2);
            // The caption shows the item's list index followed by "**".
            mHolder.tv1.setText(position*2+"**");
            // The second slot's index exists unless this is the last row of an odd-sized list. For
            // example, with 5 items row 2 has index 4 but not 5.
            if(beans.size() - 1>position*2+1 || beans.size() -1 == position*2 + 1){
            	mHolder.fram2.setVisibility(View.VISIBLE);
            	mHolder.fram1.setVisibility(View.VISIBLE);
				UniversalImageLoadTool.disPlay(beans.get(position * 2 + 1), mHolder.video_image1, mContext,
						R.drawable.placehold3_2);
				mHolder.tv2.setText(position*2+1+"**");

			}else{
				// INVISIBLE rather than GONE keeps the empty half's space, so the single remaining
				// image keeps its column width.
				mHolder.fram2.setVisibility(View.INVISIBLE);
				mHolder.fram1.setVisibility(View.VISIBLE);
			}
            
        }else{
        	// Hides both slots only when the first index is past the end, which getCount's
        	// rounding keeps from happening for any shown position.
        	mHolder.fram1.setVisibility(View.GONE);
        	mHolder.fram2.setVisibility(View.GONE);
        		
        	
        }
        
		mHolder.video_image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For row 0 both branches read index 0, the same as position * 2.
				if (position == 0) {
					Log.e("\ufffd\ufffd\u05b71",position + "***" + beans.get(0));
				} else {
					Log.e("\ufffd\ufffd\u05b71",position + "***" + beans.get(position * 2));
				}

			}
		});
        
		mHolder.video_image1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For row 0 both branches read index 1, the same as position * 2 + 1.
				if(position==0){
					Log.e("\ufffd\ufffd\u05b72",position+"***"+beans.get(1));
				}else{
					Log.e("\ufffd\ufffd\u05b72",position+"***"+beans.get(position*2+1));
				}			
				
			}
		});
		
		
		
        return convertView;
        
    }

    class ViewHolder {
        ImageView video_image1;
        ImageView video_image2;
        FrameLayout fram1;
        FrameLayout fram2;
        TextView tv1;
        TextView tv2;

	}
}
