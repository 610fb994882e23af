/*
 * Builds the home header and its side menu. The title layout, with a menu button and a scan
 * button, is inflated into this view. A second menu layout becomes a left SlidingMenu attached to
 * the hosting Activity's content. The constructor must call initTitleView first, because it
 * creates mMenuContainer, which initMenuHead and initMenuView search. Each clickable view carries
 * an Integer tag, and two listener classes switch on it to toggle the menu, open the scanner or
 * start a screen. The personal and collection entries check a stored user id and send users who
 * are not logged in to the login screen. The context must be an Activity, since it is cast for
 * menu attachment and for results.
 */
package f21.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import f21.tools.F21LogTools;

import tsou.bignaifengoume.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.LocationSourceActivity;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainCommentActivity;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * @Description: 首页顶部布局
 */
public class F21HomeTitleView extends LinearLayout {

	private F21LogTools mLog = new F21LogTools(F21HomeTitleView.class.getSimpleName());
	// titleView Container
	private View mTitleContainer;
	// menuView Container
	private View mMenuContainer;
	private Context mContext;

	private ViewHolderTitle mHolderTitle = new ViewHolderTitle();
	/**
	 * Design size, 244×79, shared by every menu radio button.
	 */
	private final int offsetWidth = 244;
	private final int offsetheight = 79;
	private ViewHolderMenu mHolderMenu = new ViewHolderMenu();
	private SlidingMenu mMenu;

	public F21HomeTitleView(Context context) {
		this(context, null);
	}

	public F21HomeTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		// 初始化首页顶部布局
		initTitleView();
		// 初始化头部
		initMenuHead();
		// 初始化中间
		initMenuView();
	}

	private void initTitleView() {
		mTitleContainer = LayoutInflater.from(mContext).inflate(R.layout.f21view_home_title, this);
		mHolderTitle.rl_bg = (RelativeLayout) mTitleContainer.findViewById(R.id.rl_hometitle_bg);
		mHolderTitle.rl_bg.setVisibility(View.VISIBLE);
		// Scales the header background to a 640×385 design size.
		UIResize.setLinearResizeUINew2(mHolderTitle.rl_bg, 640, 385);
		mHolderTitle.rl_bg.setBackgroundResource(tsou.lib.R.drawable.bg_header);

		// menu 按钮
		mHolderTitle.btn_menu = (Button) mTitleContainer.findViewById(R.id.btn_hometitle_open);
		mHolderTitle.btn_menu.setVisibility(View.VISIBLE);
		mHolderTitle.btn_menu.setBackgroundResource(tsou.lib.R.drawable.menu);
		UIResize.setRelativeResizeUINew3(mHolderTitle.btn_menu, 40, 33);
		mHolderTitle.btn_menu.setOnClickListener(new onTitleClickListener());
		// Tag 0 makes onTitleClickListener open the menu; tag 1 below opens the scanner.
		mHolderTitle.btn_menu.setTag(0);
		// saoyisao 按钮
		mHolderTitle.btn_saoyisao = (Button) mTitleContainer.findViewById(R.id.btn_hometitle_saoyisao);
		mHolderTitle.btn_saoyisao.setVisibility(View.VISIBLE);
		mHolderTitle.btn_saoyisao.setBackgroundResource(tsou.lib.R.drawable.saoyisao);
		UIResize.setRelativeResizeUINew3(mHolderTitle.btn_saoyisao, 36, 33);
		mHolderTitle.btn_saoyisao.setOnClickListener(new onTitleClickListener());
		mHolderTitle.btn_saoyisao.setTag(1);

		mMenuContainer = LayoutInflater.from(mContext).inflate(R.layout.f21view_home_menu, null);
		mMenu = new SlidingMenu(mContext);
		mMenu.setMode(SlidingMenu.LEFT);
		// TOUCHMODE_NONE stops swipes on the content from opening the menu, so only the menu
		// button does.
		mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// Scales a 396-unit design offset by the width ratio; with scaleRate_W 1.5 the offset is
		// 594 pixels of content left visible while the menu is open.
		int offset = (int) (396.0 * AppStart.scaleRate_W);
		mMenu.setBehindOffset(offset);
		// The cast throws ClassCastException if the view was built with a non-Activity context.
		mMenu.attachToActivity((Activity) mContext, SlidingMenu.SLIDING_CONTENT);
		mMenu.setMenu(mMenuContainer);
	}

	private void initMenuHead() {
		mHolderMenu.iv_user = (XImageView) mMenuContainer.findViewById(R.id.iv_homemenu_user);
		// Publishes the avatar view through a static field, so other code can change it later; it
		// starts with the default icon.
		StaticConstant.currentImageLogo = mHolderMenu.iv_user;
		StaticConstant.currentImageLogo.setImageResource(R.drawable.default_icon2);
		mHolderMenu.tv_user = (TextView) mMenuContainer.findViewById(R.id.tv_homemenu_user);
		// The name label is published the same way for later updates.
		StaticConstant.currentUser = mHolderMenu.tv_user;
	}

	private void initMenuView() {
		// 首页
		mHolderMenu.rb_home = (RadioButton) mMenuContainer.findViewById(R.id.rb_homemenu_home);
		UIResize.setRadioGroupResizeUINew(mHolderMenu.rb_home, offsetWidth, offsetheight);
		mHolderMenu.rb_home.setOnClickListener(new onMenuClickListener());
		mHolderMenu.rb_home.setTag(0);

		// 搜索
		mHolderMenu.rb_search = (RadioButton) mMenuContainer.findViewById(R.id.rb_homemenu_search);
		UIResize.setRadioGroupResizeUINew(mHolderMenu.rb_search, offsetWidth, offsetheight);
		mHolderMenu.rb_search.setOnClickListener(new onMenuClickListener());
		mHolderMenu.rb_search.setTag(1);

		// 会员中心
		mHolderMenu.rb_personal = (RadioButton) mMenuContainer.findViewById(R.id.rb_homemenu_personal);
		UIResize.setRadioGroupResizeUINew(mHolderMenu.rb_personal, offsetWidth, offsetheight);
		mHolderMenu.rb_personal.setOnClickListener(new onMenuClickListener());
		mHolderMenu.rb_personal.setTag(2);

		// 收藏
		mHolderMenu.rb_collect = (RadioButton) mMenuContainer.findViewById(R.id.rb_homemenu_collect);
		UIResize.setRadioGroupResizeUINew(mHolderMenu.rb_collect, offsetWidth, offsetheight);
		mHolderMenu.rb_collect.setOnClickListener(new onMenuClickListener());
		mHolderMenu.rb_collect.setTag(3);

		// 更多
		mHolderMenu.rb_more = (RadioButton) mMenuContainer.findViewById(R.id.rb_homemenu_more);
		UIResize.setRadioGroupResizeUINew(mHolderMenu.rb_more, offsetWidth, offsetheight);
		mHolderMenu.rb_more.setOnClickListener(new onMenuClickListener());
		// Tag 6 routes to skip2More, which opens the settings screen with the title 更多.
		mHolderMenu.rb_more.setTag(6);

		mHolderMenu.rl_user = (RelativeLayout) mMenuContainer.findViewById(R.id.rl_homemenu_user);
		UIResize.setLinearResizeUINew2(mHolderMenu.rl_user, 120, 120);
		mHolderMenu.rl_user.setOnClickListener(new onMenuClickListener());
		// The avatar area uses tag 10, which goes to the same personal-center path as tag 2.
		mHolderMenu.rl_user.setTag(10);
	}

	private class ViewHolderTitle {
		RelativeLayout rl_bg;
		ImageView iv_logo;
		Button btn_menu;
		Button btn_saoyisao;
	}

	private class ViewHolderMenu {
		TextView tv_user;
		XImageView iv_user;

		RadioButton rb_home;
		RadioButton rb_search;
		RadioButton rb_personal;
		RadioButton rb_collect;
		RadioButton rb_comment;
		RadioButton rb_map;
		RadioButton rb_more;
		RadioButton rb_set;

		RelativeLayout rl_user;
	}

	private class onTitleClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Unboxing assumes every view using this listener has an Integer tag; a missing tag
			// throws NullPointerException.
			int numberListener = (Integer) v.getTag();
			switch (numberListener) {
			case 0:
				// 打开菜单
				if (mHolderMenu.rb_home != null) {
					mHolderMenu.rb_home.setChecked(true);
					mMenu.toggle();
				}
				break;
			case 1:
				// 扫一扫
				Intent intent = new Intent(mContext, MipcaActivityCapture.class);
				// CLEAR_TOP reuses an existing scanner activity in the task and finishes those
				// above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Passes true under the Extra key to the scanner.
				intent.putExtra("Extra", true);
				mContext.startActivity(intent);
				break;
			default:
				break;
			}
			mLog.i("onTitleClickListener + " + numberListener);
		}
	}

	private class onMenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int numberListener = (Integer) v.getTag();
			switch (numberListener) {
			case 0:
				// 首页
				skip2Home();
				mLog.i("onMenuClickListener + skip2Home + " + numberListener);
				break;
			case 1:
				// 搜索
				skip2Search();
				mLog.i("onMenuClickListener + skip2Search + " + numberListener);
				break;
			case 2:
				// 会员
				skip2Personal();
				mLog.i("onMenuClickListener + skip2Personal + " + numberListener);
				break;
			case 3:
				// 收藏
				skip2Collect();
				mLog.i("onMenuClickListener + skip2Collect + " + numberListener);
				break;
			case 4:
				// 点评
				skip2Comment();
				mLog.i("onMenuClickListener + skip2Comment + " + numberListener);
				break;
			case 5:
				// 地图
				skip2Map();
				mLog.i("onMenuClickListener + skip2Map + " + numberListener);
				break;
			case 6:
				// 更多
				skip2More();
				mLog.i("onMenuClickListener + skip2More + " + numberListener);
				break;
			case 7:
				// 设置
				skip2Set();
				mLog.i("onMenuClickListener + skip2Set + " + numberListener);
				break;
			case 10:
				// 会员
				skip2Personal();
				mLog.i("onMenuClickListener + skip2Personal + " + numberListener);
				break;
			}
			// Closes the menu after any item. skip2Home may already have closed it, so the check
			// prevents a second toggle from reopening it.
			if (mMenu.isMenuShowing()) {
				mMenu.toggle();
			}
		}
	}

	private void skip2Home() {
		// A checked home radio means the user is already on the home screen, so only the menu
		// closes instead of starting a new MainHomeActivity.
		if (mHolderMenu.rb_home.isChecked()) {
			if (mMenu.isMenuShowing()) {
				mMenu.toggle();
			}
		} else {
			Intent intent_home = new Intent();
			intent_home.setClass(mContext, MainHomeActivity.class);
			mContext.startActivity(intent_home);
		}
	}

	private void skip2Search() {
		Intent intent_search = new Intent();
		intent_search.setClass(mContext, MainSearchActivity.class);
		intent_search.putExtra("ExtraHasBack", true);
		mContext.startActivity(intent_search);
	}

	private void skip2Personal() {
			// Logged-in users open the personal center; others go to login with a task code
			// marking the personal center.
			if (isUserLogin()) {
				// 已经登录，跳转到会员中心
				Intent intent_personal = new Intent();
				intent_personal.setClass(mContext, PersonalCenterActivity.class);
				intent_personal.putExtra("ExtraHasBack", true);
				intent_personal.putExtra("ExtraTitle", "会员");
				mContext.startActivity(intent_personal);
			} else {
				// 没有登录，跳转到登录界面
				Intent intent_personal = new Intent();
				intent_personal.setClass(mContext, LoadOrRegister.class);
				intent_personal.putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL);
				// Started for result with request code 0, so the hosting Activity receives the
				// login outcome in onActivityResult.
				intent_personal.putExtra("ExtraHasBack", true);
				((Activity) mContext).startActivityForResult(intent_personal, 0);
			}
	}

	protected boolean isUserLogin() {
		// Counts as logged in whenever the shared userId is not empty according to
		// HelpClass.isEmpty.
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	private void skip2Collect() {
		if (isUserLogin()) {
			// 已经登录，跳转到收藏
			Intent intent_collect = new Intent(mContext, MainCollectionActivity.class);
			intent_collect.putExtra("ExtraTitle", mContext.getString(R.string.collection_title));
			intent_collect.putExtra("ExtraHasBack", true);
			mContext.startActivity(intent_collect);
		} else {
			// 没有登录，跳转到登录界面
			Intent intent_collect = new Intent();
			intent_collect.setClass(mContext, LoadOrRegister.class);
			// TASK_COLLECT tells the login screen it was reached from the collection entry; the
			// result again goes to the hosting Activity.
			intent_collect.putExtra("Extra", LoadOrRegister.TASK_COLLECT);
			intent_collect.putExtra("ExtraHasBack", true);
			((Activity) mContext).startActivityForResult(intent_collect, 0);
		}
	}

	private void skip2Comment() {
		Intent intent_comment = new Intent();
		intent_comment.setClass(mContext, MainCommentActivity.class);
		intent_comment.putExtra("ExtraHasBack", true);
		mContext.startActivity(intent_comment);
	}

	private void skip2Map() {
		Intent intent_map = new Intent();
		intent_map.setClass(mContext, LocationSourceActivity.class);
		intent_map.putExtra("ExtraHasBack", true);
		mContext.startActivity(intent_map);
	}

	/**
	 * Opens the same MainSettingActivity as skip2Set and differs only by the 更多 title extra.
	 */
	private void skip2More() {
		Intent intent_more = new Intent();
		intent_more.setClass(mContext, MainSettingActivity.class);
		intent_more.putExtra("ExtraTitle", "更多");
		mContext.startActivity(intent_more);
	}

	/**
	 * Settings entry; it shares MainSettingActivity with skip2More and passes 设置 as the title.
	 */
	private void skip2Set() {
		Intent intent_set = new Intent();
		intent_set.setClass(mContext, MainSettingActivity.class);
		intent_set.putExtra("ExtraTitle", "设置");
		mContext.startActivity(intent_set);
	}

}
