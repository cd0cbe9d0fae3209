/*
 * Lists the user's saved items with a title and thumbnail, opens a saved article on tap, and
 * deletes an item on long-press after confirmation. Confirming the dialog sends token, uid and the
 * item's docid as body parameters through XutilsRequestUtil, while a spinner is shown. Both
 * callbacks dismiss the spinner. A success code removes the item at the long-pressed position and
 * refreshes the list; any other code toasts the server's msg, and a request failure toasts a fixed
 * notice.
 */
package com.landevik.wenjin.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.bean.MineColletBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的收藏界面
 */
public class MineCollectAdapter extends AppBaseAdapter<MineColletBean.CollectBean> {


    /**
     * Created lazily on the first delete request and reused for later ones.
     */
    private ProgressDialog progress;

    public MineCollectAdapter(List<MineColletBean.CollectBean> list, Context context) {
        super(list, context);

    }

    public void updateData(List<MineColletBean.CollectBean> list) {
        // Replaces the backing reference and redraws. The delete callback passes the same list
        // back after removing an entry, so here the call only triggers the refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mine_collect, parent,
                    false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // The click listener keeps using this captured bean, not a fresh list lookup.
        final MineColletBean.CollectBean collectBean = list.get(position);
        System.out.println("collectBean----------------------" + collectBean);
        if (collectBean != null) {
            viewholder.tvTitle.setText(collectBean.getTitle());
            UniversalImageLoadTool.disPlay(collectBean.getImgurl(), viewholder.ivCollectPic, context);
        }
        // Returning true consumes the long-press, so the click listener does not also fire for the
        // same touch.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearDialog(position);
                return true;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("type----------------------" + collectBean.type);
                Intent collectIntent = null;

                // Types 1 to 4 open XinWenDetailsActivity with url and docid, and type 6 opens it
                // with url only. Any other type leaves collectIntent null, so the tap does
                // nothing.
                if ("1".equals(collectBean.type) || "2".equals(collectBean.type) || "3".equals(collectBean.type) || "4".equals(collectBean.type)) {
                    collectIntent = new Intent(context, XinWenDetailsActivity.class);
                    collectIntent.putExtra("url", collectBean.url);
                    collectIntent.putExtra("docid", collectBean.docid);
                }
                if ("5".equals(collectBean.type)) {

                }
                if ("6".equals(collectBean.type)) {
                    collectIntent = new Intent(context, XinWenDetailsActivity.class);
                    collectIntent.putExtra("url", collectBean.url);
                }
                if (collectIntent != null) {
                    context.startActivity(collectIntent);
                }

            }
        });
        return convertView;
    }


    class ViewHolder {
        private TextView tvTitle;
        private ImageView ivCollectPic;

        ViewHolder(View v) {
            tvTitle = (TextView) v.findViewById(R.id.tv_collect_title);
            ivCollectPic = (ImageView) v.findViewById(R.id.iv_collect_pic);
        }
    }

    /**
     * 删除确认对话框
     */
    private void clearDialog(final int position) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        Window win = dialog.getWindow();
        // 100 px of horizontal padding on the decor view combined with MATCH_PARENT width makes
        // the dialog span the screen minus those side margins.
        win.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(R.layout.cancel_dialog);
        Button okBtn = (Button) dialog
                .findViewById(R.id.dialog_positive_button);
        Button canclebtn = (Button) dialog
                .findViewById(R.id.dialog_negative_button);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent with the position captured when the row was
                // long-pressed, then the dialog closes straight away without waiting for the
                // response.
                clearRequest(position);
                dialog.dismiss();
            }
        });
        canclebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private ProgressDialog getProgressBar() {
        // Each call builds a new dialog, which can be cancelled with the back key.
        ProgressDialog mypDialog = new ProgressDialog(context);

        // 设置进度条风格，风格为圆形，旋转的
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        mypDialog.setMessage("页面加载中，请稍后..");


        // 设置ProgressDialog 的进度条是否不明确
        mypDialog.setIndeterminate(false);

        // 设置ProgressDialog 是否可以按退回按键取消
        mypDialog.setCancelable(true);

        return mypDialog;
    }

    /**
     * 删除收藏请求
     */
    private void clearRequest(final int position) {
        if (progress == null) {
            progress = getProgressBar();
        }
        // The spinner stays up until one of the request callbacks dismisses it.
        progress.show();

        RequestParams params = new RequestParams();
        // 当前用户的token
        params.addBodyParameter("token", SharePreferences.getToken(context, ""));
        // 当前用户的UID
        params.addBodyParameter("uid", SharePreferences.getUserId(context, ""));
        // 要删除的收藏 docid
        params.addBodyParameter("id", list.get(position).getDocid());
        XutilsRequestUtil.requestParamsData(params,
                "http://news-server.example/TrsAppServer/ownNewsCol/delOwnCollectNews.action", new CallBackResponseContent() {

                    @Override
                    public void getResponseContent(String result) throws Exception {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        // The response must be JSON with a "code" key, and with "msg" when code is
                        // not success. getString throws JSONException if a key is missing, which
                        // getResponseContent declares it may throw.
                        JSONObject object = new JSONObject(result);
                        if ("success".equals(object.getString("code"))) {
                            // Removes by the index captured at long-press time, then redraws
                            // through updateData. For example, confirming on row 2 removes list
                            // entry 2.
                            list.remove(position);
                            updateData(list);

                        } else {
                            Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        // The isShowing check makes dismissal harmless if the spinner was already
                        // closed.
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
