/*
 * Downloads a file from the URL passed in the start intent into the public Downloads directory and
 * shows progress in a custom notification. onStartCommand fills the shared fields, posts a 0%
 * notification, then starts a background thread. That thread streams the response to disk and
 * refreshes the same RemoteViews and notification as bytes arrive. It then posts DOWN_OK or
 * DOWN_ERROR to a Handler, which replaces the notification under the same id, asks the media
 * scanner to index the file on success, and stops the service. createNotification must run before
 * the thread starts, because the copy loop writes through contentView and notificationManager.
 */
package com.welvivan.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.welvivan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MovieService extends Service {

    /**
     * Intent extra key for the download URL; onStartCommand reads it on every start.
     */
    public static final String KEY_DOWN_URL = "Movie_Down_Url";

    private final static int DOWN_ERROR = 0;

    private final static int DOWN_OK = 1;

    /**
     * Percentage step: the progress notification advances 3% per refresh instead of on every 1 KB
     * chunk.
     */
    private final static int DOWN_STEP_CUSTOM = 3;

    /**
     * 10,000 ms, applied to both the connect timeout and the read timeout.
     */
    private final static int TIMEOUT = 10 * 1000;// 超时

    private Notification progressNotification;

    private File movieFile;

    private RemoteViews contentView;
    private static String down_url;
    private String app_name;

    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Read before createNotification, which builds the "downloading" title from it.
        app_name = getResources().getString(R.string.app_name);

        down_url = intent.getStringExtra(KEY_DOWN_URL);

        // An empty child name makes this File resolve to the Downloads directory itself.
        File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "");

        // The file name is the current time in milliseconds followed by ".MP4".
        movieFile = new File(downloadFile, System.currentTimeMillis() + ".MP4");

        createNotification();

        startDownLoadThread();
        // If the process is killed, the system does not recreate the service to resume the
        // download.
        return START_NOT_STICKY;
    }

    /**
     * Created with the service, so the notification updates and stopSelf calls posted from the
     * download thread run on the main thread.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OK:
                    Notification.Builder builder = new Notification.Builder(MovieService.this);
                    builder.setContentTitle(app_name);
                    builder.setContentText("下载成功");
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder.setChannelId(Contacts.Channel_ID);
                    }

                    Notification notification = builder.getNotification();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // Uses the same id as the progress notification, so it replaces that
                    // notification rather than adding a second one.
                    notificationManager.notify(R.layout.notification_item, notification);
                    //更新相册
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Tells the media scanner about the new file so it shows up in gallery apps.
                    scanIntent.setData(Uri.fromFile(movieFile));
                    MovieService.this.getApplication().sendBroadcast(scanIntent);
                    // 停掉服务自身
                    MovieService.this.stopSelf();
                    break;
                case DOWN_ERROR:
                    Notification.Builder errorBuilder = new Notification.Builder(MovieService.this);
                    errorBuilder.setContentTitle(app_name);
                    errorBuilder.setContentText("下载失败");
                    errorBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        errorBuilder.setChannelId(Contacts.Channel_ID);
                    }
                    Notification errorNotification = errorBuilder.getNotification();
                    errorNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(R.layout.notification_item, errorNotification);
                    MovieService.this.stopSelf();
                    break;
                default:
                    MovieService.this.stopSelf();
                    break;
            }
        }
    };

    public void startDownLoadThread() {
        new DownLoadThread().start();
    }

    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            // A single Message is enough: downloadMovieFile either returns true or throws, so each
            // run sends exactly one message.
            Message message = new Message();
            try {
                if (downloadMovieFile(down_url, movieFile.toString())) {
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }

    public void createNotification() {

        Notification.Builder builder = new Notification.Builder(getBaseContext());
        builder.setSmallIcon(R.mipmap.ic_launcher);

        progressNotification = builder.getNotification();

        progressNotification.flags = Notification.FLAG_ONGOING_EVENT;

        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, app_name + "下载中");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        progressNotification.contentView = contentView;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 8.0以上创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(Contacts.Channel_ID,
                    Contacts.Channel_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(Contacts.Channel_ID);
        }
        // Posts the initial 0% view; every later progress, success and failure notification reuses
        // the id R.layout.notification_item.
        notificationManager.notify(R.layout.notification_item, progressNotification);
    }

    /**
     * @param urlStr 下载路径
     * @param path   文件保存路径
     * @return 是否下载成功
     */
    public boolean downloadMovieFile(String urlStr, String path) throws Exception {

        HttpURLConnection conn = createConnection(urlStr);

        // Returns -1 when the server sends no length; the progress check then yields negative
        // percentages, so only the first refresh (3%) is shown.
        int fileSize = conn.getContentLength();

        // Only 404 is rejected here; other error statuses surface when getInputStream throws an
        // IOException.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        }
        InputStream is = null;
        try {
            is = conn.getInputStream();

        } catch (IOException e) {
            throw e;
        }
        FileOutputStream fos = null;
        try {
            // false means any existing file at the path is overwritten, not appended to.
            fos = new FileOutputStream(path, false);
        } catch (FileNotFoundException e) {
            throw e;
        }
        try {
            outputDownLoadFile(is, fos, fileSize);
        } finally {
            fos.close();
            conn.disconnect();
        }
        return true;
    }

    private HttpURLConnection createConnection(String destUrl) throws IOException {
        URL url = new URL(destUrl);

        HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
        httpUrlConnection.setConnectTimeout(TIMEOUT);
        httpUrlConnection.setReadTimeout(TIMEOUT);
        return httpUrlConnection;
    }

    private void outputDownLoadFile(InputStream inputStream, OutputStream outputStream, int fileSize) throws IOException {

        byte[] buffer = new byte[1024];
        int downLoadFilePosition = 0;
        int len = 0;
        int shownPercent = 0;
        // Copies in 1 KB chunks; the position is an int, so it is widened to long before being
        // multiplied by 100.
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
            downLoadFilePosition += len;

            // 进度每增加 DOWN_STEP_CUSTOM 才刷新一次通知
            if (shownPercent == 0 || downLoadFilePosition * 100L / fileSize - DOWN_STEP_CUSTOM >= shownPercent) {

                // The shown value rises by a fixed step, not to the real percent, so after a large
                // jump it catches up by only 3 per chunk.
                shownPercent += DOWN_STEP_CUSTOM;
                contentView.setTextViewText(R.id.notificationPercent, shownPercent + "%");
                contentView.setProgressBar(R.id.notificationProgress, 100, shownPercent, false);
                progressNotification.contentView = contentView;
                notificationManager.notify(R.layout.notification_item, progressNotification);
            }
        }
    }
}
