/*
 * Starts the app at the stage named by the stage system property, which defaults to 1001, and
 * waits until the hunt view's alert leaves the screen or its text changes from the text it first
 * showed. It then idles two more seconds and draws every window held by the shadow of the app's
 * window manager into target/window-N.png. Each window is measured against the app's display size
 * before drawing, because no real window manager has laid it out.
 */
package com.obvetor.dtcq.floatview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import com.obvetor.dtcq.floatview.view.ZuiDa_HuntView;

import org.junit.Test;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The README's start: Android's part, played by Robolectric. It starts MyFloatServes against the
 * stub server and the game stand-in (stage: -Dstage, 1001 by default), waits for its requests,
 * then prints each window the app put up and saves it as target/window-N.png.
 */
public class AppLaunch extends AppTestBase {

	@Test
	public void launch() throws Exception {
		startApp(System.getProperty("stage", "1001"));
		final ZuiDa_HuntView hunt = ZuiDa_HuntView.getInstance();
		// The first alert text is read before waiting, so that any later change to it shows that
		// an answer has arrived.
		final String loading = hunt.alertView.getText().toString();
		idleUntil(() -> hunt.alertView.getParent() == null || !loading.equals(hunt.alertView.getText().toString()));
		// The extra two seconds keep the main looper running, so that images loaded after the
		// answer can reach their views before the drawing.
		long images = System.currentTimeMillis() + 2000;
		idleUntil(() -> System.currentTimeMillis() > images);

		List<View> windows = windows();
		for (int i = 0; i < windows.size(); i++) {
			View window = windows.get(i);
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
			window.measure(spec(params.width, MyFloatServes.display.getWidth()), spec(params.height, MyFloatServes.display.getHeight()));
			window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
			// Bitmap.createBitmap throws for a width or height of zero, so an empty window still
			// gets a one-pixel bitmap.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(bitmap));
			String file = "target/window-" + i + ".png";
			try (OutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("window " + i + ": " + window.getClass().getSimpleName() + " " + window.getWidth() + "x"
					+ window.getHeight() + " at " + params.x + "," + params.y + " -> " + file);
		}
	}

	/**
	 * A size of zero or more is taken exactly, MATCH_PARENT takes the whole screen exactly, and
	 * any other negative size, such as WRAP_CONTENT, may use up to the screen. On a screen 480
	 * wide, a width of 300 gives EXACTLY 300 and MATCH_PARENT gives EXACTLY 480.
	 */
	private static int spec(int size, int screen) {
		return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(screen, size == WindowManager.LayoutParams.MATCH_PARENT
						? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
	}
}
