/*
 * Banner item; it adds no fields to the shared id, title and logo.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 广告
 */
public class ADBean extends TsouBean {

	private static final long serialVersionUID = 1L;
}
