/*
 * Holder for one loaded list, exposed as a public field.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * 加载结果
 */
public class AsyncResult<T> {

	public List<T> list;
}
