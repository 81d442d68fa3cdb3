/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder,
 * then opens the package installer when it finishes. Creating an instance starts the download at
 * once. The receiver registered in downloadAPK wakes on completion broadcasts, and checkStatus
 * looks up this instance's downloadId to decide what to do. pathstr is set when the request is
 * built and is the file later handed to the installer.
 */
package com.welvivan.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welvivan.R;

import java.io.File;
import java.io.IOException;

public class DownloadUtils {

    private Context mContext;
    private DownloadManager downloadManager;
    private long downloadId;
    private String name;
    private String pathstr;

    public DownloadUtils(Context context, String url, String fileName) {
        this.mContext = context;
        downloadAPK(url, fileName);
        this.name = fileName;
    }

    /**
     * The receiver does not read the id carried in the intent; checkStatus queries again by
     * downloadId instead.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    private void downloadAPK(String url, String fileName){
        Toast.makeText(mContext, "开始下载，请在通知栏查看下载进度",Toast.LENGTH_SHORT).show();
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        req.setAllowedOverRoaming(false);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        req.setTitle(mContext.getString(R.string.app_name));
        req.setDescription("下载中...");
        req.setVisibleInDownloadsUi(true);
        // The destination is in app-specific external storage and named by fileName. Its absolute
        // path is kept in pathstr for installAPK.
        File myPath = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        Uri pathUri = Uri.fromFile(myPath);
        req.setDestinationUri(pathUri);
        pathstr = myPath.getAbsolutePath();

        if (downloadManager == null){
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null){
            // enqueue returns the id that checkStatus filters on.
            downloadId = downloadManager.enqueue(req);
        }

        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void checkStatus(){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()){
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Paused, pending or running leave the receiver registered for the next broadcast.
            // Success and failure both stop listening by unregistering it; on success this happens
            // after the installer is started.
            switch (status){
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    c.close();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installAPK();
                    c.close();
                    mContext.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败",Toast.LENGTH_SHORT).show();
                    c.close();
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        } else {
            // If no row matches the id, the cursor is closed and the receiver stays registered.
            c.close();
        }
    }

    private void installAPK(){
        setPermission(pathstr);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a context that is not an Activity.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File targetFile = new File(pathstr);
            Uri fileUri = FileProvider.getUriForFile(mContext, "com.lanouwx", targetFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(fileUri,"application/vnd.android.package-archive");
        }else{
            installIntent.setDataAndType(Uri.fromFile(new File(pathstr)), "application/vnd.android.package-archive");
        }
        mContext.startActivity(installIntent);
    }

    private void setPermission(String filePath){
        // Runs chmod 644 on the APK through the shell so the file is readable by all. A failure to
        // start the command is only printed.
        String command = "chmod " + "644" + " " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
