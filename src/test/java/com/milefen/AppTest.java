package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.milefen.backend.BackendServer;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

/** Base of the screen tests: the backend stand-in runs in this JVM, MyApplication comes from the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Context app;

    @Before
    public void startBackend() {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // the clipboard watcher of BaseActivity reads it on every resume; start each test with it empty
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
    }

    @After
    public void settle() throws Exception {
        ShadowLooper.idleMainLooper();
        // MyApplication sets Glide's view tag once per process; the next test builds the application again
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        // a load still running when the looper is reset would never finish: the next test gets a new Glide
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        // screens of earlier tests are never destroyed: a new bus keeps them from answering later tests' events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // a client a test set up (failing or holding requests) is not handed on to the next test
        OkHttpUtils.initClient(null);
    }

    /** Opens the screen, leaves it by its back button before its requests are answered, then lets the answers in. */
    protected static <T extends Activity> T leftBeforeItsAnswers(Class<T> type, Intent intent, int back) {
        CountDownLatch left = new CountDownLatch(1);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        OkHttpUtils.initClient(client);
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        click(screen.get().findViewById(back));
        screen.pause().stop().destroy();
        left.countDown();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    /** Runs the main looper until the condition holds (answers of the backend arrive on it), at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity the given one started last, built and shown as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the activity started last, which must open the given screen. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What LoginActivity stores after a login. */
    protected static void loggedInAs(String id, String phone) {
        for (String[] kv : new String[][]{{AppConstants.USER_ID, id}, {AppConstants.TOKEN, "t" + id},
                {AppConstants.USER_PHONE, phone}, {AppConstants.LOGIN_STATE, "true"}}) {
            SpUtils.putString(RuntimeEnvironment.getApplication(), kv[0], kv[1]);
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag across the view by dy pixels (down > 0, up < 0), then lifted. */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text a person sees in the view tree, in drawing order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
