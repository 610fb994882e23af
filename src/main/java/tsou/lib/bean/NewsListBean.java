/*
 * News or blog item; BlogAdapter shows regtime in the list, and ContentActivity renders content as
 * HTML.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 新闻、博客
 */
public class NewsListBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String iid;
	private String regtime;
	private String content;

	public String getIid() {
		return iid;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getContent() {
		return content;
	}
}
