package org.garratec.clawcircus.UI;

import java.awt.EventQueue;

import org.garratec.clawcircus.Application.GlobalErrorHandler;

/**
 * Reports exceptions thrown on the AWT event thread through the global error handler.
 */
public class AWTExceptionHandler implements Thread.UncaughtExceptionHandler {

  public void uncaughtException(Thread t, Throwable e) {
    GlobalErrorHandler.raiseError(e);
  }

  /**
   * The handler is set on the event thread itself, from within that thread.
   */
  public static void register() {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(new AWTExceptionHandler());
      }
    });
  }
}
