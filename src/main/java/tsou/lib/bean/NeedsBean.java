/*
 * Supply-and-demand item that adds only a registration time, which ContentActivity shows as its
 * text.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 供求
 */
public class NeedsBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String regtime;

	public String getRegtime() {
		return regtime;
	}
}
