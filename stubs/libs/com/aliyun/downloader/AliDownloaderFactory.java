// Stand-in for the Aliyun player SDK's AliDownloaderFactory (com.aliyun.downloader): makes a downloader, one per
// video.
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {
    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }
}
