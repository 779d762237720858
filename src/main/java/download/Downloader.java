/*
 * Downloads the resource at url into file on a background thread and drives an AudioPlayer's views
 * through the transfer. doInBackground picks downloadHttp or downloadHttps from the URL scheme.
 * Each copies the body in 1 KB chunks and publishes an integer percent string, which
 * onProgressUpdate parses on the UI thread to move the progress bar and the percent text. The
 * flipper shows child 2 when url is null or the download fails and child 1 once it succeeds. Callers must set url,
 * file and binding before execute, and also context when certificateIds is set.
 */
package download;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import app.ui.handlers.TaskRunnable;

import ir.welvotia.driver.controller.MyApp;

import app.ui.CallbackDispatcher;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Calendar;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import ui.trip.AudioPlayer;

public final class Downloader extends AsyncTask<String,String,String> {

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Raw resource ids of X.509 certificates. When this is non-null, downloadHttps trusts only
     * these certificates; when it is null, the connection keeps its default trust.
     */
    public int[] certificateIds;
    /**
     * Used only to open the certificate raw resources in downloadHttps.
     */
    public Context context;
    public String url;
    /**
     * Destination path; each download opens a new FileOutputStream on it, which replaces any
     * earlier content.
     */
    public File file;

    /**
     * Its target must be an AudioPlayer, because every UI callback casts it without checking.
     */
    public CallbackDispatcher binding;

    /**
     * Opens a connection only to read the content length, then reads the body through
     * url.openStream(), which makes a second request.
     */
    public final void downloadHttp(URL url) throws IOException {
        URLConnection conection = url.openConnection();
        conection.connect();
        int lenghtOfFile = conection.getContentLength();

        // input stream to read file - with 8k buffer
        // Output stream to write file; both streams are closed however the copy ends.
        try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
             OutputStream output = new FileOutputStream(file.getPath())) {
            byte data[] = new byte[1024];

            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                if (lenghtOfFile > 0) {
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }

                // writing data to file
                output.write(data, 0, count);
            }
            // flushing output
            output.flush();
        }
    }

    public final void downloadHttps(URL url) throws IOException {
        /* CA Pinning ============================================================= */
        SSLContext sslContext = null;
        if (certificateIds != null) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null initializes an empty keystore; setCertificateEntry would fail
                // on a keystore that was never loaded.
                keyStore.load(null, null);

                for (int _certificateId : certificateIds) {
                    InputStream caInput = context.getResources().openRawResource(_certificateId);
                    Certificate ca = cf.generateCertificate(caInput);
                    // The alias includes the resource id, so each certificate gets its own entry;
                    // a repeated id overwrites the same alias.
                    keyStore.setCertificateEntry("ca" + _certificateId, ca);
                    caInput.close();
                }

                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);
                SSLContext tlsContext = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is sent; trust comes only
                // from the keystore built above.
                tlsContext.init(null, tmf.getTrustManagers(), null);
                Log.i("LOG", "Certificate has been added");
                sslContext = tlsContext;
            } catch (Exception e) {
                Log.i("LOG", "Certificate is not valid and cannot be added SSL Pinning");
                // Any failure while building the trust store becomes an IOException before a
                // connection is opened; doInBackground catches and logs it.
                throw new IOException("Certificate is not valid and cannot be added SSL Pinning", e);
            }
        }

        // The cast holds only for https URLs, which is the only case in which doInBackground calls
        // this method.
        HttpsURLConnection conection = (HttpsURLConnection) url.openConnection();
        if (sslContext != null) {
            conection.setSSLSocketFactory(sslContext.getSocketFactory());
        }

        conection.connect();
        int lenghtOfFile = conection.getContentLength();

        // input stream to read file - with 8k buffer
        // Output stream to write file; both streams are closed and the connection is released
        // however the copy ends.
        try (InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);
             OutputStream output = new FileOutputStream(file.getPath())) {
            byte data[] = new byte[1024];

            // count is declared long here, which is why it is cast back to int for the write.
            long total = 0, count = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                if (lenghtOfFile > 0) {
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }

                // writing data to file
                output.write(data, 0, (int) count);
            }
            // flushing output
            output.flush();
        } finally {
            conection.disconnect();
        }
    }

    /**
     * Downloading file in background thread
     */
    @Override
    public final String doInBackground(String... f_url) {
        try {
            // The arguments passed to execute are ignored; the url field is used. If that field is
            // null, new URL throws MalformedURLException.
            URL url = new URL(this.url);
            String protocol = url.getProtocol();
            // Schemes other than http and https raise an IOException, so nothing is
            // downloaded.
            if (protocol.equalsIgnoreCase("https")) {
                android.util.Log.d("Downloader", "Using HTTPS protocol");
                downloadHttps(url);
            } else if (protocol.equalsIgnoreCase("http")) {
                android.util.Log.d("Downloader", "Using HTTP protocol");
                downloadHttp(url);
            } else {
                throw new IOException("Unsupported protocol: " + protocol);
            }
        } catch (Exception e) {
            // The flipper is switched to child 2, on the main thread, only when the failure came
            // from a null url; every failure is printed and returned to onPostExecute.
            if (this.url == null && binding != null) {
                MyApp.mainHandler.post(() -> ((ViewFlipper) ((AudioPlayer) (binding.target)).views.flipper).setDisplayedChild(2));
            }
            e.printStackTrace();
            return e.toString();
        }

        // The method returns null on success and the error text on failure; onPostExecute checks it.
        return null;
    }

    /**
     * This method calls after file download
     **/
    @Override
    public final void onPostExecute(String file_url) {
        // This runs after every doInBackground, including one that failed or downloaded nothing.
        // It reads the file field and the outcome returned by doInBackground.
        Uri uri = Uri.fromFile(file);
        if (uri == null || file_url != null) {
            AudioPlayer audioPlayer = (AudioPlayer) binding.target;
            ViewFlipper viewFlipper = (ViewFlipper) audioPlayer.views.flipper;
            viewFlipper.setDisplayedChild(2);
        } else {
            CallbackDispatcher callbackDispatcher = binding;
            final AudioPlayer audioPlayer2 = (AudioPlayer) callbackDispatcher.target;
            ViewFlipper viewFlipper2 = (ViewFlipper) audioPlayer2.views.flipper;
            viewFlipper2.setDisplayedChild(1);
            // Posts TaskRunnable with code 7 and the same dispatcher on the main handler, to run
            // 500 ms after the flipper shows child 1.
            MyApp.mainHandler.postDelayed(new TaskRunnable(7, callbackDispatcher), 500L);
        }
    }

    /**
     * Called before downloading the file
     **/
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // This shows the same view as the failure path in doInBackground, before any network work
        // starts.
        if (url == null && binding != null) {
            ((ViewFlipper) ((AudioPlayer) (binding.target)).views.flipper).setDisplayedChild(2);
        }
    }

    /**
     * Shows the download progress; the percentage text is refreshed at most every 500 ms.
     **/
    @Override
    public final void onProgressUpdate(String... progress) {
        CallbackDispatcher callbackDispatcher = this.binding;
        // progress[0] is always a whole-number string built by the download loops, so parseInt
        // does not throw here.
        int value = Integer.parseInt(progress[0]);
        AudioPlayer audioPlayer = (AudioPlayer) callbackDispatcher.target;
        audioPlayer.views.progressBar.setProgress(value);

        // The progress bar is updated on every call, but the text only when 500 ms have passed
        // since lastUpdated on the shared AudioPlayer. Example: with lastUpdated at 1000, a call
        // at 1400 leaves the text as it is, while a call at 1600 updates it and sets lastUpdated
        // to 1600.
        if(Calendar.getInstance().getTimeInMillis() - audioPlayer.lastUpdated > 500) {
            audioPlayer.views.percentText.setText(value + " %");
            audioPlayer.lastUpdated = Calendar.getInstance().getTimeInMillis();
        }
    }
}
