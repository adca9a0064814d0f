/*
 * Switches auto-refine on and then off through its button, checking the num counter, the
 * cc_awake_switch.txt file and the window count each time. The SurfaceOnBitmap shadow gives every
 * SurfaceView a holder whose lockCanvas draws into a bitmap the size of the app's display. The
 * test can therefore read the outline's drawing pixel by pixel after it calls surfaceCreated
 * itself.
 */
package com.obvetor.dtcq.floatview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.obvetor.dtcq.floatview.mian.view.MyLinear;
import com.obvetor.dtcq.floatview.view.Zi_Dong_Xi_Lian;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Auto-refine on and off, and the outline it puts up. */
@Config(shadows = RefineTest.SurfaceOnBitmap.class)
public class RefineTest extends AppTestBase {

	/** The host's surface, on a bitmap of the screen's size. */
	@Implements(SurfaceView.class)
	public static class SurfaceOnBitmap extends ShadowSurfaceView {
		/**
		 * Static so the test can reach it after drawing. Each lockCanvas call replaces it, so it
		 * holds only the latest drawing.
		 */
		static Bitmap surface;

		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				surface = Bitmap.createBitmap(MyFloatServes.display.getWidth(), MyFloatServes.display.getHeight(), Bitmap.Config.ARGB_8888);
				return new Canvas(surface);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	private static String switchFile() throws Exception {
		// The whole file is read as one string, so the assertions hold only when the file contains
		// nothing but the single digit.
		return new String(Files.readAllBytes(new File(MyFloatServes.mContext.getFilesDir(), "cc_awake_switch.txt").toPath()), "UTF-8");
	}

	@Test
	public void refineTurnsOnWithItsOutlineAndOffAgain() throws Exception {
		startApp("1001");
		View button = Zi_Dong_Xi_Lian.getInstance().getFloatView();
		button.findViewById(R.id.zidong_iamge).performClick();
		assertEquals(1, Zi_Dong_Xi_Lian.num);
		assertEquals("1", switchFile());
		// Turning refine on takes the three start windows to five, and the outline is the fourth
		// of them.
		assertEquals(5, windows().size());
		MyLinear outline = (MyLinear) windows().get(3);

		// the host creates the surface: the transport image at the corner, the yellow outline's top edge
		outline.surfaceCreated(outline.getHolder());
		Bitmap surface = SurfaceOnBitmap.surface;
		// The pixel at 16,16 must be more blue than red and not fully transparent.
		int transport = surface.getPixel(16, 16);
		assertTrue(Color.blue(transport) > Color.red(transport) && Color.alpha(transport) > 0);
		assertEquals(Color.YELLOW, surface.getPixel(surface.getWidth() / 2, (int) (surface.getHeight() * 0.3)));
		// The centre must stay fully transparent, so the outline is drawn as an edge and not
		// filled.
		assertEquals(0, surface.getPixel(surface.getWidth() / 2, surface.getHeight() / 2));

		button.findViewById(R.id.zidong_iamge).performClick();
		assertEquals(0, Zi_Dong_Xi_Lian.num);
		assertEquals("0", switchFile());
		// From five windows down to two: the outline and the refine button itself are both
		// removed, as the next two assertions check.
		assertEquals(2, windows().size());
		assertFalse(windows().contains(outline));
		assertFalse(windows().contains(button));
	}
}
