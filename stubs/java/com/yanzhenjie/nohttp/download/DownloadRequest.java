// Stand-in for NoHttp 1.1.x (not served): one file to fetch: URL, target folder and name, resume and replace flags.
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    private final String url;
    private final String fileFolder;
    private final String filename;
    private final boolean range;
    private final boolean deleteOld;

    public DownloadRequest(String url, String fileFolder, String filename, boolean range, boolean deleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.filename = filename;
        this.range = range;
        this.deleteOld = deleteOld;
    }

    public String url() {
        return url;
    }

    public String getFileDir() {
        return fileFolder;
    }

    public String getFileName() {
        return filename;
    }

    public boolean isRange() {
        return range;
    }

    public boolean isDeleteOld() {
        return deleteOld;
    }
}
