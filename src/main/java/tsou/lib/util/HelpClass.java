/*
 * Provides a null-or-blank string test and a timestamp parser.
 */
package tsou.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具
 */
public class HelpClass {

	public static boolean isEmpty(String str) {
		// Whitespace-only strings such as "  " count as empty.
		return str == null || str.trim().length() == 0;
	}

	/** "yyyy-MM-dd HH:mm:ss"，格式不对时返回null */
	public static Date getDateByString(String time) {
		try {
			// Parses in the default time zone and builds a new formatter on each call.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			return null;
		}
	}
}
