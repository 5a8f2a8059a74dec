/*
 * Signs the user in with an ID card number, password and mobile number, and opens ShowInfoActivity
 * for registration or password recovery. The login button checks that all three fields are filled
 * and sends them as query parameters in a GET request. LoginCallback receives this activity to
 * handle the reply. handleLoginResponse reads the JSON code: on 1 it stores the login state, the
 * ID card and a password digest under login_info through LoginChecker, then closes the screen. On
 * any other code it stores state 0 and shows the server's err text.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrivia.pzh.R;
import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.util.LoginChecker;

import org.json.JSONObject;

public class LoginActivity extends Activity implements  OnClickListener {
    private Button registerButton;
    private Button loginButton;
    private TextView forgetPasswordView;

    public EditText idCardInput;
    public EditText passwordInput;
    public EditText mobileInput;

    ProgressDialog  progressDialog;

    /**
     * Expects a JSON object whose code field parses as an integer. A reply that is not JSON, lacks
     * code, or has a non-numeric code fails before anything is stored and is reported with a
     * toast. A failed login whose reply has no err field has already stored state 0 by the time
     * the toast appears.
     */
    public final void handleLoginResponse(String response)  {
    	
		JSONObject jsonObj = null;
		try {
			Log.e("用户",response.trim());
			jsonObj = new JSONObject(response.trim());
	        
	        Log.i("json:",jsonObj.getString("code"));
		
			int code = Integer.valueOf(jsonObj.getString("code"));
			if(code == 1){
				// Logs only the last four characters. The pattern replaces every character that
				// has at least four more after it, so 12345678 is logged as ****5678.
				Log.i("身份证：", idCardInput.getText().toString().replaceAll(".(?=.{4})", "*"));
				LoginChecker.saveString(getApplicationContext(), "login_info", "state", "1");
				LoginChecker.saveString(getApplicationContext(), "login_info", "sfz", idCardInput.getText().toString());
				// Stores a digest that LoginChecker computes from both the ID card and the
				// password, rather than the password as typed.
				LoginChecker.saveString(getApplicationContext(), "login_info", "psw", LoginChecker.passwordDigest(idCardInput.getText().toString(), passwordInput.getText().toString()));
				Log.i("登陆->", "登陆成功");
				Toast.makeText(this, "登陆成功!", Toast.LENGTH_LONG).show();
				LoginActivity.this.finish();
			}else{
				Log.i("登陆->", "登陆失败");
				
				LoginChecker.saveString(getApplicationContext(), "login_info", "state", "0");
				
				new AlertDialog.Builder(LoginActivity.this)
				.setTitle("登陆失败")
				.setMessage(jsonObj.getString("err"))
				.setPositiveButton("确定", null)
				.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "\u5BF9\u4E0D\u8D77\uFF0C\u670D\u52A1\u5F02\u5E38!", Toast.LENGTH_LONG).show();
		}
        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                LoginActivity.this.finish();
                break;
            // Registration and password recovery share ShowInfoActivity and differ only in the
            // type extra: 4 for registration, 3 for recovery.
            case R.id.btn_reg:{
                Intent intent = new Intent();
                intent.putExtra("type", "4");
                intent.setClass(LoginActivity.this,
                        ShowInfoActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.forget_psw:{
                Intent intent = new Intent();
                intent.putExtra("type", "3");
                intent.setClass(LoginActivity.this,
                        ShowInfoActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.btn_login:{
                String idCard = idCardInput.getText().toString();
                String password = passwordInput.getText().toString();
                String mobile = mobileInput.getText().toString();
                // Fields are checked in order, so each tap reports only the first empty field.
                if (idCard.length() == 0) {
                    Toast.makeText(LoginActivity.this,
                            "身份证不能为空!", Toast.LENGTH_LONG).show();
                }else if (password.length() == 0) {
                    Toast.makeText(LoginActivity.this,
                            "密码不能为空!", Toast.LENGTH_LONG)
                            .show();
                }else if (mobile.length() == 0) {
                    Toast.makeText(LoginActivity.this,
                            "手机号不能为空!", Toast.LENGTH_LONG)
                            .show();
                } else {
                	// Uri.encode percent-encodes each value, so characters such as & or spaces in
                	// the input cannot split the query string.
                	String url = "http://203.0.113.2:2180/sp/RstInfServlet?t=2&kind=APP&type=B&code=01"
                		+"&aac001="+Uri.encode(idCard)
                		+"&aab001="+Uri.encode(password)
                		+"&aae002="+Uri.encode(mobile);
                    // A new spinner is created for each login attempt and shown before the request
                    // is sent.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在登陆...");
                    progressDialog.show();
                    HttpRequester hr = new HttpRequester();
                    hr.get(url, new LoginCallback(this));
                }
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        
        TextView title = (TextView)findViewById(R.id.main_dynamic_header_sub_name);
        title.setText("登陆");
        Log.e("用户", "登录");
		Button b=(Button)findViewById(R.id.btn_back);
		b.setOnClickListener(this);

        registerButton = (Button) findViewById(R.id.btn_reg);
        registerButton.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        forgetPasswordView = (TextView) findViewById(R.id.forget_psw);
        forgetPasswordView.setOnClickListener(this);

        // Underlines the password-recovery link by setting the flags on its text paint.
        forgetPasswordView.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);

        this.idCardInput = (EditText)findViewById(R.id.input_sfz);
        this.passwordInput = (EditText)findViewById(R.id.input_psw);
        this.mobileInput = (EditText)findViewById(R.id.input_mobile);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();



    }

}
