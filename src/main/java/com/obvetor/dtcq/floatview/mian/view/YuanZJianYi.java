/*
 * Shows a float window for the second result of the first zineng entry: a spider-web chart of five
 * scores and a grid of owned hero icons. Building the instance inflates the layout, reads the bean
 * and draws the chart at once, so zineng must already hold data. requestenemyCard then attaches
 * the grid adapter. Each grid item's touch handler writes a point text into one of the outer
 * class's five bubble labels, so only the first five positions have a bubble. The close image
 * removes the window and drops the instance.
 */
package com.obvetor.dtcq.floatview.mian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.adapter.MyBaseAdapter;
import com.obvetor.dtcq.floatview.view.BaseFloatView;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;
import com.obvetor.dtcq.floatview.zileng.bean.result_bean;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class YuanZJianYi extends BaseFloatView implements View.OnClickListener, View.OnTouchListener {

    private View mView;
    /**
     * Single shared instance, cleared by the close button after the window is removed.
     */
    private static YuanZJianYi mDialogFloatViewIntance;
    public RequestParams newParams;
    /**
     * Static, so each new instance overwrites the reference the previous one held.
     */
    private static ImageView close;
    private GridView yuanzhen_gridview;
    private YuanZhen_Gridview adpter;
    private result_bean bean;
    private TextView yuanzheng_text1, yuanzheng_text2, yuanzheng_text3,
            yuanzheng_text4, yuanzheng_text5,yuanzheng_health;
    private LinearLayout view;
    private SpiderWebChart spiderwebchart;

    /**
     * 构造函数
     */
    private YuanZJianYi(Context context) {
        super(context);
        mContext = context;
        initView();
        setClick();
    }

    private void setClick() {
        close.setOnClickListener(this);
    }

    public static YuanZJianYi getInstance() {
        if (mDialogFloatViewIntance == null) {
            // Locks on TiLiFenPei.class, the same monitor the other instance getters in this
            // package use, not on this class.
            synchronized (TiLiFenPei.class) {
                if (mDialogFloatViewIntance == null) {
                    mDialogFloatViewIntance = new YuanZJianYi(
                            MyFloatServes.mContext);
                }
            }
        }
        return mDialogFloatViewIntance;
    }

    @Override
    public View getFloatView() {
        if (mView != null) {
            return mView;
        }
        initView();
        return mView;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.tz_dtcq_gamespeed_float_window_yuanzheng, null);
        close = (ImageView) mView
                .findViewById(R.id.tz_dtcq_gamespeed_float_yuanzhen);
        yuanzhen_gridview = (GridView) mView
                .findViewById(R.id.yuanzhen_gridview);
        yuanzheng_text1 = (TextView) mView.findViewById(R.id.yuanzheng_text1);
        yuanzheng_text2 = (TextView) mView.findViewById(R.id.yuanzheng_text2);
        yuanzheng_text3 = (TextView) mView.findViewById(R.id.yuanzheng_text3);
        yuanzheng_text4 = (TextView) mView.findViewById(R.id.yuanzheng_text4);
        yuanzheng_text5 = (TextView) mView.findViewById(R.id.yuanzheng_text5);
        // The chart is looked up in the inflated layout, and initChart below draws into it.
        spiderwebchart=(SpiderWebChart) mView.findViewById(R.id.spiderwebchart);
        view = (LinearLayout) mView.findViewById(R.id.yuanzhen_view);
        // Read once, when the view is inflated. initChart on the next line reads this bean, so the
        // order matters, and later changes to zineng are not seen until a new instance is built.
        bean = ZiLengDialogFloatView.zineng.get(0).getResult2();
        initChart();
        // The root listener only logs and returns false, so touches still reach the child views.
        mView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tz_dtcq_gamespeed_float_yuanzhen) {
            if (mView.getParent() != null) {
                remove();
                mDialogFloatViewIntance = null;
            }
        }
    }

    public void requestenemyCard() {
        // The adapter keeps the bean read in initView, so it shows the same data as the chart.
        adpter = new YuanZhen_Gridview(bean);
        yuanzhen_gridview.setAdapter(adpter);
    }

    /**
     * Adapter over the bean's owned list. The count and each item come straight from getOwned, so
     * that list must be non-null when the grid binds.
     */
    public class YuanZhen_Gridview extends MyBaseAdapter {

        private result_bean bean;

        public YuanZhen_Gridview(result_bean bean) {
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return bean.getOwned().size();
        }

        @Override
        public Object getItem(int position) {
            return bean.getOwned().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            // View recycling: a new item inflates its layout and stores its holder in the tag, and
            // a recycled item takes the holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(MyFloatServes.mContext,
                        R.layout.yuanzhen_gridview_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            imageLoader
                    .displayImage(bean.getOwned().get(position).getIcon(),
                            holder.image, options);
            // Sets a new listener on every bind, replacing the one a recycled view held, so the
            // captured position always matches the row now shown.
            holder.image.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Positions 0 to 4 map to bubbles 1 to 5. A press on position 5 or
                            // later matches no branch and shows nothing. For example, a sixth
                            // icon's touch sets no text.
                            if (position == 0) {
                                yuanzheng_text1.setText(bean.getOwned()
                                        .get(position).getPoint());
                                yuanzheng_text1
                                        .setBackgroundResource(R.drawable.bubbleright);
                            } else if (position == 1) {
                                yuanzheng_text2.setText(bean.getOwned()
                                        .get(position).getPoint());
                                yuanzheng_text2
                                        .setBackgroundResource(R.drawable.bubbleright);
                            } else if (position == 2) {
                                yuanzheng_text3.setText(bean.getOwned()
                                        .get(position).getPoint());
                                yuanzheng_text3
                                        .setBackgroundResource(R.drawable.bubbleright);
                            } else if (position == 3) {
                                yuanzheng_text4.setText(bean.getOwned()
                                        .get(position).getPoint());
                                yuanzheng_text4
                                        .setBackgroundResource(R.drawable.bubbleright);
                            } else if (position == 4) {
                                yuanzheng_text5.setText(bean.getOwned()
                                        .get(position).getPoint());
                                yuanzheng_text5
                                        .setBackgroundResource(R.drawable.bubbleright);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Release or a cancelled touch clears all five bubbles, not only the
                            // touched one. The transparent colour replaces the bubble drawable.
                            yuanzheng_text1.setBackgroundColor(Color.TRANSPARENT);
                            yuanzheng_text2.setBackgroundColor(Color.TRANSPARENT);
                            yuanzheng_text3.setBackgroundColor(Color.TRANSPARENT);
                            yuanzheng_text4.setBackgroundColor(Color.TRANSPARENT);
                            yuanzheng_text5.setBackgroundColor(Color.TRANSPARENT);
                            yuanzheng_text1.setText("");
                            yuanzheng_text2.setText("");
                            yuanzheng_text3.setText("");
                            yuanzheng_text4.setText("");
                            yuanzheng_text5.setText("");
                            break;
                        default:
                            break;
                    }
                    // Returning true consumes the gesture, so the UP or CANCEL that clears the
                    // bubbles comes back to this listener.
                    return true;
                }
            });
            return convertView;
        }

        public class ViewHolder {

            private ImageView image;

            public ViewHolder(View v) {
                image = (ImageView) v.findViewById(R.id.yuancheng_image);
            }

        }
    }

    /**
     * Logs the touch point and the screen size held by MyFloatServes, then returns false so the
     * event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("One", event.getX() + "X");
        Log.i("One", event.getY() + "Y");
        Log.i("One", MyFloatServes.display.getWidth() + "getWidth");
        Log.i("One", MyFloatServes.display.getHeight() + "getHeight");
        return false;
    }

    /**
     * Builds one series of five points from the score list, taken in the order 0, 4, 3, 2, 1. Each
     * point is its name with the parsed score divided by ten, so a score string "85" becomes 8.5.
     * The list needs at least five entries, and each score must parse as a float, or get or
     * parseFloat throws.
     */
    public void initChart() {
        List<TitleValueEntity> data1 = new ArrayList<TitleValueEntity>();
        Log.i("One",bean.getScore().toString());
        // add data for spiderwebchart
        data1.add(new TitleValueEntity(bean.getScore().get(0).getName(), Float.parseFloat(bean.getScore().get(0).getScore())/10));
        data1.add(new TitleValueEntity(bean.getScore().get(4).getName(), Float.parseFloat(bean.getScore().get(4).getScore())/10));
        data1.add(new TitleValueEntity(bean.getScore().get(3).getName(), Float.parseFloat(bean.getScore().get(3).getScore())/10));
        data1.add(new TitleValueEntity(bean.getScore().get(2).getName(), Float.parseFloat(bean.getScore().get(2).getScore())/10));
        data1.add(new TitleValueEntity(bean.getScore().get(1).getName(), Float.parseFloat(bean.getScore().get(1).getScore())/10));
        // The chart takes a list of series, so the single series is wrapped in an outer list.
        List<List<TitleValueEntity>> data = new ArrayList<List<TitleValueEntity>>();
        data.add(data1);
        spiderwebchart.setData(data);
        spiderwebchart.setLatitudeNum(4);
    }
}
