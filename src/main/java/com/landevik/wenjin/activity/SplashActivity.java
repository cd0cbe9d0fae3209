/*
 * Decides what the app shows at launch and where it goes next. onCreate reads the launch extras
 * into fields and a ZutuBean, then requests the advertisement list. Whichever way that request
 * ends, initView builds either the splash screen with a three-second countdown or the guide pager,
 * reports an open or install event to the statistics server, and only then sets the content view.
 * The countdown thread or the skip button runs checkVersion, which either shows the update dialog
 * or calls redirectTo. An ad tap opens the ad page directly. isSkiped is shared between the tap
 * handlers and the countdown thread so that only one of them moves on.
 */
package com.landevik.wenjin.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.bean.zutu.ZutuBean;
import com.landevik.wenjin.dao.ChannelManage;
import com.landevik.wenjin.fragment.welcome.Fragment1;
import com.landevik.wenjin.fragment.welcome.Fragment2;
import com.landevik.wenjin.fragment.welcome.Fragment5;
import com.landevik.wenjin.fragment.welcome.ViewPagerAdapter;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.ScreenUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.TasksCompletedView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 闪屏页面
 * 
 */
public class SplashActivity extends FragmentActivity {

	/**
	 * Root inflated in onCreate; it becomes the content view only at the end of initView, after
	 * the advertisement request has answered.
	 */
	View view;

	private ViewPager mVPActivity;
	private List<Fragment> mListFragment = new ArrayList<Fragment>();
	private Fragment1 mFragment1;
	private Fragment2 mFragment2;
	private Fragment5 mFragment5;
	private TasksCompletedView mTasksView;
	private int mTotalProgress;// 模拟三秒加载
	/**
	 * Advanced by 100 every 100 ms on the countdown thread until it reaches mTotalProgress.
	 */
	private int mCurrentProgress;
	/**
	 * Target URL from the launch extras; null means a normal launch that goes to MainActivity.
	 */
	private String url;
	private String source;
	private String type; // 栏目类型，文章详情页使用
	private RelativeLayout welcome_other_rl;
	private ImageView imageView;
	/**
	 * Carries the article extras of an outside launch through to redirectTo.
	 */
	private ZutuBean ztBean;
	private String BDAdvertisementUrl;
	public static final String AD_INDEX = "indexAd";
	private String channelName;	
	private String advertisementPictureUrl;
	  /**
	   * Update dialog, built on first use and reused after that.
	   */
	  private AlertDialog toLoginDialog;
	SharedPreferences sharedPreferences = null;
    /**
     * Launch marker read from the welcome preferences; "AAA" is its default and "BBB" is written
     * once the guide branch has run.
     */
    public static String flag = "AAA";
    public static String verName = "3";
    private String version;
    private String advertisementUrl;
    /**
     * Set by the tap handlers so the countdown thread does not also call checkVersion when it
     * ends.
     */
    private boolean isSkiped = false;
    /**
     * Remembers which event, install or open, a pending phone-state permission request should
     * report when its result arrives.
     */
    private boolean isInstallOrOpen = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		source = intent.getStringExtra("source");
		type = intent.getStringExtra("type");// for 栏目详情
		
		ztBean = new ZutuBean();
		ztBean.setTitle(intent.getStringExtra("title"));
		ztBean.setShareLink(url);
		ztBean.setShareimg(intent.getStringExtra("shareImg"));
		ztBean.setDocid(intent.getStringExtra("doCid"));
		ztBean.setCid(intent.getStringExtra("cid"));
		ztBean.setCname(intent.getStringExtra("cname"));
		ztBean.setUpdatedate(intent.getStringExtra("updatedate"));
		ztBean.setImgurl(intent.getStringExtra("imageUrl"));

		// 添加全屏显示标签
		view = View.inflate(this, R.layout.welcome_activity_splash, null);
		// Lays the content out under hidden system bars for a full-screen splash.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		sharedPreferences = getSharedPreferences("welcome", Context.MODE_PRIVATE);
		flag = sharedPreferences.getString("flag", "AAA");
		// Channel name sent with every statistics event.
		channelName=AppApplication.getApp().getHaiwanVersion();
		imageView = (ImageView) view.findViewById(R.id.welcome_image);
	       // Tapping the splash image opens the advertisement link, which is set only when the ad
	       // request succeeded, and finishes the splash without the version check.
	       imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isSkiped = true;
					Intent intent = new Intent(SplashActivity.this,WebAdvertisementDetailsActivity.class);
					intent.putExtra("url", advertisementUrl);
					intent.putExtra("source", "splashActivity");
					startActivity(intent);
					finish();
				}
			});
		welcome_other_rl = (RelativeLayout) view.findViewById(R.id.welcome_other_rl);
		mTasksView = (TasksCompletedView) view.findViewById(R.id.my_tasks_view);

		mVPActivity = (ViewPager) view.findViewById(R.id.welcome_viewpage);

		// Nothing is shown until this request answers, because initView, which sets the content
		// view, is called from both of its callbacks.
		this.getAdvertisement();

	}
	private void getAdvertisement() {
		  XutilsRequestUtil.requestParamsData("http://www.news-portal.example/TrsAppServer/ad/getAds.action",new CallBackResponseContent() {
				@Override
				public void getResponseContent(String json) throws Exception {
					JSONObject object = new JSONObject(json);
					// Only the exact success message counts, and isLoadAdvertisement is set then
					// even if the list below has no entry.
					if("获取成功".equals(object.getString("msg"))){
						isLoadAdvertisement = true;
						JSONObject object2 = new JSONObject(object.getString("data"));
						JSONArray jsonArray = object2.getJSONArray("logincourse");
						if (jsonArray!=null&&jsonArray.length()>0) {	
								// Only the first entry is used; its relative picture path is
								// prefixed with the site host and saved as the ad image.
								JSONObject myObject =new JSONObject(jsonArray.get(0).toString());
								advertisementPictureUrl = "http://www.news-portal.example"+myObject.getString("pictureurl");
										SharePreferences.setADImage(SplashActivity.this.getBaseContext(), advertisementPictureUrl);
									advertisementUrl = myObject.getString("url");
							} 
						}
						
					// initView runs on both outcomes, so the screen is built whether or not the ad
					// loaded.
					initView();
					}
				@Override
				public void getFailContent(String ex) {
					Log.e("ERROR：", ex);
                    initView();
				}
			  });
		  }
	
	/**
	 * True once the ad request reported success; it chooses between the remote picture and the
	 * bundled guide image.
	 */
	private boolean isLoadAdvertisement = false;
	private void initView(){
		// The splash branch; the else branch, taken while flag still holds the default "AAA",
		// shows the guide pager instead.
		if(flag !="AAA"){
			mVPActivity.setVisibility(View.GONE);
			// 获取广告版本号
			BDAdvertisementUrl = SharePreferences.getADPubdate(getBaseContext(), "adPubDate").toString();
			
			if(isLoadAdvertisement){
				UniversalImageLoadTool.disPlay(advertisementPictureUrl, imageView, getBaseContext());
			}else{
				imageView.setImageResource(R.drawable.guide);
			}

			welcome_other_rl.setVisibility(View.VISIBLE);
			//获取用户权限
			if(Build.VERSION.SDK_INT>=23){
			if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
				statistics(channelName,"open",true);	
			}else{
				String[] permissions = {Manifest.permission.READ_PHONE_STATE};
				requestPermissions(permissions,128);	
				isInstallOrOpen =false;	
			}
			}else{
				statistics(channelName,"open",true);	
			}
			// 模拟加载和圆点
			mTotalProgress = 3000;
			mCurrentProgress = 0;
			// The countdown view doubles as a skip button that goes straight to the version check.
			mTasksView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isSkiped = true;
					checkVersion();
				}
			});
			new Thread(new Runnable() {
				public void run() {
					while (mCurrentProgress < mTotalProgress) {
						mCurrentProgress += 100;
						mTasksView.setProgress(mCurrentProgress);
						try {
							Thread.sleep(100);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					
					// Moves on only if no tap already did; otherwise a tap handler has already
					// started checkVersion or the ad page.
					if(!isSkiped){
						checkVersion();
						}
					
				}

			}).start();

		}else{
			mVPActivity.setVisibility(View.VISIBLE);
			welcome_other_rl.setVisibility(View.GONE);
			// Writes "BBB" so that later launches no longer find the default flag and take the
			// splash branch.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("flag", "BBB");
			editor.commit();
			if(Build.VERSION.SDK_INT>=23){
			if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
				statistics(channelName,"install",true);	
			}else{
				String[] permissions = {Manifest.permission.READ_PHONE_STATE};
				requestPermissions(permissions,128);
				isInstallOrOpen =true;
			}
			}else{
				statistics(channelName,"install",true);	
			}
			mFragment1 = new Fragment1();
			mFragment2 = new Fragment2();
			mFragment5 = new Fragment5();
			// The three guide pages, in this order, back the pager adapter.
			mListFragment.add(mFragment1);
			mListFragment.add(mFragment2);
			mListFragment.add(mFragment5);

			mPgAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mListFragment);
			mVPActivity.setAdapter(mPgAdapter);
		}
		
		// getManage receives the app's SQL helper before getUserChannel is called.
		ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
		ChannelManage.getUserChannel();
		// Set only now, after either branch has configured the inflated view.
		setContentView(view);
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 128 is the phone-state request made in initView; isInstallOrOpen picks the event,
		// and the grant decides whether the device id is included.
		switch (requestCode){
			case 128:
				if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
					if(isInstallOrOpen){
						statistics(channelName,"install",true);	
					}else{
						statistics(channelName,"open",true);	
					}
				}else{
					if(isInstallOrOpen){
					statistics(channelName,"install",false);	
					}else{
					statistics(channelName,"open",false);	
					}
				}
				break;
		}
	}
	
	//-----向网站发送统计信息------
		private void statistics(String channel,String operationType,boolean permission){
				
				// Builds the form body for one install or open event. The device id is read and
				// stored only when permission is true, so a denied request still reports the event
				// without it.
				RequestParams params = new RequestParams();
				params.addBodyParameter("appName", "chinanews_android");
				params.addBodyParameter("version", Utils.getAppVersionName(this));
				params.addBodyParameter("sysVersion", android.os.Build.VERSION.RELEASE);
				params.addBodyParameter("channel", channel);
				if(permission){
					TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					params.addBodyParameter("deviceId", tm.getDeviceId());
		        	SharePreferences.setDeviceid(this, tm.getDeviceId());
				}
				 
				params.addBodyParameter("sysModel", android.os.Build.MODEL);
				// Screen size is sent as width*height, for example 1080*1920.
				params.addBodyParameter("deviceScreen", ScreenUtil.getScreenWidth(this)+"*"+ScreenUtil.getScreenHeight(this));
				params.addBodyParameter("operationType", operationType);
				params.addBodyParameter("userIP", Utils.getAndroidIp(this,1));
				// Network state 2 is reported as "3G"; every other state is reported as "wifi".
				params.addBodyParameter("netType",NetUtil.getNetworkState(this)==2?"3G" :"wifi");
				
				// Both callbacks are empty, so the outcome of the report is ignored.
				XutilsRequestUtil.requestParamsData(params, "http://appmgr.stats-center.example:8089/appMan/app/app_statistics.jsp",new CallBackResponseContent() {
					
					@Override
					public void getResponseContent(String json) throws Exception {
					}
					
					@Override
					public void getFailContent(String ex) {
					}
				});
		}

	private PagerAdapter mPgAdapter;

	/**
	 * Starts the next screen from the launch extras. With no url it opens MainActivity with all
	 * the original extras copied; otherwise source and type choose the page.
	 */
	private void redirectTo() {
		if (url == null) {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
			// Only this path calls finish; the outside-launch paths start their page without it.
			finish();

		} else {
			// App外部跳转过来
			Intent intent = null;
			// Source "Json" picks a detail page by column type; any other source, including null,
			// opens the url as an advertisement web page.
			if ("Json".equals(source)) {
				if (type.isEmpty()) {
					// 如果type为空，默认跳转新闻详情
					intent = new Intent(getApplicationContext(), XinWenDetailsActivity.class);
				} else if ("视频".equals(type)) {
					// 视频详情页
					intent = new Intent(getApplicationContext(), VideoXinWenDetailsActivity.class);
				} else if ("直播".equals(type)) {
					// 视讯直播页
					intent = new Intent(getApplicationContext(), YingXiangZBDetailsActivity.class);
					// Live pages also receive the document id and video URL from ztBean.
					intent.putExtra("id", ztBean.getDocid());
					intent.putExtra("videourl", ztBean.getVideoUrl());
				} else if ("图集".equals(type)) {
					// 图集列表页
					intent = new Intent(getApplicationContext(), XinWenDetailsActivity.class);
				} else if ("图文".equals(type)) {
					// 智媒或通用图文详情
					intent = new Intent(getApplicationContext(), XinWenDetailsActivity.class);
				} else if ("网页".equals(type)) {
					// web链接
					intent = new Intent(getApplicationContext(), XinWenWebDetailsActivity.class);
					// Web pages also receive the article fields from ztBean.
					intent.putExtra("title", ztBean.getTitle());
					intent.putExtra("shareImg", ztBean.getShareimg());
					intent.putExtra("doCid", ztBean.getDocid());
					intent.putExtra("cid", ztBean.getCid());
					intent.putExtra("cname", ztBean.getCname());
					intent.putExtra("updatedate", ztBean.getUpdatedate());
				} else if ("广告".equals(type)) {
					// 广告
					intent = new Intent(getApplicationContext(), WebAdvertisementDetailsActivity.class);
				} else {
					// 其他类型默认跳转新闻详情
					intent = new Intent(getApplicationContext(), XinWenDetailsActivity.class);
				}
				// Every Json destination gets the url and the splashActivity source marker.
				intent.putExtra("url", url);
				intent.putExtra("source", "splashActivity");
				startActivity(intent);
			} else {
				intent = new Intent(getApplicationContext(), WebAdvertisementDetailsActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("source", "splashActivity");
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Returns the manifest versionCode, or 1 if the package lookup throws.
	 */
	private int getAppVersion(){
		//当前版本的版本号
		int versionCode = 1; 
        try { 
        //获取软件版本号，对应AndroidManifest.xml下android:versionCode 
	         PackageManager manager = getPackageManager(); 
	         PackageInfo info = manager.getPackageInfo(getPackageName(), 0); 
	         versionCode = info.versionCode;
        } catch (Exception e) { 
        	Log.e("VersionInfo", "Exception", e);
        }
        return versionCode; 
  } 
	
	private void checkVersion(){
		// Fetches a plain-text number and compares it with getAppVersion. A remote 35 against a
		// local 34 shows the update dialog; 34 or lower redirects, and a failed request also
		// redirects.
		XutilsRequestUtil.requestParamsData("http://www.news-portal.example/wj/wenjinapp2017/beiyongpindao/androidupdate/version_3492.txt", new CallBackResponseContent() {
			@Override
			public void getResponseContent(String json) throws Exception {
				Log.e(Integer.parseInt(json) + "===",  ""+ getAppVersion());
				if(Integer.parseInt(json) > getAppVersion()){
					showUpdateVersionDialog();
				}else{
					redirectTo();
				}
				
			}
			
			@Override
			public void getFailContent(String ex) {
				redirectTo();
			}
		});
	}
	
	
	public void showUpdateVersionDialog(){
		// The dialog is built and its listeners attached only on the first call; later calls just
		// show it again.
		if (toLoginDialog == null) {
			toLoginDialog = new AlertDialog.Builder(this).create();
			// Cancelling, for example with the back key, still continues into the app.
			toLoginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					redirectTo();
				}
			});
			// Shown before its window content is set, because AlertDialog installs its own layout
			// on first show and would replace the custom one.
			toLoginDialog.show();
			Window window = toLoginDialog.getWindow();
			window.setContentView(R.layout.dialog_version_update);
			window.findViewById(R.id.btn_update).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					update();
				}
			});
			window.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updateDialogDismiss();
				}
			});
		}

		toLoginDialog.show();
	}
	/**
	 * Cancel button: closes the dialog and continues as if no update were found.
	 */
	private void updateDialogDismiss(){
		if (toLoginDialog != null) {
			toLoginDialog.dismiss();
		}
		redirectTo();
	}
	
	/**
	 * Update button: closes the dialog and opens the app's download page; redirectTo is not called
	 * on this path.
	 */
	private void update(){
		if(toLoginDialog != null){
			toLoginDialog.dismiss();
		}
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.landevik.wenjin"));
			startActivity(it);
		}
	

}
