package com.milefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): runs the app as a person would on a device, in Robolectric, against the
 * backend stand-in. It launches the manifest's launcher activity, follows the screens it opens, prints what
 * each one shows and writes a PNG of it to target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram extends AppTest {

    private int shots;

    @Test
    public void run() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        show(welcome);
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            show(welcome);
        }
        click(welcome.findViewById(R.id.welcome_text));

        Activity main = next(welcome);
        final RecyclerView feed = main.findViewById(R.id.new_home_shop_rv);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        show(main);

        click(main.findViewById(R.id.home_wallet));
        Activity login = next(main);
        show(login);
        ((EditText) login.findViewById(R.id.form_field1)).setText("13800000001");
        ((EditText) login.findViewById(R.id.form_field3)).setText("123456");
        click(login.findViewById(R.id.form_submit));
        waitFor(login::isFinishing);

        click(main.findViewById(R.id.home_wallet));
        show(main);
        click(main.findViewById(R.id.home_my));
        show(main);
    }

    /** Lets the backend's answers and the animations arrive, then prints the screen and writes its picture. */
    private void show(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++shots) + ": " + name);
        System.out.println("   " + String.join(" | ", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shots, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }
}
