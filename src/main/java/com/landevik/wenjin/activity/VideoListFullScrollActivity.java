/*
 * Plays the video given by the "videourl" extra in a player at the top of a scroll view, switching
 * between an inline portrait player and a landscape full-screen one. onCreate measures the screen,
 * sizes the player from those numbers, wires listeners, then clicks the play and full-screen
 * buttons in code. full() picks the mode from the current orientation and sets fullFlag, which the
 * scroll view's touch listener reads to block scrolling. onConfigurationChanged resizes the player
 * for the resulting orientation, and in landscape the back key calls full() instead of leaving.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.wigdet.DensityUtil;
import com.landevik.wenjin.wigdet.MyVideoView;
import com.landevik.wenjin.wigdet.ObservableScrollView;
import com.landevik.wenjin.wigdet.Utilities;

public class VideoListFullScrollActivity extends Activity implements ObservableScrollView.Callbacks, View.OnClickListener {
	private RelativeLayout surface_viewLyout;
	private ObservableScrollView scrollView;
	private MyVideoView videoview;
	//顶部图片信息
	private ImageView img_firstframes;  //视频第一帧
	private ImageView iv_video_play;
	
	//进度条信息
	private LinearLayout play_progressDialog; //progressBar的LinearLayout
	private LinearLayout ll_play_background;  //缓冲的动画背景

	//主体内容信息
	private TextView webView_mainBody;
	private Button button_play;//停止 开始播放按钮
	private Button button_full;//全屏按钮
	private RelativeLayout surface_stop_view;
	private RelativeLayout playControl;
	//手机屏幕的宽高
	private int realWidth;
	/**
	 * Together with realWidth, this is the screen size read in onCreate; both stay 0 if that read
	 * throws, and every player size is computed from them.
	 */
	private int realHeight;
	//其他信息
	private String videourl;
	private int playposition;
	/**
	 * True while in full-screen mode; it is set only by full().
	 */
	private boolean fullFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list_full);
		
		Intent intent = getIntent();
		playposition = intent.getIntExtra("playposition", 0);
		videourl = intent.getStringExtra("videourl");
		GetWeightAndHeight();
		initView();
		// Order matters: the screen size is measured before this uses it, and views are bound
		// before the layout params and listeners are applied.
		setVideoViewLaoutParam();
		setListener();
		// Clicking play in code runs the toggle once: if the player reports it is not playing, it
		// calls start and shows the pause drawable. Clicking full screen right after, while still
		// in portrait, switches straight to landscape.
		button_play.performClick(); 
		button_full.performClick();
	}
	/**
	 * 得到手机的宽度与高度
	 */
	private void GetWeightAndHeight() {
		try {
			int [] theRealayCrocs = Utilities.theRealayCrocs(this);
			realWidth =theRealayCrocs[0] ;
			realHeight =theRealayCrocs[1] ;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绑定组件
	 */
	private void initView() {
		videoview=(MyVideoView) findViewById(R.id.videoview);
		 img_firstframes=(ImageView) findViewById(R.id.img_firstframes);
		 iv_video_play= (ImageView) findViewById(R.id.iv_video_play);
		 
		 webView_mainBody= (TextView) findViewById(R.id.webView_mainBody);
		 webView_mainBody.setText("内容");
		 
		 surface_viewLyout = (RelativeLayout) findViewById(R.id.surface_viewLyout);
		 scrollView = (ObservableScrollView) findViewById(R.id.scrollview);

		 play_progressDialog=(LinearLayout) findViewById(R.id.play_progressDialog);
		 ll_play_background=(LinearLayout) findViewById(R.id.ll_play_background);

		 playControl = (RelativeLayout) findViewById(R.id.playControl);
		 surface_stop_view= (RelativeLayout) findViewById(R.id.surface_stop_view);
		 button_play = (Button) findViewById(R.id.button_play);
		 button_full = (Button) findViewById(R.id.full_screen);
		 button_full.setOnClickListener(this);
		 button_play.setOnClickListener(this);
		 scrollView.setCallbacks(this);
		 iv_video_play.setOnClickListener(this);
		 //设置信息
		 scrollView.scrollTo(0, 0);
		 scrollView.smoothScrollTo(0, 0);
	}
	/**
	 * 设置组件监听
	 */
	private void setListener() {

		//监听滚动条的状态改变
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// Removed at once so the initial scroll position is reported only after the
					// first layout pass, not after every later one.
					scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					onScrollChanged(scrollView.getScrollY());
				}
			});

		// Returning true from an OnTouchListener keeps the event from the scroll view's own
		// handling, so the page stops scrolling whenever fullFlag is set.
		scrollView.setOnTouchListener(new View.OnTouchListener(){
		
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 全屏时拦截触摸，禁止滚动
					return fullFlag;
				}
			});
		
		 videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				//监听缓冲
				 @Override
				 public void onPrepared(MediaPlayer mp) {
					 // Runs once the source set by setVideoPath is ready; it hides the buffering
					 // views that the first-frame tap showed and calls start.
					 play_progressDialog.setVisibility(View.GONE);//隐藏缓冲条
					 ll_play_background.setVisibility(View.GONE);//隐藏背景
					 videoview.requestFocus();
					 videoview.start();
					 }

			});
	}
	
	/**
	 * 设置布局参数
	 */
	private void setVideoViewLaoutParam() {
		  // Width is the screen width minus 20dp on each side, and height is 48/158 of the screen
		  // height in integer math; for a 1080 by 1580 screen with dip2px(20) giving 60, that is
		  // 960 by 480.
		  FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(realWidth-DensityUtil.dip2px(this, 20)*2, realHeight*48/158);
		  // A left margin of the same 20dp leaves 20dp on both sides of the player.
		  params.setMargins(DensityUtil.dip2px(this, 20), 0, 0, 0);
		  surface_viewLyout.setLayoutParams(params);
		  
		  RelativeLayout.LayoutParams paramsVideo=new RelativeLayout.LayoutParams(realWidth-DensityUtil.dip2px(this, 20)*2, realHeight*48/158);
		  videoview.setLayoutParams(paramsVideo);
	}
	//ObservableScrollView.Callbacks 回调信息
	@SuppressLint("NewApi")
	@Override
	public void onScrollChanged(int scrollY) {
	}
	@Override
	public void onDownMotionEvent() {
		
	}
	@Override
	public void onUpOrCancelMotionEvent() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The first-frame play icon is the only place the video path is set; it hides the cover,
		// shows buffering and the controls, and begins loading.
		case R.id.iv_video_play:{
			img_firstframes.setVisibility(View.GONE);
			iv_video_play.setVisibility(View.GONE);
			//设置回调缓冲
			play_progressDialog.setVisibility(View.VISIBLE);//显示缓冲条
			ll_play_background.setVisibility(View.VISIBLE);//显示背景
			//显示暂停按钮 和 全屏按钮
			playControl.setVisibility(View.VISIBLE);
			videoview.setVideoPath(videourl);
			videoview.requestFocus();
			videoview.start();
		}break;
		// Toggles on isPlaying and swaps the button background between the video_play and
		// video_pause drawables.
		case R.id.button_play:{
			//判断当前的播放状态 按钮切换
			if(videoview.isPlaying()){
				//暂停播放
				videoview.pause();
				button_play.setBackgroundResource(R.drawable.video_play);

			}else{
				//开始播放
				videoview.start();
				button_play.setBackgroundResource(R.drawable.video_pause);
			}
		}break;
		case R.id.full_screen:{
			//根据屏幕方向进行判断处理
			full();
		}break;

		default:
			break;
		}
	}
	/**
	 * 处理全屏事件
	 */
	@SuppressLint("NewApi")
	private void full() {
		// The mode is chosen from the current orientation, not from fullFlag: portrait goes full
		// screen, and any other orientation returns to the inline player.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			fullFlag = true;
			//铺满全屏
			scrollView.setVerticalScrollBarEnabled(false);//关闭滚动条
			webView_mainBody.setVisibility(View.GONE);
			surface_viewLyout.setTranslationX(0);//清空X
			surface_viewLyout.setTranslationY(0);
			// The player is resized for landscape in onConfigurationChanged, not here.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			button_full.setBackgroundResource(R.drawable.full_screen);
		}else{
			fullFlag = false;
			//正常显示
			scrollView.setVerticalScrollBarEnabled(true);//开启滚动条
			webView_mainBody.setVisibility(View.VISIBLE);
			surface_viewLyout.setTranslationX(0);//父级控件 清空滑动
			surface_viewLyout.setTranslationY(webView_mainBody.getTop());
			//先设置竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
	          //保持竖屏显示, 全屏效果去掉状态栏
	          WindowManager.LayoutParams attrs =getWindow().getAttributes();
	          // ANDing with the complement clears only the full-screen bit and leaves the other
	          // window flags as they were.
	          attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	          getWindow().setAttributes(attrs);

	          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			
			//就是竖屏了，显示一个全屏就可以了
			button_full.setBackgroundResource(R.drawable.full_screen);
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Width and height are swapped for landscape, so a 1080 by 1920 measurement gives a player
		// 1920 wide and 1080 tall.
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
			// 修改子控件的宽高
			videoview.setLayoutParams(new RelativeLayout.LayoutParams(realHeight,
					realWidth));
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(realHeight,
					realWidth);
			surface_viewLyout.setLayoutParams(layoutParams);
		}else{
			// 竖屏状态
			setVideoViewLaoutParam();
		}
	}
	// 返回键的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a press, so holding back does not
		// toggle repeatedly; the event is then consumed so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
				//全屏的时候返回
				full();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		finish();
	}
	
}
