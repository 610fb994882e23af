/*
 * Checks the app's user jobs end to end under Robolectric on a 360dp by 640dp xhdpi screen. setUp
 * starts the local AppServer on stubs/data and logs out. Each test then launches through
 * StartApp.launch (splash, guide, home) and drives screens by clicking views and opening each
 * started activity with StartApp.open, asserting on shown texts, adapters, extras and toasts.
 * Tests share the static AppShareData.userId, which a test may set to appear logged in. They also
 * share the server field, which launchOn replaces with a server on altered data; tearDown stops
 * whichever server is current.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import f21.tools.F21GetServerData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;
import stubserver.AppServer;
import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.ShowAdapter;
import tsou.bignaifengoume.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.LocationSourceActivity;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainCommentActivity;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.ListColumnAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.widget.TimeView;
import tsou.zxing.MipcaActivityCapture;

/** One test a job, each run from the launcher against the server replacement on its sample data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppJobsTest {

	/**
	 * Holds the current server. launchOn swaps it, so tearDown stops the latest one.
	 */
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer("stubs/data");
		// userId is static and survives from one test to the next, so it is cleared to start each
		// test logged out.
		AppShareData.userId = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static Activity clickOpen(Activity activity, int id) {
		// The click must start an activity, because open reads the intent the click started and
		// has nothing to read otherwise.
		click(activity, id);
		return StartApp.open(activity);
	}

	private static ListView list(Activity activity) {
		// Title screens put their content as the first child of fl_title_content, and the lists
		// under test are taken from there.
		return (ListView) ((ViewGroup) activity.findViewById(R.id.fl_title_content)).getChildAt(0);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Restarts the server on the sample data as the change alters it, and starts the app on that. */
	private MainHomeActivity launchOn(Consumer<JsonObject> change) throws Exception {
		// The sample app.json is read into a JsonObject, so the change never touches stubs/data
		// itself.
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/app.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		change.accept(data);
		Path dir = Files.createTempDirectory("data");
		Files.write(dir.resolve("app.json"), data.toString().getBytes(StandardCharsets.UTF_8));
		// The pictures stay those of the sample data, because upload links back to
		// stubs/data/upload instead of being copied.
		Files.createSymbolicLink(dir.resolve("upload"), Paths.get("stubs/data/upload").toAbsolutePath());
		// The old server stops before the new one starts, and the field then holds the new one for
		// tearDown.
		server.stop();
		server = StartApp.startServer(dir.toString());
		return StartApp.launch();
	}

	private static Activity login(Activity from, String name, String pwd) {
		// Opens the LoadOrRegister screen that the previous click started, so call this right
		// after such a click. It returns that screen so callers can check isFinishing and toasts.
		LoadOrRegister login = (LoadOrRegister) StartApp.open(from);
		((EditText) login.findViewById(R.id.et_login_name)).setText(name);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText(pwd);
		click(login, R.id.btn_login);
		return login;
	}

	@Test
	public void startShowsSplashThenGuideOnFirstStartThenHome() {
		AppStart start = Robolectric.buildActivity(AppStart.class).create().get();
		// 360dp at xhdpi (density 2) is 720 px, so the scale rate is 720 / 640 = 1.125.
		assertEquals(720, StaticConstant.sWidth);
		assertEquals(720 / 640f, AppStart.scaleRate_W, 0.0001);
		View guide = start.findViewById(R.id.vp_start_guide);
		// At 3999 ms the guide is still hidden and one more millisecond shows it, which pins the
		// splash at 4000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
		assertEquals(View.GONE, guide.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(View.VISIBLE, guide.getVisibility());
		// The first-start guide has two pages.
		assertEquals(2, ((android.support.v4.view.ViewPager) guide).getAdapter().getCount());
		// launch walks a fresh AppStart through the splash and the guide to the home.
		assertTrue(StartApp.launch() instanceof MainHomeActivity);
		// the guide is shown once: the next start goes from the splash to the home
		AppStart again = Robolectric.buildActivity(AppStart.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		// Without the guide, the next activity the splash starts is the home itself.
		assertEquals(MainHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsBannerHeaderTilesNewsShowAndProducts() {
		MainHomeActivity home = StartApp.launch();
		List<String> texts = StartApp.visibleTexts(home.findViewById(R.id.ll_home));
		// These are header buttons, news titles, the show, product names, a price and a sales
		// count from the sample data. Only their presence is checked, not their order.
		String[] expected = { "菜单", "扫码", "婴幼儿奶粉新国标正式实施", "进口奶粉市场份额持续变化", "母婴电商迎来618促销季",
				"2025孕婴童用品展览会", "北京国际展览中心", "爱他美澳洲版1段 800g", "a2至初3段 900g", "￥288.00", "342人购买" };
		for (String text : expected) {
			assertTrue(text, texts.contains(text));
		}
		int[] tiles = { R.id.iv_cover_pic1, R.id.iv_cover_pic7, R.id.iv_anysmall_pic1, R.id.iv_anysmall_pic5 };
		for (int tile : tiles) {
			// The tile pictures are set once the background loads arrive during StartApp.settle.
			assertNotNull(((android.widget.ImageView) home.findViewById(tile)).getDrawable());
		}
		// There is one dot per ad, and the sample data has three ads.
		assertEquals(3, ((LinearLayout) home.findViewById(R.id.gallery_point_linear)).getChildCount());
	}

	@Test
	public void headerMenuOpensScreensAndAsksForLoginFirst() {
		MainHomeActivity home = StartApp.launch();
		// The SlidingMenu wraps the home as the first child of the content frame.
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		click(home, R.id.btn_hometitle_open);
		assertTrue(menu.isMenuShowing());
		// While logged out, the personal entry opens login with TASK_SPECIAL_PERSONAL under the
		// "Extra" key, and opening that screen closes the menu.
		Activity login = clickOpen(home, R.id.rb_homemenu_personal);
		assertTrue(login instanceof LoadOrRegister);
		assertEquals(LoadOrRegister.TASK_SPECIAL_PERSONAL, login.getIntent().getIntExtra("Extra", -1));
		assertFalse(menu.isMenuShowing());
		// Collect likewise asks for login first, here with TASK_COLLECT.
		assertEquals(LoadOrRegister.TASK_COLLECT, clickOpen(home, R.id.rb_homemenu_collect).getIntent().getIntExtra("Extra", -1));
		// Setting userId directly acts as a login, so the same entries now open their own screens,
		// told apart by title.
		AppShareData.userId = "1";
		assertEquals("会员", text(clickOpen(home, R.id.rl_homemenu_user), R.id.tv_title));
		assertEquals("我的收藏", text(clickOpen(home, R.id.rb_homemenu_collect), R.id.tv_title));
		assertEquals("更多", text(clickOpen(home, R.id.rb_homemenu_more), R.id.tv_title));
		assertTrue(clickOpen(home, R.id.rb_homemenu_search) instanceof MainSearchActivity);
		assertTrue(clickOpen(home, R.id.btn_hometitle_saoyisao) instanceof MipcaActivityCapture);
	}

	@Test
	public void eachTileOpensItsChannelWithTheConfiguredAdapterAndLayout() {
		MainHomeActivity home = StartApp.launch();
		// Each row gives the tile to click, the exact adapter class expected, and a view id that
		// must appear in the first row's layout, which shows which item layout the adapter uses.
		Object[][] tiles = { { R.id.iv_cover_pic1, ProductAdapter.class, R.id.ll_pro0_bg },
				{ R.id.iv_cover_pic2, NewsListAdapter.class, R.id.tv_news_title },
				{ R.id.iv_cover_pic3, ShowAdapter.class, R.id.iv_show_state },
				{ R.id.iv_cover_pic4, GroupAdapter.class, R.id.btnQiang },
				{ R.id.iv_cover_pic5, ImageAdapter.class, R.id.item_describe },
				{ R.id.iv_cover_pic6, NeedsAdapter.class, R.id.ItemText },
				{ R.id.iv_cover_pic7, CompanyAdapter.class, R.id.tv_row_text },
				{ R.id.iv_anysmall_pic1, BlogAdapter.class, R.id.tv_row_title },
				{ R.id.iv_anysmall_pic2, ListColumnAdapter.class, R.id.tv_row_title },
				{ R.id.iv_anysmall_pic3, ProductAdapter.class, R.id.proPrice },
				{ R.id.iv_anysmall_pic4, ImageAdapter.class, R.id.imageViewList2 },
				{ R.id.iv_anysmall_pic5, NeedsAdapter.class, R.id.iv_needs_clock } };
		for (Object[] tile : tiles) {
			ListView list = list(clickOpen(home, (Integer) tile[0]));
			// assertSame on the class demands that exact adapter, not a subclass.
			assertSame(tile[1], list.getAdapter().getClass());
			assertNotNull(tile[1].toString(), list.getAdapter().getView(0, null, list).findViewById((Integer) tile[2]));
		}
		// a column list's row opens that sub-channel's own list: 101968, products of typeid 2
		Activity columns = clickOpen(home, R.id.iv_anysmall_pic2);
		ListView list = list(columns);
		// Clicks position 2 with id 2 without passing a row view.
		list.performItemClick(null, 2, 2);
		ListView products = list(StartApp.open(columns));
		// The sub-channel holds three products, shown with the tvPrice row layout.
		assertEquals(3, products.getCount());
		assertNotNull(products.getAdapter().getView(0, null, products).findViewById(R.id.tvPrice));
	}

	@Test
	public void homeNewsProductsAndListRowsOpenTheirContent() throws Exception {
		MainHomeActivity home = StartApp.launch();
		// The first news item opens its content under the news title.
		assertEquals("婴幼儿奶粉新国标正式实施", text(clickOpen(home, R.id.ll_newscolumn_item1), R.id.tv_content_title));
		Activity product = clickOpen(home, R.id.iv_five_pic2);
		assertEquals("a2至初3段 900g", text(product, R.id.tv_content_title));
		// Prices appear with the ￥ sign and two decimals.
		assertEquals("￥289.00", text(product, R.id.tv_content_price));
		assertEquals("2025孕婴童用品展览会", text(clickOpen(home, R.id.iv_showadapter_pic), R.id.tv_content_title));
		// rows of a needs list open their item; a product grid opens by its pictures
		ListView needs = list(clickOpen(home, R.id.iv_cover_pic6));
		needs.performItemClick(null, 2, 2);
		// The opened item is read through home, because StartApp.open takes the next started
		// activity.
		assertEquals("长期求购进口奶粉", text(StartApp.open(home), R.id.tv_content_title));
		ListView grid = list(clickOpen(home, R.id.iv_cover_pic1));
		// Product grid rows are opened by clicking their picture; here the picture in row 2 is
		// clicked.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.imageViewList).performClick();
		Activity item = StartApp.open(home);
		assertEquals("试用装奶粉 50g", text(item, R.id.tv_content_title));
		// A product without a price shows 暂无报价 in place of one.
		assertEquals("暂无报价", text(item, R.id.tv_content_price));
		// with one product, the empty second cell opens nothing
		home = launchOn(data -> {
			// Removing index 2 before index 1 keeps both indexes valid, leaving only the first of
			// the three products of 101968.
			data.getAsJsonObject("items").getAsJsonArray("101968").remove(2);
			data.getAsJsonObject("items").getAsJsonArray("101968").remove(1);
		});
		home.findViewById(R.id.iv_five_pic2).performClick();
		// No started activity means the click opened nothing.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void groupBuyCountsDownAndAddsToTheCartOnceOpenAndLoggedIn() {
		MainHomeActivity home = StartApp.launch();
		// In the group-buy sample data, row 0 is running, row 1 has not started, row 2 has ended
		// and row 3 has no price.
		ListView list = list(clickOpen(home, R.id.iv_cover_pic4));
		View open = list.getAdapter().getView(0, null, list);
		View notYet = list.getAdapter().getView(1, null, list);
		View closed = list.getAdapter().getView(2, null, list);
		View free = list.getAdapter().getView(3, null, list);
		TimeView openTime = (TimeView) open.findViewById(R.id.tvTime);
		assertTrue(openTime.getText().toString().startsWith("距结束"));
		// A running countdown is shown in red.
		assertEquals(Color.RED, openTime.getCurrentTextColor());
		assertTrue(((TextView) notYet.findViewById(R.id.tvTime)).getText().toString().startsWith("距开始"));
		assertEquals("已结束", ((TextView) closed.findViewById(R.id.tvTime)).getText().toString());
		// The buy button of an ended row has no click listener at all.
		assertFalse(closed.findViewById(R.id.btnQiang).hasOnClickListeners());
		notYet.findViewById(R.id.btnQiang).performClick();
		assertEquals("抢购还未开始，敬请期待！", ShadowToast.getTextOfLatestToast());

		// While logged out, buying first opens login with TASK_FINISH, and that login screen
		// closes itself after a successful sign-in.
		open.findViewById(R.id.btnQiang).performClick();
		Activity login = login(home, "妈妈", "123456");
		assertEquals(LoadOrRegister.TASK_FINISH, login.getIntent().getIntExtra("Extra", -1));
		assertTrue(login.isFinishing());
		// Even when logged in, an item without a price is refused.
		free.findViewById(R.id.btnQiang).performClick();
		assertEquals("暂无报价，不能购买，敬请期待！", ShadowToast.getTextOfLatestToast());
		open.findViewById(R.id.btnQiang).performClick();
		// The cart answer arrives later, so settle lets it come in before the toast is read.
		StartApp.settle();
		assertEquals("已加入购物车，购物车共1件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerShowsOneDotPerAdAndOpensTheAdPageOnlyOnline() throws Exception {
		MainHomeActivity home = StartApp.launch();
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.gallery_point_linear);
		assertEquals(3, dots.getChildCount());
		assertEquals(0x55, dots.getGravity());
		// The ad title line is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.advertiTitle).getVisibility());
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.adGallery);
		int first = gallery.getSelectedItemPosition();
		// 3500 ms covers one step of BannerGallery's 3000 ms default delay but not two, so the
		// selection moves by exactly one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(first + 1, gallery.getSelectedItemPosition());
		gallery.performItemClick(null, 1073741824, 0);
		Activity page = StartApp.open(home);
		assertTrue(page instanceof WebViewShow);
		// The ad page loads Adv_Page for the ad's id from the server base URL, inside the title
		// screen's content.
		assertEquals(server.baseUrl() + "Adv_Page?id=2", shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.fl_title_content))
				.getChildAt(0)).getLastLoadedUrl());
		// With no active network, the click shows the no-network text and starts nothing.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		gallery.performItemClick(null, 1073741824, 0);
		assertEquals(home.getString(R.string.waiting_no_net), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
		// two ads sharing a picture and one whose picture is missing still give a dot each
		home = launchOn(data -> {
			data.getAsJsonArray("ads").get(1).getAsJsonObject().addProperty("logo", "ad1.png");
			data.getAsJsonArray("ads").get(2).getAsJsonObject().addProperty("logo", "none.png");
		});
		assertEquals(3, ((LinearLayout) home.findViewById(R.id.gallery_point_linear)).getChildCount());
	}

	@Test
	public void loginRefusesAnEmptyUserThenSignsInAndGoesOnToTheMemberCentre() {
		MainHomeActivity home = StartApp.launch();
		click(home, R.id.rb_homemenu_personal);
		// An empty name and password are refused with a toast, and the login screen stays open.
		Activity refused = login(home, "", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());
		((EditText) refused.findViewById(R.id.et_login_name)).setText("妈妈");
		((EditText) refused.findViewById(R.id.et_login_pwd)).setText("123456");
		click(refused, R.id.btn_login);
		assertTrue(refused.isFinishing());
		// A successful sign-in returns RESULT_OK, stores user id "1" and shows the name in the
		// home menu. The personal centre then follows, as TASK_SPECIAL_PERSONAL asked.
		assertEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
		assertEquals("1", AppShareData.userId);
		assertEquals("妈妈", text(home, R.id.tv_homemenu_user));
		assertTrue(StartApp.open(home) instanceof PersonalCenterActivity);
	}

	@Test
	public void searchFindsTheNeedsOfBothTypeidsWhoseTitleHoldsTheKeyword() {
		Activity search = clickOpen(StartApp.launch(), R.id.rb_homemenu_search);
		((EditText) search.findViewById(R.id.et_search_key)).setText("奶粉");
		click(search, R.id.btn_search);
		LinearLayout result = (LinearLayout) search.findViewById(R.id.ll_search_result);
		// Four needs titles across both typeids contain the keyword.
		assertEquals(4, result.getChildCount());
		for (int i = 0; i < result.getChildCount(); i++) {
			assertTrue(((TextView) result.getChildAt(i).findViewById(R.id.ItemText)).getText().toString().contains("奶粉"));
		}
		// The fourth result opens its content.
		result.getChildAt(3).performClick();
		assertEquals("批发国产奶粉 量大从优", text(StartApp.open(search), R.id.tv_content_title));
	}

	@Test
	public void serverDataGivesListsAndAnEmptyListOnEmptyOrFailedAnswers() {
		// Calls the data class directly against the sample server, without launching the app.
		F21GetServerData data = new F21GetServerData(RuntimeEnvironment.getApplication());
		assertEquals(3, data.getADInfos().size());
		assertEquals("进口奶粉 正品保障", data.getADInfos().get(1).getTitle());
		assertEquals(4, data.getNewsListInfos("101981").size());
		assertEquals("进行中", data.getShowInfos("101986").get(0).getStatus());
		assertEquals("2", data.getCompanyInfos("7").size() + "");
		// A channel with no items and an unknown id both give empty lists.
		assertEquals(0, data.getProductInfos("9").size());
		assertEquals(0, data.getProductInfos("404").size());
		// Once the server stops, a failed request also gives an empty list rather than an
		// exception.
		server.stop();
		assertEquals(0, data.getProductInfos("101968").size());
	}

	@Test
	public void menuScreensShowTheirTitleAndBackButton() {
		Class<?>[] screens = { PersonalCenterActivity.class, MainCollectionActivity.class, MainSettingActivity.class,
				MainCommentActivity.class, LocationSourceActivity.class, MipcaActivityCapture.class, ContentActivity.class };
		// Loops over the first six screens. An even i asks for a back button and an odd i hides
		// it.
		for (int i = 0; i < 6; i++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i]).putExtra("ExtraTitle", "T" + i)
					.putExtra("ExtraHasBack", i % 2 == 0);
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertEquals("T" + i, text(screen, R.id.tv_title));
			View back = screen.findViewById(R.id.btn_title_back);
			assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, back.getVisibility());
			// Clicking a hidden back button does not finish the screen.
			back.performClick();
			assertEquals(i % 2 == 0, screen.isFinishing());
		}
	}
}
