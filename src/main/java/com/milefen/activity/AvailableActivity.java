/*
 * Shows a balance screen with a price that can be masked, a withdraw button, a filter popup and a
 * detail list. onCreate binds the views and then sets up the list, which shows ten rows and
 * answers each load-more request with a toast one second later. onViewClicked handles the four
 * bound buttons by id. The filter button builds a fresh full-screen popup on each tap; the popup's
 * grey view dismisses it, and the dismiss listener hides that grey view again.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milefen.R;
import com.milefen.view.LoadMoreRecyclerView;

public class AvailableActivity extends BaseActivity {

    @BindView(R.id.available_btimg_back)
    ImageView availableBtimgBack;
    @BindView(R.id.available_text_title)
    TextView availableTextTitle;
    @BindView(R.id.available_btimg_hide)
    CheckBox availableBtimgHide;
    @BindView(R.id.available_text_price)
    TextView availableTextPrice;
    @BindView(R.id.available_bttext_tixian)
    TextView availableBttextTixian;
    @BindView(R.id.available_bttext_filtrate)
    TextView availableBttextFiltrate;
    @BindView(R.id.available_recycle_detail)
    LoadMoreRecyclerView availableRecycleDetail;
    @BindView(R.id.qianbao_title)
    RelativeLayout qianbaoTitle;

    private boolean priceHidden = true;
    private PopupWindow filterPopup;
    /**
     * Grey view of the popup opened last; it and filterPopup are replaced together on each filter
     * tap, so the dismiss listener hides the grey view of the popup being closed.
     */
    private ImageView popupGrayView;
    private DetailViewHolder detailHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available);

        // bind has to come before initRecycler, which uses availableRecycleDetail.
        ButterKnife.bind(this);
        initRecycler();

    }

    private void initRecycler() {
        availableRecycleDetail.setLayoutManager(new LinearLayoutManager(this));
        availableRecycleDetail.setAdapter(new DetailAdapter());

        // Each onLoadMore request is ended by finishLoadMore, posted to the list with a 1000 ms
        // delay; no rows are added.
        availableRecycleDetail.setAutoLoadMoreEnable(true);
        availableRecycleDetail.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                availableRecycleDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //recyclerView加载完毕时回调
                        Toast.makeText(AvailableActivity.this, "加载更多", Toast.LENGTH_SHORT).show();
                        availableRecycleDetail.finishLoadMore(false);
                    }
                }, 1000);
            }
        });
    }

    @OnClick({R.id.available_btimg_back, R.id.available_btimg_hide, R.id.available_bttext_tixian, R.id.available_bttext_filtrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.available_btimg_back:
                finish();
                break;
            case R.id.available_btimg_hide:
                // Checked masks the price with PasswordTransformationMethod; unchecked shows it as
                // plain text again, since HideReturnsTransformationMethod only hides carriage
                // returns.
                if (availableBtimgHide.isChecked()) {
                    availableTextPrice.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    availableTextPrice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.available_bttext_tixian:
                startActivity(new Intent(AvailableActivity.this, TiXianDaoYueActivity.class));
                break;
            case R.id.available_bttext_filtrate:
                // Inflated with a null parent, so the popup's size comes from the PopupWindow
                // constructor below rather than from the layout root's parameters.
                View popupView = getLayoutInflater().inflate(R.layout.addraning_popup, null);

                popupGrayView = (ImageView) popupView.findViewById(R.id.addrarning_gray_view);
                popupGrayView.setVisibility(View.VISIBLE);
                popupGrayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterPopup.dismiss();
                    }
                });
                // The constructor asks for focus, but setFocusable(false) turns it off before
                // showing, so key events such as back go to the activity; setOutsideTouchable lets
                // touches outside the window close it.
                filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setFocusable(false);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setOnDismissListener(new PopupDismissListener());
                // Drops down from qianbaoTitle, so the popup opens below the title bar.
                filterPopup.showAsDropDown(qianbaoTitle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A popup still shown when the screen closes (back leaves it open) goes with the screen.
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismiss, whether it comes from the grey view, an outside touch or
            // onDestroy.
            popupGrayView.setVisibility(View.GONE);
        }
    }

    class DetailAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = View.inflate(AvailableActivity.this, R.layout.available_details_list, null);
            return new DetailViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only remembers the holder last bound and sets no text, so every row keeps the row
            // layout's own content.
            detailHolder = (DetailViewHolder) holder;
        }

        @Override
        public int getItemCount() {
            // Fixed at ten, so the list keeps ten rows however often load-more runs.
            return 10;
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.available_list_text)
        TextView availableListText;
        @BindView(R.id.available_list_price)
        TextView availableListPrice;
        @BindView(R.id.available_list_time)
        TextView availableListTime;

        public DetailViewHolder(View itemView) {
            super(itemView);
            // Fills the three text fields through the DetailViewHolder binding, which throws if
            // the row layout lacks any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
