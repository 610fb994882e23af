/*
 * Checked exception that only wraps an underlying cause and keeps it as its cause.
 */
package luki.base;

/**
 * 网络或数据访问失败
 */
public class AppException extends Exception {

	public AppException(Throwable cause) {
		super(cause);
	}
}
