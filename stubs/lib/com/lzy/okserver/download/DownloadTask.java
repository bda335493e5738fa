// Stand-in for OkServer's DownloadTask (com.lzy.okserver, not served): downloads one file with
// OkHttp on a background thread into the download folder, resuming a paused download with a Range
// request, and reports start, progress, pause, error and finish to its listeners on the main
// thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    public final Progress progress = new Progress();
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private volatile boolean pauseRequested;

    public DownloadTask(String tag, GetRequest<File> request, String folder) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = folder;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra) {
        progress.extra1 = extra;
        return this;
    }

    /** Keeps the task so OkDownload.getTask finds it. */
    public DownloadTask save() {
        OkDownload.getInstance().addTask(this);
        return this;
    }

    /** Adds a listener; one with the same tag replaces the earlier one. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag == null ? listener : listener.tag, listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        if (listener != null) listeners.remove(listener.tag == null ? listener : listener.tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        pauseRequested = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        post(Event.PROGRESS, null);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    public void pause() {
        pauseRequested = true;
        if (progress.status == Progress.WAITING) {
            progress.status = Progress.PAUSE;
            post(Event.PROGRESS, null);
        }
    }

    /** Deletes what was downloaded and starts again. */
    public void restart() {
        pause();
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    private void download() {
        if (pauseRequested) {
            progress.status = Progress.PAUSE;
            post(Event.PROGRESS, null);
            return;
        }
        File folder = new File(progress.folder);
        folder.mkdirs();
        // The name comes only from the last segment of the URL's path here, still percent-encoded.
        // OkServer also looks at the response's Content-Disposition header before falling back to
        // the URL.
        if (progress.fileName == null) {
            String path = okhttp3.HttpUrl.get(progress.url).encodedPath();
            progress.fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        File file = new File(folder, progress.fileName);
        progress.filePath = file.getPath();
        long start = file.exists() ? file.length() : 0;
        progress.status = Progress.LOADING;
        post(Event.START, null);
        try (Response response = client().newCall(request.build(start)).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty response");
            boolean resumed = response.code() == 206;
            if (!resumed) start = 0;
            progress.currentSize = start;
            progress.totalSize = body.contentLength() < 0 ? -1 : start + body.contentLength();
            long lastReport = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, resumed)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (pauseRequested) {
                        progress.status = Progress.PAUSE;
                        post(Event.PROGRESS, null);
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) progress.fraction = (float) progress.currentSize / progress.totalSize;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport > 200) {
                        lastReport = now;
                        post(Event.PROGRESS, null);
                    }
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            post(Event.PROGRESS, null);
            post(Event.FINISH, file);
        } catch (IOException e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(Event.PROGRESS, null);
            post(Event.ERROR, null);
        }
    }

    /**
     * No REMOVE event exists in this stub, so no listener's onRemove is ever called. In OkServer,
     * removing a task reports it through onRemove.
     */
    private enum Event { START, PROGRESS, ERROR, FINISH }

    private void post(final Event event, final File file) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    switch (event) {
                        case START: listener.onStart(progress); break;
                        case PROGRESS: listener.onProgress(progress); break;
                        case ERROR: listener.onError(progress); break;
                        case FINISH: listener.onFinish(file, progress); break;
                    }
                }
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
