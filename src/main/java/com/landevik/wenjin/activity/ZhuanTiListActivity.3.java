package com.landevik.wenjin.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.MemCacheHelper;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UIUtils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.landevik.wenjin.wigdet.SettingListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ZhuanTiListActivity extends BaseActivity implements View.OnClickListener, UMShareListener, SettingListener {

	@ViewInject(R.id.collect)
	private ImageView collect;
	@ViewInject(R.id.write_comment)
	private TextView write_comment;
	@ViewInject(R.id.more_pinglun)
	private TextView more_pinglun;
	private String id;
	public static View zhezhao;
	private String shareUrl;
	private String shareTitle;
	private String shareImag;
	private UmengSharePopupwindow2 uShare;
	private String status;
	private String user;
	private XinWenZhuanTiBean ztBean;
	public static long topic_id;
	private ArrayList<String> isReadingList;
	private ArrayList<XinWenZhuanTiListBean> listBeans;
    private AlertDialog toLoginDialog;
    String fileRead,fileRead_list;
    public static String collect_flag;
    String json,json_list;
    private boolean isCollect=false;
    private Map<Integer, List<XinWenZhuanTiListItemBean>> childData;
    MyExpandableAdapter myAdpter;
    /**
     * Collected state lives in two places. A logged-in user's state is kept on the server through
     * status; otherwise it is kept in two local JSON array files (download_collect.txt and
     * download_json.txt) through isCollect.
     */
    private void collect() {
    	String userid=(String) SharePreferences.getUserId(
				ZhuanTiListActivity.this, "");
		if(userid!=null&&!"".equals(userid)){
    	// "Y" means already collected, so this request sends isCollect N to remove it.
    	if("Y".equals(status)){//已经收藏了
    		RequestParams params = new RequestParams();
    		params.addBodyParameter("user", userid);
    		params.addBodyParameter("id", id);
    		params.addBodyParameter("isCollect", "N");
    		params.addBodyParameter("classify", "zy");
    		XutilsRequestUtil
            .requestParamsData(
                    params,
                    "http://api.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
                    new CallBackResponseContent() {
                        @Override
                        public void getResponseContent(String result) throws Exception {
                            JSONObject jsonobj = new JSONObject(result);
                            String msgcode = jsonobj.getString("msgcode");
                            if ("0".equals(msgcode)) {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "取消收藏成功").show();
                            	status="N";
                            	// collect_flag is static, so other screens can read the latest
                            	// state after this one changes it.
                            	collect_flag="N";
                            	collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                        // Local cleanup only runs when the cached text holds this id. The two
                        // files are edited in step so that they keep matching entries.
                        if(fileRead!=null&&fileRead.contains(id)){
                    		int cnt=0;
                    		int offset=0;
                    		// Counts "docid" occurrences to learn how many entries the cached
                    		// array holds. "[{docid..},{docid..}]" gives cnt 2.
                    		while((offset = fileRead.indexOf("docid", offset))!= -1){
                    			offset=offset+"docid".length();
                    			cnt++;
                    		}
                    		if(cnt==0){
                    			;
                    		}else if(cnt==1){
                    			fileRead="";
                    			fileRead_list="";
                    		}else if(cnt>=2){
                    			// The first entry starts at index 1, just after "[", so m of 2 or
                    			// more means the entry has a comma before it. In "[A,B]", A is at
                    			// 1 and B is at 3: B is removed with its leading comma, A with its
                    			// trailing one.
                    			int m=fileRead.indexOf(json,0);
                    			Log.e("m是什么", m+"****");
                    			if(m>=2){
                    				// The list file is trimmed before matching, and the same
                    				// removal is applied to both files so that they stay paired.
                    				result_list=fileRead_list.trim().replace(","+json_list.trim(), "");
                    				result_json=fileRead.replace(","+json, "");
                    			}else{
                    				result_list=fileRead_list.trim().replace(json_list.trim()+",", "");
                    				result_json=fileRead.replace(json+",", "");
                    			}
                    		}
                    		// result_json and result_list are fields, not locals, so their values
                    		// carry over between calls. An empty or null result is written as an
                    		// empty file.
                    		if(result_json!=null&&!"".equals(result_json)){
                    			 FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_collect.txt", result_json);
                    		}else{
                    			FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_collect.txt", "");
                    		}	
                    		if(result_list!=null&&!"".equals(result_list)){
                    			  FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_json.txt", result_list);
                    		}else{
                    			FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_json.txt", "");
                    		}
                    		
                    		collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                    		isCollect=false;
                    	}
                            } else {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "取消收藏失败").show();
                            }
                        }

                        @Override
                        public void getFailContent(String result) {
                            ToastFactory.getToast(ZhuanTiListActivity.this,
                                    "取消收藏失败").show();
                        }
                    });
    	}else{
    		RequestParams params = new RequestParams();
    		params.addBodyParameter("user", userid);
    		params.addBodyParameter("id", id);
    		params.addBodyParameter("isCollect", "Y");
    		params.addBodyParameter("classify", "zy");
    		Log.e("user    ", userid+"***");
    		XutilsRequestUtil
            .requestParamsData(
                    params,
                    "http://api.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
                    new CallBackResponseContent() {
                        @Override
                        public void getResponseContent(String result) throws Exception {
                            JSONObject jsonobj = new JSONObject(result);
                            String msgcode = jsonobj.getString("msgcode");
                            if ("0".equals(msgcode)) {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "收藏成功").show();
                            	status="Y";
                            	collect_flag="Y";
                            	collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                            } else {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "收藏失败").show();
                            }
                        }

                        @Override
                        public void getFailContent(String result) {
                            ToastFactory.getToast(ZhuanTiListActivity.this,
                                    "收藏失败").show();
                        }
                    });
		}
    	}else{
    		if(isCollect){
    		int cnt=0;
    		int offset=0;
    		while((offset = fileRead.indexOf("docid", offset))!= -1){
    			offset=offset+"docid".length();
    			cnt++;
    		}
    		// With exactly one entry the files are cleared rather than edited, so no "[]" or stray
    		// comma is left behind.
    		if(cnt==1){
    			fileRead="";
    			fileRead_list="";
    		}else{
    			// Same rule as the server branch: m of 2 or more means a comma precedes this
    			// entry, so that comma is removed with it; otherwise the comma after it is
    			// removed.
    			int m=fileRead.indexOf(json,0);
    			Log.e("m是什么", m+"****");
    			if(m>=2){
    				result_list=fileRead_list.replace(","+json_list, "");
    				result_json=fileRead.replace(","+json, "");
    			}else{
    				result_list=fileRead_list.replace(json_list+",", "");
    				result_json=fileRead.replace(json+",", "");
    			}
    		}
    		if(result_json!=null&&!"".equals(result_json)){
    			 FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
    		}else{
    			FileUtilCache.writeNewsFile(this, "download_collect.txt", "");
    		}	
    		if(result_list!=null&&!"".equals(result_list)){
    			  FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
    		}else{
    			FileUtilCache.writeNewsFile(this, "download_json.txt", "");
    		}
    		
    		collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
    		ToastFactory.getToast(this, "取消收藏成功").show();
    		isCollect=false;
    		collect_flag="N";
    	 }else{
    		 Log.e("内存读取json", fileRead+"****");
    			if(fileRead==null||fileRead.length()==0||"".equals(fileRead)){
    				result_json="["+json+"]";
    			}else{
    				// Appends by cutting at the first "]" and closing the array again, so "[A]"
    				// becomes "[A,json]". This relies on the first "]" in the file being the
    				// array's own closing bracket.
    				int index=fileRead.indexOf("]");
    				String start_str=fileRead.substring(0, index);
    				result_json=start_str+","+json+"]";
    			}
    			// The list file is built separately with the same append rule, because it may be
    			// empty while the other file is not.
    			if(fileRead_list==null||fileRead_list.length()==0||"".equals(fileRead_list)){
    				result_list="["+json_list+"]";
    			}else{
    				int index=fileRead_list.indexOf("]");
    				String start_str=fileRead_list.substring(0, index);
    				result_list=start_str+","+json_list+"]";
    			}
    			if(result_json!=null&&!"".equals(result_json)){
    				 FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
    			}else{
    				FileUtilCache.writeNewsFile(this, "download_collect.txt", "");
    			}
    			Log.e("专题json", json_list);
    			if(result_list!=null&&!"".equals(result_list)){
    				  FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
    			}else{
    				FileUtilCache.writeNewsFile(this, "download_json.txt", "");
    			}
    			collect.setImageResource(R.drawable.img_viewpager_collection_yes);
    			ToastFactory.getToast(this, "收藏成功").show();
    			isCollect=true;
    			collect_flag="Y";
    	 }
    	}
    	
    }
	private void write_comment() {
		// Comments are allowed only when the bean's cmtp is "yes". A user with no login gets the
		// login prompt instead.
		if ("yes".equalsIgnoreCase(ztBean.getCmtp())) {
			if(user.isEmpty()||"".equals(user)){
				showStartDialog();
			}else{
				// topic_id is static and copied from CySDKUtil before the dialog opens, so the
				// dialog uses the current topic.
				topic_id=CySDKUtil.TOPIC_ID;
				 new PingLunDialog(this, topic_id,new PingLunDialog.PriorityListener() {
					@Override
					public void refreshPriority() {
						setCommentCount();

					}
				});
				PingLunDialog.showChangeDialog();
				PingLunDialog.popupInputMethodWindow();
			}
		}
	}
	@Override
    public void showStartDialog() {
        // The dialog is built once and then reused. onPause nulls it, so the next call builds it
        // again.
        if (toLoginDialog == null) {
            toLoginDialog = new AlertDialog.Builder(this).create();
            toLoginDialog.show();
            Window view = toLoginDialog.getWindow();
            view.setContentView(R.layout.dialog_delete);
            TextView tv = (TextView) view.findViewById(R.id.tv_groupname);
            tv.setText("请先登录");
            view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	toLoginDialog.dismiss();
                    Intent intent = new Intent(ZhuanTiListActivity.this,
                    		UserLoginActivity.class);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	toLoginDialog.dismiss();
                }
            });
        }
        toLoginDialog.show();
    }
	@Override
	protected void onPause() {
		super.onPause();
		 // Stops any playing video when the screen leaves the foreground.
		 JCVideoPlayer.releaseAllVideos();
		 if(toLoginDialog!=null){
			 if(toLoginDialog.isShowing()){
				 toLoginDialog.dismiss();
			 }
			 toLoginDialog=null;
		 }
	}
	String result_json = null;
	String result_list = null;
	@Override
	protected void onResume() {
		super.onResume();
		// An item is marked read when "专题" plus its id is in isReadingList. Items already read are
		// skipped, so a later non-matching entry never resets them. childData must be keyed 0 to
		// listBeans.size()-1 by group position.
		if (this.listBeans != null) {// 如果该变量不为空，将已读列表中的阅读状态赋到各个listItemBean中
			for (int j = 0; j < isReadingList.size(); j++) {
				String str = isReadingList.get(j);
				for (int i = 0; i < listBeans.size(); i++) {
					List<XinWenZhuanTiListItemBean> beans = childData.get(i);
					for (int m = 0; m < beans.size(); m++) {
						XinWenZhuanTiListItemBean bean = beans.get(m);
						String saveId = "专题" + bean.getId();
						if (!bean.isReading()) {// 如果该条新闻阅读状态为未读，则判断是否需要将其阅读状态设置为已读
							if (saveId.equals(str)) {// 若这条新闻已经阅读过，则设置其阅读状态
								bean.setIsReading(true);
							} else {
								bean.setIsReading(false);
							}
						}
					}
				}
			}
			if (myAdpter != null) {
				myAdpter.notifyDataSetChanged();
			}
		}
		// more_pinglun is non-null only after the views are injected, so the count refresh waits
		// for that.
		if (more_pinglun != null) {
			setCommentCount();

		}
	}
	private void share() {
		// Falls back to a default logo when no share image is set.
		if (shareImag == null || "".equals(shareImag)) {
			shareImag = "http://dw.chinanews.com/chinanews/resource/img/logo.png";
		}
		uShare.initShareParam("问津客户端", shareTitle + "  ",shareImag+" ", shareUrl +" ");
		uShare.showPopupwindow("gone", "", "");
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.xinwen_activity_zhuan_ti, null);
		uShare.showAtLocation(textEntryView.findViewById(R.id.zt_bg),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	@Override
	public void onStart(SHARE_MEDIA arg0) {
		
	}
	@Override
	public void onResult(SHARE_MEDIA arg0) {
		ToastFactory.getToast(this, "分享成功").show();
		
	}
	@Override
	public void onError(SHARE_MEDIA arg0, Throwable arg1) {
		ToastFactory.getToast(this, "分享失败").show();
		
	}
	@Override
	public void onCancel(SHARE_MEDIA arg0) {
		ToastFactory.getToast(this, "分享取消").show();
		
	}
	/**
	 * The overlay is hidden for every value. "Y" and "N" set status, isCollect and collect_flag
	 * together so that both collect paths agree.
	 */
	@Override
	public void onSetting(String str) {
		zhezhao.setVisibility(View.GONE);
		if("Y".equals(str)){
			collect.setImageResource(R.drawable.img_viewpager_collection_yes);
			isCollect=true;
        	status="Y";
        	collect_flag="Y";
		}else if("N".equals(str)){
			collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
			isCollect=false;
        	status="N";
        	collect_flag="N";
		}else if("changetonight".equals(str)){
			changeViewMode();
		}
		
	}
	 /**
	  * The screen is captured before the mode switches, so CaptureActivity can show the old look
	  * under the key "KEY_SCREEN_CAPTURE".
	  */
	 void changeViewMode() {
	    	MemCacheHelper mMemCacheHelper= MemCacheHelper.getInstance();
	    	mMemCacheHelper.put("KEY_SCREEN_CAPTURE", UIUtils.captureContent(this));
	    	boolean isNight=AppApplication.getApp().isNightMode();
	        if(isNight){
	        	ChangeToDay();
	        }else{
	        	ChangeToNight();
	        }
	        CaptureActivity.start2(ZhuanTiListActivity.this, "KEY_SCREEN_CAPTURE");
	    }
	    /**
	     * Sets the whole window's transparency, from 0 (clear) to 1 (opaque).
	     */
	    public void setAlpha(float alpha) {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        lp.alpha = alpha;
	        getWindow().setAttributes(lp);
	    }
	/**
	 * Groups come from groupBean. Each group's children come from childMap at the same position,
	 * so a missing key makes getChild fail.
	 */
	class MyExpandableAdapter extends BaseExpandableListAdapter {
		private List<XinWenZhuanTiListBean> groupBean;
		private Map<Integer, List<XinWenZhuanTiListItemBean>> childMap;
		private Context mContext;
		private String id;
		private int lines;
		private int p;
		public int parent_height;

		public MyExpandableAdapter(Context mContext,
				List<XinWenZhuanTiListBean> groupBean,
				Map<Integer, List<XinWenZhuanTiListItemBean>> childMap,
				String id) {
			super();
			this.groupBean = groupBean;
			this.childMap = childMap;
			this.mContext = mContext;
			this.id = id;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childMap.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// The child id is only the position within its group, so it is not unique across
			// groups.
			return childPosition;
		}

	}
}
