/*
 * Lists the user's comments, reusing the saved-items row layout to show each commented article's
 * title and image, and opens the comment screen on tap. updateData swaps the backing list and
 * redraws it. Callers can register click and delete listener interfaces through their setters.
 * Each row is reset before it is bound, so a recycled row with a null bean shows blank text and
 * the default image.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.XinWenPingLunActivity;
import com.landevik.wenjin.bean.MineCommentBean;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

import java.util.List;

/**
 * 我的评论列表适配器
 */
public class MineCommentAdapter extends AppBaseAdapter<MineCommentBean.CommentBean> {


    public void updateData(List<MineCommentBean.CommentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MineCommentAdapter(List<MineCommentBean.CommentBean> list, Context context) {
        super(list, context);
    }

    /**
     * Callback that takes a row position, registered through setOnClickListener.
     */
    public interface OnClickListener {
        void onClick(int position);

    }

    private OnClickListener mClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mClickListener = onClickListener;
    }

    /**
     * Callback that takes a row position for deletion, registered through setOnDeleteListener.
     */
    public interface OnDeleteListener {
        void onDelete(int position);

    }

    private OnDeleteListener mDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mDeleteListener = onDeleteListener;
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
        // Reset before binding, so a recycled row never keeps the previous comment's text or
        // image.
        viewholder.tvTitle.setText(null);
        // tvContent is null-checked before each use.
        if (viewholder.tvContent != null) {
            viewholder.tvContent.setText(null);
        }
        // The default image shows until the loader replaces it with the comment's image.
        viewholder.ivCollectPic.setImageResource(R.drawable.image_moren_fang);
        MineCommentBean.CommentBean commentBean = list.get(position);
        if (commentBean != null) {

            viewholder.tvTitle.setText(commentBean.getTitle());
            if (viewholder.tvContent != null) {
                viewholder.tvContent.setText(commentBean.getPublisher());
            }
            UniversalImageLoadTool.disPlay(commentBean.getImgurl(), viewholder.ivCollectPic, context);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击评论item  跳转到当前文章的评论页
                Intent intent = new Intent(context, XinWenPingLunActivity.class);
                // Every row sends the same fixed url extra, whatever its comment bean holds.
                intent.putExtra("url", "更多评论url");
                context.startActivity(intent);


            }
        });

        return convertView;
    }


    /**
     * Looks up the title and image views by the ids in item_mine_collect.
     */
    class ViewHolder {
        private TextView tvTitle;
        private ImageView ivCollectPic;
        private TextView tvContent;

        ViewHolder(View v) {
            tvTitle = (TextView) v.findViewById(R.id.tv_collect_title);
            ivCollectPic = (ImageView) v.findViewById(R.id.iv_collect_pic);
        }
    }

}
