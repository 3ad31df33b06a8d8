package com.brabevel.upschool.service;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Answer of a sound look-up: the open descriptor of the sound and its file, or a failure.
 */
public interface GetFDCallback {
    void success(FileDescriptor fd, File file);

    void failed();
}
