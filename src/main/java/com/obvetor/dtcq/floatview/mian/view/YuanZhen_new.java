/*
 * Shows a float window with five hero icons for one lineup from a zineng entry's result8 list,
 * plus a badge per icon, a description and a suggestion. requestenemyCard picks the entry and
 * shows or hides the suggestion panel from the first lineup's name and text. It then calls
 * initImageData, which merges owned and unowned heroes into list and fills the five slots.
 * Touching an icon swaps the option row for that slot's point text until release, reading the same
 * list, so requestenemyCard must run before any touch. Closing goes through MyWindowManager, and
 * setInstance lets callers drop the instance.
 */
package com.obvetor.dtcq.floatview.mian.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.obvetor.dtcq.floatview.view.BaseFloatView;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;
import com.obvetor.dtcq.floatview.zileng.bean.result_bean6;
import com.obvetor.dtcq.floatview.zileng.bean.result_owned;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class YuanZhen_new extends BaseFloatView implements View.OnClickListener, View.OnTouchListener {

    private View mView;
    /**
     * Single shared instance; only setInstance resets it in this class.
     */
    private static YuanZhen_new mDialogFloatViewIntance;
    public RequestParams newParams;
    /**
     * Static, so each new instance overwrites the reference the previous one held.
     */
    private static ImageView close;
    private ImageView image1, image2, image3, image4, image5, image_gong1, image_gong2,
            image_gong3, image_gong4, image_gong5, image_yong1, image_yong2, image_yong3, image_yong4, image_yong5;
    /**
     * Owned heroes followed by the unowned ones converted to result_owned. Slots 1 to 5 and the
     * touch handler read indices 0 to 4.
     */
    private List<result_owned> list;
    /**
     * Lineups of the chosen zineng entry; requestenemyCard displays only index 0.
     */
    private List<result_bean6> bean6s;
    private int a;
    private TextView hero_image_text, hero_xiangxi, text, suggestion_text, textButton;
    private LinearLayout hero_lian_linear, hero_xuan_linear;
    private int buttonid;
    private result_bean6 bean6;

    /**
     * 构造函数
     */
    private YuanZhen_new(Context context) {
        super(context);
        mContext = context;
        initView();
        // The panel starts hidden, and requestenemyCard shows it only when the first lineup
        // matches and has a suggestion.
        hero_lian_linear.setVisibility(View.GONE);
        setClick();
    }

    private void setClick() {
        close.setOnClickListener(this);
    }

    public static YuanZhen_new getInstance() {
        if (mDialogFloatViewIntance == null) {
            // Shares the TiLiFenPei.class monitor with the other instance getters instead of
            // locking this class.
            synchronized (TiLiFenPei.class) {
                if (mDialogFloatViewIntance == null) {
                    mDialogFloatViewIntance = new YuanZhen_new(MyFloatServes.mContext);
                }
            }
        }
        return mDialogFloatViewIntance;
    }

    /**
     * Clears the instance without removing its view; the next getInstance inflates new views.
     */
    public static void setInstance() {
        mDialogFloatViewIntance = null;
    }

    @Override
    public View getFloatView() {
        if (mView != null) {
            return mView;
        }
        initView();
        return mView;
    }

    @Override
    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tz_dtcq_gamespeed_float_window_yuan_zhen_new, null);
        close = (ImageView) mView
                .findViewById(R.id.tz_dtcq_gamespeed_float_window_yauncheng_close);
        // initView sets this listener, and setClick sets it again on the same view; the second
        // call replaces the first, so one listener remains.
        close.setOnClickListener(this);
        hero_lian_linear = (LinearLayout) mView.findViewById(R.id.linear_yuanzhen);
        image1 = (ImageView) mView.findViewById(R.id.hero_image_cheng1);
        // All five icons share this class's onTouch, which tells them apart by view id.
        image1.setOnTouchListener(this);
        image2 = (ImageView) mView.findViewById(R.id.hero_image_cheng2);
        image2.setOnTouchListener(this);
        image3 = (ImageView) mView.findViewById(R.id.hero_image_cheng3);
        image3.setOnTouchListener(this);
        image4 = (ImageView) mView.findViewById(R.id.hero_image_cheng4);
        image4.setOnTouchListener(this);
        image5 = (ImageView) mView.findViewById(R.id.hero_image_cheng5);
        image5.setOnTouchListener(this);
        hero_xuan_linear = (LinearLayout) mView.findViewById(R.id.hero_lian_cheng_linear);
        textButton = (TextView) mView.findViewById(R.id.text_button_one);
        buttonid = R.id.text_button_one;
        suggestion_text = (TextView) mView.findViewById(R.id.text_yuanzhen_tex);
        image_yong1 = (ImageView) mView.findViewById(R.id.hero_image_yong_cheng1);
        image_yong2 = (ImageView) mView.findViewById(R.id.hero_image_yong_cheng2);
        image_yong3 = (ImageView) mView.findViewById(R.id.hero_image_yong_cheng3);
        image_yong4 = (ImageView) mView.findViewById(R.id.hero_image_yong_cheng4);
        image_yong5 = (ImageView) mView.findViewById(R.id.hero_image_yong_cheng5);
        image_gong1 = (ImageView) mView.findViewById(R.id.hero_image_gong_cheng1);
        image_gong2 = (ImageView) mView.findViewById(R.id.hero_image_gong_cheng2);
        image_gong3 = (ImageView) mView.findViewById(R.id.hero_image_gong_cheng3);
        image_gong4 = (ImageView) mView.findViewById(R.id.hero_image_gong_cheng4);
        image_gong5 = (ImageView) mView.findViewById(R.id.hero_image_gong_cheng5);
        hero_xiangxi = (TextView) mView.findViewById(R.id.hero_xiangxi);
        hero_image_text = (TextView) mView.findViewById(R.id.hero_image_touch_text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tz_dtcq_gamespeed_float_window_yauncheng_close) {
            // Removal is delegated to MyWindowManager instead of calling remove() here, and this
            // handler does not touch the instance field.
            MyWindowManager.removeyuanzhengFloatView();
        }
    }

    private void initImageData(int index) {
        // Copies the owned list, so appending unowned heroes below leaves the bean's own list
        // unchanged.
        list = new ArrayList<result_owned>(bean6s.get(index).getResult().getOwned());
        if (bean6s.get(index).getResult().getUnowned().size() > 0) {
            for (int i = 0; i < bean6s.get(index).getResult().getUnowned().size(); i++) {
                // Each unowned hero becomes a result_owned with id set to "1", which later selects
                // the yong badge when hire is not "1". awake is turned into a string by
                // concatenation.
                result_owned result = new result_owned();
                result.setHire(bean6s.get(index).getResult().getUnowned().get(i).getHire());
                result.setAwake(bean6s.get(index).getResult().getUnowned().get(i).getAwake() + "");
                result.setIcon(bean6s.get(index).getResult().getUnowned().get(i).getIcon());
                result.setPoint(bean6s.get(index).getResult().getUnowned().get(i).getPoint());
                result.setId("1");
                list.add(result);
            }
        }
        // For each slot, hire equal to "1" shows the gong badge, else id equal to "1" shows the
        // yong badge, else both are hidden. For example, an unowned hero with hire "0" has id "1"
        // and gets the yong badge. equals is called on the getter result, so a null hire or id
        // throws, and the merged list needs at least five heroes.
        if (bean6s != null) {
            if (list.get(0).getHire().equals("1")) {
                image_gong1.setVisibility(View.VISIBLE);
                image_yong1.setVisibility(View.GONE);
            } else if (list.get(0).getId().equals("1")) {
                image_gong1.setVisibility(View.GONE);
                image_yong1.setVisibility(View.VISIBLE);
            } else {
                Log.i("One", "1");
                image_gong1.setVisibility(View.GONE);
                image_yong1.setVisibility(View.GONE);
            }
            if (list.get(1).getHire().equals("1")) {
                image_gong2.setVisibility(View.VISIBLE);
                image_yong2.setVisibility(View.GONE);
            } else if (list.get(1).getId().equals("1")) {
                image_gong2.setVisibility(View.GONE);
                image_yong2.setVisibility(View.VISIBLE);
            } else {
                Log.i("One", "2");
                image_gong2.setVisibility(View.GONE);
                image_yong2.setVisibility(View.GONE);
            }
            if (list.get(2).getHire().equals("1")) {
                image_gong3.setVisibility(View.VISIBLE);
                image_yong3.setVisibility(View.GONE);
            } else if (list.get(2).getId().equals("1")) {
                image_gong3.setVisibility(View.GONE);
                image_yong3.setVisibility(View.VISIBLE);
            } else {
                Log.i("One", "3");
                image_gong3.setVisibility(View.GONE);
                image_yong3.setVisibility(View.GONE);
            }
            if (list.get(3).getHire().equals("1")) {
                image_gong4.setVisibility(View.VISIBLE);
                image_yong4.setVisibility(View.GONE);
            } else if (list.get(3).getId().equals("1")) {
                image_gong4.setVisibility(View.GONE);
                image_yong4.setVisibility(View.VISIBLE);
            } else {
                Log.i("One", "4");
                image_gong4.setVisibility(View.GONE);
                image_yong4.setVisibility(View.GONE);
            }
            if (list.get(4).getHire().equals("1")) {
                image_gong5.setVisibility(View.VISIBLE);
                image_yong5.setVisibility(View.GONE);
            } else if (list.get(4).getId().equals("1")) {
                image_gong5.setVisibility(View.GONE);
                image_yong5.setVisibility(View.VISIBLE);
            } else {
                image_gong5.setVisibility(View.GONE);
                image_yong5.setVisibility(View.GONE);
            }
        }
        // Icons load through the inherited image loader and options. The description and
        // suggestion come from the same lineup index as the slots.
        imageLoader.displayImage(list.get(0).getIcon(), image1, options);
        imageLoader.displayImage(list.get(1).getIcon(), image2, options);
        imageLoader.displayImage(list.get(2).getIcon(), image3, options);
        imageLoader.displayImage(list.get(3).getIcon(), image4, options);
        imageLoader.displayImage(list.get(4).getIcon(), image5, options);
        hero_xiangxi.setText(bean6s.get(index).getResult().getDescription());
        suggestion_text.setText(bean6s.get(index).getResult().getSuggestion());
    }

    /**
     * Only the first result_bean6 entry is displayed, whatever team is, because team only selects
     * which zineng entry to read.
     */
    public void requestenemyCard(int team) {
        Log.i("Three", team + "ss");
        // team indexes zineng, so a value outside its size throws before anything is shown.
        bean6s = ZiLengDialogFloatView.zineng.get(team).getResult8();
        Log.i("One", bean6s.toString());
        // The panel shows only when the first lineup's name equals this fixed string and its
        // suggestion has non-blank text after trim. Any other name, or a null or blank suggestion,
        // hides it.
        if (bean6s.get(0).getName().equals("\u9363\u2542\u2175\u6769\u6ec3\u7ddb")) {
            Log.i("One", bean6s.get(0).getResult().getDescription() + "--------<<<>>>>");
            if (bean6s.get(0).getResult().getSuggestion() != null && !bean6s.get(0).getResult().getSuggestion().trim().equals("")) {
                hero_lian_linear.setVisibility(View.VISIBLE);
            } else {
                hero_lian_linear.setVisibility(View.GONE);
            }
        } else {
            hero_lian_linear.setVisibility(View.GONE);
        }
        // The button label and the five slots both come from lineup 0.
        textButton.setText(bean6s.get(0).getName());
        initImageData(0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN swaps the option row for the touched slot's point text, and ACTION_UP or
        // ACTION_CANCEL swaps them back. Returning true keeps the gesture so the UP arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hero_image_text.setVisibility(View.VISIBLE);
                hero_xuan_linear.setVisibility(View.GONE);
                // list is filled by initImageData, so a press before requestenemyCard has run
                // finds it null. Each branch reads the slot with the same position as the icon.
                if (v.getId() == R.id.hero_image_cheng1) {
                    hero_image_text.setText(list.get(0).getPoint());
                } else if (v.getId() == R.id.hero_image_cheng2) {
                    hero_image_text.setText(list.get(1).getPoint());
                } else if (v.getId() == R.id.hero_image_cheng3) {
                    hero_image_text.setText(list.get(2).getPoint());
                } else if (v.getId() == R.id.hero_image_cheng4) {
                    hero_image_text.setText(list.get(3).getPoint());
                } else if (v.getId() == R.id.hero_image_cheng5) {
                    hero_image_text.setText(list.get(4).getPoint());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hero_image_text.setVisibility(View.GONE);
                hero_xuan_linear.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return true;
    }
}
