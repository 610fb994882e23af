/*
 * Runs under Robolectric and checks, through real inflated views, how the list adapters split
 * items into rows, show prices, icons and dates, how TimeView counts down and calls its listener,
 * and that ADLayout rejects short periods. Each test builds its items from JSON with Gson, hands
 * them to an adapter through the adapter helper, then reads the rows by view id. setUp runs before
 * every test, so each test starts with the same config and a fixed screen width.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.ShowAdapter;
import tsou.bignaifengoume.R;
import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;
import tsou.widget.TimeView;

/** The rules that the lists, the countdown and the banner rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * The Robolectric application context, enough for inflating rows; tests that must see a
	 * started activity or attach a view build an Activity instead.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppConfig.initConfig();
		AppResource.initRescouse();
		// A fixed width makes sizes derived from it predictable: the news check below expects an
		// image width of exactly 640.
		StaticConstant.sWidth = 640;
	}

	/** n items "t0".."t(n-1)" with the fields given for every item; the last has price2 "0.0". */
	private static <T> List<T> items(Class<T> cls, int n, String fields) {
		// For n = 2 and fields "\"price1\":\"5\"" this builds
		// [{"title":"t0","logo":"p1.png","price2":"9","price1":"5"},{"title":"t1",...,"price2":"0.0","price1":"5"}];
		// fields follows a comma, so every call passes at least one pair.
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < n; i++) {
			json.append(i == 0 ? "" : ",").append("{\"title\":\"t").append(i).append("\",\"logo\":\"p1.png\",\"price2\":\"")
					.append(i == n - 1 ? "0.0" : "9").append("\",").append(fields).append("}");
		}
		// The list type is built at runtime from cls because T is erased, so a plain
		// TypeToken<List<T>> could not tell Gson which bean to create.
		return new Gson().fromJson(json.append("]").toString(), TypeToken.getParameterized(List.class, cls).getType());
	}

	/**
	 * Sets the type id, then the data, and returns the same adapter typed as its own subclass so
	 * calls such as getCount can follow directly.
	 */
	private static <A extends TsouAdapter> A adapter(A adapter, String typeid, List data) {
		adapter.setTypeID(typeid);
		adapter.setData(data);
		return adapter;
	}

	/**
	 * A null convertView makes getView inflate a fresh row, so nothing is carried over from an
	 * earlier call.
	 */
	private static int visibility(TsouAdapter adapter, int row, int id) {
		return adapter.getView(row, null, null).findViewById(id).getVisibility();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int resId(View row, int id) {
		// Robolectric's shadow remembers which resource a drawable came from, so icons are
		// compared by id rather than by pixels.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pairedRowsRoundUpAndHideTheEmptyCellOfAnOddLastRow() {
		List<ImageListBean> five = items(ImageListBean.class, 5, "\"price1\":\"5\"");
		ProductAdapter products = adapter(new ProductAdapter(context), "0", five);
		assertEquals(3, products.getCount());
		assertEquals(View.VISIBLE, visibility(products, 2, R.id.ll_pro0_bg));
		assertEquals(View.INVISIBLE, visibility(products, 2, R.id.ll_pro0_bg1));
		assertEquals(5, adapter(new ProductAdapter(context), "1", five).getCount());
		GroupAdapter groups = adapter(new GroupAdapter(context), "0", five);
		assertEquals(3, groups.getCount());
		assertEquals(View.INVISIBLE, visibility(groups, 2, R.id.ll_group_bg1));
		assertEquals(5, adapter(new GroupAdapter(context), "1", five).getCount());
		ImageAdapter threes = adapter(new ImageAdapter(context), "3", five);
		assertEquals(2, threes.getCount());
		assertEquals(View.VISIBLE, visibility(threes, 1, R.id.imageViewList1));
		assertEquals(View.INVISIBLE, visibility(threes, 1, R.id.imageViewList2));
		ImageAdapter pairs = adapter(new ImageAdapter(context), "1", five);
		assertEquals(3, pairs.getCount());
		assertEquals(View.INVISIBLE, visibility(pairs, 2, R.id.ll_image_bg2));
		assertEquals(5, adapter(new ImageAdapter(context), "0", five).getCount());
		assertEquals(3, adapter(new ImageAdapter(context), "10", five).getCount());
	}

	@Test
	public void aPriceOfZeroPointZeroShowsNoQuoteAndNormalAppsHidePrices() {
		List<ImageListBean> two = items(ImageListBean.class, 2, "\"price1\":\"0.0\"");
		View row = adapter(new ProductAdapter(context), "0", two).getView(0, null, null);
		assertEquals("￥9", text(row, R.id.price));
		assertEquals(context.getString(R.string.no_quotation), text(row, R.id.price1));
		assertEquals("暂无报价", text(adapter(new ProductAdapter(context), "1", two).getView(1, null, null), R.id.proPrice));
		row = adapter(new GroupAdapter(context), "0", two).getView(0, null, null);
		assertEquals("暂无报价", text(row, R.id.price1));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.price_del).getVisibility());
		assertEquals("暂无报价", text(adapter(new ImageAdapter(context), "1", two).getView(0, null, null), R.id.tv_image_price2));
		// Placed last because the category is a static field: the earlier checks run under
		// whatever category was set before this test.
		TsouConfig.APP_CATEGORY = TsouConfig.Category.NORMAL;
		assertEquals(View.INVISIBLE, visibility(adapter(new ProductAdapter(context), "0", two), 0, R.id.price));
	}

	@Test
	public void aReusedRowShowsNothingOfItsEarlierItem() {
		List<ImageListBean> priced = items(ImageListBean.class, 3, "\"price1\":\"5\"");
		List<ImageListBean> unpriced = new Gson().fromJson("[{\"logo\":\"p1.png\"},{\"logo\":\"p1.png\"}]",
				new TypeToken<List<ImageListBean>>() {}.getType());
		ProductAdapter products = adapter(new ProductAdapter(context), "0", unpriced);
		View row = products.getView(0, null, null);
		products.setData(priced);
		row = products.getView(0, row, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.price).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.price1).getVisibility());
		GroupAdapter groups = adapter(new GroupAdapter(context), "0", priced);
		row = groups.getView(0, null, null);
		groups.setData(unpriced);
		assertEquals("", text(groups.getView(0, row, null), R.id.price1));
		ImageAdapter images = adapter(new ImageAdapter(context), "1", priced);
		row = images.getView(0, null, null);
		images.setData(unpriced);
		assertEquals(View.GONE, images.getView(0, row, null).findViewById(R.id.tv_image_price1).getVisibility());
		// The two news items differ in logo and title, so the reused row must take the second
		// item's image width (640, from setUp) and its empty title.
		List<NewsListBean> news = new Gson().fromJson("[{\"title\":\"t\",\"logo\":\"0.gif\"},{\"title\":\"\",\"logo\":\"p1.png\"}]",
				new TypeToken<List<NewsListBean>>() {}.getType());
		NewsListAdapter newsAdapter = adapter(new NewsListAdapter(context), "5", news);
		row = newsAdapter.getView(1, newsAdapter.getView(0, null, null), null);
		assertEquals(640, row.findViewById(R.id.item_image).getLayoutParams().width);
		assertEquals("", text(row, R.id.item_title));
	}

	@Test
	public void aTapOnARowOfTheOneItemLayoutsOpensThatRowsItem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (String typeid : new String[] { "1", "2" }) {
			ProductAdapter products = adapter(new ProductAdapter(activity), typeid, items(ImageListBean.class, 2, "\"price1\":\"5\""));
			products.onClick(products.getView(1, null, null));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals("t1", ((ImageListBean) started.getSerializableExtra("ExtraBean")).getTitle());
		}
	}

	@Test
	public void needsShowTheIconOfTheirTypeidAndTheTimeToTheMinute() {
		List<NeedsBean> needs = items(NeedsBean.class, 1, "\"regtime\":\"2024-05-10 11:00:00\"");
		View row = adapter(new NeedsAdapter(context), "1", needs).getView(0, null, null);
		assertEquals(tsou.lib.R.drawable.classify30, resId(row, R.id.imageViewList));
		assertEquals("2024-05-10 11:00", text(row, R.id.ItemText_Info));
		assertEquals(R.drawable.classify32, resId(adapter(new NeedsAdapter(context), "2", needs).getView(0, null, null), R.id.imageViewList));
	}

	@Test
	public void showStatusPicksItsIconAndOnlyTheFirstShowIsBig() {
		List<ShowBean> shows = new Gson().fromJson("[{\"status\":\"未开始\"},{\"status\":\"进行中\"},{\"status\":\"已结束\"}]",
				new TypeToken<List<ShowBean>>() {}.getType());
		ShowAdapter adapter = adapter(new ShowAdapter(context), "0", shows);
		int[] icons = { R.drawable.state1, R.drawable.state2, R.drawable.state3 };
		for (int i = 0; i < 3; i++) {
			View row = adapter.getView(i, null, null);
			assertEquals(icons[i], resId(row, R.id.iv_show_state));
			assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ll_show_pic_big).getVisibility());
		}
	}

	@Test
	public void timeViewShowsThePastAsOverAndCallsOnlyTheLatestListenerOnceAtZero() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TimeView time = new TimeView(activity);
		activity.setContentView(time);
		// Two counters, one per listener; an array is used because anonymous classes may only
		// capture effectively final locals.
		final int[] calls = new int[2];
		time.setOverListener(new TimeView.OnTimeOverListener() {
			@Override
			public void over() {
				calls[0]++;
			}
		});
		time.setSeed("2020-01-01 00:00:00", 2);
		assertEquals("已结束", time.getText().toString());
		// The seed is built 1.5 s ahead of the wall clock in the same pattern the first seed uses,
		// so the countdown starts at 0 days and a seconds digit of 0 or 1.
		String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1500));
		time.setSeed(soon, 1);
		assertTrue(time.getText().toString().startsWith("距开始 0天00:00:0"));
		// The second listener replaces the first before zero is reached, so only it may be called.
		time.setOverListener(new TimeView.OnTimeOverListener() {
			@Override
			public void over() {
				calls[1]++;
			}
		});
		// Real time must pass because the target time is taken from the wall clock, while idleFor
		// only advances the main looper's clock; idling 5 s then runs every queued tick, and the
		// second listener must still be called exactly once.
		Thread.sleep(1600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("已开始", time.getText().toString());
		assertEquals(0, calls[0]);
		assertEquals(1, calls[1]);
	}

	@Test
	public void bannerRefusesAPeriodUnderThreeSeconds() {
		ADLayout banner = new ADLayout(context);
		banner.setPeriod(3000);
		try {
			banner.setPeriod(2999);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
