// Stand-in for AndroidVideoCache (not served): told how much of a URL's cache file is filled.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
