// Stand-in for the Aliyun player SDK's PrivateService (com.aliyun.private_service): it loads the app's licence file,
// with which the real downloader encrypts what it saves. The stand-in reads nothing and encrypts nothing: it keeps
// the path it was given.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static String licensePath;

    public static void initService(Context context, String path) {
        licensePath = path;
    }
}
