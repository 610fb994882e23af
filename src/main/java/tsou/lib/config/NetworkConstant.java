/*
 * Holds the server base URL, read from the tsou.server system property with a built-in default;
 * the upload directory is that base followed by upload/.
 */
package tsou.lib.config;

/**
 * 服务器地址。运行或测试时用 -Dtsou.server=http://127.0.0.1:port/MobiSoftManage/ 指向本机的服务器
 */
public class NetworkConstant {

	public static String sServer = System.getProperty("tsou.server", "http://appserver.example/MobiSoftManage/");

	/** 接口地址 */
	public static String sPortServe() {
		return sServer;
	}

	/** 上传图片的目录 */
	public static String sUploadServe() {
		return sServer + "upload/";
	}
}
