// Stand-in for afinal's FinalHttp: form POST / query GET over HttpURLConnection on a background thread, results on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.StringEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class FinalHttp {

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        String query = params == null ? "" : params.getParamString();
        send(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, callBack);
    }

    /** Body application/x-www-form-urlencoded, UTF-8. */
    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        try {
            send(url, (params == null ? "" : params.getParamString()).getBytes("UTF-8"),
                    "application/x-www-form-urlencoded; charset=UTF-8", callBack);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> void post(String url, StringEntity entity, String contentType, AjaxCallBack<T> callBack) {
        try {
            send(url, readAll(entity.getContent()), contentType, callBack);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The failure texts are the ones UsedCarAjaxCallBack looks for. */
    @SuppressWarnings("unchecked")
    private <T> void send(final String url, final byte[] body, final String contentType, final AjaxCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Runnable result;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(30000);
                    if (body != null) {
                        c.setRequestMethod("POST");
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", contentType);
                        OutputStream out = c.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    final int code = c.getResponseCode();
                    if (code >= 300) {
                        c.disconnect();
                        result = failure(callBack, new IOException("HTTP " + code), code, "response status error code:" + code);
                    } else {
                        final String text = new String(readAll(c.getInputStream()), "UTF-8");
                        result = new Runnable() {
                            public void run() {
                                callBack.onSuccess((T) text);
                            }
                        };
                    }
                } catch (UnknownHostException e) {
                    result = failure(callBack, e, 0, "unknownHostException：can't resolve host");
                } catch (Exception e) {
                    result = failure(callBack, e, 0, e.getMessage());
                }
                main.post(result);
            }
        }, "FinalHttp");
        thread.setDaemon(true);
        thread.start();
    }

    private static Runnable failure(final AjaxCallBack<?> callBack, final Throwable t, final int errorNo, final String msg) {
        return new Runnable() {
            public void run() {
                callBack.onFailure(t, errorNo, msg);
            }
        };
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
