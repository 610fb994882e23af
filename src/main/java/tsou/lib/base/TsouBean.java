/*
 * Serializable base bean with the id, title and logo fields shared by all item beans, so items can
 * travel between screens as Intent extras.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * 所有数据的基类；字段名与服务器JSON一致
 */
public class TsouBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String logo;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
