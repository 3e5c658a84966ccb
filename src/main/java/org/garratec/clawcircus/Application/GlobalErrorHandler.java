/*
 * Sends errors to standard output. init hooks up the AWT handler and a default handler for
 * uncaught exceptions that reports through raiseError. raiseError prints either a throwable's
 * class, message and stack trace, or a bare message.
 */
package org.garratec.clawcircus.Application;

import org.garratec.clawcircus.UI.AWTExceptionHandler;

public class GlobalErrorHandler {
    public static void init() {
        AWTExceptionHandler.register();
        GlobalErrorHandler.register();
    }

    /**
     * Falls back to the throwable's own message when msg is null, and leaves out the ": " part if
     * both are null. With a null throwable only msg is printed; unlike raiseError(String), neither
     * form ends the program.
     */
    public static void raiseError(Throwable t, String msg) {
        if (t != null) {
           if (msg == null)
              msg = t.getMessage();

           System.out.print(t.getClass().getName());

           if (msg != null)
              System.out.print(": " + msg);

           System.out.println();
           t.printStackTrace(System.out);
        } else {
           assert msg != null;
           System.out.println(msg);
        }
    }

    public static void raiseError(Throwable t) {
        assert t != null;
        GlobalErrorHandler.raiseError(t, null);
    }

    public static void raiseError(String msg) {
        assert msg != null;
        System.out.println(msg);
        System.exit(-1);
    }

    public static void warning(String msg) {
        System.out.println("[Warning] " + msg);
    }

    private static void register() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
           public void uncaughtException(Thread t, Throwable e) {
              GlobalErrorHandler.raiseError(e);
           }
        });
    }
}
