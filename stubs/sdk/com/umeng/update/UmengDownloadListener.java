// Stand-in for the Umeng update SDK: download progress (never called: nothing is downloaded).
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
