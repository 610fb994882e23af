/*
 * Item bean for products, groups, images and companies, adding a description, two prices, times
 * and extra ids. ContentActivity reads price2 and des, and CompanyAdapter reads des.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 产品、团购、图片、企业
 */
public class ImageListBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String iid;
	private String des;
	private String price1;
	private String price2;
	private String regtime;
	private String endtime;
	private String gid;
	private String numsale;

	public String getIid() {
		return iid;
	}

	public String getDes() {
		return des;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGid() {
		return gid;
	}

	public String getNumsale() {
		return numsale;
	}
}
