// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: the text line (with the progress image
// while loading) shown below the content while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";

    private int progressResource;
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setCompoundDrawablePadding(padding / 2);
        setText(REFRESH_FOOTER_PULLUP);
    }

    /** The image shown beside the text while loading. */
    public ClassicsFooter setProgressResource(int resId) {
        progressResource = resId;
        return this;
    }

    /** How long (ms) the finish text stays before the footer hides. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    public int getFinishDuration() {
        return finishDuration;
    }

    /** Called by SmartRefreshLayout on each change of the pull or load state. */
    public void showState(String text, boolean loading) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(loading ? progressResource : 0, 0, 0, 0);
    }
}
