/*
 * Binds a two-level expandable list. Each group is a column header built from a
 * XinWenZhuanTiListBean, and its children are news items held in a map keyed by the group's
 * position. Every child row inflates one layout that contains all item styles, and a matched
 * branch shows one section of it and hides the others. The group's newstype picks the branch first
 * (videoTwoPic, tonglan); otherwise the item's classify and showType pick it. Holders are cached
 * in view tags, so recycled rows skip the lookups, and each branch resets the visibility, colors
 * and listeners it uses. Taps start detail activities with the item's fields as Intent extras or
 * show a toast.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.ImgXinWenDetailsActivity;
import com.landevik.wenjin.activity.MyWebViewTest;
import com.landevik.wenjin.activity.SurfaceViewTestActivity;
import com.landevik.wenjin.activity.VideoCenterXinWenDetailsActivity1;
import com.landevik.wenjin.activity.XinWenZTDetailsActivity;
import com.landevik.wenjin.activity.ZTMoreActivity;
import com.landevik.wenjin.activity.ZhuanTiListActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.netstate.NetWorkUtil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;
import java.util.Map;

/**
 * Supplies counts, objects and views to an expandable list through the BaseExpandableListAdapter
 * callbacks. It owns no data: groupBean and childMap are the caller's objects, and every count and
 * item is read from them at call time. Both structures must therefore agree on group positions for
 * as long as the adapter is in use.
 */
public class MyExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, look up colors, show toasts and start activities. startActivity is
     * called on it directly, with no extra Intent flags added.
     */
    private Context mContext;
    /**
     * Written by getGroupView with the group title view's height at bind time. Because it is
     * static, every adapter instance shares it, and it holds the value from whichever header was
     * bound last.
     */
    public static int parent_height;

    /**
     * Groups in display order. An index into this list is the group position used throughout the
     * adapter, including as the key into childMap, and each group's newstype decides how its
     * children and header are drawn.
     */
    private List<XinWenZhuanTiListBean> groupBean;
    /**
     * Children of each group, keyed by group position (0, 1, 2 ...) rather than by the group bean.
     * Each position below groupBean.size() needs a non-null list, because counts, binds and taps
     * call get(groupPosition) and then size() or get() on the result without a null check.
     */
    private Map<Integer, List<XinWenZhuanTiListItemBean>> childMap;

    private int p, lines;
    /**
     * Identifier from the caller, passed unchanged as the "id" extra when a header's more link
     * opens ZTMoreActivity.
     */
    private String id;

    /**
     * Keeps the given list and map references without copying them, so later changes the caller
     * makes are what the adapter reads on its next call.
     */
    public MyExpandableAdapter(
            Context context,
            List<XinWenZhuanTiListBean> groupBean,
            Map<Integer, List<XinWenZhuanTiListItemBean>> childMap, String id) {
        this.groupBean = groupBean;
        this.childMap = childMap;
        this.mContext = context;
        this.id = id;
    }

    /**
     * Returns the element at childPosition of the group's list. A group position with no map entry
     * throws NullPointerException, and an index past the list's end throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupPosition).get(childPosition);
    }

    /**
     * The id is the child's index within its group, so the same id appears in different groups and
     * it follows the position, not the item.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one child row in three steps. First it gets a holder, either by inflating the layout
     * and looking up every subview once, or by reading the tag of a recycled view. Then it fills
     * one section, chosen by the group's newstype and otherwise by the item's classify and
     * showType. Last it attaches a row click listener that checks the network and routes by
     * classify. groupPosition and childPosition are final because the anonymous listeners capture
     * them.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Declared final so the anonymous listeners created later in this method can reach its
        // views; the row listener calls performClick on its video_image1.
        final ViewHolder mHolder;
        // A null convertView means the list has no recycled row to offer, so the full layout is
        // inflated and every subview is looked up once into a new holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, inflate returns the layout's root view unattached; the list
            // attaches it after getChildView returns it.
            convertView = inflater.inflate(R.layout.layout_my_child, null);
            mHolder = new ViewHolder();
            // The holder covers all sections of layout_my_child at once: left, two_images, images,
            // large, large_zb, text, videoTwoPic, video_large and tonglan. One inflated layout
            // serves every item style, and later binds only toggle which section is visible.
            mHolder.child_lin = (LinearLayout) convertView.findViewById(R.id.lin);
            mHolder.item_left_layout = (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);
            mHolder.left_title = (TextView) convertView.findViewById(R.id.left_title);
            mHolder.left_source = (TextView) convertView.findViewById(R.id.left_source);
            mHolder.left_image = (ImageView) convertView.findViewById(R.id.left_image);
            mHolder.left_time = (TextView) convertView.findViewById(R.id.left_time);
            mHolder.left_picCount = (TextView) convertView.findViewById(R.id.left_picCount);
            mHolder.zhibo_img = (ImageView) convertView.findViewById(R.id.left_zhibo);
            mHolder.sp_img = (ImageView) convertView.findViewById(R.id.button_play);
            mHolder.left_titleStyle = (ImageView) convertView.findViewById(R.id.left_titlestyle);
            mHolder.item_two_images_layout = (LinearLayout) convertView.findViewById(R.id.item_two_images_layout);
            mHolder.two_images_title = (TextView) convertView.findViewById(R.id.two_images_title);
            mHolder.two_images_source = (TextView) convertView.findViewById(R.id.two_images_source);
            mHolder.two_item_image_0 = (ImageView) convertView.findViewById(R.id.two_item_image_0);
            mHolder.two_item_image_1 = (ImageView) convertView.findViewById(R.id.two_item_image_1);
            mHolder.two_images_time = (TextView) convertView.findViewById(R.id.two_images_time);
            mHolder.two_img_picCount = (TextView) convertView.findViewById(R.id.two_img_picCount);
            mHolder.two_images_titleStyle = (ImageView) convertView.findViewById(R.id.two_images_titlestyle);
            mHolder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
            mHolder.images_title = (TextView) convertView.findViewById(R.id.images_title);
            mHolder.images_source = (TextView) convertView.findViewById(R.id.images_source);
            mHolder.images_time = (TextView) convertView.findViewById(R.id.images_time);
            mHolder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
            mHolder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
            mHolder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);
            mHolder.picCount = (TextView) convertView.findViewById(R.id.picCount);
            mHolder.images_titleStyle = (ImageView) convertView.findViewById(R.id.images_titlestyle);
            mHolder.item_large_layout = (LinearLayout) convertView.findViewById(R.id.item_large_image_layout);
            mHolder.large_bottom = (LinearLayout) convertView.findViewById(R.id.large_bottom);
            mHolder.large_title = (TextView) convertView.findViewById(R.id.large_title);
            mHolder.large_source = (TextView) convertView.findViewById(R.id.large_source);
            mHolder.large_image = (ImageView) convertView.findViewById(R.id.large_image);
            mHolder.large_time = (TextView) convertView.findViewById(R.id.large_time);
            mHolder.large_picCount = (TextView) convertView.findViewById(R.id.large_picCount);
            mHolder.large_play_button = (ImageView) convertView.findViewById(R.id.large_play_button);
            mHolder.large_titlestyle = (ImageView) convertView.findViewById(R.id.large_titlestyle);
            mHolder.item_large_zb_layout = (LinearLayout) convertView.findViewById(R.id.item_large_zb_layout);
            mHolder.large_zb_title = (TextView) convertView.findViewById(R.id.large_zb_title);
            mHolder.large_zb_source = (TextView) convertView.findViewById(R.id.large_zb_source);
            mHolder.large_zb_image = (ImageView) convertView.findViewById(R.id.large_zb_image);
            mHolder.large_zb_time = (TextView) convertView.findViewById(R.id.large_zb_time);
            mHolder.large_zb_titleStyle = (ImageView) convertView.findViewById(R.id.large_zb_titlestyle);
            mHolder.zb_biaoshi_now = (ImageView) convertView.findViewById(R.id.zb_biaoshi_now);
            mHolder.zb_biaoshi_history = (ImageView) convertView.findViewById(R.id.zb_biaoshi_history);
            mHolder.zb_history = (TextView) convertView.findViewById(R.id.zb_history);
            mHolder.zb_now = (TextView) convertView.findViewById(R.id.zb_now);
            mHolder.zb_wait = (TextView) convertView.findViewById(R.id.zb_wait);
            mHolder.item_text_layout = (LinearLayout) convertView.findViewById(R.id.item_text_layout);
            mHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            mHolder.text_source = (TextView) convertView.findViewById(R.id.text_source);
            mHolder.text_desc = (TextView) convertView.findViewById(R.id.text_desc);
            mHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            mHolder.text_titlestyle = (ImageView) convertView.findViewById(R.id.text_titlestyle);
            mHolder.videoTwoPic = (LinearLayout) convertView.findViewById(R.id.videoTwoPic);
            mHolder.video_image2 = (ImageView) convertView.findViewById(R.id.video_image2);
            mHolder.video_image1 = (ImageView) convertView.findViewById(R.id.video_image1);
            mHolder.fram1 = (RelativeLayout) convertView.findViewById(R.id.fram1);
            mHolder.fram2 = (RelativeLayout) convertView.findViewById(R.id.fram2);
            mHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            mHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            mHolder.video_large = (LinearLayout) convertView.findViewById(R.id.video_large);
            mHolder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.jc_video);
            mHolder.yxVideoTitle = (TextView) convertView.findViewById(R.id.yingxiang_video_title);
            mHolder.yxPubTime = (TextView) convertView.findViewById(R.id.yingxiang_video_time);
            mHolder.yxVideoShare = (ImageView) convertView.findViewById(R.id.yingxiang_video_share);
            mHolder.video_source = (TextView) convertView.findViewById(R.id.video_source);
            mHolder.video_titleStyle = (ImageView) convertView.findViewById(R.id.video_titlestyle);
            mHolder.tonglan_layout = (LinearLayout) convertView.findViewById(R.id.item_tonglan_layout);
            mHolder.tonglan_image = (ImageView) convertView.findViewById(R.id.tonglan_image);
            mHolder.tonglan_title = (TextView) convertView.findViewById(R.id.tonglan_title);

            // Keeping the holder in the tag lets the else branch recover it later without
            // repeating about seventy findViewById calls.
            convertView.setTag(mHolder);
        } else {
            // The cast relies on the recycled view having come from this method, so its tag is a
            // ViewHolder.
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Read once for this bind. Night mode gives item_title_disabled text on zt_bg, day mode
        // black text on white, and most title views follow that pair.
        boolean isNight = AppApplication.getApp().isNightMode();
        // The group is read for its newstype. A group's newstype decides the layout for all of its
        // children, ahead of each item's own classify.
        XinWenZhuanTiListBean groupbean = groupBean.get(groupPosition);

        final String newsType = groupbean.getNewstype();
        // Fetched for every row type. In a videoTwoPic group childPosition counts rows, and there
        // are never more rows than items (5 items make 3 rows, indices 0 to 2), so this index
        // stays in range there as well.
        final XinWenZhuanTiListItemBean news = childMap.get(groupPosition).get(childPosition);

        // Read here but used only by the switch in the final branch; videoTwoPic and tonglan rows
        // ignore it.
        final String classiFy = news.getClassify();

        // Hides the other eight sections and shows videoTwoPic, whose two tiles fram1 and fram2
        // are filled from consecutive items of the group list.
        if ("videoTwoPic".equals(newsType)) {
            mHolder.item_left_layout.setVisibility(View.GONE);
            mHolder.item_two_images_layout.setVisibility(View.GONE);
            mHolder.item_large_layout.setVisibility(View.GONE);
            mHolder.item_images_layout.setVisibility(View.GONE);
            mHolder.videoTwoPic.setVisibility(View.VISIBLE);
            mHolder.item_text_layout.setVisibility(View.GONE);
            mHolder.item_large_zb_layout.setVisibility(View.GONE);
            mHolder.tonglan_layout.setVisibility(View.GONE);
            mHolder.video_large.setVisibility(View.GONE);

            // each row shows two videos: the items at childPosition * 2 and childPosition * 2 + 1
            lines = childPosition / 2 + 1;
            p = childPosition % 2;
            // The test holds only when size - 1 < childPosition * 2, meaning the row's first index
            // lies past the end; then both tiles are hidden. Example with 5 items, row 2: size - 1
            // = 4 and childPosition * 2 = 4 are equal, so the else branch runs and the first tile
            // shows item 4.
            if (((childMap.get(groupPosition).size() - 1) <= childPosition * 2) && (childMap.get(groupPosition).size() - 1) != childPosition * 2) {
                mHolder.fram1.setVisibility(View.GONE);
                mHolder.fram2.setVisibility(View.GONE);
            } else {
                mHolder.fram1.setVisibility(View.VISIBLE);
                // Loads the picture of item childPosition * 2 into video_image1 through
                // UniversalImageLoadTool, passing placehold3_2 as the fourth argument, and sets
                // its title as the caption.
                UniversalImageLoadTool.disPlay(childMap.get(groupPosition).get(childPosition * 2).getPicture(), mHolder.video_image1, mContext, R.drawable.placehold3_2);
                mHolder.tv1.setText(childMap.get(groupPosition).get(childPosition * 2).getTitle());
                // Tile captions use the same night and day text and background pairs as the other
                // titles in this method.
                if (isNight) {
                    mHolder.tv1.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                    mHolder.tv1.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                } else {
                    mHolder.tv1.setTextColor(mContext.getResources().getColor(R.color.black));
                    mHolder.tv1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // The same test for the second index: the second tile is hidden when childPosition
                // * 2 + 1 lies past the end. With 5 items, row 2 gives size - 1 = 4 and 2 * 2 + 1
                // = 5, so fram2 becomes INVISIBLE while fram1 shows item 4. With 6 items the same
                // row has size - 1 = 5, equal to 5, so both tiles show, holding items 4 and 5.
                if (((childMap.get(groupPosition).size() - 1) <= childPosition * 2 + 1) && (childMap.get(groupPosition).size() - 1) != childPosition * 2 + 1) {
                    // INVISIBLE, unlike GONE, still takes up fram2's space in the layout. fram1 is
                    // set VISIBLE again here and in the else branch, so a recycled row whose tiles
                    // were hidden gets its first tile back.
                    mHolder.fram2.setVisibility(View.INVISIBLE);
                    mHolder.fram1.setVisibility(View.VISIBLE);
                } else {
                    mHolder.fram2.setVisibility(View.VISIBLE);
                    mHolder.fram1.setVisibility(View.VISIBLE);
                    UniversalImageLoadTool.disPlay(childMap.get(groupPosition).get(childPosition * 2 + 1).getPicture(), mHolder.video_image2, mContext, R.drawable.placehold3_2);
                    mHolder.tv2.setText(childMap.get(groupPosition).get(childPosition * 2 + 1).getTitle());
                    if (isNight) {
                        mHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                        mHolder.tv2.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                    } else {
                        mHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.black));
                        mHolder.tv2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }
            }

            // Listeners are reattached on each bind because a recycled row still carries the
            // listeners of the item it showed before. This one opens
            // VideoCenterXinWenDetailsActivity1 for item childPosition * 2, with its id,
            // titleStyle, pubtime, source, picture, title and classify.
            mHolder.video_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                    // Each extra reads the item again from childMap when tapped, so the values
                    // reflect the map's contents at that moment rather than at bind time.
                    intent.putExtra("id", childMap.get(groupPosition).get(childPosition * 2).getId());
                    intent.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition * 2).getTitleStyle());
                    intent.putExtra("pubtime", childMap.get(groupPosition).get(childPosition * 2).getPubtime());
                    intent.putExtra("source", childMap.get(groupPosition).get(childPosition * 2).getSource());
                    intent.putExtra("picture", childMap.get(groupPosition).get(childPosition * 2).getPicture());
                    intent.putExtra("title", childMap.get(groupPosition).get(childPosition * 2).getTitle());
                    intent.putExtra("classify", childMap.get(groupPosition).get(childPosition * 2).getClassify());
                    mContext.startActivity(intent);
                }
            });

            // Passes the same seven extras for item childPosition * 2 + 1, with the index again
            // computed when tapped.
            mHolder.video_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                    intent.putExtra("id", childMap.get(groupPosition).get(childPosition * 2 + 1).getId());
                    intent.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition * 2 + 1).getTitleStyle());
                    intent.putExtra("pubtime", childMap.get(groupPosition).get(childPosition * 2 + 1).getPubtime());
                    intent.putExtra("source", childMap.get(groupPosition).get(childPosition * 2 + 1).getSource());
                    intent.putExtra("picture", childMap.get(groupPosition).get(childPosition * 2 + 1).getPicture());
                    intent.putExtra("title", childMap.get(groupPosition).get(childPosition * 2 + 1).getTitle());
                    intent.putExtra("classify", childMap.get(groupPosition).get(childPosition * 2 + 1).getClassify());
                    mContext.startActivity(intent);
                }
            });
        } else if ("tonglan".equals(newsType)) {
            mHolder.item_left_layout.setVisibility(View.GONE);
            mHolder.item_two_images_layout.setVisibility(View.GONE);
            mHolder.item_large_layout.setVisibility(View.GONE);
            mHolder.item_images_layout.setVisibility(View.GONE);
            mHolder.item_text_layout.setVisibility(View.GONE);
            mHolder.videoTwoPic.setVisibility(View.GONE);
            mHolder.item_large_zb_layout.setVisibility(View.GONE);
            mHolder.large_bottom.setVisibility(View.GONE);
            mHolder.tonglan_layout.setVisibility(View.VISIBLE);
            mHolder.video_large.setVisibility(View.GONE);
            TimeUtil.getTime(news.getPubtime());
            // The title shows only when it is non-null, non-empty and not the literal text "null".
            // Otherwise the view is GONE, so no text left over from a recycled row stays on
            // screen.
            if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                mHolder.tonglan_title.setText(news.getTitle());
                mHolder.tonglan_title.setVisibility(View.VISIBLE);
            } else {
                mHolder.tonglan_title.setVisibility(View.GONE);
            }
            if (isNight) {
                mHolder.tonglan_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                mHolder.tonglan_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
            } else {
                mHolder.tonglan_title.setTextColor(mContext.getResources().getColor(R.color.black));
                mHolder.tonglan_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // Taps on this image are handled by the listener set next, which does not check the
            // network. Taps elsewhere in the row reach the row listener attached at the end of
            // this method.
            UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.tonglan_image, mContext, R.drawable.placehold3_2);
            mHolder.tonglan_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads classify from the news object captured at bind time, not from childMap
                    // as the row listener does. Each known value picks a screen, and every value
                    // except zt sends id, picture, title and classify.
                    String clazzify = news.getClassify();
                    if ("zw".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("classify", news.getClassify());
                        mContext.startActivity(intent);
                    } else if ("pic".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                ImgXinWenDetailsActivity.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("classify", news.getClassify());
                        mContext.startActivity(intent);
                    } else if ("sp".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("classify", news.getClassify());
                        mContext.startActivity(intent);
                    } else if ("zb".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                SurfaceViewTestActivity.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("classify", news.getClassify());
                        mContext.startActivity(intent);
                    } else if ("tp".equals(clazzify)) {
                        Toast.makeText(mContext, "投票新闻", Toast.LENGTH_LONG).show();
                    } else if ("hm".equals(clazzify)) {
                        Toast.makeText(mContext, "华媒新闻", Toast.LENGTH_LONG).show();
                    } else if ("zt".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                XinWenZTDetailsActivity.class);
                        intent.putExtra("isLinked", news.getIsLink());
                        intent.putExtra("titleStyle", news.getTitleStyle());
                        intent.putExtra("pubtime", news.getPubtime());
                        intent.putExtra("source", news.getSource());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("isLinked", news.getIsLink());
                        intent.putExtra("type", "zt");
                        mContext.startActivity(intent);
                    } else if ("zwsp".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("classify", news.getClassify());
                        mContext.startActivity(intent);
                    } else if ("zy".equals(clazzify)) {
                        Log.e("专题不显示了", news.getIsLink());
                        Intent intent = new Intent(mContext,
                                ZhuanTiListActivity.class);
                        Log.e("TTTT", news.getIsLink());
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("isLink", news.getIsLink());
                        intent.putExtra("classify", news.getClassify());
                        intent.putExtra("type", "zt");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext,
                                VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("picture", news.getPicture());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("classify", news.getClassify());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // A Java switch on a String throws NullPointerException when classify is null. A
            // classify that matches no case changes no view besides the source views made visible
            // here. The recycled row then keeps the layout and content of the item it showed before.
            mHolder.text_source.setVisibility(View.VISIBLE);
            // The zw case may set these source views GONE when a source is missing, and the other
            // cases only set their text. Without this reset, a recycled row could keep a source
            // view hidden by an earlier zw item.
            mHolder.left_source.setVisibility(View.VISIBLE);
            mHolder.large_source.setVisibility(View.VISIBLE);
            mHolder.two_images_source.setVisibility(View.VISIBLE);
            switch (classiFy) {
                // zw items pick a section by showType: -1 is the text section, m0 the left
                // section, m1 large, m2 two_images and m3 images. Any other showType changes no
                // section, and a null showType throws NullPointerException at the first equals
                // call.
                case "zw":
                    if (news.getShowType().equals("-1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);

                        // The titleStyle badge shows only for a value that is non-null, non-empty
                        // and not the text "null", and that value is passed to
                        // UniversalImageLoadTool as the image to load. Each showType branch in the
                        // switch repeats this rule with its own badge view.
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                        } else {
                            mHolder.text_titlestyle.setVisibility(View.GONE);
                        }
                        // The time view shows whatever TimeUtil.getTime returns for the item's
                        // pubtime.
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.text_time.setText(readCount_str);
                        // In the zw case, a source that is null, empty or the text "null" hides
                        // the source view. Any other source is shown followed by " | ", so "ABC"
                        // becomes "ABC | ".
                        if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                            String source = news.getSource();
                            mHolder.text_source.setText(source + " | ");
                            mHolder.text_source.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.text_source.setVisibility(View.GONE);
                        }
                        mHolder.text_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else if (news.getShowType().equals("m0")) {
                        mHolder.item_left_layout.setVisibility(View.VISIBLE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.left_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.GONE);
                        mHolder.sp_img.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                        } else {
                            mHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.left_time.setText(readCount_str);
                        mHolder.left_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                            String source = news.getSource();
                            mHolder.left_source.setText(source + " | ");
                            mHolder.left_source.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.left_source.setVisibility(View.GONE);
                        }
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                        mHolder.sp_img.setVisibility(View.GONE);
                    } else if (news.getShowType().equals("m1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.VISIBLE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.large_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                        } else {
                            mHolder.large_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.large_time.setText(readCount_str);
                        mHolder.large_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                            String source = news.getSource();
                            mHolder.large_source.setText(source + " | ");
                            mHolder.large_source.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.large_source.setVisibility(View.GONE);
                        }
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);
                        mHolder.large_play_button.setVisibility(View.GONE);
                    } else if (news.getShowType().equals("m2")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.two_img_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                        } else {
                            mHolder.two_images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.two_images_time.setText(readCount_str);
                        mHolder.two_images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                            String source = news.getSource();
                            mHolder.two_images_source.setText(source + " | ");
                            mHolder.two_images_source.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.two_images_source.setVisibility(View.GONE);
                        }
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m3")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);

                        mHolder.picCount.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                        } else {
                            mHolder.images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.images_time.setText(readCount_str);
                        mHolder.images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        // Source handling here differs from the other zw branches: a null or empty
                        // source becomes the fixed default label, a literal "null" is shown as it
                        // is, and visibility is not touched. The later cases follow this same
                        // pattern, so an empty source shows the default label followed by " | ".
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                    }
                    break;
                // zt items use the same five showType sections as zw, with the default-label
                // source rule in all of them.
                case "zt":
                    if (news.getShowType().equals("-1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                        } else {
                            mHolder.text_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.text_time.setText(readCount_str);
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.text_source.setText(source + " | ");
                        mHolder.text_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else if (news.getShowType().equals("m0")) {
                        mHolder.item_left_layout.setVisibility(View.VISIBLE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.left_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.GONE);
                        mHolder.sp_img.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                        } else {
                            mHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.left_time.setText(readCount_str);
                        mHolder.left_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.left_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.VISIBLE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.large_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                        } else {
                            mHolder.large_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.large_time.setText(readCount_str);
                        mHolder.large_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.large_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);
                        mHolder.large_play_button.setVisibility(View.GONE);
                    } else if (news.getShowType().equals("m2")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.two_img_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                        } else {
                            mHolder.two_images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.two_images_time.setText(readCount_str);
                        mHolder.two_images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.two_images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m3")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                        } else {
                            mHolder.images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.images_time.setText(readCount_str);
                        mHolder.images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                    }
                    break;
                // zwsp items use an inline player for m1; the -1, m0, m2 and m3 sections match
                // those of the other cases.
                case "zwsp":
                    if (news.getShowType().equals("-1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.VISIBLE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                        } else {
                            mHolder.text_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.text_time.setText(readCount_str);
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.text_source.setText(source + " | ");
                        mHolder.text_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else if (news.getShowType().equals("m0")) {
                        mHolder.item_left_layout.setVisibility(View.VISIBLE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.left_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                        } else {
                            mHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.left_time.setText(readCount_str);
                        mHolder.left_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.left_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                        mHolder.sp_img.setVisibility(View.GONE);
                    } else if (news.getShowType().equals("m1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.large_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.VISIBLE);
                        mHolder.yxVideoTitle.setText(news.getTitle());
                        // Order matters here. This block sets both text and background for the
                        // mode, and the isReading check that follows overwrites only the text
                        // color. Result: read items get zxs_fragment_item_time text and unread
                        // ones get item_title_disabled at night or Color.BLACK by day, while the
                        // background stays zt_bg or white.
                        if (isNight) {
                            mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.yxVideoTitle.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.yxVideoTitle.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        // already watched videos get a dimmed title
                        if (news.isReading()) {
                            mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                        } else {
                            if (AppApplication.getApp().isNightMode()) {
                                mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            } else {
                                mHolder.yxVideoTitle.setTextColor(Color.BLACK);
                            }
                        }
                        // Title taps open VideoCenterXinWenDetailsActivity1 with classify set to
                        // "sp" rather than the item's own "zwsp", plus id, picture and title.
                        mHolder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,
                                        VideoCenterXinWenDetailsActivity1.class);
                                intent.putExtra("id", news.getId());
                                intent.putExtra("picture", news.getPicture());
                                intent.putExtra("title", news.getTitle());
                                intent.putExtra("classify", "sp");
                                mContext.startActivity(intent);
                            }
                        });
                        // The player's thumbnail gets the same handler. A view holds one
                        // OnClickListener, so this replaces any listener the player had set on it.
                        mHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                                intent.putExtra("id", news.getId());
                                intent.putExtra("picture", news.getPicture());
                                intent.putExtra("title", news.getTitle());
                                intent.putExtra("classify", "sp");
                                mContext.startActivity(intent);
                            }
                        });
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.video_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.video_titleStyle, mContext);
                        } else {
                            mHolder.video_titleStyle.setVisibility(View.GONE);
                        }
                        // This default already includes the " | " separator, and a real source
                        // gets it appended, so both paths show a label followed by " | ".
                        String videosource = "中国新闻网 | ";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            videosource = news.getSource() + " | ";
                        }
                        mHolder.video_source.setText(videosource);
                        String time_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.yxPubTime.setText(time_str);
                        String video = news.getVideo();
                        // only the first of several "|"-separated addresses is played
                        String videopath = video;

                        // Example: "a.mp4|b.mp4" gives videopath "a.mp4", and a value without "|"
                        // is used whole. A null video throws NullPointerException at contains.
                        if (video.contains("|")) {
                            int index = video.indexOf("|");
                            videopath = video.substring(0, index);
                        }
                        // setUp receives the path, the list screen layout and an empty title, and
                        // its boolean result decides whether the thumbnail is loaded.
                        boolean setUp = mHolder.jcVideoPlayer.setUp(videopath, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");

                        String thumb = news.getPicture();
                        // The thumbnail goes through UniversalImageLoadTool1 with placehold16_9,
                        // unlike the other images in this adapter, and is skipped when setUp
                        // returned false.
                        if (setUp) {
                            UniversalImageLoadTool1.disPlay(thumb, mHolder.jcVideoPlayer.thumbImageView, mContext, R.drawable.placehold16_9);
                        }
                    } else if (news.getShowType().equals("m2")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.two_img_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                        } else {
                            mHolder.two_images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.two_images_time.setText(readCount_str);
                        mHolder.two_images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.two_images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m3")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                        } else {
                            mHolder.images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.images_time.setText(readCount_str);
                        mHolder.images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                    }
                    break;
                // pic items show a picture count in their m1, m2, m3 and m0 sections, each padded
                // by the same rule; -1 uses the text section.
                case "pic":
                    if (news.getShowType().equals("m1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.VISIBLE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.large_picCount.setVisibility(View.VISIBLE);

                        // picCount must parse as an int, or parseInt throws NumberFormatException.
                        // Counts below 10 get a leading space: "7" becomes " 7", while "12" stays
                        // "12".
                        if (Integer.parseInt(news.getPicCount()) >= 10) {
                            mHolder.large_picCount.setText(news.getPicCount());
                        } else {
                            mHolder.large_picCount.setText(" " + news.getPicCount());
                        }
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                        } else {
                            mHolder.large_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.large_time.setText(readCount_str);
                        mHolder.large_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.large_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);
                        mHolder.large_play_button.setVisibility(View.GONE);
                    } else if (news.getShowType().equals("m2")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.two_img_picCount.setVisibility(View.VISIBLE);
                        mHolder.video_large.setVisibility(View.GONE);

                        // Same parse and padding rule, applied to two_img_picCount.
                        if (Integer.parseInt(news.getPicCount()) >= 10) {
                            mHolder.two_img_picCount.setText(news.getPicCount());
                        } else {
                            mHolder.two_img_picCount.setText(" " + news.getPicCount());
                        }
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                        } else {
                            mHolder.two_images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.two_images_time.setText(readCount_str);
                        mHolder.two_images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.two_images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m3")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.picCount.setVisibility(View.VISIBLE);
                        mHolder.video_large.setVisibility(View.GONE);

                        if (Integer.parseInt(news.getPicCount()) >= 10) {
                            mHolder.picCount.setText(news.getPicCount());
                        } else {
                            mHolder.picCount.setText(" " + news.getPicCount());
                        }

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                        } else {
                            mHolder.images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.images_time.setText(readCount_str);
                        mHolder.images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("-1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.VISIBLE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.large_picCount.setVisibility(View.VISIBLE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                        } else {
                            mHolder.text_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.text_time.setText(readCount_str);
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.text_source.setText(source + " | ");
                        mHolder.text_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else if (news.getShowType().equals("m0")) {
                        mHolder.item_left_layout.setVisibility(View.VISIBLE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.left_picCount.setVisibility(View.VISIBLE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.GONE);
                        if (Integer.parseInt(news.getPicCount()) >= 10) {
                            mHolder.left_picCount.setText(news.getPicCount());
                        } else {
                            mHolder.left_picCount.setText(" " + news.getPicCount());
                        }
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                        } else {
                            mHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.left_time.setText(readCount_str);
                        mHolder.left_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.left_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                        mHolder.sp_img.setVisibility(View.GONE);
                    }
                    break;
                // sp items follow zwsp: m1 gets the inline player with the same "sp" taps. m0
                // differs from the other cases by showing sp_img in the left section.
                case "sp":
                    // This section sets only the title's text color, from isReading and night
                    // mode, and sets no background on it.
                    if (news.getShowType().equals("m1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.large_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.VISIBLE);
                        mHolder.zhibo_img.setVisibility(View.GONE);
                        mHolder.yxVideoTitle.setText(news.getTitle());
                        // already watched videos get a dimmed title
                        if (news.isReading()) {
                            mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                        } else {
                            if (AppApplication.getApp().isNightMode()) {
                                mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            } else {
                                mHolder.yxVideoTitle.setTextColor(Color.BLACK);
                            }
                        }
                        // As with zwsp, the title tap opens VideoCenterXinWenDetailsActivity1 and passes
                        // classify "sp".
                        mHolder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,
                                        VideoCenterXinWenDetailsActivity1.class);
                                intent.putExtra("id", news.getId());
                                intent.putExtra("picture", news.getPicture());
                                intent.putExtra("title", news.getTitle());
                                intent.putExtra("classify", "sp");
                                mContext.startActivity(intent);
                            }
                        });
                        mHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                                intent.putExtra("id", news.getId());
                                intent.putExtra("picture", news.getPicture());
                                intent.putExtra("title", news.getTitle());
                                intent.putExtra("classify", "sp");
                                mContext.startActivity(intent);
                            }
                        });
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.video_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.video_titleStyle, mContext);
                        } else {
                            mHolder.video_titleStyle.setVisibility(View.GONE);
                        }
                        String videosource = "中国新闻网 | ";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            videosource = news.getSource() + " | ";
                        }
                        mHolder.video_source.setText(videosource);
                        String time_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.yxPubTime.setText(time_str);
                        String video = news.getVideo();
                        // only the first of several "|"-separated addresses is played
                        String videopath = video;

                        if (video.contains("|")) {
                            int index = video.indexOf("|");
                            videopath = video.substring(0, index);
                        }
                        // Same first-segment path rule as zwsp, and the same setUp result decides
                        // whether the thumbnail is loaded.
                        boolean setUp = mHolder.jcVideoPlayer.setUp(videopath, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");

                        String thumb = news.getPicture();
                        if (setUp) {
                            UniversalImageLoadTool1.disPlay(thumb, mHolder.jcVideoPlayer.thumbImageView, mContext, R.drawable.placehold16_9);
                        }
                    } else if (news.getShowType().equals("m2")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.two_img_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                        } else {
                            mHolder.two_images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.two_images_time.setText(readCount_str);
                        mHolder.two_images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.two_images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m3")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.picCount.setVisibility(View.VISIBLE);
                        mHolder.video_large.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                        } else {
                            mHolder.images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.images_time.setText(readCount_str);
                        mHolder.images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("-1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.VISIBLE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                        } else {
                            mHolder.text_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.text_time.setText(readCount_str);
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.text_source.setText(source + " | ");
                        mHolder.text_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else if (news.getShowType().equals("m0")) {
                        mHolder.item_left_layout.setVisibility(View.VISIBLE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.left_picCount.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                        } else {
                            mHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.left_time.setText(readCount_str);
                        mHolder.left_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.left_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                        // sp m0 is the only branch that makes sp_img visible; the other
                        // left-section branches set it GONE.
                        mHolder.sp_img.setVisibility(View.VISIBLE);
                    }
                    break;
                // zb items with showType m1 use the separate large_zb section with status markers.
                // m2, m3, -1 and m0 reuse the shared sections, and m0 also shows zhibo_img.
                case "zb":
                    // "m1".equals accepts a null showType, but the branches after it call equals
                    // on the value, so a null showType still throws NullPointerException in this
                    // case.
                    if ("m1".equals(news.getShowType())) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.VISIBLE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.VISIBLE);
                        mHolder.left_picCount.setVisibility(View.GONE);
                        mHolder.sp_img.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.large_zb_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_zb_titleStyle, mContext);
                        } else {
                            mHolder.large_zb_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.large_zb_time.setText(readCount_str);
                        mHolder.large_zb_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.large_zb_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.large_zb_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.large_zb_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.large_zb_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.large_zb_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_zb_image, mContext, R.drawable.placehold3_2);
                        // Status picks the markers and is compared case-insensitively. "yg" shows
                        // zb_wait only, "qukan" shows zb_biaoshi_now and zb_now, and "js" shows
                        // zb_biaoshi_history and zb_history. Each branch sets all five views, so a
                        // recycled row keeps no marker from its previous item.
                        if ("yg".equalsIgnoreCase(news.getStatus())) {
                            mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                            mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                            mHolder.zb_wait.setVisibility(View.VISIBLE);
                            mHolder.zb_now.setVisibility(View.GONE);
                            mHolder.zb_history.setVisibility(View.GONE);
                        } else if ("qukan".equalsIgnoreCase(news.getStatus())) {
                            mHolder.zb_biaoshi_now.setVisibility(View.VISIBLE);
                            mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                            mHolder.zb_wait.setVisibility(View.GONE);
                            mHolder.zb_now.setVisibility(View.VISIBLE);
                            mHolder.zb_history.setVisibility(View.GONE);
                        } else if ("js".equalsIgnoreCase(news.getStatus())) {
                            mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                            mHolder.zb_biaoshi_history.setVisibility(View.VISIBLE);
                            mHolder.zb_wait.setVisibility(View.GONE);
                            mHolder.zb_now.setVisibility(View.GONE);
                            mHolder.zb_history.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                            mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                            mHolder.zb_wait.setVisibility(View.GONE);
                            mHolder.zb_now.setVisibility(View.GONE);
                            mHolder.zb_history.setVisibility(View.GONE);
                        }
                    } else if (news.getShowType().equals("m2")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                        } else {
                            mHolder.two_images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.two_images_time.setText(readCount_str);
                        mHolder.two_images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.two_images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("m3")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.VISIBLE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);

                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                        } else {
                            mHolder.images_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.images_time.setText(readCount_str);
                        mHolder.images_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.images_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                        UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                    } else if (news.getShowType().equals("-1")) {
                        mHolder.item_left_layout.setVisibility(View.GONE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.VISIBLE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                        } else {
                            mHolder.text_titlestyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.text_time.setText(readCount_str);
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.text_source.setText(source + " | ");
                        mHolder.text_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else if (news.getShowType().equals("m0")) {
                        mHolder.item_left_layout.setVisibility(View.VISIBLE);
                        mHolder.item_two_images_layout.setVisibility(View.GONE);
                        mHolder.item_large_layout.setVisibility(View.GONE);
                        mHolder.item_images_layout.setVisibility(View.GONE);
                        mHolder.item_text_layout.setVisibility(View.GONE);
                        mHolder.videoTwoPic.setVisibility(View.GONE);
                        mHolder.item_large_zb_layout.setVisibility(View.GONE);
                        mHolder.tonglan_layout.setVisibility(View.GONE);
                        mHolder.video_large.setVisibility(View.GONE);
                        mHolder.sp_img.setVisibility(View.GONE);
                        mHolder.zhibo_img.setVisibility(View.VISIBLE);
                        mHolder.left_picCount.setVisibility(View.GONE);
                        if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                        } else {
                            mHolder.left_titleStyle.setVisibility(View.GONE);
                        }
                        String readCount_str = TimeUtil.getTime(news.getPubtime());
                        mHolder.left_time.setText(readCount_str);
                        mHolder.left_title.setText(news.getTitle());
                        if (isNight) {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));
                        } else {
                            mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                            mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                        String source = "中国新闻网";
                        if (news.getSource() != null && !"".equals(news.getSource())) {
                            source = news.getSource();
                        }
                        mHolder.left_source.setText(source + " | ");
                        UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                    }
                    break;
            }
        }

        // A row tap checks connectivity first. With no network it shows a toast and opens nothing.
        // Otherwise a videoTwoPic row opens its first video, and any other row reads the item again
        // from childMap at tap time and routes by the item's classify.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap does nothing but show a toast unless NetWorkUtil.isNetworkAvailable
                // returns true. The tile and tonglan image listeners do not make this check.
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    // performClick runs video_image1's listener, so tapping a videoTwoPic row
                    // outside its tile images opens the first tile's item, childPosition * 2.
                    if ("videoTwoPic".equals(newsType)) {
                        mHolder.video_image1.performClick();
                        return;
                    }
                    // tp and hm only show a toast. An unrecognized or null classify falls back to
                    // VideoCenterXinWenDetailsActivity1, the same screen used for zw.
                    String clazzify = childMap.get(groupPosition).get(childPosition).getClassify();
                    if ("zw".equals(clazzify)) {
                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        mContext.startActivity(intent);
                    } else if ("pic".equals(clazzify)) {
                        Intent intent = new Intent(mContext, ImgXinWenDetailsActivity.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        mContext.startActivity(intent);
                    } else if ("sp".equals(clazzify)) {
                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        mContext.startActivity(intent);
                    } else if ("zb".equals(clazzify)) {
                        Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        mContext.startActivity(intent);
                    } else if ("tp".equals(clazzify)) {
                        Toast.makeText(mContext, "投票新闻", Toast.LENGTH_LONG).show();
                    } else if ("hm".equals(clazzify)) {
                        Toast.makeText(mContext, "华媒新闻", Toast.LENGTH_LONG).show();
                    } else if ("zt".equals(clazzify)) {
                        Intent intent = new Intent(mContext,
                                MyWebViewTest.class);
                        intent.putExtra("isLinked", childMap.get(groupPosition).get(childPosition).getIsLink());
                        intent.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition).getTitleStyle());
                        intent.putExtra("pubtime", childMap.get(groupPosition).get(childPosition).getPubtime());
                        intent.putExtra("source", childMap.get(groupPosition).get(childPosition).getSource());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("type", "zt");
                        mContext.startActivity(intent);
                    } else if ("zwsp".equals(clazzify)) {
                        // zwsp rows open VideoCenterXinWenDetailsActivity1, as sp rows do.
                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        mContext.startActivity(intent);
                    } else if ("zy".equals(clazzify)) {
                        Log.e("专题不显示了", childMap.get(groupPosition).get(childPosition).getIsLink());
                        Intent intent = new Intent(mContext,
                                ZhuanTiListActivity.class);
                        Log.e("TTTT", childMap.get(groupPosition).get(childPosition).getIsLink());
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition).getTitleStyle());
                        intent.putExtra("pubtime", childMap.get(groupPosition).get(childPosition).getPubtime());
                        intent.putExtra("source", childMap.get(groupPosition).get(childPosition).getSource());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("isLink", childMap.get(groupPosition).get(childPosition).getIsLink());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        intent.putExtra("type", "zt");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext,
                                VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                        mContext.startActivity(intent);
                    }
                } else {
                    // Without a connection the tap shows only a toast from ToastFactory.
                    ToastFactory.getToast(mContext, "当前无网络连接").show();
                }
            }
        });
        // The view is returned whether it was inflated or recycled; the list keeps it for later
        // reuse.
        return convertView;
    }

    /**
     * For videoTwoPic groups the count is rows of two items, rounded up. 4 items give 4 / 2 = 2
     * rows, and 5 items give 5 / 2 + 1 = 3, with the last row holding one item. Other groups get
     * one row per item, and an empty list gives 0 rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if ("videoTwoPic".equals(groupBean.get(groupPosition).getNewstype())) {
            if (childMap.get(groupPosition).size() % 2 == 0)
                return childMap.get(groupPosition).size() / 2;
            else
                return (childMap.get(groupPosition).size() / 2) + 1;
        } else {
            return childMap.get(groupPosition).size();
        }
    }

    /**
     * Returns the bean itself, the same object getGroupView reads its title, newstype and exid
     * from.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupBean.get(groupPosition);
    }

    /**
     * The group count is the size of groupBean, and childMap needs an entry for each of these
     * positions.
     */
    @Override
    public int getGroupCount() {
        return groupBean.size();
    }

    /**
     * Uses the position as the id, as getChildId does for children.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds a group header. It sets the title text and colors, hides the title for tonglan groups,
     * and shows a more link for dynamiclanmu and recent groups that opens ZTMoreActivity. The
     * holder is reused through the view tag, as for child rows.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final ViewHolderParent mHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_parent, null);
            mHolder = new ViewHolderParent();
            mHolder.tv = (TextView) convertView
                    .findViewById(R.id.parent_textview);
            mHolder.tv_more = (TextView) convertView
                    .findViewById(R.id.more);
            mHolder.tv_lin = (LinearLayout) convertView.findViewById(R.id.parent_lin);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolderParent) convertView.getTag();
        }
        // Night mode uses item_title_disabled text on simple_333333, day mode black text on
        // ss_action_bg. Both the container and the more link take the background.
        if (AppApplication.getApp().isNightMode()) {
            mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
            mHolder.tv_lin.setBackgroundColor(mContext.getResources().getColor(R.color.simple_333333));
            mHolder.tv_more.setBackgroundColor(mContext.getResources().getColor(R.color.simple_333333));

        } else {
            mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
            mHolder.tv_lin.setBackgroundColor(mContext.getResources().getColor(R.color.ss_action_bg));
            mHolder.tv_more.setBackgroundColor(mContext.getResources().getColor(R.color.ss_action_bg));
        }

        // The text is set before the tonglan check, so a hidden title still holds the group's
        // colname, which the more listener logs.
        mHolder.tv.setText(groupBean.get(groupPosition).getColname());
        // getHeight returns 0 for a view that has not been laid out, so a header bound right after
        // inflation stores 0 here. A recycled header stores the height from its last layout.
        parent_height = mHolder.tv.getHeight();
        XinWenZhuanTiListBean groupbean = groupBean.get(groupPosition);
        final String newsType = groupbean.getNewstype();
        final String exid = groupbean.getExid();
        // Title visibility is set both ways, so a recycled header that served a tonglan group
        // shows its title again.
        if ("tonglan".equals(newsType)) {
            mHolder.tv.setVisibility(View.GONE);
        } else {
            mHolder.tv.setVisibility(View.VISIBLE);
        }
        // Only dynamiclanmu and recent groups show the more link. Any other newstype, null
        // included, hides it, which also clears it on a recycled header.
        if ("dynamiclanmu".equals(newsType)) {
            mHolder.tv_more.setVisibility(View.VISIBLE);

        } else if ("recent".equals(newsType)) {
            mHolder.tv_more.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_more.setVisibility(View.GONE);
        }
        // An alias of the holder that the listener uses to log the title text at tap time.
        final ViewHolderParent parent1 = mHolder;
        // Reattached on each bind so the captured newsType, exid and groupPosition belong to the
        // group now shown in this header.
        mHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("title+newsType+", exid + "  "+id+"  "+newsType);
                Log.e("title+newsType+", parent1.tv.getText().toString());
                // Extras are the adapter's id, the group's newstype and exid, and its colname,
                // read again from groupBean at tap time.
                Intent intent = new Intent(mContext, ZTMoreActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("newsType", newsType);
                intent.putExtra("exid", exid);
                intent.putExtra("name", groupBean.get(groupPosition).getColname());
                mContext.startActivity(intent);
            }
        });
        return convertView;

    }

    /**
     * Returns true, so the list may rely on getGroupId and getChildId, both of them positions, to
     * keep track of rows when the data changes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child row counts as selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the subviews of layout_my_child for one child row, grouped by section. It is filled
     * once at inflation and stored in the row's tag. Being static, it holds no reference to the
     * adapter.
     */
    static class ViewHolder {

        LinearLayout child_lin;

        /**
         * The left section: one picture with title, time, source, picture count, badge, and the
         * zhibo_img and sp_img views that the pic, zb and sp branches toggle.
         */
        LinearLayout item_left_layout;
        TextView left_title;
        ImageView left_image;
        TextView left_time;
        TextView left_source;
        TextView left_picCount;
        ImageView zhibo_img;
        ImageView sp_img;
        ImageView left_titleStyle;

        /**
         * The two_images section, filled from appPic1 and appPic2, with a count shown only for pic
         * items.
         */
        LinearLayout item_two_images_layout;
        TextView two_images_title;
        ImageView two_item_image_0;
        ImageView two_item_image_1;
        TextView two_images_time;
        TextView two_images_source;
        TextView two_img_picCount;
        ImageView two_images_titleStyle;

        /**
         * The images section, with three pictures from appPic1 to appPic3 and picCount shown for
         * pic and sp items.
         */
        LinearLayout item_images_layout;
        TextView images_title;
        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;
        TextView images_time;
        TextView images_source;
        TextView picCount;
        ImageView images_titleStyle;

        /**
         * The large section, used by showType m1 outside the zwsp, sp and zb cases.
         */
        LinearLayout item_large_layout;

        /**
         * Part of the large section's views; tonglan rows set it GONE.
         */
        LinearLayout large_bottom;
        TextView large_title;
        ImageView large_image;
        TextView large_time;
        TextView large_source;
        TextView large_picCount;
        ImageView large_play_button;
        ImageView large_titlestyle;

        /**
         * The large_zb section, used by zb items with showType m1. The zb_* views are the status
         * markers picked by the item's status.
         */
        LinearLayout item_large_zb_layout;
        TextView large_zb_title;
        ImageView large_zb_image;
        TextView large_zb_time;
        TextView large_zb_source;
        ImageView large_zb_titleStyle;
        ImageView zb_biaoshi_now;
        ImageView zb_biaoshi_history;
        TextView zb_history;
        TextView zb_now;
        TextView zb_wait;

        /**
         * The text section without a picture, used by showType -1.
         */
        LinearLayout item_text_layout;
        TextView text_title;
        TextView text_source;
        TextView text_desc;
        TextView text_time;
        ImageView text_titlestyle;

        /**
         * The videoTwoPic section: fram1 and fram2 are the two tiles, each holding an image and a
         * caption.
         */
        LinearLayout videoTwoPic;
        ImageView video_image1, video_image2;
        RelativeLayout fram1, fram2;
        TextView tv1, tv2;

        /**
         * The video_large section with the inline player, used by zwsp and sp items with showType
         * m1.
         */
        LinearLayout video_large;
        JCVideoPlayerStandard jcVideoPlayer;
        TextView yxVideoTitle;
        TextView yxPubTime;
        ImageView yxVideoShare;
        TextView video_source;
        ImageView video_titleStyle;

        /**
         * The tonglan section: one image and an optional title.
         */
        LinearLayout tonglan_layout;
        ImageView tonglan_image;
        TextView tonglan_title;

        ImageView titleStyle;
    }

    /**
     * Holds the three views of a group header: the title, the more link and the container whose
     * background follows night mode. As a non-static inner class, each instance keeps a reference
     * to the adapter.
     */
    class ViewHolderParent {
        TextView tv;
        TextView tv_more;
        LinearLayout tv_lin;
    }
}
