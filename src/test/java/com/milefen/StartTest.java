package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.milefen.activity.WelcomeActivity;
import com.milefen.utils.SpUtils;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsFourPagesThenEntersMain() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        View enter = welcome.findViewById(R.id.welcome_text);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
        }
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(enter);
        assertEquals("1", SpUtils.getString(app, "isfirst", "0"));
        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        assertTrue(welcome.isFinishing());
    }
}
