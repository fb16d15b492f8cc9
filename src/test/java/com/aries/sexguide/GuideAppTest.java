/*
 * Drives the app through Robolectric from launch to a guide page: the splash screen, the menu, the
 * list built from an asset file, the page a row opens, the options menu and the boot receiver.
 * Helpers chain real activities by passing the intent one activity started into the next
 * buildActivity, so each step runs its normal onCreate. ENTRIES repeats MainActivity's private
 * array and must stay in step with it.
 */
package com.aries.sexguide;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideAppTest {

	private static final int[] ENTRIES = { R.id.layout1, R.id.layout2, R.id.layout3,
			R.id.layout4, R.id.layout5, R.id.layout6 };

	/** Taps a main menu entry and returns the intent that it starts. */
	private static Intent tapEntry(MainActivity menu, int entry) {
		menu.findViewById(entry).performClick();
		// getNextStartedActivity removes the intent it returns, so each tap is read once and the
		// next call sees only later starts. It returns null if the click started nothing.
		return shadowOf(menu).getNextStartedActivity();
	}

	private static GuideListActivity openList(int entry) {
		// setup() runs the lifecycle through resume, so views and click listeners exist before the
		// tap.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		return Robolectric.buildActivity(GuideListActivity.class, tapEntry(menu, entry)).setup().get();
	}

	private static String rowTitle(ListView list, int position) {
		// Asks the adapter for a new row instead of reading the ListView's children, which would
		// need a layout pass. Passing null as convertView forces a fresh view.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.txt_title1)).getText().toString();
	}

	@Test
	public void launcherSplashOpensMainMenuAfterTwoSeconds() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SexGuideActivity.class.getName(), launch.getComponent().getClassName());
		SexGuideActivity splash = Robolectric.buildActivity(SexGuideActivity.class, launch).setup().get();
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		assertEquals("Guide", ((TextView) content.getChildAt(0)).getText().toString());

		// The splash delay is checked from both sides: after 1900 ms of main-looper time nothing
		// has started, and after 100 ms more (2000 in total) MainActivity has.
		ShadowLooper.idleMainLooper(1900, MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void eachMenuEntryOpensItsOwnGuideList() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		Set<String> files = new HashSet<>();
		for (int entry : ENTRIES) {
			Intent started = tapEntry(menu, entry);
			assertEquals(GuideListActivity.class.getName(), started.getComponent().getClassName());
			String file = started.getStringExtra("count");
			// open throws IOException when the named asset is missing, which fails the test. The
			// stream is closed at once because only its existence matters.
			menu.getAssets().open(file).close();
			files.add(file);
			GuideListActivity guides = Robolectric.buildActivity(GuideListActivity.class, started).setup().get();
			assertTrue(((ListView) guides.findViewById(R.id.list)).getAdapter().getCount() >= 2);
		}
		// Six distinct names in the set prove that no two entries share a file.
		assertEquals(ENTRIES.length, files.size());
	}

	@Test
	public void bootBroadcastReachesReceiverWhichStartsAirpush() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<ResolveInfo> receivers = app.getPackageManager()
				.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
		assertEquals(1, receivers.size());
		assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);

		// Cleared first so that only logs written by this onReceive are counted.
		ShadowLog.clear();
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The stub Airpush logs once per construction, so one entry means the receiver created it
		// exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
	}

	@Test
	public void listShowsTheTitlesOfItsFileInOrder() {
		ListView list = (ListView) openList(R.id.layout1).findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Listen first", rowTitle(list, 0));
		assertEquals("Say what you need", rowTitle(list, 1));
	}

	@Test
	public void listKeepsAFinalTitleThatHasNoStory() throws Exception {
		// A zip laid out like an APK, with the file under assets/, so the asset manager can read
		// odd.txt from it.
		File apk = File.createTempFile("odd", ".zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/odd.txt"));
			// Split on @xyz@, this gives A, a, B. Titles and stories alternate, so A has story a
			// and the final B has none. The list must still show B as its second row.
			zip.write("A@xyz@a@xyz@B".getBytes());
		}
		ActivityController<GuideListActivity> guides = Robolectric.buildActivity(GuideListActivity.class,
				new Intent().putExtra("count", "odd.txt"));
		// addAssetPath is hidden from the public SDK, hence the reflection. It runs before setup()
		// so that onCreate already finds odd.txt.
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(guides.get().getAssets(), apk.getPath());
		ListView list = (ListView) guides.setup().get().findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("B", rowTitle(list, 1));
	}

	@Test
	public void tappingRowOpensPageWithItsOwnTitleAndStory() {
		GuideListActivity guides = openList(R.id.layout5);
		ListView list = (ListView) guides.findViewById(R.id.list);
		// Clicks position 1, the second row of layout5's list, so the page must show that row's
		// own title and story rather than the first row's.
		list.performItemClick(null, 1, 1);
		Intent started = shadowOf(guides).getNextStartedActivity();
		assertEquals(GuidePageActivity.class.getName(), started.getComponent().getClassName());

		GuidePageActivity page = Robolectric.buildActivity(GuidePageActivity.class, started).setup().get();
		assertEquals("Own your mistakes", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) page.findViewById(R.id.story)).getText().toString()
				.startsWith("Say sorry without excuses"));
	}

	@Test
	public void optionsMenuSharesAppAndOpensOtherApps() {
		GuideListActivity guides = openList(R.id.layout2);
		RoboMenu menu = new RoboMenu(guides);
		assertTrue(guides.onCreateOptionsMenu(menu));

		MenuItem share = menu.getItem(0);
		assertEquals("Share app", share.getTitle().toString());
		assertTrue(guides.onOptionsItemSelected(share));
		Intent chooser = shadowOf(guides).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share action is wrapped in a chooser; the SEND intent itself travels as its
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.contains("http://market.android.com/details?id="));

		MenuItem other = menu.getItem(1);
		assertEquals("Other Apps", other.getTitle().toString());
		assertTrue(guides.onOptionsItemSelected(other));
		Intent view = shadowOf(guides).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// %3A and %20 are the URL-encoded colon and space of the search query.
		assertEquals("market://search?q=pub%3AExample%20Studio", view.getDataString());

		// An id that no menu item has must fall through and return false.
		assertFalse(guides.onOptionsItemSelected(new RoboMenuItem(99)));
	}
}
