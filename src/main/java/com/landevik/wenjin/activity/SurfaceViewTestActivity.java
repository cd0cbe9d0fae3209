/*
 * Shows a live-broadcast detail screen. It reads the item's fields from the launching Intent,
 * posts the id and user to a live-info endpoint, and fills the player, description, tabs and the
 * collect and share buttons from the response. Control runs onCreate, then initRadioGroup, then
 * initData, whose success callback parses the data and only then calls initView, because initView
 * reads video_lt, image_lt, zbj_title, status and cmtp. Guests (empty uid) keep collections in two
 * cached text files holding JSON arrays, while logged-in users post to a collect endpoint and
 * track a "Y"/"N" status. The class is also the share popup's result listener, pauses playback in
 * onPause and lets the player take the back key first.
 */
package com.landevik.wenjin.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.HorizontalScrollViewAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.fragment.ZhiBoLTSFragment;
import com.landevik.wenjin.fragment.ZhiBoZBJFragment;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.MyHorizontalScrollView;
import com.landevik.wenjin.view.PingLunDialog;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播页面
 */
public class SurfaceViewTestActivity extends BaseActivity implements UMShareListener {
	/**
	 * Player sized to 16:9 in initView. It is first set up with the first stream URL, then
	 * re-pointed when a strip item is clicked.
	 */
	private JCVideoPlayerStandard zhibo_video;

	/**
	 * Still image used in place of the player when live_status is "yg", loaded from the first
	 * picture of the response.
	 */
	private ImageView zhibo_image;

	/**
	 * Thumbnail strip, made visible only when the response holds more than one stream. Clicking an
	 * item switches the player to that stream.
	 */
	private MyHorizontalScrollView mHorizontalScrollView;

	private HorizontalScrollViewAdapter mAdapter;

	private LinearLayout ly_desc;

	private RadioButton zhibo_lts, zhibo_zbj;

	/**
	 * Id of the checked tab radio, 0 until the user first changes tab. The comment dialog's
	 * refresh compares it with R.id.zhibo_lts.
	 */
	private int flag = 0;

	/**
	 * Measured height of ly_desc, taken on each toggle click and used as the slide distance by
	 * verticalRun and verticalRunDown.
	 */
	private int height;

	private ImageView collect, image_zd, mBack, onback, shared;

	private RadioGroup rg;
	LinearLayout head_bar;

	/**
	 * Parallel lists filled from the response's dataLivs array. Index i of image_lt is the picture
	 * for stream i of video_lt, so one strip position indexes both.
	 */
	private List<String> image_lt, video_lt;
	/**
	 * docId starts as "classify-id" from the Intent and is replaced by the response's cmid. status
	 * holds the logged-in collect flag, normalised to "Y" or "N" in initView.
	 */
	private String vedioUrl, id, zbj_title, zbj_summary, status, uid, pubtime, source, titleStyle, picture, live_status, list_title;
	private TextView zb_title, video_zy, write_comment;
	private RelativeLayout relate_video;
	private String shareImag, shareTitle, shareContent, shareUrl, url, docId, cmtp, docUrl;
	/**
	 * Copied from CySDKUtil.TOPIC_ID each time the comment dialog is opened, and passed to
	 * PingLunDialog.
	 */
	public static long topic_id;
	private UmengSharePopupwindow share;
	/**
	 * Built on the first showStartDialog call and reused afterwards.
	 */
	private AlertDialog toLoginDialog;
	private String rlvc, token, user;
	private ImageView iv_no_content;
	/**
	 * json is this item's compact entry in download_collect.txt; for id 42 it reads
	 * {"docid":"42","classify":"zb"}. json_list is the multi-line entry for download_json.txt.
	 * Removal is plain text replacement, so both must match the stored text exactly.
	 */
	String json, json_list;
	/**
	 * Guest collect state, set from the collect file in initView and flipped by setCollectStatus.
	 */
	private boolean isCollect = false;
	/**
	 * Cached contents of download_collect.txt and download_json.txt. They are read in onCreate and
	 * read again before each guest toggle.
	 */
	String fileRead, fileRead_list;
	/**
	 * Edited file contents produced by setCollectStatus and written back to the two files.
	 */
	String result_json = null, result_list = null;
	public static final int CURRENT_STATE_PAUSE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhibo_activity_surface_view);
		onback = (ImageView) findViewById(R.id.onback);
		onback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The popup reports share outcomes back through this activity's onStart, onResult, onError
		// and onCancel.
		share = new UmengSharePopupwindow(this);
		share.setUMShareListener(this);
		// The default is "", so a user who is not logged in gets an empty uid, and the rest of the
		// class treats that as a guest.
		uid = SharePreferences.getUserId(getBaseContext(), "").toString();
		docId = getIntent().getStringExtra("classify") + "-" + getIntent().getStringExtra("id");
		id = getIntent().getStringExtra("id");
		titleStyle = getIntent().getStringExtra("titleStyle");
		pubtime = getIntent().getStringExtra("pubtime");
		source = getIntent().getStringExtra("source");
		picture = getIntent().getStringExtra("picture");
		live_status = getIntent().getStringExtra("live_status");
		list_title = getIntent().getStringExtra("title");
		// The line breaks and indentation are part of the stored entry. Guest removal searches for
		// this exact text, so changing the layout would stop older entries from matching.
		json_list = "{\n" + "            \"picture\": \"" + picture + "\",\n" + "            \"id\": \"" + id + "\",\n" + "            \"classify\": \"zb\",\n" + "            \"title\": \"" + list_title + "\"\n" + "        }";
		json = "{\"docid\":\"" + id + "\",\"classify\":\"zb\"" + "}";
		collect = (ImageView) findViewById(R.id.collect);
		// Both files are read before the response arrives, because initView checks the guest
		// collect state against them.
		fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");// 读取收藏的所有json
		fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");// 读取收藏的对象json
		iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
		rg = (RadioGroup) findViewById(R.id.rg_weike);
		zhibo_lts = (RadioButton) findViewById(R.id.zhibo_lts);// 直播列表
		zhibo_zbj = (RadioButton) findViewById(R.id.zhibo_zbj);// 直播简介
		// The summary tab starts checked, matching the ZhiBoZBJFragment that initRadioGroup
		// installs first.
		zhibo_lts.setChecked(false);
		zhibo_zbj.setChecked(true);

		// 网络正常进行下面视频等处理，否则显示叹号
		if (NetUtil.getNetworkState(this) == 0) {
			iv_no_content.setVisibility(View.VISIBLE);
			findViewById(R.id.relate_video).setVisibility(View.GONE);
			findViewById(R.id.ly_desc).setVisibility(View.GONE);
			findViewById(R.id.fl_weike).setVisibility(View.GONE);
			findViewById(R.id.ll_radios).setVisibility(View.GONE);
			findViewById(R.id.ll_comments).setVisibility(View.GONE);
		} else {
			iv_no_content.setVisibility(View.GONE);
			findViewById(R.id.ly_desc).setVisibility(View.VISIBLE);
			findViewById(R.id.fl_weike).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_radios).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_comments).setVisibility(View.VISIBLE);
		}
		// 加载失败重新加载
		iv_no_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// recreate runs onCreate again, which rechecks the network and resends the
				// request.
				recreate();// 重新加载本Activity
			}
		});
		// initRadioGroup needs rg and both radios found above. initData comes last because its
		// callback uses every view and field set up here.
		initRadioGroup();
		initData();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Posts id and user. On success it parses the response and calls initView; on failure it hides
	 * every section and shows the retry icon. The lists are created fresh for each response, so a
	 * response without "data" still reaches initView with empty lists, and the header bar is shown
	 * instead of the player.
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("user", uid);

		XutilsRequestUtil.requestParamsData(params, "http://live.example/api/newsLive?", new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				image_lt = new ArrayList<String>();
				video_lt = new ArrayList<String>();
				JSONObject obj = new JSONObject(result);
				if (obj.has("data")) {
					JSONObject object = new JSONObject(obj.getString("data"));
					shareImag = object.getString("shrPic");
					// Falls back to the item picture when shrPic is empty or holds the text
					// "null".
					if (shareImag == null || "".equals(shareImag) || "null".equals(shareImag)) {
						shareImag = object.getString("picture");

					}
					zbj_summary = object.getString("summary");
					status = object.getString("isCollect");
					shareContent = zbj_summary;
					zbj_title = object.getString("title");
					shareTitle = zbj_title;
					// cmid and a URL built from the id identify the item's comment thread.
					// CySDKUtil.getTopic_id receives both, and the write-comment click later reads
					// CySDKUtil.TOPIC_ID.
					docId = object.getString("cmid");// 评论的docid
					docUrl = "http://live.example/api/newsLive?id=" + id;// 评论的docUrl
					cmtp = object.getString("cmtp");
					CySDKUtil.getTopic_id(getApplicationContext(), docId, docUrl);

					JSONArray pvArr = null;
					// dataLivs is read as text and parsed into an array. Each element must hold
					// "pic" and "adds"; a missing key throws out of getResponseContent before
					// initView runs.
					pvArr = new JSONArray(object.getString("dataLivs"));
					for (int j = 0; j < pvArr.length(); j++) {
						JSONObject pvObj = new JSONObject(pvArr.get(j).toString());
						image_lt.add(pvObj.getString("pic"));
						video_lt.add(pvObj.getString("adds"));
					}
					iv_no_content.setVisibility(View.GONE);
					findViewById(R.id.ly_desc).setVisibility(View.VISIBLE);
					findViewById(R.id.fl_weike).setVisibility(View.VISIBLE);
					findViewById(R.id.ll_radios).setVisibility(View.VISIBLE);
					findViewById(R.id.ll_comments).setVisibility(View.VISIBLE);
				}
				// Called for any parsed response, so the listeners below are attached even when
				// "data" is absent.
				initView();
			}

			@Override
			public void getFailContent(String result) {
				iv_no_content.setVisibility(View.VISIBLE);
				findViewById(R.id.relate_video).setVisibility(View.GONE);
				findViewById(R.id.ly_desc).setVisibility(View.GONE);
				findViewById(R.id.fl_weike).setVisibility(View.GONE);
				findViewById(R.id.ll_radios).setVisibility(View.GONE);
				findViewById(R.id.ll_comments).setVisibility(View.GONE);
			}
		});
	}

	private void initView() {
		head_bar = (LinearLayout) findViewById(R.id.head_bar);

		zhibo_video = (JCVideoPlayerStandard) findViewById(R.id.zhibo_video);
		zhibo_image = (ImageView) findViewById(R.id.zhibo_image);

		// 调整播放器的长宽
		final ViewGroup.LayoutParams large_image_param = zhibo_video.getLayoutParams();
		large_image_param.width = width;
		large_image_param.height = width * 9 / 16;
		zhibo_video.setLayoutParams(large_image_param);
		// 预告显示图片
		final ViewGroup.LayoutParams large_image_param2 = zhibo_image.getLayoutParams();
		large_image_param2.width = width;
		large_image_param2.height = width * 9 / 16;
		zhibo_image.setLayoutParams(large_image_param2);

		mBack = (ImageView) findViewById(R.id.mBack);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);

		relate_video = (RelativeLayout) findViewById(R.id.relate_video);

		// 是否存在视频播放
		if (!video_lt.isEmpty()) {
			if ("yg".equals(live_status)) {
				zhibo_video.setVisibility(View.GONE);
				zhibo_image.setVisibility(View.VISIBLE);
				UniversalImageLoadTool1.disPlay(image_lt.get(0), zhibo_image, getApplicationContext(), R.drawable.placehold16_9);
			} else {
				zhibo_video.setVisibility(View.VISIBLE);
				zhibo_image.setVisibility(View.GONE);
			}
			head_bar.setVisibility(View.GONE);
			vedioUrl = video_lt.get(0);
			relate_video.setVisibility(View.VISIBLE);
			// 显示图片
			if (!image_lt.isEmpty()) {
				UniversalImageLoadTool1.disPlay(image_lt.get(0), zhibo_video.thumbImageView, getApplicationContext(), R.drawable.placehold16_9);
			}
			// Prepares the player with the first stream URL and an empty title.
			zhibo_video.setUp(vedioUrl, 1, "");
			// 多个视频时显示横向列表
			if (video_lt.size() > 1) {
				mHorizontalScrollView.setVisibility(View.VISIBLE);
			}
		} else {
			head_bar.setVisibility(View.VISIBLE);
			relate_video.setVisibility(View.GONE);
			mHorizontalScrollView.setVisibility(View.GONE);
		}

		ly_desc = (LinearLayout) findViewById(R.id.ly_desc);

		zb_title = (TextView) findViewById(R.id.zhibo_title);
		zb_title.setText(zbj_title);
		video_zy = (TextView) findViewById(R.id.video_zy);
		// The summary line appears only for a real value: null, empty or the text "null" hides it.
		if (zbj_summary != null && !"null".equals(zbj_summary) && !"".equals(zbj_summary)) {
			video_zy.setVisibility(View.VISIBLE);
			video_zy.setText("摘要 : " + zbj_summary);
		} else {
			video_zy.setVisibility(View.GONE);
		}

		image_zd = (ImageView) findViewById(R.id.image_zd);
		// 显示或隐藏直播主要信息
		image_zd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The height is measured before visibility changes, so collapsing records the
				// height the block had while shown. DESC_FLAG records "OFF" or "SHOW" to match.
				height = ly_desc.getMeasuredHeight();
				if (ly_desc.getVisibility() == View.VISIBLE) {
					ly_desc.setVisibility(View.GONE);
					image_zd.setImageResource(R.drawable.down);
					DESC_FLAG = "OFF";
				} else {
					ly_desc.setVisibility(View.VISIBLE);
					image_zd.setImageResource(R.drawable.up);
					DESC_FLAG = "SHOW";
				}
			}
		});

		// 评论
		write_comment = (TextView) findViewById(R.id.write_comment);
		write_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Comments open only when cmtp is "yes"; otherwise the click does nothing. uid is
				// read again so a login made after this screen opened takes effect, and an empty
				// value or "userId" sends the user to the login prompt.
				if ("yes".equals(cmtp)) {
					uid = SharePreferences.getUserId(getBaseContext(), "").toString();
					if (uid.isEmpty() || uid.equals("userId")) {// 未登录先登录
						showStartDialog();
					} else {
						topic_id = CySDKUtil.TOPIC_ID;
						PingLunDialog dialog = new PingLunDialog(SurfaceViewTestActivity.this, topic_id, new PingLunDialog.PriorityListener() {

							@Override
							public void refreshPriority() {
								// After a comment is posted, if the chat tab is active, its
								// colours are reset and a new ZhiBoLTSFragment replaces the old
								// one so the list reloads.
								if (flag == R.id.zhibo_lts) {
									if (AppApplication.getApp().isNightMode()) {
										zhibo_lts.setTextColor(getResources().getColor(R.color.black));
									} else {
										zhibo_lts.setTextColor(getResources().getColor(R.color.white));
									}
									zhibo_zbj.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
									getFragmentManager().beginTransaction().replace(R.id.fl_weike, new ZhiBoLTSFragment()).commit();
								}

							}
						});
						dialog.showChangeDialog();
						dialog.popupInputMethodWindow();

					}
				}

			}
		});
		// For guests the check runs only when the list file is non-empty; otherwise isCollect
		// stays false and the icon keeps its layout default. For logged-in users any status other
		// than "Y" becomes "N", so setCollectStatus sees only those two values.
		if (uid == null || "".equals(uid)) {// 游客收藏，没有登录
			if (fileRead_list != null && !"".equals(fileRead_list)) {
				Log.e("fileRead+id", id + "&&&&" + fileRead_list + "****");
				// Only the exact stored entry for this item marks it as collected.
				if (fileRead != null && fileRead.contains(json)) {
					isCollect = true;
					collect.setImageResource(R.drawable.img_viewpager_collection_yes);
				} else {
					isCollect = false;
					collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
				}
			}
		} else {// 登录以后走收藏
			if ("Y".equals(status)) {
				collect.setImageResource(R.drawable.img_viewpager_collection_yes);
				status = "Y";
			} else {
				collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
				status = "N";
			}
		}
		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCollectStatus();
			}
		});

		// 点击分享
		shared = (ImageView) findViewById(R.id.zb_shared);
		shared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share URL is read when the button is clicked, taking whatever
				// ZhiBoZBJFragment last stored in its static field.
				shareUrl = ZhiBoZBJFragment.ZBShareUrl;
				share.initShareParam("问津直播", shareTitle, shareImag, shareUrl);
				share.showPopupwindow();
				share.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// The adapter shows image_lt. A strip position indexes both image_lt and video_lt, so
		// those lists must stay the same length.
		mAdapter = new HorizontalScrollViewAdapter(this, image_lt);
		mHorizontalScrollView.setCurrentImageChangeListener(new MyHorizontalScrollView.CurrentImageChangeListener() {
			@Override
			public void onCurrentImgChanged(int position, View viewIndicator) {
			}
		});
		mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
			@Override
			public void onClick(View view, int position) {
				// Any playing video is released before the player is set up with the chosen stream
				// and its thumbnail.
				JCVideoPlayerStandard.releaseAllVideos();
				zhibo_video.setUp(video_lt.get(position), 1, "");
				UniversalImageLoadTool1.disPlay(image_lt.get(position), zhibo_video.thumbImageView, getApplicationContext());
			}
		});

		mHorizontalScrollView.initDatas(mAdapter);

	}

	// 未登录提示框
	@Override
	public void showStartDialog() {
		// On first use the dialog is shown, then given its custom layout and button handlers
		// through its window. Later calls skip this block and only show the kept dialog again.
		if (toLoginDialog == null) {
			toLoginDialog = new AlertDialog.Builder(this).create();

			toLoginDialog.show();
			Window win = toLoginDialog.getWindow();
			win.setContentView(R.layout.dialog_delete);
			TextView text = (TextView) win.findViewById(R.id.tv_groupname);
			text.setText("请先登录");
			win.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toLoginDialog.dismiss();
					Intent intent = new Intent(getBaseContext(), UserLoginActivity.class);
					startActivity(intent);
				}
			});
			win.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toLoginDialog.dismiss();
				}
			});
		}
		toLoginDialog.show();
	}

	/**
	 * The summary fragment is installed at once. Each check change records flag, colours the
	 * checked tab black in night mode or white otherwise, gives the other tab zxs_xw_top_bg, and
	 * replaces the container with a new fragment, so tab content is rebuilt on every switch.
	 */
	private void initRadioGroup() {
		getFragmentManager().beginTransaction().replace(R.id.fl_weike, new ZhiBoZBJFragment()).commit();
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				flag = checkedId;
				if (checkedId == R.id.zhibo_lts) {
					zhibo_zbj.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
					if (AppApplication.getApp().isNightMode()) {
						zhibo_lts.setTextColor(getResources().getColor(R.color.black));
					} else {
						zhibo_lts.setTextColor(getResources().getColor(R.color.white));
					}
					getFragmentManager().beginTransaction().replace(R.id.fl_weike, new ZhiBoLTSFragment()).commit();
				} else {
					if (AppApplication.getApp().isNightMode()) {
						zhibo_zbj.setTextColor(getResources().getColor(R.color.black));
					} else {
						zhibo_zbj.setTextColor(getResources().getColor(R.color.white));
					}
					zhibo_lts.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));

					getFragmentManager().beginTransaction().replace(R.id.fl_weike, new ZhiBoZBJFragment()).commit();
				}
			}
		});
	}

	/**
	 * Nothing happens when a share starts; success, failure and cancel each show a toast.
	 */
	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		ToastFactory.getToast(getBaseContext(), "分享成功").show();
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastFactory.getToast(getBaseContext(), "分享失败").show();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		ToastFactory.getToast(getBaseContext(), "分享取消").show();
	}

	/**
	 * Slides ly_desc up from 0 to -height over 1000 ms by setting translationY on each animation
	 * frame.
	 */
	public void verticalRun() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, -height);
		animator.setTarget(ly_desc);
		animator.setDuration(1000).start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ly_desc.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
	}

	/**
	 * Reverse of verticalRun: slides ly_desc from -height back to 0 over 1000 ms.
	 */
	public void verticalRunDown() {
		ValueAnimator animator = ValueAnimator.ofFloat(-height, 0);
		animator.setTarget(ly_desc);
		animator.setDuration(1000).start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ly_desc.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
	}

	/**
	 * Guests toggle by editing the two cached files; logged-in users toggle through the collect
	 * endpoint according to status.
	 */
	private void setCollectStatus() {
		if (uid == null || "".equals(uid)) {// 游客收藏
			// The files are read again so the edit starts from their current contents, not the
			// copy taken in onCreate.
			fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
			fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
			if (isCollect) {// 取消收藏
				int cnt = 0;
				int offset = 0;
				// Counts how many stored entries there are by counting "docid" occurrences. For
				// example, "[{docid:a},{docid:b}]" gives cnt 2. When cnt is 1, this entry is the
				// only one, so both files are written empty instead of edited.
				while ((offset = fileRead.indexOf("docid", offset)) != -1) {
					offset = offset + "docid".length();
					cnt++;
				}
				if (cnt == 1) {
					result_json = "";
					result_list = "";

				} else {

					// m is where this entry starts. The first entry starts at 1, right after "[",
					// so m >= 2 means a comma comes before it. For "[A,B]", removing B (m = 3)
					// drops ",B" to give "[A]", and removing A (m = 1) drops "A," to give "[B]".
					// The same m decides for the list file, so both files must keep entries in the
					// same order.
					int m = fileRead.indexOf(json, 0);
					Log.e("m是什么", m + "****");
					if (m >= 2) {
						result_list = fileRead_list.replace("," + json_list, "");
						result_json = fileRead.replace("," + json, "");
					} else {
						result_list = fileRead_list.replace(json_list + ",", "");
						result_json = fileRead.replace(json + ",", "");
					}
				}
				// An empty result is written as an empty file, so the next add starts a new array.
				if (result_json != null && !"".equals(result_json)) {
					FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
				} else {
					FileUtilCache.writeNewsFile(this, "download_collect.txt", "");
				}

				if (result_list != null && !"".equals(result_list)) {
					FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
				} else {
					FileUtilCache.writeNewsFile(this, "download_json.txt", "");
				}

				collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
				ToastFactory.getToast(this, "取消收藏成功").show();
				isCollect = false;
			} else {// 收藏

				Log.e("内存读取json", fileRead + "****");
				// An empty file gets a new one-entry array. Otherwise the text is cut at the "]"
				// and the entry appended: "[A]" becomes "[A,json]".
				if (fileRead == null || fileRead.length() == 0 || "".equals(fileRead)) {
					result_json = "[" + json + "]";
				} else {

					int index = fileRead.indexOf("]");
					String start_str = fileRead.substring(0, index);
					result_json = start_str + "," + json + "]";
				}

				if (fileRead_list == null || fileRead_list.length() == 0 || "".equals(fileRead_list)) {
					result_list = "[" + json_list + "]";
				} else {

					// lastIndexOf is used here, so only the closing bracket of the list array is
					// cut.
					int index = fileRead_list.lastIndexOf("]");
					String start_str = fileRead_list.substring(0, index);
					result_list = start_str + "," + json_list + "]";
				}

				if (result_json != null && !"".equals(result_json)) {
					FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
				} else {
					FileUtilCache.writeNewsFile(this, "download_collect.txt", "");
				}

				if (result_list != null && !"".equals(result_list)) {
					FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
				} else {
					FileUtilCache.writeNewsFile(this, "download_json.txt", "");
				}

				collect.setImageResource(R.drawable.img_viewpager_collection_yes);
				ToastFactory.getToast(this, "收藏成功").show();
				isCollect = true;

			}
		} else {// 登录以后走收藏
			// A status of "Y" asks the server to un-collect; msgcode "0" counts as success. On
			// success, if the cached collect text contains the id, the local entry is also removed
			// using the same counting and comma rule as the guest branch, with the list text
			// trimmed first.
			if ("Y".equals(status)) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("user", uid);
				params.addBodyParameter("id", id);
				params.addBodyParameter("isCollect", "N");
				params.addBodyParameter("classify", "zb");
				XutilsRequestUtil.requestParamsData(params, "http://collect.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
					@Override
					public void getResponseContent(String result) throws Exception {
						if ("0".equals(new JSONObject(result).getString("msgcode"))) {
							ToastFactory.getToast(SurfaceViewTestActivity.this, "取消收藏成功").show();
							status = "N";
							collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
							if (fileRead != null && fileRead.contains(id)) {
								int cnt = 0;
								int offset = 0;
								while ((offset = fileRead.indexOf("docid", offset)) != -1) {
									offset = offset + "docid".length();
									cnt++;
								}
								if (cnt == 1) {
									fileRead = "";
									fileRead_list = "";
								} else if (cnt != 0) {
									int m = fileRead.indexOf(json, 0);
									Log.e("m是什么", m + "****");
									if (m >= 2) {
										result_list = fileRead_list.trim().replace("," + json_list.trim(), "");
										result_json = fileRead.replace("," + json, "");
									} else {
										result_list = fileRead_list.trim().replace(json_list.trim() + ",", "");
										result_json = fileRead.replace(json + ",", "");
									}
								}

								if (result_json != null && !"".equals(result_json)) {
									FileUtilCache.writeNewsFile(SurfaceViewTestActivity.this, "download_collect.txt", result_json);
								} else {
									FileUtilCache.writeNewsFile(SurfaceViewTestActivity.this, "download_collect.txt", "");
								}

								if (result_list != null && !"".equals(result_list)) {
									FileUtilCache.writeNewsFile(SurfaceViewTestActivity.this, "download_json.txt", result_list);
								} else {
									FileUtilCache.writeNewsFile(SurfaceViewTestActivity.this, "download_json.txt", "");
								}

								collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
								isCollect = false;

							}
						} else {
							ToastFactory.getToast(getBaseContext(), "取消收藏失败").show();
						}
					}

					@Override
					public void getFailContent(String result) {
						ToastFactory.getToast(getBaseContext(), "取消收藏失败").show();
					}
				});
			} else {
				// Any other status asks the server to collect. Only status and the icon change on
				// success; the local files are left as they are.
				RequestParams params = new RequestParams();
				params.addBodyParameter("user", uid);
				params.addBodyParameter("id", id);
				params.addBodyParameter("isCollect", "Y");
				params.addBodyParameter("classify", "zb");
				XutilsRequestUtil.requestParamsData(params, "http://collect.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
					@Override
					public void getResponseContent(String result) throws Exception {
						if ("0".equals(new JSONObject(result).getString("msgcode"))) {
							ToastFactory.getToast(SurfaceViewTestActivity.this, "收藏成功").show();
							status = "Y";
							collect.setImageResource(R.drawable.img_viewpager_collection_yes);
						} else {
							ToastFactory.getToast(getBaseContext(), "收藏失败").show();
						}
					}

					@Override
					public void getFailContent(String result) {
						ToastFactory.getToast(getBaseContext(), "收藏失败").show();
					}
				});
			}

		}
	}

	/**
	 * zhibo_video is null until the response reaches initView, hence the check. If the shared
	 * media player is playing, it is paused and the player UI is set to CURRENT_STATE_PAUSE, so
	 * leaving the screen stops playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (zhibo_video != null) {
			zhibo_video.onEvent(3);
			if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
				JCMediaManager.instance().mediaPlayer.pause();
				zhibo_video.setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the player library handles the back key itself, the key is consumed and the
		// activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && JCVideoPlayerStandard.backPress()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the share API so a share that went through another app can deliver
		// its callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The last expanded or collapsed state, written on each toggle; the toggle itself follows the
	 * description's visibility.
	 */
	public static String DESC_FLAG = "SHOW";

	@Override
	public void onBackPressed() {
		// Runs after the default back handling and sets the slide animation for leaving the
		// screen.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
