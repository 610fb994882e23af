/*
 * Channel carrying a type and typeid on top of the shared fields; together they choose the list's
 * loader and adapter.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 频道(栏目)
 */
public class ChannelBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String type;
	private String typeid;

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}
}
