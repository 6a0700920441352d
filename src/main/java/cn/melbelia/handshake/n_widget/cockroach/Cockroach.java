/*
 * Keeps uncaught exceptions from ending the app. install posts a task to the main looper that
 * calls Looper.loop() inside an endless loop. Any exception from a main-thread message is caught
 * there and passed to the handler, and then the loop starts again. install also sets the default
 * uncaught handler, so errors that end other threads go to the same handler. saveCrashInfoFile
 * writes a report that a handler can use.
 */
package cn.melbelia.handshake.n_widget.cockroach;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 捕获主线程和子线程中未处理的异常，交给ExceptionHandler处理而不让应用退出
 */
public final class Cockroach {

    private static ExceptionHandler sExceptionHandler;
    /**
     * install is synchronized and checks this flag, so later calls return at once and their
     * handler is ignored.
     */
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = exceptionHandler;

        // Posting lets install return even when called on the main thread. The nested loop then
        // runs inside this message and keeps serving the main queue.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 主线程的消息循环在这里重新开始，出异常后接着循环
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        // A QuitCockroachException ends the nested loop and returns control to the
                        // looper that dispatched this task.
                        if (e instanceof QuitCockroachException) {
                            return;
                        }
                        // With no handler the exception is dropped and the loop simply restarts.
                        if (sExceptionHandler != null) {
                            sExceptionHandler.handlerException(Looper.getMainLooper().getThread(), e);
                        }
                    }
                }
            }
        });

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Replacing the default handler means the thread that threw ends, but the process
                // is not taken down by default crash handling.
                if (sExceptionHandler != null) {
                    sExceptionHandler.handlerException(t, e);
                }
            }
        });
    }

    /**
     * 把崩溃信息(时间、设备、线程、堆栈)写到应用目录下的crash文件夹中
     */
    public static void saveCrashInfoFile(Context context, Thread thread, Throwable throwable) {
        // This timestamp appears in both the report and the file name. Two crashes in the same
        // second share a name, and FileWriter truncates, so the second report replaces the first.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        StringWriter stack = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stack);
        throwable.printStackTrace(printWriter);
        printWriter.close();

        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(time).append('\n');
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("thread=").append(thread).append('\n');
        sb.append(stack.toString());

        // getExternalFilesDir can return null when external storage is unavailable, so the report
        // falls back to internal storage.
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash");
        }
        // If the directory cannot be created the report is dropped.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, "crash-" + time + ".log"));
            writer.write(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when the write fails.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }
}
