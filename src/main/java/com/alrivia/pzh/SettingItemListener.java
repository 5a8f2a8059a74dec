/*
 * One click handler for the settings screen that receives both table-row taps and button taps. Row
 * 0 creates and shows the activity's progressDialog and sends a version request whose reply goes
 * to VersionResponseCallback. Rows 1 and 2 open ShowInfoActivity with type extra "1" or "2". Both
 * buttons consult LoginChecker. The login button opens LoginActivity only when the user is not
 * logged in, and the logout button shows the confirmation dialog only when the user is logged in;
 * each other case gets a toast.
 */
package com.alrivia.pzh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.util.LoginChecker;
import com.alrivia.pzh.subView.LoginActivity;
import com.alrivia.pzh.subView.ShowInfoActivity;
import com.alrivia.pzh.tableview.widget.TableButtonListener;
import com.alrivia.pzh.tableview.widget.TableItemClickListener;

final class SettingItemListener
    implements TableItemClickListener, TableButtonListener
{

    SettingItemListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    @Override
    public final void onItemClick(int position)
    {
        Intent intent = new Intent();
        if(position == 0)
        {
            // Each tap replaces any previous dialog, and the callback cancels whichever instance
            // the field holds when the reply arrives.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setMessage("\u6B63\u5728\u83B7\u53D6\u7248\u672C...");
            activity.progressDialog.show();
            HttpRequester hr = new HttpRequester();
            // This method does not hide the spinner; VersionResponseCallback cancels it in each of
            // its callbacks.
            hr.request("http://203.0.113.10:2180/sp/RstInfServlet?t=2&kind=APP&type=ANDROID&code=00", new VersionResponseCallback(activity));
        } else if(position == 1)
        {
            // The type extra is a String, so the receiving activity has to read it as a string
            // extra.
            intent.putExtra("type", "1");
            intent.setClass(activity, ShowInfoActivity.class);
            activity.startActivity(intent);
        } else if(position == 2)
        {
            intent.putExtra("type", "2");
            intent.setClass(activity, ShowInfoActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Any view id other than these two cases is ignored.
        switch(view.getId())
        {
	        case R.id.my_btn_login:
		        if(LoginChecker.isLoggedIn(activity.getApplicationContext()))
		        {
		            Toast.makeText(activity, "\u5DF2\u767B\u9646!", Toast.LENGTH_LONG).show();
		        }else {  
		            Intent intent = new Intent(activity, LoginActivity.class);
		            activity.startActivity(intent);
		        }
		        break;
		        
	        case R.id.my_btn_exit:
		        if(LoginChecker.isLoggedIn(activity.getApplicationContext()))
		        {
		            activity.showLogoutDialog();
		        }else {
		            Toast.makeText(activity, "\u8BF7\u5148\u767B\u9646!", Toast.LENGTH_LONG).show();
		        }
		        break;
        }
    }

    final SettingActivity activity;
}
