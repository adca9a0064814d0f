package com.obvetor.dtcq.floatview;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.obvetor.dtcq.floatview.view.Will_Qing_Button;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;
import com.obvetor.dtcq.floatview.view.ZuiDa_HuntView;
import com.obvetor.dtcq.floatview.view.Zi_Dong_Xi_Lian;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;

import stubs.Game;
import stubs.PlugServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, against the stub server and the game stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

	protected static PlugServer server;

	protected Application app;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new PlugServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Installs the game at this stage (null: none) and starts the service; the app's own statics outlive a test. */
	protected void startApp(String stage) throws Exception {
		app = RuntimeEnvironment.getApplication();
		Game.install(app, stage);
		Will_Qing_Button.setInstance(null);
		Zi_Dong_Xi_Lian.setInstance(null);
		Zi_Dong_Xi_Lian.num = 0;
		ZuiDa_HuntView.setInstance(null);
		ZiLengDialogFloatView.zineng = null;
		Robolectric.buildService(MyFloatServes.class).create().startCommand(0, 1);
	}

	protected static List<View> windows() {
		ShadowWindowManagerImpl windowManager = Shadow.extract(MyWindowManager.mWindowManager);
		return windowManager.getViews();
	}

	/** Runs the main looper until the condition holds, as the app's answers arrive from other threads. */
	protected static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}
}
