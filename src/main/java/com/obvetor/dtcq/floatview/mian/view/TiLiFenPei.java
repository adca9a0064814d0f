/*
 * Shows a float window whose web view renders the HTML result text of the first zineng entry. One
 * lazily created instance owns one inflated layout. The close image removes the window and clears
 * the instance, so the next getInstance call builds fresh views. requestenemyCard writes into the
 * web view that initView found, so it only works on a built instance.
 */
package com.obvetor.dtcq.floatview.mian.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.view.BaseFloatView;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;
import com.lidroid.xutils.http.RequestParams;

public class TiLiFenPei extends BaseFloatView implements View.OnClickListener {

    private View mView;
    /**
     * Single shared instance, set back to null when the close button removes the window.
     */
    private static TiLiFenPei mDialogFloatViewIntance;
    public RequestParams newParams;
    /**
     * Static, so each newly built instance overwrites the reference the previous one held.
     */
    private static ImageView close;
    private WebView webView;

    /**
     * 构造函数
     */
    private TiLiFenPei(Context context) {
        super(context);
        mContext = context;
        initView();
        setClick();
    }

    private void setClick() {
        close.setOnClickListener(this);
    }

    /**
     * Creates the instance once, under a class lock, from the context held statically by
     * MyFloatServes.
     */
    public static TiLiFenPei getInstance() {
        if (mDialogFloatViewIntance == null) {
            synchronized (TiLiFenPei.class) {
                if (mDialogFloatViewIntance == null) {
                    mDialogFloatViewIntance = new TiLiFenPei(MyFloatServes.mContext);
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

    @Override
    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tz_dtcq_gamespeed_float_window_tilifenbei, null);
        close = (ImageView) mView.findViewById(R.id.tz_dtcq_gamespeed_float_tilifenpei);
        webView = (WebView) mView.findViewById(R.id.tz_dtcq_gamespeed_float_tilifenpei_webview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tz_dtcq_gamespeed_float_tilifenpei) {
            // Removes only while the view is attached; a click on a detached view leaves the
            // instance in place.
            if (mView.getParent() != null) {
                remove();
                mDialogFloatViewIntance = null;
            }
        }
    }

    public void requestenemyCard() {
        String data = ZiLengDialogFloatView.zineng.get(0).getResult();
        // Turns every h1 tag into h4. For example, <h1>Title</h1> becomes <h4>Title</h4>, and the
        // /h1 pattern also rewrites the closing tag.
        data = data.replaceAll("<h1","<h4").replaceAll("/h1","/h4");
        // Loads the text as UTF-8 HTML; JavaScript and the chrome client are set after this load
        // call is issued.
        webView.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
    }
}
