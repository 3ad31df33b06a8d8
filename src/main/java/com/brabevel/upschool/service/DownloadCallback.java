package com.brabevel.upschool.service;

import java.io.File;

/**
 * Answer of a v1 download: the stored file, or a failure.
 */
public interface DownloadCallback {
    void success(File file);

    void failed();
}
