/*
 * Static entry points extract a source file into a destination folder, with or without an
 * ExtractListener for success or failure. The nested interfaces describe the pieces an extraction
 * uses: the extractor step, file storage and naming, and line-based progress reports.
 */
package com.c.a;

import android.content.Context;

import java.io.File;

public class FileExtractor {
  public static void extract(Context context, String srcFilePath, String dstFolderPath) {
    // Same as extractWithListener with a null listener.
    extractWithListener(context, srcFilePath, dstFolderPath, null);
  }

  public static void extractWithListener(Context context, String srcFilePath, String dstFolderPath, ExtractListener listener) {
    // Each call builds a fresh ExtractionTask, so separate extractions share no task object.
    ExtractionTask extractionTask = new ExtractionTask();
    extractionTask.extract(context, srcFilePath, dstFolderPath, listener);
  }

  private FileExtractor() {}

  public interface Extractor {
    void run(Context context, String[] splitArray, String dstFolderPath, File inputFile, ExtractionTask extractionTask);
  }

  public interface FileStore {
    void remove(String pathString);

    String[] listFiles();

    void makeDirectory(String directory);

    String resolvePath(String fileName);

    String resolveName(String part);
  }

  public interface ProgressCallback {
    void onProgress(String line);
  }

  public interface ExtractListener {
    void onSuccess();

    void onError(Throwable throwable);
  }
}
