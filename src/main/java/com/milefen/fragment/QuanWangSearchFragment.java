/*
 * Turns a tap on the search button into a call to the host's openSearchPage, using the typed text
 * or, when that is blank and the host is ZhanNeiSearchActivity, the host's shop name. When both
 * are blank, a toast asks for a goods name instead.
 */
package com.milefen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.milefen.R;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.ZhanNeiSearchActivity;

/**
 * 全网搜: searches all of Taobao for the keyword typed here, or else the host search screen's
 * keyword, through BaseActivity.openSearchPage.
 */
public class QuanWangSearchFragment extends Fragment {

    private EditText keywordEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyword_search, container, false);
        keywordEdit = (EditText) view.findViewById(R.id.keyword_edit);
        view.findViewById(R.id.keyword_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordEdit.getText().toString().trim();
                // trim() runs first, so a keyword of only spaces counts as empty and falls back to
                // the shop name too.
                if (TextUtils.isEmpty(keyword) && getActivity() instanceof ZhanNeiSearchActivity) {
                    keyword = ((ZhanNeiSearchActivity) getActivity()).getShopName();
                }
                // The host must be a BaseActivity, since the non-empty branch casts getActivity()
                // to it.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(getActivity(), "请输入商品名称", Toast.LENGTH_SHORT).show();
                } else {
                    ((BaseActivity) getActivity()).openSearchPage(keyword);
                }
            }
        });
        return view;
    }
}
