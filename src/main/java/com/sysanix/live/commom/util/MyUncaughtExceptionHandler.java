/*
 * Process-wide crash handler. init installs the single instance as the default uncaught-exception
 * handler and remembers the handler it replaced. On a crash it builds one stack-trace string from
 * the throwable and its causes, logs it, and sends the throwable to the crash-reporting SDK. It
 * then shows a short toast from a helper thread, waits three seconds, and hands off to the
 * remembered handler or kills the process. init must run before any crash, because the report and
 * the toast use the stored application.
 */
package com.sysanix.live.commom.util;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.umeng.commonsdk.internal.crash.UMCrashManager;
import com.vise.log.ViseLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static MyUncaughtExceptionHandler instance = new MyUncaughtExceptionHandler();
    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** 存放错误目录 */
    private static final String LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "com.sysanix.live" + "/" + "log";

    private MyUncaughtExceptionHandler() {
    }

    public static MyUncaughtExceptionHandler getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself on a repeated init keeps the fallback from pointing back at this
        // handler, which would recurse on every crash.
        if (previous != instance) {
            defaultHandler = previous;
        }
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    @Override public void uncaughtException(Thread t, Throwable e) {
        // 调用该函数来收集Crash信息
        String info = collectCrashInfo(e);

        UMCrashManager.reportCrash(application, e);

        saveInfoToFile(info);

        // A Toast needs a Looper on the calling thread, and the crashing thread may have none, so
        // a fresh thread prepares one and loops.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(application, "抱歉!程序发生错误", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();

        // Blocks the crashing thread for 3000 ms so the toast can appear before the process ends.
        SystemClock.sleep(3000);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 收集程序崩溃的错误信息<BR>
     *
     * @param ex 抛出的异常对象
     * @return 返回写入到文件中的字符串
     */
    private String collectCrashInfo(final Throwable ex) {
        if (ex == null)
            return "";

        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);

        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Appends the full trace of each cause in the chain after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        final String result = writer.toString();
        ViseLog.e("【错误信息】" + result);
        printWriter.close();

        return result;
    }

    /**
     * 保存错误信息到文件（当前未实现）
     *
     * @param crashInfo 崩溃信息
     */
    private void saveInfoToFile(String crashInfo) {
    }
}
