/*
 * Checks the two launch paths of WelcomeActivity, chosen by the stored isfirst flag. With no flag,
 * the four-page pager keeps the enter view hidden until the last page, and clicking it stores "1"
 * and moves on to MainActivity. With "1" already stored, WelcomeActivity finishes at once, and
 * QiDongActivity starts MainActivity and finishes as well.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milefen.activity.QiDongActivity;
import com.milefen.activity.WelcomeActivity;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsFourPagesThenEntersMain() {
        // what MyApplication.onCreate set up against the stand-ins
        assertEquals(32, SpUtils.getString(app, AppConstants.DEVICE_ID, "").length());
        assertEquals(AppConstants.TAOKE_APPKEY, ((MyApplication) app).taokeExtraParams.get("taokeAppkey"));
        ImageView image = new ImageView(app);
        Glide.with(app).load(AppConstants.BASE_URL + "/img/a.png").into(image);
        // A load that Glide accepted leaves its tag on the target view, so a non-null tag shows
        // the request reached the view.
        assertNotNull(image.getTag(R.id.glide_tag));

        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        View enter = welcome.findViewById(R.id.welcome_text);
        assertEquals(4, pager.getAdapter().getCount());
        // The enter view is checked before each move, so it is seen hidden on pages 0 to 2 and
        // only becomes visible after the move to page 3.
        for (int i = 1; i < 4; i++) {
            assertEquals(View.GONE, enter.getVisibility());
            pager.setCurrentItem(i);
        }
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(enter);
        assertEquals("1", SpUtils.getString(app, "isfirst", "0"));
        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunGoesThroughQiDongAndClosesWelcome() {
        SpUtils.putString(app, "isfirst", "1");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertTrue(welcome.isFinishing());
        Activity qiDong = next(welcome);
        assertTrue(qiDong instanceof QiDongActivity);
        assertTrue(qiDong.isFinishing());
        started(qiDong, MainActivity.class);
    }
}
