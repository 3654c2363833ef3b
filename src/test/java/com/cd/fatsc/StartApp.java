/*
 * Builds the launcher activity against the backend that BackendTest starts, and idles the main
 * looper for about three seconds so network answers can arrive. It then walks the window's view
 * tree to print the text of every visible TextView, and draws the window into a 1080×1920 bitmap
 * saved as PNG.
 */
package com.cd.fatsc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd.fatsc.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start command (README), not part of the test suite: starts the replacement backend on
 * loopback, opens the launcher activity as a user does, prints what the first screen shows and saves a
 * screenshot to target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 rounds of idle plus 30 ms gives about 3 s. This is a fixed wait, not a condition, so
        // answers arriving later are not shown.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        View root = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collect(root, shown);
        System.out.println("First screen (" + main.getClass().getSimpleName() + ") shows:" + shown);
        // The window has no real screen, so it is measured and laid out at 1080×1920 before
        // drawing, matching the bitmap size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (OutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/first-screen.png");
    }

    /**
     * Depth-first walk that skips invisible and gone views together with all their children;
     * TextViews with empty text add nothing.
     */
    private static void collect(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
