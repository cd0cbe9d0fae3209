/*
 * Binds Message items to rows showing a title, content and a creation time formatted as "MM-dd
 * HH:mm". It does this through createView, which overrides a hook in AppBaseAdapter, the class
 * that supplies inflater, list and context. A long press reveals a row's delete label. A tap hides
 * the label and opens InformContentActivity with the message. A tap on the label reports the row
 * position to the registered MsgDeleteListener.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.InformContentActivity;
import com.landevik.wenjin.bean.Message;
import com.landevik.wenjin.utils.TimeUtil;

import java.util.List;

public class MyMessageAdapter extends AppBaseAdapter<Message> {

    private MsgDeleteListener mDeleteListener;
    public interface MsgDeleteListener {
        /**
         * Receives the row index captured when the row was bound. The listener is expected to
         * remove that item and refresh.
         */
        void delete(int position);
    }

    public MyMessageAdapter(List<Message> list, Context context) {
        super(list, context);
    }

    public void setDeleteListener(MsgDeleteListener listener) {
        mDeleteListener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with the parent so the row's XML layout parameters apply. attachToRoot is
            // false because the list view adds the row itself.
            convertView = inflater.inflate(R.layout.item_my_message, parent, false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Message message = list.get(position);

        // A recycled row may still show another message or a delete label revealed by a long
        // press, so both are cleared first.
        viewHolder.title.setText(null);
        viewHolder.content.setText(null);
        viewHolder.time.setText(null);
        viewHolder.delete.setVisibility(View.GONE);

        viewHolder.title.setText(message.getTitle());
        viewHolder.content.setText(message.getContent());
        viewHolder.time.setText(TimeUtil.formatMS(message.getCreateTime(), "MM-dd HH:mm"));

        // Listeners are replaced on every bind, so they always refer to this row's message and
        // position. Returning true consumes the long press, so no click fires after it.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                viewHolder.delete.setVisibility(View.VISIBLE);
                return true;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hides a revealed delete label and still opens the detail screen.
                if (viewHolder.delete.getVisibility() == View.VISIBLE) {
                    viewHolder.delete.setVisibility(View.GONE);
                }

                //跳转到内容页面
                if (message != null) {
                    Bundle bundle = new Bundle();
                    // Passed as a Serializable extra under the key "message".
                    bundle.putSerializable("message", message);
                    Intent intent = new Intent(context, InformContentActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping delete does nothing.
                if (mDeleteListener != null)
                    mDeleteListener.delete(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView content;
        TextView time;
        TextView delete;

        ViewHolder(View view) {
            imageView = (ImageView)view.findViewById(R.id.iv_my_msg_point);
            title = (TextView)view.findViewById(R.id.tv_my_msg_title);
            content = (TextView)view.findViewById(R.id.tv_my_msg_content);
            time = (TextView)view.findViewById(R.id.tv_my_msg_time);
            delete = (TextView)view.findViewById(R.id.tv_my_msg_delete);
        }
    }
}
