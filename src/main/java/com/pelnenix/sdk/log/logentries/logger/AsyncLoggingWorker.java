package com.pelnenix.sdk.log.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Queues log lines and writes them, in order, from one background thread. Lines go to the device
 * log under the "LogEntries" tag; when the queue is full, new lines are dropped.
 */
public class AsyncLoggingWorker {
  private static final String TAG = "LogEntries";
  private static final int QUEUE_SIZE = 32768;

  private final BlockingQueue<String> queue = new ArrayBlockingQueue<>(QUEUE_SIZE);
  private final String token;

  public AsyncLoggingWorker(Context context, boolean useSsl, String token) {
    this.token = token;
    Thread thread = new Thread(this::drain, "AsyncLoggingWorker");
    thread.setDaemon(true);
    thread.start();
  }

  public void addLineToQueue(String line) {
    queue.offer(line);
  }

  private void drain() {
    try {
      while (true) {
        Log.i(TAG, queue.take());
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
