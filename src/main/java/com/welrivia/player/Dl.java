/*
 * Downloads a file from a URL on whatever thread runs it and saves it as update.apk in the app's
 * external files directory. It then asks the system to open that file as an Android package
 * through a FileProvider content URI. Status and errors are reported as toasts posted to the
 * activity's UI thread.
 */
package com.welrivia.player;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Dl implements Runnable {
    private MainActivity activity;
    private String url;

    public Dl(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.connect();

            int code = conn.getResponseCode();
            // Only 200 counts as success, after redirects are followed; any other final status
            // stops here with a toast.
            if (code != HttpURLConnection.HTTP_OK) {
                toast("Falha download HTTP " + code);
                conn.disconnect();
                return;
            }

            InputStream in = conn.getInputStream();
            File dir = activity.getExternalFilesDir(null);
            File apk = new File(dir, "update.apk");
            // Every run writes to the same update.apk, overwriting any earlier download.
            FileOutputStream out = new FileOutputStream(apk);

            try {
                byte[] buffer = new byte[16384];
                int read;
                // read returns -1 only at end of stream, so a zero-length read writes nothing and
                // the loop continues.
                while ((read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }

            toast("Instalando atualizacao...");

            // The authority must match a provider declared for the app, or getUriForFile throws
            // and the error toast is shown instead.
            Uri apkUri = FileProvider.getUriForFile(
                    activity,
                    "com.welrivia.player.fileprovider",
                    apk
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The read grant gives the receiving app access to the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Every failure, from connecting through starting the intent, ends in one toast naming
            // the exception.
            toast("Erro download: " + e.toString());
        }
    }

    /**
     * Wraps the message in ToastRun and posts it to the activity's UI thread.
     */
    private void toast(String msg) {
        activity.runOnUiThread(new ToastRun(activity, msg));
    }
}
