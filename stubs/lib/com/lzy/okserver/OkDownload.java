// Stand-in for OkServer's OkDownload (com.lzy.okserver, not served): the download tasks by tag,
// kept in memory for the app's run (the library also keeps them in a database), saving into the
// public Download folder.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** A new task for tag, or the existing one. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        return task != null ? task : new DownloadTask(tag, request, INSTANCE.getFolder());
    }

    public DownloadTask getTask(String tag) {
        return tag == null ? null : tasks.get(tag);
    }

    /** Every task by tag (the download manager lists them). */
    public Map<String, DownloadTask> getTaskMap() {
        return tasks;
    }

    public String getFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /** Called by DownloadTask.save(). */
    public void addTask(DownloadTask task) {
        tasks.put(task.progress.tag, task);
    }
}
