package tsou.lib.activity;

/**
 * 设置和更多：只显示传入的标题(ExtraTitle)和返回按钮
 */
public class MainSettingActivity extends TitleActivity {
}
