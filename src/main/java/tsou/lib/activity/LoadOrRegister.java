/*
 * Login screen: the button sends the name and password through ServersPort.Login and Protocol. A
 * JSON reply whose result is "1" stores the returned id in AppShareData.userId, updates the
 * side-menu user name if that view is registered, and sets RESULT_OK. It then opens the member
 * centre or collection screen according to the int Extra and finishes; any other result shows the
 * server's msg and stays on this screen.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import luki.base.AppException;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;

/**
 * 登录：成功后按Extra的任务继续(会员中心、收藏或返回)
 */
public class LoadOrRegister extends TitleActivity {

	/** 登录后返回 */
	public static final int TASK_FINISH = 0;
	/** 登录后打开会员中心 */
	public static final int TASK_SPECIAL_PERSONAL = 1;
	/** 登录后打开收藏 */
	public static final int TASK_COLLECT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBody(View.inflate(this, R.layout.login_body, null));
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(((EditText) findViewById(R.id.et_login_name)).getText().toString(),
						((EditText) findViewById(R.id.et_login_pwd)).getText().toString());
			}
		});
	}

	private void login(String name, String pwd) {
		try {
			// Called straight from the click handler, so the request runs on the UI thread and
			// blocks it until getJsonData returns.
			JSONObject json = new JSONObject(Protocol.getInstance(this).getJsonData(ServersPort.getInstance().Login(name, pwd)));
			if (!"1".equals(json.getString("result"))) {
				ToastShow.getInstance(this).show(json.getString("msg"));
				return;
			}
			AppShareData.userId = json.getString("id");
			if (StaticConstant.currentUser != null) {
				StaticConstant.currentUser.setText(name);
			}
			setResult(RESULT_OK);
			// A missing Extra defaults to TASK_FINISH, which only returns to the caller.
			int task = getIntent().getIntExtra("Extra", TASK_FINISH);
			if (task == TASK_SPECIAL_PERSONAL) {
				startActivity(new Intent(this, PersonalCenterActivity.class).putExtra("ExtraTitle", "会员").putExtra("ExtraHasBack", true));
			} else if (task == TASK_COLLECT) {
				startActivity(new Intent(this, MainCollectionActivity.class)
						.putExtra("ExtraTitle", getString(R.string.collection_title)).putExtra("ExtraHasBack", true));
			}
			finish();
		} catch (AppException | JSONException e) {
			ToastShow.getInstance(this).show(getString(R.string.waiting_no_net));
		}
	}
}
