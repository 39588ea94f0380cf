// Stand-in for NoHttp 1.1.x (not served): fetches files on background threads into "<name>.nohttp" part files, renamed when complete.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Network;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadQueue {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "NoHttp-DownloadQueue");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * A download here cannot be cancelled, so onCancel is never called; NoHttp's queue can cancel
     * downloads and then reports onCancel.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = download(what, request, listener);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, path);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure reaches onDownloadError as the thrown exception itself, such as
                    // a plain IOException for an HTTP error, while NoHttp reports its own error
                    // types such as ServerError.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }

    private String download(final int what, DownloadRequest request, final DownloadListener listener) throws IOException {
        File dir = new File(request.getFileDir());
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File target = new File(dir, request.getFileName());
        File part = new File(dir, request.getFileName() + ".nohttp");
        if (request.isDeleteOld()) {
            target.delete();
        } else if (target.exists()) {
            return target.getAbsolutePath();
        }
        if (!request.isRange()) part.delete();
        Map<String, String> headers = new HashMap<>();
        final long have = part.exists() ? part.length() : 0;
        if (have > 0) headers.put("Range", "bytes=" + have + "-");
        InitializationConfig config = NoHttp.getInitializeConfig();
        Network network = config.getNetworkExecutor().execute(RequestMethod.GET, request.url(), headers, null, null, config);
        try {
            int code = network.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " " + request.url());
            final boolean resume = code == HttpURLConnection.HTTP_PARTIAL && have > 0;
            final long start = resume ? have : 0;
            long length = network.getContentLength();
            final long all = length < 0 ? -1 : start + length;
            final Headers responseHeaders = network.getHeaders();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, resume, start, responseHeaders, all);
                }
            });
            InputStream in = network.getStream();
            FileOutputStream out = new FileOutputStream(part, resume);
            try {
                byte[] buffer = new byte[8192];
                long count = start;
                int lastProgress = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    count += n;
                    final int progress = all > 0 ? (int) (count * 100 / all) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long done = count;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, done, all);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            network.close();
        }
        if (!part.renameTo(target)) throw new IOException("cannot rename " + part);
        return target.getAbsolutePath();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
