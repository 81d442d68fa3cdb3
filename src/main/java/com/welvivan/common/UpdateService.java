/*
 * Downloads an APK from a URL passed in the start intent, shows download progress in a
 * notification, and then offers the file for installation. onStartCommand resolves the target
 * file, posts the progress notification and starts a background thread. That thread streams the
 * HTTP response to disk, updating the shared RemoteViews as bytes arrive, and then posts DOWN_OK
 * or DOWN_ERROR to a Handler. The Handler replaces the progress notification (all of them use the
 * same id), starts the install or the unknown-sources settings screen, and stops the service.
 */
package com.welvivan.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welvivan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载Apk的服务
 * Support Android 7.0
 */
public class UpdateService extends Service {

    // 文件存储
    private File apkFile;

    /**
     * Static, so a later start command overwrites the URL for the whole class; the download thread
     * reads it only once, when it begins.
     */
    private static String down_url;
    // 通知栏
    private NotificationManager notificationManager;
    /**
     * Built once in createNotification and then mutated from the download thread; it must exist
     * before startDownLoadThread runs.
     */
    private Notification progressNotification;
    // 通知栏布局
    private RemoteViews contentView;

    // 下载状态
    private static final int DOWN_ERROR = 0;

    private static final int DOWN_OK = 1;
    /**
     * Applied separately as connect timeout and per-read timeout, so a slow download that keeps
     * delivering bytes is not cut off.
     */
    private static final int TIMEOUT = 10 * 1000;// 超时

    // 步长
    private static final int DOWN_STEP_CUSTOM = 1;

    /**
     * Intent extra under which callers must put the APK URL; onStartCommand reads it without a
     * null check.
     */
    public static final String KEY_DOWN_URL = "Key_Down_Url";

    private String app_name;
    /**
     * Created while the service is constructed on the main thread, so messages sent from
     * DownLoadThread are handled there, where notifications are posted and activities are started.
     */
    private final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OK:
                    // Success path: replaces the progress notification with a tappable "download
                    // succeeded" one, then tries to install right away.
                    Notification.Builder builder = new Notification.Builder(UpdateService.this);
                    builder.setContentTitle(app_name);
                    builder.setContentText("下载成功");
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    Intent installIntent = getInstallIntent(apkFile);
                    // FLAG_ONE_SHOT lets the tap fire the install intent only once; the layout id
                    // is reused as the request code.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            getBaseContext(), R.layout.notification_item,
                            installIntent, PendingIntent.FLAG_ONE_SHOT);
                    builder.setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder.setChannelId(Contacts.Channel_ID);
                    }

                    Notification downloadNotification = builder.getNotification();
                    downloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    // Same id as the progress notification, so this replaces it instead of adding
                    // a second entry.
                    notificationManager.notify(R.layout.notification_item, downloadNotification);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // From Android 8.0 on, installing needs the per-app unknown-sources
                        // permission; without it the user is sent to this package's settings page
                        // and nothing is installed now, though the notification tap still works
                        // later.
                        boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                        if (!haveInstallPermission){
                            Toast.makeText(getApplicationContext(), "安装应用需要打开安装未知来源应用权限，请去设置中开启权限", Toast.LENGTH_SHORT).show();

                            Uri packageURI = Uri.parse("package:" + getApplication().getPackageName());
                            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(settingsIntent);
                        }else {
                            installApk(apkFile);
                        }
                    } else {
                        installApk(apkFile);
                    }
                    // 停止掉服务
                    stopSelf();
                    break;

                // Failure path, reached only when downloadUpdateFile throws: shows a "download
                // failed" notification under the same id, ending the ongoing progress entry.
                case DOWN_ERROR:
                    Notification.Builder errorBuilder = new Notification.Builder(UpdateService.this);
                    errorBuilder.setContentTitle(app_name);
                    errorBuilder.setContentText("下载失败");
                    errorBuilder.setSmallIcon(R.mipmap.ic_launcher);

                    Notification errorNotification = errorBuilder.getNotification();
                    errorNotification.flags = Notification.FLAG_AUTO_CANCEL;

                    // 8.0以上创建通知渠道
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(Contacts.Channel_ID,
                                Contacts.Channel_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(mChannel);
                        errorBuilder.setChannelId(Contacts.Channel_ID);
                    }
                    notificationManager.notify(R.layout.notification_item, errorNotification);
                    // 停止掉服务
                    stopSelf();
                    break;


                default:
                    // 停止掉服务
                    stopSelf();
                    break;
            }
        }

    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start resolves the target file, posts a fresh progress notification and launches a
        // new download thread; the file, URL and notification id are shared, so overlapping starts
        // write to the same places.
        app_name = getResources().getString(R.string.app_name);
        down_url = intent.getStringExtra(KEY_DOWN_URL);
        File sdDir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS);
        apkFile = new File(sdDir, "");
        // Yields <Downloads>/<Contacts.appName>.apk in public external storage; the empty-child
        // File just stands for the directory itself.
        apkFile = new File(apkFile,  Contacts.appName + ".apk");
        createNotification();
        startDownLoadThread();
        // If the process is killed mid-download the system does not restart the service, so the
        // download is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*
     * 安装APK文件
     */
    private void installApk(File apkfile) {
        Intent installIntent = getInstallIntent(apkfile);
        startActivity(installIntent);
    }

    /*
     * 获取安装APK文件的Intent
     */
    private Intent getInstallIntent(File apkfile) {
        Uri uri = Uri.fromFile(apkfile);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = LebaoweixiaoApplication.getInstance().getApplicationContext();
            // Uses a FileProvider under the "com.lanouwx" authority; read permission is granted to
            // the installer through FLAG_GRANT_READ_URI_PERMISSION.
            uri = FileProvider.getUriForFile(context, "com.lanouwx", apkfile);

            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return installIntent;
    }

    /*
     * 开新线程下载
     */
    public void startDownLoadThread() {
        DownLoadThread downLoadThread = new DownLoadThread();
        downLoadThread.start();
    }

    /**
     * DownLoadThread 线程下载类
     */
    private class DownLoadThread extends Thread {

        public void run() {
            // downloadUpdateFile either returns true or throws, so exactly one of DOWN_OK or
            // DOWN_ERROR is sent.
            Message message = new Message();
            try {
                if (downloadUpdateFile(down_url, apkFile.toString())) {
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

    /**
     * 创建通知栏
     */
    public void createNotification() {
        Notification.Builder builder = new Notification.Builder(getBaseContext());
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // The progress notification uses a custom RemoteViews layout; percent text and progress
        // bar start at 0 of 100.
        progressNotification = builder.getNotification();
        // Ongoing flag keeps the user from swiping the notification away while the download runs.
        progressNotification.flags = Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中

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
        notificationManager.notify(R.layout.notification_item, progressNotification);
    }

    /**
     * 下载文件
     *
     * @param urlStr   下载链接
     * @param fileName 文件存储地址
     * @return 是否下载文件
     */
    public boolean downloadUpdateFile(String urlStr, String fileName)
            throws Exception {
        int totalSize;// 文件总大小

        InputStream inputStream;
        OutputStream outputStream;

        // The content length is read before the status check; -1 means the server sent no length.
        HttpURLConnection httpURLConnection = createConnection(urlStr);
        totalSize = httpURLConnection.getContentLength();
        // Only 404 is checked explicitly; other error statuses make getInputStream throw
        // IOException, which likewise ends in DOWN_ERROR.
        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        }
        try {
            inputStream = httpURLConnection.getInputStream();
        } catch (IOException e) {
            throw e;
        }
        try {
            // The false flag truncates any existing APK at this path rather than appending to it.
            outputStream = new FileOutputStream(fileName, false);// 文件存在则覆盖掉
        } catch (FileNotFoundException e) {
            throw e;
        }
        // Output stream and connection are released even when copying fails, and the exception
        // still propagates to the thread.
        try {
            outputDownLoadFile(inputStream, outputStream, totalSize);
        } finally {
            outputStream.close();
            httpURLConnection.disconnect();
        }
        return true;
    }

    /**
     * 创建连接
     */
    private HttpURLConnection createConnection(final String urlStr) throws IOException {
        HttpURLConnection httpURLConnection = null;
        URL url = new URL(urlStr);
        httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(TIMEOUT);
        httpURLConnection.setReadTimeout(TIMEOUT);
        return httpURLConnection;
    }

    /**
     * 文件写入，并更新通知栏进度
     */
    private void outputDownLoadFile(final InputStream inputStream, final OutputStream outputStream,
                                    final int totalSize) throws IOException {
        int downloadCount = 0;
        int updateCount = 0;
        byte[] buffer = new byte[1024];
        int readCount = 0;
        while ((readCount = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, readCount);
            downloadCount += readCount;
            // The bar moves by at most one step per 1024-byte read. With totalSize 102400, the
            // first read sets 1% because updateCount is 0, and the second gives 2048*100/102400 -
            // 1 = 1 >= 1, so 2%. If one read jumps past several percent, the display catches up by
            // one per read.
            if (updateCount == 0 || (downloadCount * 100L / totalSize) - DOWN_STEP_CUSTOM >= updateCount) {
                updateCount += DOWN_STEP_CUSTOM;
                // 修改通知
                contentView.setTextViewText(R.id.notificationPercent, updateCount + "%");
                contentView.setProgressBar(R.id.notificationProgress, 100, updateCount, false);
                progressNotification.contentView = contentView;
                notificationManager.notify(R.layout.notification_item, progressNotification);
            }
        }
    }

}
