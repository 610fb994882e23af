/*
 * Exhibition item with start and end times, status and address; ContentActivity joins the start,
 * end and address into its text.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 展会
 */
public class ShowBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String iid;
	private String starttime;
	private String endtime;
	private String status;
	private String address;

	public String getIid() {
		return iid;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getStatus() {
		return status;
	}

	public String getAddress() {
		return address;
	}
}
