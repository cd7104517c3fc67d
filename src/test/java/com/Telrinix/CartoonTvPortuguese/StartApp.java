/*
 * Walks the start-up chain: launch builds each activity from its intent's explicit component.
 * start polls the main looper in 100 ms steps, launching whatever the app asks for next, until the
 * current activity's local class name ends in HomeActivity or 100 rounds pass. After one more
 * second, it uses find and texts on the decor view and prints the title, the tab texts and the
 * visible drawer items. It then draws the view into a bitmap. The qualifiers fix the screen at 360
 * by 640 dp at xhdpi, and native graphics mode makes the drawing real.
 */
package com.Telrinix.CartoonTvPortuguese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README "Start"), not part of the test run: plays the host's part, starting
 * the launcher activity of the manifest and each activity it asks for, lets the main looper run
 * until the home screen shows, prints what it shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // At most 100 rounds of 100 ms, so 10 s of looper time; if no home screen shows by then,
        // the rest runs on the last activity launched.
        for (int i = 0; i < 100 && !activity.getLocalClassName().endsWith("HomeActivity"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Takes the next intent recorded as started, or null; each one found is launched so
            // the chain can move on.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            }
        }
        // One more second lets delayed work on the home screen run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getComponentName().getClassName());
        // Expects the screen to be an AppCompatActivity with a support action bar.
        System.out.println("Toolbar title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Tabs: " + texts(find(root, ChipNavigationBar.class)));
        Menu menu = find(root, NavigationView.class).getMenu();
        StringBuilder items = new StringBuilder();
        // Hidden items are left out, and the shown titles are joined with commas.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.append(items.length() == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println("Drawer: " + items);
        // The bitmap takes the decor view's laid-out size in pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream creates no folders, so
        // target must already exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws Exception {
        // Needs an explicit component; the class named there is loaded and checked to be an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search that checks the view itself first; returns the first match in child
     * order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only direct children that are TextViews count; nested text is not read.
     */
    private static String texts(ViewGroup group) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                s.append(s.length() == 0 ? "" : ", ").append(((TextView) group.getChildAt(i)).getText());
            }
        }
        return s.toString();
    }
}
