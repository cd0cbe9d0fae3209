/*
 * A bottom popup that shows share targets in a grid and sends a web link through the Umeng
 * ShareAction API. Callers first call initShareParam, which builds the UMWeb with title,
 * description and thumbnail, and may set a listener. Next they call a showPopupwindow variant to
 * build the content, then display the window. Tapping a grid cell calls share(position), which
 * checks that the needed client is installed, launches a ShareAction for that platform and
 * dismisses the popup. Because every share method casts the context to Activity, the popup must be
 * created with an Activity.
 */
package com.landevik.wenjin.exploreexpress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.adapter.UmengShareAdapter;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmengSharePopupwindow extends PopupWindow {

    /**
     * Must be an Activity; every share method casts it.
     */
    Context context;
    private GridView gridView;
    LayoutInflater inflater;
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private UMImage image;
    /**
     * Built by initShareParam; stays null if a grid tap comes before that call.
     */
    private UMWeb umWeb;
    private ImageView btn_cancel;
    private View view_bg;
    private View view_ge;
    private Gson gson;
    private Bitmap imgBitmap;
    /**
     * Passed unchanged to every ShareAction as its callback; stays null unless setUMShareListener
     * is called first.
     */
    private UMShareListener umShareListener;
    private LinearLayout grid_bg;

    public void setUMShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    public UmengSharePopupwindow(Context mcontext) {
        this.context = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
    }

    /**
     * Builds the day layout: tapping the backdrop view or the cancel button dismisses the window,
     * which spans the full width and wraps its height, and focus lets it receive key events.
     */
    public void showPopupwindow() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        View 				view=inflater.inflate(R.layout.layout_umeng_share_layout, null);
        gridView = (GridView) view.findViewById(R.id.share_gridview);
        view_bg=view.findViewById(R.id.view_bg);
        view_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        UmengShareAdapter adapter = new UmengShareAdapter(context);
        gridView.setAdapter(adapter);
        btn_cancel= (ImageView) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB value 0 is fully transparent, so only the inflated layout's own colours show.
        ColorDrawable dw = new ColorDrawable(0);//0x00000000
        setBackgroundDrawable(dw);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Dismisses right after starting the share, whether or not a share was launched.
                share(position);
                dismiss();
            }
        });
    }

    /**
     * Same setup as the no-argument version but with a different layout; isNight picks night or
     * day colours for the backdrop, grid, cancel button and the view_ge divider.
     */
    public void showPopupwindow(boolean isNight) {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        View view = inflater.inflate(R.layout.layout_zt_umeng_share_layout, null);
        gridView = (GridView) view.findViewById(R.id.share_gridview);
        view_bg=view.findViewById(R.id.view_bg);
        view_ge = view.findViewById(R.id.view_ge);
        view_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        UmengShareAdapter adapter = new UmengShareAdapter(context);
        gridView.setAdapter(adapter);
        btn_cancel= (ImageView) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        grid_bg = (LinearLayout) view.findViewById(R.id.grid_bg);
        if (isNight) {
            view_bg.setBackgroundColor(context.getResources().getColor(R.color.share_bg_night));
            grid_bg.setBackgroundColor(context.getResources().getColor(R.color.night_content));
            btn_cancel.setBackgroundColor(context.getResources().getColor(R.color.night_content));
            view_ge.setBackgroundColor(context.getResources().getColor(R.color.night_content));
        } else {
            view_bg.setBackgroundColor(context.getResources().getColor(R.color.share_bg_day));
            grid_bg.setBackgroundColor(context.getResources().getColor(R.color.gray_view));
            btn_cancel.setBackgroundColor(context.getResources().getColor(R.color.gray_view));
            view_ge.setBackgroundColor(context.getResources().getColor(R.color.gray_view));
        }
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0);//0x00000000
        setBackgroundDrawable(dw);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                share(position);
                dismiss();
            }
        });
    }

    /**
     * Grid positions map as 0 to QQ, 1 to WEIXIN, 2 to QZONE, 3 to WEIXIN_CIRCLE and 4 to SINA, so
     * they must follow the adapter's item order; any other position does nothing. For example,
     * tapping cell 2 without the QQ client shows a toast instead of sharing.
     */
    public void share(int position) {
        if (position == 0) {
            if (Utils.isQQClientAvailable(context)) {
                QqShare();
            } else {
                ToastFactory.getToast(context,"你未安装QQ应用或者你的QQ版本过低，请安装最新正式版QQ！")
                        .show();
            }

        } else if (position == 1) {
            if (UserLoginActivity.isWeixinAvilible(context)) {
               WeChatShare();
            } else {
                ToastFactory.getToast(context, "你未安装微信应用或者你的微信版本过低，请安装最新正式版微信！")
                        .show();
            }

        } else if (position == 2) {
            if (Utils.isQQClientAvailable(context)) {
                QzoneShare();
            } else {
                ToastFactory.getToast(context,"你未安装QQ应用或者你的QQ版本过低，请安装最新正式版QQ！")
                        .show();
            }
        } else if (position == 3) {
            if (UserLoginActivity.isWeixinAvilible(context)) {
                WeChatCircleShare();
            } else {
                ToastFactory.getToast(context, "你未安装微信应用或者你的微信版本过低，请安装最新正式版微信！")
                        .show();
            }
        } else if (position == 4) {
            // SINA is launched without any installed-client check.
            SinaWeiboShare();
        }
    }

    /**
     * 微信好友分享
     */

    public void WeChatShare() {
        // Sends content as text plus umWeb, which carries the link, title, description and
        // thumbnail from initShareParam.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).withText(content)
                .withMedia(umWeb).share();
    }

    /**
     * QQ分享
     */
    public void QqShare() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener).withText(content).
                withMedia(umWeb)
                .share();
    }

    /**
     * 新浪微博分享
     */
    public void SinaWeiboShare() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener).withText(content)
                .withMedia(umWeb).share();
    }

    /**
     * QQ空间分享
     */
    public void QzoneShare() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).withText(content).
                withMedia(umWeb)
                .share();
    }

    /**
     * 腾讯微博分享
     */
    public void TencentWeiboShare() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.TENCENT)
                .setCallback(umShareListener).withText(content)
                .withMedia(umWeb).share();
    }

    /**
     * 微信朋友圈
     */
    public void WeChatCircleShare() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).withText(content)
                .withMedia(umWeb).share();
    }

    /**
     * 初始化分享参数
     *
     * @param title
     * @param content
     * @param imgUrl
     * @param url
     */
    public void initShareParam(String title, String content, String imgUrl,
                               String url) {
        // Stores the fields and builds umWeb now, so later shares reuse these values until the
        // next init call.
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;

        // imgUrl must be non-null; an empty string falls back to the bundled icon, and any other
        // value is handed to UMImage as a URL.
        if (imgUrl.isEmpty()||imgUrl.equals("")) {

            image = new UMImage(context, R.drawable.icon);
        } else {

            image = new UMImage(context, imgUrl);
        }
        // url becomes the shared link target, with the thumbnail, description and title attached
        // to it.
        umWeb = new UMWeb(url);
        umWeb.setThumb(image);
        umWeb.setDescription(content);
        umWeb.setTitle(title);
    }

    /**
     * 初始化分享参数
     *
     * @param title
     * @param content
     * @param imgUrl
     * @param url
     */
    public void initShareParam(String title, String content, Bitmap imgUrl,
                               String url) {
        this.title = title;
        this.content = content;
        this.imgBitmap = imgUrl;
        this.url = url;

        // A null bitmap falls back to the bundled icon; otherwise the bitmap becomes the
        // thumbnail.
        if (imgUrl==null||imgUrl.equals("")) {

            image = new UMImage(context, R.drawable.icon);

        } else {

            image = new UMImage(context, imgBitmap);
        }
        // Builds the same UMWeb as the URL-based overload, so share methods treat both overloads
        // alike.
        umWeb = new UMWeb(url);
        umWeb.setThumb(image);
        umWeb.setDescription(content);
        umWeb.setTitle(title);
    }
}
