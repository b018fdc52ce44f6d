/*
 * Walks a first launch in order, with start moving from screen to screen. After each step, show
 * drains the main looper, prints the texts that collect finds visible and renders the decor view
 * to a PNG named after that step.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app as a user starts it, from LaunchActivity on a first run,
 * through the guide to the main screen and its four pages, against the backend stand-in. Each step
 * prints the screen and its visible texts and is drawn into target/screens/. Not a test: its name
 * doesn't end in Test, so `mvn test` skips it; it runs with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    static final File DIR = new File("target/screens");

    @Test
    public void start() throws Exception {
        // The directory must exist before the PNGs are opened; otherwise FileOutputStream throws
        // FileNotFoundException.
        DIR.mkdirs();
        LaunchActivity launch = launch();
        launch.findViewById(R.id.iv_logo).clearAnimation(); // its fade-in has ended (no frames are drawn here to run it)
        show("1-launch", launch);
        GuideActivity guide = next(launch, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // false skips the smooth scroll, so the page is in place before it is drawn.
            pager.setCurrentItem(i, false);
            show("2-guide-" + (i + 1), guide);
        }
        final MainActivity main = go(guide, R.id.bt_start, MainActivity.class);
        waitFor(() -> ((ListView) main.findViewById(R.id.list)).getAdapter() != null);
        int[] tabs = {R.id.layout_home, R.id.layout_talk, R.id.layout_walk, R.id.layout_my};
        String[] names = {"3-home", "4-messages", "5-chat", "6-my"};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            show(names[i], main);
        }
        System.out.println("PNGs in " + DIR.getAbsolutePath());
    }

    /** Lets the screen settle (replies, pictures), prints its visible texts and writes its PNG. */
    static void show(String step, Activity activity) throws Exception {
        // Fifty rounds of idling with 20 ms pauses, about a second in all, let background replies
        // arrive and their posted work run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName() + "\n   " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(DIR, step + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the TextViews that are on the screen (not hidden, not on another page). */
    static void collect(View v, List<String> texts) {
        // isShown also checks ancestors, and getGlobalVisibleRect is false for views clipped off
        // screen, such as other pager pages.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are skipped, so blank labels do not clutter the output.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
