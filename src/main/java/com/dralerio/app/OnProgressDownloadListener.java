/*
 * Callback that reports download progress as the amount downloaded, the total and a percent.
 */
package com.dralerio.app;

public interface OnProgressDownloadListener {
    void onProgressDownload(int downloaded, int total, int percent);
}
