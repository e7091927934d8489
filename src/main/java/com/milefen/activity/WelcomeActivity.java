/*
 * Decides at launch whether to show a four-page intro or skip to QiDongActivity, based on the
 * "isfirst" value stored through SpUtils. With "0", the default when nothing is stored, it
 * inflates four page layouts into a ViewPager and shows the welcome_text button only on the last
 * page. Tapping that button stores "1" and opens MainActivity, so later launches take the skip
 * path.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milefen.MainActivity;
import com.milefen.R;
import com.milefen.utils.SpUtils;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    private String isFirstValue;
    private ArrayList<View> pageViews;
    private ViewPagerAdapter adapter;
    @BindView(R.id.welcome_vp)
    ViewPager welcomeVp;
    @BindView(R.id.welcome_text)
    TextView welcomeText;
    private PageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        pageViews = new ArrayList<>();
        // Any stored value other than "0" takes the else branch and skips the intro.
        isFirstValue = SpUtils.getString(WelcomeActivity.this, "isfirst", "0");
        if (isFirstValue.equals("0")) {
            setContentView(R.layout.welcome_layout);
            ButterKnife.bind(this);
            initPages();
        } else {
            startActivity(new Intent(WelcomeActivity.this, QiDongActivity.class));
            // finish removes this activity from the back stack, so pressing back on the next
            // screen does not return here.
            finish();
        }
    }

    private void initPages() {
        // Pages are inflated with no parent because the adapter adds each one to the pager in
        // instantiateItem.
        View view1 = getLayoutInflater().inflate(R.layout.welcome_one, null);
        View view2 = getLayoutInflater().inflate(R.layout.welcome_two, null);
        View view3 = getLayoutInflater().inflate(R.layout.welcome_three, null);
        View view4 = getLayoutInflater().inflate(R.layout.welcome_four, null);
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
        adapter = new ViewPagerAdapter(pageViews);
        welcomeVp.setAdapter(adapter);
        welcomeVp.setCurrentItem(0);

        pageChangeListener = new PageChangeListener();
        welcomeVp.addOnPageChangeListener(pageChangeListener);
    }

    class ViewPagerAdapter extends PagerAdapter {
        ArrayList<View> views = new ArrayList<>();

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views.addAll(views);
        }

        @Override
        public int getCount() {
            // The count comes from the activity's pageViews, which holds the same four views as
            // the adapter's copy.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is the
            // match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added at this position.
            container.removeView(pageViews.get(position));
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Pages 0 to 2 hide the button and page 3, the last of the four, shows it. Adding or
            // removing pages means changing these cases.
            switch (pos) {
                case 0:
                    welcomeText.setVisibility(View.GONE);
                    break;
                case 1:
                    welcomeText.setVisibility(View.GONE);
                    break;
                case 2:
                    welcomeText.setVisibility(View.GONE);
                    break;
                case 3:
                    welcomeText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.welcome_text)
    public void onClick() {
        // Storing "1" before leaving makes onCreate skip the intro on the next launch.
        SpUtils.putString(this, "isfirst", "1");
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }


}
