package tsou.zxing;

import tsou.lib.activity.TitleActivity;

/**
 * Stand-in for the barcode scanner: the real one drives the camera, a device that isn't here.
 * It only shows the title that it is handed (ExtraTitle) and the back button.
 */
public class MipcaActivityCapture extends TitleActivity {
}
