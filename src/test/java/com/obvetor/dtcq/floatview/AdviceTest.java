/*
 * Tests the advice list end to end under Robolectric. openList starts the app, taps the main
 * button, waits for the reply and finds the list. openRow taps a row and returns the single window
 * it adds. Each test opens a row's panel, checks what it shows, fires its touch handlers where it
 * has them and closes it. closeList then takes the list off so the next test opens a new one. A
 * device id of 1 gets an empty reply, which stops the button's animation and leaves the list
 * empty.
 */
package com.obvetor.dtcq.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.mian.view.HeroTuJian;
import com.obvetor.dtcq.floatview.mian.view.TeamFuBen;
import com.obvetor.dtcq.floatview.mian.view.TiLiFenPei;
import com.obvetor.dtcq.floatview.mian.view.YuanZJianYi;
import com.obvetor.dtcq.floatview.mian.view.YuanZhen_new;
import com.obvetor.dtcq.floatview.view.Will_Qing_Button;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advice list, and the panel each of its rows opens. */
public class AdviceTest extends AppTestBase {

	/**
	 * Badge ids for the hero tabs' five slots, in slot order, matched index by index with
	 * HERO_YONG.
	 */
	private static final int[] HERO_GONG = { R.id.hero_image_gong1, R.id.hero_image_gong2, R.id.hero_image_gong3, R.id.hero_image_gong4, R.id.hero_image_gong5 };

	private static final int[] HERO_YONG = { R.id.hero_image_yong1, R.id.hero_image_yong2, R.id.hero_image_yong3, R.id.hero_image_yong4, R.id.hero_image_yong5 };

	private ListView list;

	/** Starts the app, taps the main button and waits for the list. */
	private void openList() throws Exception {
		startApp("1001");
		Will_Qing_Button.getInstance().getFloatView().findViewById(R.id.will_qing_button).performClick();
		// The reply arrives asynchronously, so the test waits until the list field has been set.
		idleUntil(() -> ZiLengDialogFloatView.zineng != null);
		View dialog = ZiLengDialogFloatView.getInstance().getFloatView();
		assertTrue(windows().contains(dialog));
		list = (ListView) dialog.findViewById(R.id.tz_dtcq_gamespeed_float_window_dialog_box_close_listview);
	}

	/** The list's close button takes it off; the next test's tap opens a new one. */
	@After
	public void closeList() {
		close(ZiLengDialogFloatView.getInstance().getFloatView(), R.id.tz_dtcq_gamespeed_float_window_dialog_box_jineng_imageView1);
	}

	/** Taps the row at position; returns the panel it put up. */
	private View openRow(int position) {
		int before = windows().size();
		// Building the row with a null convertView and clicking it runs the adapter's own
		// listener, so no layout pass is needed.
		list.getAdapter().getView(position, null, list).performClick();
		// Exactly one new window must appear, and it is read at the old size as an index, which is
		// the last one added.
		assertEquals(before + 1, windows().size());
		return windows().get(before);
	}

	private void close(View panel, int closeId) {
		panel.findViewById(closeId).performClick();
		assertFalse(windows().contains(panel));
	}

	private static void touch(View view, int action) {
		// A single event at (1,1) at time 0 is enough for handlers that only look at the action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * visible holds one code per slot: 1 shows only gong, 2 shows only yong, and 0 shows neither.
	 * For example, 1,2,0,0,2 means gong on slot 1 and yong on slots 2 and 5.
	 */
	private static void assertBadges(View root, int[] gong, int[] yong, int... visible) {
		for (int i = 0; i < 5; i++) {
			assertEquals("gong " + (i + 1), visible[i] == 1 ? View.VISIBLE : View.GONE, root.findViewById(gong[i]).getVisibility());
			assertEquals("yong " + (i + 1), visible[i] == 2 ? View.VISIBLE : View.GONE, root.findViewById(yong[i]).getVisibility());
		}
	}

	@Test
	public void listShowsTheStarAndItsRowsOpenTheStaminaPageAndTheDungeonGrid() throws Exception {
		openList();
		// The reply holds six entries, and the row at index 2 is the team dungeon.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Team dungeon", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
		// A non-empty list must leave the star drawn and the button's animation running.
		assertNotNull(Will_Qing_Button.image_xing.getBackground());
		assertTrue(Will_Qing_Button.anim_2.isRunning());

		View tili = openRow(0);
		assertSame(tili, TiLiFenPei.getInstance().getFloatView());
		View webView = tili.findViewById(R.id.tz_dtcq_gamespeed_float_tilifenpei_webview);
		assertTrue(shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data.startsWith("<h4>Stamina</h4>"));
		close(tili, R.id.tz_dtcq_gamespeed_float_tilifenpei);

		View fuben = openRow(2);
		assertSame(fuben, TeamFuBen.getInstance().getFloatView());
		GridView grid = (GridView) fuben.findViewById(R.id.tz_dtcq_gamespeed_float_window_gridview);
		// The dungeon grid shows the entry's three heroes, and the third cell's text is its point.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Hero 8: level it first", text(grid.getAdapter().getView(2, null, grid), R.id.fuben_gridview_text));
		close(fuben, R.id.tz_dtcq_gamespeed_float_window_fuben_close);
	}

	@Test
	public void noAdviceClearsTheStarAndStopsTheButton() throws Exception {
		startApp("1001");
		// The device id is changed to 1 before the tap, and that id gets an empty list back.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("1");
		Will_Qing_Button.getInstance().getFloatView().findViewById(R.id.will_qing_button).performClick();
		idleUntil(() -> ZiLengDialogFloatView.zineng != null);
		assertFalse(Will_Qing_Button.anim_2.isRunning());
		View dialog = ZiLengDialogFloatView.getInstance().getFloatView();
		assertEquals(0, ((ListView) dialog.findViewById(R.id.tz_dtcq_gamespeed_float_window_dialog_box_close_listview)).getAdapter().getCount());
	}

	@Test
	public void heroTabsSwitchAndShowBadgesAndPoints() throws Exception {
		openList();
		View hero = openRow(3);
		assertSame(hero, HeroTuJian.getInstance().getFloatView());
		LinearLayout tabs = (LinearLayout) hero.findViewById(R.id.hero_lian_linear);
		// Two named teams give two tabs. The first team's description and badges show when the
		// panel opens.
		assertEquals(2, tabs.getChildCount());
		assertNotNull(hero.findViewById(R.id.hero_left_image).getBackground());
		assertEquals("Team A: burst", text(hero, R.id.hero_xiangxi));
		// hire "1" gong; awake "1" yong; an unowned hero keeps its awake value
		assertBadges(hero, HERO_GONG, HERO_YONG, 1, 2, 0, 0, 2);

		// The tab with view id 1 is the second team. Clicking it switches the description to team
		// B, which has no badges.
		hero.findViewById(1).performClick();
		assertEquals("Team B: sustain", text(hero, R.id.hero_xiangxi));
		assertNotNull(hero.findViewById(1).getBackground());
		assertBadges(hero, HERO_GONG, HERO_YONG, 0, 0, 0, 0, 0);

		// Holding a hero shows its point and hides the tabs; releasing it brings the tabs back.
		touch(hero.findViewById(R.id.hero_image_2), MotionEvent.ACTION_DOWN);
		assertEquals("Hero 7: level it first", text(hero, R.id.hero_image_text));
		assertEquals(View.GONE, tabs.getVisibility());
		touch(hero.findViewById(R.id.hero_image_2), MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, tabs.getVisibility());
		close(hero, R.id.tz_dtcq_gamespeed_float_window_hero_close);
	}

	@Test
	public void expeditionAdviceDrawsItsScoresAndBubblesItsHeroes() throws Exception {
		openList();
		View advice = openRow(1);
		assertSame(advice, YuanZJianYi.getInstance().getFloatView());
		View chart = advice.findViewById(R.id.spiderwebchart);
		// Giving the chart a size of 200 by 200 makes onDraw use a radius of 70.
		chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		// the scores' polygon covers the centre; the corner stays empty
		int centre = bitmap.getPixel(100, 100);
		// The orange fill keeps red above green above blue at the centre, while the corner outside
		// every ring stays 0, fully transparent.
		assertTrue(Color.red(centre) > Color.green(centre) && Color.green(centre) > Color.blue(centre));
		assertEquals(0, bitmap.getPixel(2, 2));

		GridView grid = (GridView) advice.findViewById(R.id.yuanzhen_gridview);
		// The grid holds five heroes. Holding the second one writes its point into yuanzheng_text2
		// with a background, and releasing it empties the text.
		assertEquals(5, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		touch(cell, MotionEvent.ACTION_DOWN);
		assertEquals("Hero 2: level it first", text(advice, R.id.yuanzheng_text2));
		assertNotNull(advice.findViewById(R.id.yuanzheng_text2).getBackground());
		touch(cell, MotionEvent.ACTION_UP);
		assertEquals("", text(advice, R.id.yuanzheng_text2));
		close(advice, R.id.tz_dtcq_gamespeed_float_yuanzhen);
	}

	@Test
	public void expeditionLineupShowsBadgesAndTheSuggestionByTheNameRule() throws Exception {
		openList();
		View lineup = openRow(4);
		assertSame(lineup, YuanZhen_new.getInstance().getFloatView());
		assertEquals("\u9363\u2542\u2175\u6769\u6ec3\u7ddb", text(lineup, R.id.text_button_one));
		// Row 4's entry meets the name rule, so its suggestion block shows; row 5's does not, so
		// its block stays hidden.
		assertEquals(View.VISIBLE, lineup.findViewById(R.id.linear_yuanzhen).getVisibility());
		assertEquals("Bring two healers", text(lineup, R.id.text_yuanzhen_tex));
		// hire "1" gong, then an unowned hero (id "1") yong
		assertBadges(lineup, new int[] { R.id.hero_image_gong_cheng1, R.id.hero_image_gong_cheng2, R.id.hero_image_gong_cheng3, R.id.hero_image_gong_cheng4, R.id.hero_image_gong_cheng5 },
				new int[] { R.id.hero_image_yong_cheng1, R.id.hero_image_yong_cheng2, R.id.hero_image_yong_cheng3, R.id.hero_image_yong_cheng4, R.id.hero_image_yong_cheng5 },
				1, 0, 0, 2, 1);
		// Holding a lineup hero shows its point and hides the tab row, as on the hero tabs.
		touch(lineup.findViewById(R.id.hero_image_cheng2), MotionEvent.ACTION_DOWN);
		assertEquals("Hero 2: level it first", text(lineup, R.id.hero_image_touch_text));
		assertEquals(View.GONE, lineup.findViewById(R.id.hero_lian_cheng_linear).getVisibility());
		touch(lineup.findViewById(R.id.hero_image_cheng2), MotionEvent.ACTION_UP);
		close(lineup, R.id.tz_dtcq_gamespeed_float_window_yauncheng_close);

		View other = openRow(5);
		assertEquals(View.GONE, other.findViewById(R.id.linear_yuanzhen).getVisibility());
		close(other, R.id.tz_dtcq_gamespeed_float_window_yauncheng_close);
	}
}
