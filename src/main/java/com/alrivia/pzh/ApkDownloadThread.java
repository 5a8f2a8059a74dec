/*
 * Downloads an APK over HTTP on a background thread, saves it in the external storage root under
 * the activity's apkFileName, and then calls SettingActivity.installApk. The activity supplies
 * both the file name and the progressDialog. On any exception, the dialog is cancelled and a toast
 * is shown through runOnUiThread, because this thread cannot touch views directly. The HTTP
 * client's connection manager is shut down in the finally block on every path.
 */
package com.alrivia.pzh;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class ApkDownloadThread extends Thread
{

    ApkDownloadThread(SettingActivity settingactivity, String url)
    {
        super();
        activity = settingactivity;
        this.url = url;
    }

    @Override
    public final void run()
    {
    	HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        FileOutputStream fos = null;
        try
        {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            if(is != null)
            {
                // FileOutputStream truncates by default, so a file left by an earlier download
                // with the same name is overwritten.
                File file = new File(Environment.getExternalStorageDirectory(), activity.apkFileName);
                fos = new FileOutputStream(file);
                byte buffer[] = new byte[1024];
                int ch;
                // read returns how many bytes it actually filled, so only the first ch bytes of
                // the 1 KB buffer are written; -1 marks the end of the stream.
                while((ch = is.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, ch);
                }
            }
            fos.flush();
            if(fos != null)
            {
                fos.close();
            }
            // This still runs on the worker thread; installApk posts its own dialog dismissal to
            // the UI handler.
            activity.installApk();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public final void run()
                {
                    activity.progressDialog.cancel();
                    Toast.makeText(activity, "下载失败!", Toast.LENGTH_LONG).show();
                }
            });
        }
        finally
        {
            try
            {
                if(fos != null)
                    fos.close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            // Closes the connection, and with it the network stream.
            client.getConnectionManager().shutdown();
        }
    }

    final SettingActivity activity;
    private final String url;
}
