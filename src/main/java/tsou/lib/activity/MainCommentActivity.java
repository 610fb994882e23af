package tsou.lib.activity;

/**
 * 点评：只显示传入的标题(ExtraTitle)和返回按钮
 */
public class MainCommentActivity extends TitleActivity {
}
