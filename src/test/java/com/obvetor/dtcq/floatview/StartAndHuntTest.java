/*
 * Drives the hunt view through each answer it can get: the highest-damage team recorded for a
 * stage, no stage or an unknown stage, a failed connection followed by a retry on tap, and partial
 * JSON served by a one-off HttpServer at the PUSHTEAM address. The requests finish on other
 * threads, so each check first waits with idleUntil for text or a visibility that the app sets
 * when an answer lands. Tests that stop the shared server replace it with a new one, so that later
 * tests and the AfterClass stop still find a server running.
 */
package com.obvetor.dtcq.floatview;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.manager.BaseWindowManager;
import com.obvetor.dtcq.floatview.view.Will_Qing_Button;
import com.obvetor.dtcq.floatview.view.ZuiDa_HuntView;
import com.obvetor.dtcq.floatview.view.Zi_Dong_Xi_Lian;
import com.obvetor.dtcq.floatview.view.custom.zuiDa_hunt_TitleView;
import com.obvetor.dtcq.hookApi.Util_Plug_dao;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import stubs.PlugServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The windows up at start, and the highest-damage team. */
public class StartAndHuntTest extends AppTestBase {

	/**
	 * The alert text expected when no team can be shown. It is compared whole with equals, so it
	 * must match the app's text character for character.
	 */
	private static final String NO_TEAM = "\u93b6\u8fa8\u74d1\u93c8\ue100\u53e7\u9357\u2103\u6b8f\u6d93\u5d86\u5f41\u6e1a\u6da2\u73ee\u6d7c\u3089\u6a00\u7039\u89c4\u5e39\u947d\u6129\ufffd\ufffd";

	/**
	 * The alert text expected after a request fails, also compared whole.
	 */
	private static final String FAILED = "\u7f03\u6220\u7cb6\u7487\u950b\u7730\u95bf\u6b12\ue1e4..\u7487\u98ce\u5063\u9351\u5a5a\u5678\u7487\ufffd..";

	private static int color(View root, int id) {
		// Reads pixel 1,1 of the bitmap behind the ImageView. This fails if the drawable is
		// missing or is not a BitmapDrawable, so callers wait for both drawables first.
		return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void startPutsUpTheButtonsAndTheHighestTeamOfTheStage() throws Exception {
		startApp("1001");
		final ZuiDa_HuntView hunt = ZuiDa_HuntView.getInstance();
		// Straight after start there are exactly three windows: the two buttons and the hunt view.
		assertEquals(3, windows().size());
		assertTrue(windows().contains(Will_Qing_Button.getInstance().getFloatView()));
		assertTrue(windows().contains(Zi_Dong_Xi_Lian.getInstance().getFloatView()));
		assertTrue(windows().contains(BaseWindowManager.mhunt_view));

		// the image loader fills the slots in no set order: wait for the two that are checked
		idleUntil(() -> ((ImageView) hunt.mView.findViewById(R.id.hunt_enemy_oneimage_start)).getDrawable() != null
				&& ((ImageView) hunt.mView.findViewById(R.id.hunt_enemy_oneimage)).getDrawable() != null);
		// two teams are recorded for stage 1001: the one of 52000 starts with hero6, magenta
		assertTrue(((TextView) hunt.mView.findViewById(R.id.gao_hunt_text)).getText().toString().endsWith("52000"));
		assertEquals(0xFFC800C8, color(hunt.mView, R.id.hunt_enemy_oneimage_start));
		assertEquals(0xFFFFD700, color(hunt.mView, R.id.hunt_enemy_oneimage));
		assertEquals(View.VISIBLE, hunt.mView.findViewById(R.id.hunt_rightView_kid).getVisibility());
		zuiDa_hunt_TitleView title = hunt.titleView;
		// The title view holds four children, and its first shows the team's damage.
		assertEquals(4, title.getChildCount());
		assertEquals("52000", ((TextView) title.getChildAt(0)).getText().toString());

		// the cards button shows the title view; the panel button hides the panel and shrinks the window
		hunt.mView.findViewById(R.id.linear_look_zuigao).performClick();
		assertEquals(View.VISIBLE, title.getVisibility());
		hunt.mView.findViewById(R.id.hunt_exitbutton).performClick();
		assertEquals(View.INVISIBLE, hunt.rightView.getVisibility());
		// The width is read while the panel is hidden, so the growth after the but click can be
		// compared against it.
		int hiddenWidth = BaseWindowManager.mLayoutParams_hunt_view.width;
		hunt.but.performClick();
		assertEquals(View.VISIBLE, hunt.rightView.getVisibility());
		assertTrue(BaseWindowManager.mLayoutParams_hunt_view.width > hiddenWidth);
	}

	@Test
	public void noStageOrNoRecordShowsTheMessage() throws Exception {
		// With a null stage, Game.install leaves the stage preference unset.
		startApp(null);
		final ZuiDa_HuntView hunt = ZuiDa_HuntView.getInstance();
		idleUntil(() -> NO_TEAM.equals(hunt.alertView.getText().toString()));

		// startApp clears the singletons, so a fresh ZuiDa_HuntView is fetched. Stage 9999 has no
		// recorded team, so pushTeam answers with an empty object.
		startApp("9999");
		final ZuiDa_HuntView unknown = ZuiDa_HuntView.getInstance();
		idleUntil(() -> NO_TEAM.equals(unknown.alertView.getText().toString()));
		assertEquals(View.GONE, unknown.rightView_kid.getVisibility());
	}

	@Test
	public void failedRequestRetriesWhenTapped() throws Exception {
		// Stopping the server before start makes the first request fail to connect, so the
		// HttpUtils stub calls onFailure.
		server.stop();
		startApp("1002");
		final ZuiDa_HuntView hunt = ZuiDa_HuntView.getInstance();
		idleUntil(() -> FAILED.equals(hunt.alertView.getText().toString()));
		assertEquals(View.GONE, hunt.rightView.getVisibility());

		// A stopped HttpServer cannot be started again, so a new PlugServer is made.
		server = new PlugServer();
		server.start();
		// Tapping the alert sends the request again. Stage 1002's highest recorded team is the one
		// of 41000.
		hunt.alertView.performClick();
		idleUntil(() -> hunt.rightView.getVisibility() == View.VISIBLE
				&& hunt.rightView_kid.getVisibility() == View.VISIBLE);
		assertTrue(((TextView) hunt.mView.findViewById(R.id.gao_hunt_text)).getText().toString().endsWith("41000"));
	}

	@Test
	public void partialAnswersShowTheHeroesTheyHoldOrTheMessage() throws Exception {
		server.stop();
		// A one-element array lets the handler lambda, which needs an effectively final variable,
		// serve whichever answer the loop sets next.
		final String[] answer = new String[1];
		URI pushTeam = URI.create(Util_Plug_dao.PUSHTEAM);
		// This binds the host and port that PUSHTEAM names, which works only because the shared
		// server was stopped just before.
		HttpServer partial = HttpServer.create(new InetSocketAddress(pushTeam.getHost(), pushTeam.getPort()), 0);
		partial.createContext(pushTeam.getPath(), exchange ->
				PlugServer.answer(exchange, "application/json", answer[0].getBytes(StandardCharsets.UTF_8)));
		partial.start();
		try {
			// a team of three heroes
			answer[0] = "{\"result\":[{},{},{}],\"guild_group\":{\"maxdps_str\":\"900\",\"cards\":[]}}";
			startApp("1001");
			final ZuiDa_HuntView hunt = ZuiDa_HuntView.getInstance();
			idleUntil(() -> ((TextView) hunt.mView.findViewById(R.id.gao_hunt_text)).getText().toString().endsWith("900"));
			assertEquals(View.VISIBLE, hunt.rightView.getVisibility());

			// an empty team, a team without its group, a group without its team
			for (String each : new String[] { "{\"result\":[],\"guild_group\":{\"maxdps_str\":\"900\",\"cards\":[]}}",
					"{\"result\":[{},{},{},{},{}]}", "{\"guild_group\":{\"maxdps_str\":\"900\",\"cards\":[]}}" }) {
				answer[0] = each;
				startApp("1001");
				final ZuiDa_HuntView none = ZuiDa_HuntView.getInstance();
				idleUntil(() -> NO_TEAM.equals(none.alertView.getText().toString()));
				// The JSON is passed as the assertion message, so a failure names the answer that
				// caused it.
				assertEquals(each, View.GONE, none.rightView_kid.getVisibility());
			}
		} finally {
			// The finally block restores a running shared server even when an assertion above has
			// failed.
			partial.stop(0);
			server = new PlugServer();
			server.start();
		}
	}
}
