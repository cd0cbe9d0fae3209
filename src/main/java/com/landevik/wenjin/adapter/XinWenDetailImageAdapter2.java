/*
 * Pages through an array of image URLs full screen, one zoomable TouchImageView per page, and
 * turns touches on the image into actions. A quick tap finishes the activity. A press held over
 * 500 ms without movement opens a bottom popup offering to save the image, and drags or a second
 * finger are left to the image view. Saving downloads that page's URL to a timestamped file and
 * then asks the media scanner to index it. The hosting pager must be a ViewPager1, because
 * setPrimaryItem casts to that type to report the current image view.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.ImageDownloadUtils;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.ViewPager1;
import com.landevik.wenjin.view.imageshow.TouchImageView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class XinWenDetailImageAdapter2 extends PagerAdapter {

	Activity context;
	/**
	 * Overwritten by each instantiateItem call, so it refers to the most recently created page,
	 * which is not necessarily the one on screen.
	 */
	TouchImageView full_image;
	TextView retry;

	String[] imgsUrl;

	LayoutInflater inflater = null;

	/**
	 * Gesture state is held on the adapter and shared by every page's touch listener; each
	 * ACTION_DOWN resets it for the new gesture.
	 */
	private long start_time, end_time;

	private float down_x, down_y;

	private boolean moved;

	private PopupWindow saveDialog;

	private boolean isClick;

    /**
     * Runs when the save download finishes. On success, the saved file's URI is broadcast with
     * ACTION_MEDIA_SCANNER_SCAN_FILE so the media store picks it up. Either way a toast reports
     * the outcome.
     */
    RequestCallBack<File> callback = new RequestCallBack<File>() {
        @Override
        public void onSuccess(ResponseInfo<File> arg0) {
        	Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
        	Uri uri = Uri.fromFile(arg0.result); 
        	intent.setData(uri); 
            context.sendBroadcast(intent); 
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            isClick = false;
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            isClick = false;
        }
    };
    

	public XinWenDetailImageAdapter2(Activity activity,
                                     String[] urls) {
		context = activity;
		imgsUrl = urls;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// After the default handling, the primary page's full_image is stored in
		// ViewPager1.mCurrentView; the cast throws if the container is any other ViewPager.
		super.setPrimaryItem(container, position, object);
		((ViewPager1)container).mCurrentView = (TouchImageView)((View)object).findViewById(R.id.full_image);
	}
	
	@Override
	public int getCount() {
		return imgsUrl == null ? 0 : imgsUrl.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final  int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.details_imageshow_item, null);
		full_image = (TouchImageView) view.findViewById(R.id.full_image);
		full_image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					start_time = System.currentTimeMillis();
					down_x = event.getRawX();
					down_y = event.getRawY();
					// Each new gesture clears moved. A second finger, or travel past the touch
					// slop on either axis, sets it, which keeps zooms and pans from counting as
					// taps or long presses.
					moved = false;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					moved = true;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(event.getRawX() - down_x) > ViewConfiguration.get(context).getScaledTouchSlop()
							|| Math.abs(event.getRawY() - down_y) > ViewConfiguration.get(context).getScaledTouchSlop()) {
						moved = true;
					}
					break;
				case MotionEvent.ACTION_UP:
					// The duration decides the action only when nothing moved. For example, down
					// at t and up at t+650 ms opens the save popup, while up at t+200 ms finishes
					// the activity.
					end_time = System.currentTimeMillis();
					// 长按弹出保存对话框，短按关闭页面
					if (moved) {
						// A zoom or pan ended; the image view handles it.
					} else if (end_time - start_time > 500) {
						saveImgPopUpWindow(position);
						// Dims the whole activity window to 0.7 alpha behind the popup; the
						// popup's dismiss listener restores 1.0.
						setAlpha(0.7f);
						saveDialog.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else {
						context.finish();
					}
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so TouchImageView still receives it
				// for zooming and panning.
				return false;
			}
		});
		
		retry = (TextView) view.findViewById(R.id.retry);
		
		// Starts loading this page's URL into its image view. The page view is then added to the
		// container and returned as the key that isViewFromObject compares by identity.
		UniversalImageLoadTool.disPlay(imgsUrl[position], full_image, context);

		
		((ViewPager) container).addView(view);
		
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	public void saveImgPopUpWindow(final int position) {
		View root = context.getLayoutInflater().inflate(R.layout.dialog_save_img, null);
		 // Builds a new PopupWindow on each long press, as wide as the default display and as tall
		 // as its content, replacing the previous saveDialog reference.
		 saveDialog = new PopupWindow(root,context.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		 TextView saveImg = (TextView) root.findViewById(R.id.saveImg);
		 TextView cancle = (TextView) root.findViewById(R.id.cancle);
		 cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveDialog.dismiss();
			}
		});
		 saveImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveImg(position);
				saveDialog.dismiss();
			}
		});
		saveDialog.setFocusable(true);
		saveDialog.setOutsideTouchable(true);
		// The background drawable goes with setOutsideTouchable, because a PopupWindow without a
		// background does not dismiss on outside touches on older Android releases.
		saveDialog.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		  //添加PopupWindow窗口关闭事件  
		saveDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {  
	        @Override  
	        public void onDismiss() {  
	        	setAlpha(1.0f);
	        }  
	    });  
	}
	
	public void saveImg(int position) {
		// The file name is the current time in milliseconds, so repeated saves of one image write
		// separate files; completion is reported to callback.
		ImageDownloadUtils.getHttpUtils().download(imgsUrl[position], "/sdcard/zxs/pic/"+System.currentTimeMillis()+".jpg", callback);
	}
	
	/**
	 * Changes the alpha of the entire activity window, not just the current page.
	 */
	public void setAlpha(float alpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = alpha;
		context.getWindow().setAttributes(lp);		
	}
}
