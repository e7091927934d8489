/*
 * Connects UserInfoActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link in unbind. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it. A missing view or a wrong type makes the Utils lookup throw, with
 * the description string naming the field and method. Six views also get a listener that forwards
 * to onViewClicked, and each is kept in a private field so unbind can detach it.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.liji.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private UserInfoActivity target;

    /**
     * These six references to the clickable views exist only so unbind can remove their listeners.
     */
    private View viewUserBtimgBack;
    private View viewUserBtrlIcon;
    private View viewUserBtrlId;
    private View viewUserRlName;
    private View viewUserBtrlCkzfb;
    private View viewUserBtrlShoujihao;

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_btimg_back, "field 'userBtimgBack' and method 'onViewClicked'");
        target.userBtimgBack = Utils.castView(view, R.id.user_btimg_back, "field 'userBtimgBack'", ImageView.class);
        viewUserBtimgBack = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // processed the first, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.userBtimgIcon = Utils.findRequiredViewAsType(source, R.id.user_btimg_icon, "field 'userBtimgIcon'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.user_btrl_icon, "field 'userBtrlIcon' and method 'onViewClicked'");
        target.userBtrlIcon = Utils.castView(view, R.id.user_btrl_icon, "field 'userBtrlIcon'", RelativeLayout.class);
        viewUserBtrlIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userTextId = Utils.findRequiredViewAsType(source, R.id.user_text_id, "field 'userTextId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_btrl_id, "field 'userBtrlId' and method 'onViewClicked'");
        target.userBtrlId = Utils.castView(view, R.id.user_btrl_id, "field 'userBtrlId'", RelativeLayout.class);
        viewUserBtrlId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userTextName = Utils.findRequiredViewAsType(source, R.id.user_text_name, "field 'userTextName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_rl_name, "field 'userRlName' and method 'onViewClicked'");
        target.userRlName = Utils.castView(view, R.id.user_rl_name, "field 'userRlName'", RelativeLayout.class);
        viewUserRlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userTextZfbbd = Utils.findRequiredViewAsType(source, R.id.user_text_zfbbd, "field 'userTextZfbbd'", TextView.class);
        // The field userBtrlBdzfb is filled from the id user_btrl_ckzfb; binding goes by id, so
        // the two names need not match.
        view = Utils.findRequiredView(source, R.id.user_btrl_ckzfb, "field 'userBtrlBdzfb' and method 'onViewClicked'");
        target.userBtrlBdzfb = Utils.castView(view, R.id.user_btrl_ckzfb, "field 'userBtrlBdzfb'", RelativeLayout.class);
        viewUserBtrlCkzfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userTextShowsjh = Utils.findRequiredViewAsType(source, R.id.user_text_showsjh, "field 'userTextShowsjh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_btrl_shoujihao, "field 'userBtrlShoujihao' and method 'onViewClicked'");
        target.userBtrlShoujihao = Utils.castView(view, R.id.user_btrl_shoujihao, "field 'userBtrlShoujihao'", RelativeLayout.class);
        viewUserBtrlShoujihao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userShishejie = Utils.findRequiredViewAsType(source, R.id.user_shishejie, "field 'userShishejie'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call to unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the check above fails on any later
        // call.
        this.target = null;

        target.userBtimgBack = null;
        target.userBtimgIcon = null;
        target.userBtrlIcon = null;
        target.userTextId = null;
        target.userBtrlId = null;
        target.userTextName = null;
        target.userRlName = null;
        target.userTextZfbbd = null;
        target.userBtrlBdzfb = null;
        target.userTextShowsjh = null;
        target.userBtrlShoujihao = null;
        target.userShishejie = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold target.
        viewUserBtimgBack.setOnClickListener(null);
        viewUserBtimgBack = null;
        viewUserBtrlIcon.setOnClickListener(null);
        viewUserBtrlIcon = null;
        viewUserBtrlId.setOnClickListener(null);
        viewUserBtrlId = null;
        viewUserRlName.setOnClickListener(null);
        viewUserRlName = null;
        viewUserBtrlCkzfb.setOnClickListener(null);
        viewUserBtrlCkzfb = null;
        viewUserBtrlShoujihao.setOnClickListener(null);
        viewUserBtrlShoujihao = null;
    }
}
