/*
 * Settings screen: it builds a three-row table and two buttons, all routed to one
 * SettingItemListener, and hosts the dialogs and steps of the version-check and update flow. The
 * progressDialog field is shared: listeners assign it, while callbacks and background tasks cancel
 * it. VersionResponseCallback picks showUpdateDialog or showLatestVersionDialog. The update button
 * then calls downloadApk, whose thread writes apkFileName to external storage and calls
 * installApk. installApk checks the package name and signatures before launching the system
 * installer.
 */
package com.alrivia.pzh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.alrivia.pzh.tableview.widget.UIButton;
import com.alrivia.pzh.tableview.widget.UITableView;
import com.alrivia.pzh.util.AppInfo;

import java.io.File;
import java.util.Arrays;

public class SettingActivity extends Activity {

	public TextView headerTitle;
	
	UITableView tableView;
	
	public ProgressDialog progressDialog;
	
	private Handler handler = new Handler();
	
	/**
	 * File name shared with ApkDownloadThread: the download writes this path and installApk reads
	 * the same path back.
	 */
	String apkFileName = "PZH_RST.apk";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must run before setContentView; Android rejects it once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);	
		this.setContentView(R.layout.setting);
		
		headerTitle = (TextView)findViewById(R.id.main_dynamic_header_name);
		headerTitle.setText("设置");
		
		SettingItemListener itemListener = new SettingItemListener(this);
		
		UIButton uIButton = (UIButton) findViewById(com.alrivia.pzh.R.id.my_btn_login);
		uIButton.setClickListener(itemListener);
		
		uIButton = (UIButton) findViewById(com.alrivia.pzh.R.id.my_btn_exit);
		uIButton.setClickListener(itemListener);
		
		tableView = (UITableView) findViewById(R.id.tableView);
		tableView.setClickListener(itemListener);
		// The row order sets the positions SettingItemListener.onItemClick switches on: 0 runs the
		// version check, and 1 and 2 open ShowInfoActivity with type "1" and "2".
		tableView.addItem(R.drawable.setting_update, "检查版本", "");
		tableView.addItem(R.drawable.setting_guanyu, "帮助", "");
		tableView.addItem(R.drawable.setting_guanyu, "关于", "");
		tableView.commit();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	protected final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认马上注销吗？");
        builder.setTitle("注销");
        builder.setPositiveButton("确认", new LogoutClickListener(this));
        builder.setNegativeButton("取消", new CancelClickListener(this));
        builder.create().show();
	}
	
	/**
	 * 升级提示框
	 */
	public final void showUpdateDialog(String newVersion, final String url) {
		Context context = getApplicationContext();
		AppInfo.getVersionCode(context);
		String versionName = AppInfo.getVersionName(context);
		StringBuffer msg = new StringBuffer();
		// Shows the installed versionName next to the server's version string exactly as received;
		// the caller has already decided that an update exists.
		msg.append("当前版本：").append(versionName).append(",发现版本：").append(newVersion)
				.append(",是否更新");
		 new AlertDialog.Builder(this).setTitle("软件更新")
		   .setMessage(msg.toString())
		   .setPositiveButton("更新",new UpdateClickListener(this, url))
		   .setNegativeButton("暂不更新",new NegativeClickListener(this))
		   .create()
		   .show();
	}
	
	/**
	 * 显示当前已最新版本
	 */
	public final void showLatestVersionDialog() {
		Context context = getApplicationContext();
		String verNm = AppInfo.getVersionName(context);
		StringBuffer msg = new StringBuffer();
		msg.append("当前版本：").append(verNm).append("\n已是最新版本，无需更新");
		new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage(msg.toString())
				.setPositiveButton("确定", new OkClickListener(this))
				.create().show();
	}
	
	/** 
	 * 开启线程下载
	 * @param url 传入的下载路径
	 */
	public final void downloadApk(String url){
		// progressDialog must already be assigned here (UpdateClickListener creates it just before
		// this call), because show is called on it directly.
		progressDialog.show();
		// The download runs off the UI thread, so this method returns at once.
		new ApkDownloadThread(this, url).start(); 
	}
	
	/**
	 * 安装apk
	 */
	public final void installApk(){
		// installApk is called from the download thread, so the dialog is cancelled by posting to
		// the handler, which was created with the activity on the UI thread.
		handler.post(new DismissDialogTask(this));  
		File apkFile = new File(Environment.getExternalStorageDirectory(), apkFileName);
		// A file that fails the check is deleted and nothing is installed, without any message to
		// the user.
		if (!isSignedLikeInstalledApp(apkFile)) {
			apkFile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package-archive MIME type lets the system installer take the intent.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 校验下载的apk与当前应用包名及签名一致
	 */
	private boolean isSignedLikeInstalledApp(File apkFile) {
		// Returns true only when the archive parses, has this app's package name, carries at least
		// one signature, and its signature array equals the installed app's; any exception counts
		// as a mismatch.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)
					|| archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same length and order, element by element: archive [A]
			// against installed [A] passes, while [A,B] against [B,A] fails.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}
}
