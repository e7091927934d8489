package com.milefen;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.milefen.view.CountNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountNumberViewTest {

    @Test
    public void animateToCountsUpToTheNumberInItsFormat() {
        CountNumberView view = new CountNumberView(RuntimeEnvironment.getApplication(), null);
        view.animateTo(12.5f, "%.2f");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("12.50", view.getText().toString());
    }
}
