/*
 * Reacts to an uncaught exception on any thread by calling the application's onTerminate.
 */
package com.dorririo.usedcar;

public class ExceptionHandle implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        /*关闭应用*/
       App.getInstance().onTerminate();
    }
}
