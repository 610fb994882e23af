package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tsou.lib.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * The start command (see README): starts the server replacement on the sample data (or the folder
 * given with -Dstart.data), points the app at it, launches AppStart under Robolectric, lets the
 * splash and the guide pass as a user would, then prints the home screen's visible texts and
 * writes target/home.png. The tests start the app through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Starts the server replacement on a data folder and points the app's server setting at it. */
	public static AppServer startServer(String dataDir) throws Exception {
		AppServer server = AppServer.start(new File(dataDir));
		// Must run before launch, so that the app's requests go to this server.
		NetworkConstant.sServer = server.baseUrl();
		return server;
	}

	/** The launcher, the splash, the guide swiped to its last page and tapped: returns the home. */
	public static MainHomeActivity launch() {
		// setup runs create, start and resume.
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		// Moves the main-looper clock past the splash time, so the delayed step to the guide or
		// the home runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TsouConfig.BOOT_SPLASH_TIME));
		ViewPager guide = (ViewPager) start.findViewById(R.id.vp_start_guide);
		// The guide shows only on the first start; otherwise the splash has already started the
		// home.
		if (guide.getVisibility() == View.VISIBLE) {
			guide.setCurrentItem(guide.getAdapter().getCount() - 1);
			settle();
			// The ViewPager can hold several pages as children, so every child with a click
			// listener is tapped.
			for (int i = 0; i < guide.getChildCount(); i++) {
				if (guide.getChildAt(i).hasOnClickListeners()) {
					guide.getChildAt(i).performClick();
				}
			}
		}
		return (MainHomeActivity) open(start);
	}

	/** Opens the screen that the activity started last. */
	public static Activity open(Activity from) {
		// Robolectric does not start activities by itself: the intent is taken from the queue and
		// the activity is built here. This throws if nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			settle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the pictures that load in the background arrive. */
	public static void settle() {
		// Real sleeps let background threads finish, and idle runs what they posted to the main
		// looper; 20 rounds of 100 ms give them about two seconds.
		for (int i = 0; i < 20; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts shown on the screen, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// isShown also requires every ancestor to be visible; empty texts are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	@Test
	public void start() throws Exception {
		// -Dstart.data chooses another data folder.
		AppServer server = startServer(System.getProperty("start.data", "stubs/data"));
		try {
			View home = launch().findViewById(R.id.ll_home);
			for (String text : visibleTexts(home)) {
				System.out.println(text);
			}
			// home must already be laid out: a zero width or height makes createBitmap throw.
			Bitmap picture = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
			home.draw(new Canvas(picture));
			File file = new File("target/home.png");
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Home screen picture: " + file.getAbsolutePath());
		} finally {
			// The server is stopped even when a step above fails.
			server.stop();
		}
	}
}
