// Stand-in for com.zxy.tiny.callback.FileBatchCallback (image compression library), written from
// this app's callers: told, on the main thread, whether a batch compression worked and the paths of
// the compressed files, in the order of the sources.
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
