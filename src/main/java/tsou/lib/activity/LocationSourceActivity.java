package tsou.lib.activity;

/**
 * Stand-in for the map screen: the real one runs on the Baidu map SDK, which can't be had here.
 * It only shows the title that it is handed (ExtraTitle) and the back button.
 */
public class LocationSourceActivity extends TitleActivity {
}
