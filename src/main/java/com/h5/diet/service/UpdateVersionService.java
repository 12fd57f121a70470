/*
 * Downloads an APK from a URL passed in the start intent and shows its progress in a custom
 * notification. onStartCommand resolves the URL and destination path, then calls showNotification
 * before startDownload. That order matters because downloadFile redraws the notificationView,
 * notification and notificationManager fields built there. The transfer runs on a new thread
 * through DownloadRunnable, which is given this service, a Message and an UpdateHandler.
 */
package com.h5.diet.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.CommandCode;
import com.h5.diet.util.FileUtils;
import com.h5.diet.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersionService extends Service {
   static final int DOWNLOAD_SUCCESS = 1;
   static final int DOWNLOAD_FAIL = 2;
   private final String tag = getClass().getSimpleName();
   private Context appContext;
   private String packageName;
   private RemoteViews notificationView;
   NotificationManager notificationManager;
   Notification notification;
   PendingIntent pendingIntent;
   int notificationId = CommandCode.UPDATE_NOTIFICATION_ID;
   private Intent targetIntent;
   private String apkFileName = "donteatfat.apk";
   String downloadUrl;
   String apkPath;
   
   @Override
   public IBinder onBind(Intent intent)
   {
      return null; 
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId)
   {
      // With a null intent, such as a restart by the system, downloadUrl keeps whatever value it
      // already had.
      if(intent!=null)
      {
         this.downloadUrl=StringUtils.formatUrl(intent.getStringExtra("downloadUrl"));
      }
      
      appContext=this.getApplicationContext();
      packageName=this.getPackageName();
      // The destination is the file packageName/donteatfat.apk under the path FileUtils resolves.
      apkPath=FileUtils.getFilePath(appContext, packageName+File.separator+apkFileName);
      showNotification();
      startDownload();
      return super.onStartCommand(intent, flags, startId);
   }
   
   public void showNotification()
   {
      notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      // Uses the legacy public Notification fields: icon, ticker text and a RemoteViews
      // contentView.
      notification=new Notification();  
      notification.icon=com.h5.diet.R.drawable.ic_launcher;
      notification.tickerText="别吃胖--开始下载";
      
      notificationView=new RemoteViews(packageName,com.h5.diet.R.layout.notification_update_app);
      notificationView.setTextViewText(com.h5.diet.R.id.notification_update_app_title, "别吃胖--正在下载");
      notificationView.setTextViewText(com.h5.diet.R.id.notification_update_app_percent, "0%");
      // The bar runs from 0 to 100, so the percent steps set in downloadFile map directly onto it.
      notificationView.setProgressBar(com.h5.diet.R.id.notification_update_app_progress, 100, 0, false);
      notification.contentView=notificationView;
      
      targetIntent=new Intent(this,NavBottomActivity.class);
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Tapping the notification opens NavBottomActivity; SINGLE_TOP reuses that activity if it is
      // already on top.
      pendingIntent=PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_IMMUTABLE);
      notification.contentIntent=pendingIntent;
      // Every later progress update notifies with the same id, so it replaces this notification
      // rather than adding one.
      notificationManager.notify(notificationId, notification);      
   }
   
   public void startDownload()
   {
      // Each call makes a fresh handler and message and starts a separate thread, so repeated
      // start commands run parallel downloads.
      UpdateHandler handler=new UpdateHandler(this);
      Message msg=new Message();
      new Thread(new DownloadRunnable(this,msg,handler)).start();
   }
   
   public long downloadFile(String src,String dest) throws Exception 
   {
      HttpURLConnection conn = null;
      long total = 0; 
      conn = (HttpURLConnection) new URL(src).openConnection();   
      // Connect timeout is 60 seconds and read timeout 10 minutes.
      conn.setConnectTimeout(60000);
      conn.setReadTimeout(600000);
      int contentLength=conn.getContentLength();
      // Only a 404 response is turned into an exception here.
      if(conn.getResponseCode()== 404)   
      {
         throw new Exception("fail!");      
      }
      InputStream is = conn.getInputStream();
      // The destination is opened without append, so an earlier partial file is overwritten.
      OutputStream os=new FileOutputStream(dest,false);
      byte[] buffer = new byte[1024]; 
      int hasLoad =0;  
      int len=0;  
         
      while ((len = is.read(buffer)) != -1) 
      {  
         os.write(buffer, 0, len); 
         total += len; 
         // Refresh the notification progress in steps of 5 percent
         if(hasLoad==0||(total * 100 /contentLength -5)>=hasLoad)
         {
            // hasLoad rises by at most 5 per read. The first read always sets 5%. With
            // contentLength 1000 and total 300, 300*100/1000-5 = 25 >= 5, so it becomes 10%. The
            // display catches up one step per read.
            hasLoad+=5;
            notificationView.setTextViewText(com.h5.diet.R.id.notification_update_app_percent, hasLoad+"%");
            notificationView.setProgressBar(com.h5.diet.R.id.notification_update_app_progress, 100, hasLoad, false);
            notificationManager.notify(notificationId, notification); 
         }
      }
          
      if(conn != null) 
      {
        conn.disconnect();
      }
         
      is.close();  
      os.close();
      // Returns the number of bytes written.
      return total;
   }
}
