package tsou.lib.activity;

/**
 * 收藏：只显示传入的标题(ExtraTitle)和返回按钮
 */
public class MainCollectionActivity extends TitleActivity {
}
