package tsou.lib.activity;

/**
 * 会员中心：只显示传入的标题(ExtraTitle)和返回按钮
 */
public class PersonalCenterActivity extends TitleActivity {
}
