/*
 * Appends a memory diagnostic section to a writer supplied by the caller. It writes the Java and
 * native heap sizes in megabytes, then the text output of several commands: process and thread
 * lists, this process's memory map, its /proc status, system meminfo and its open file
 * descriptors. collectMemInfo runs this sequence between start and end markers. execCommand runs
 * each command, copies its output line by line and logs each line. A failing command is logged and
 * the rest still run, and the writer is left open for the caller.
 */
package com.yy.sdk.crashreport.util;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class MemInfoCollector {
    private static final String TAG = "MemInfoCollector";

    public static void collectMemInfo(Context context, BufferedWriter bw) {
        if (context == null || bw == null) {
            return;
        }
        try {
            bw.write("\n------------- collect mem info start ---------\n");
            writeHeapInfo(context, bw);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                execCommand(bw, "ps -AT");
            } else {
                execCommand(bw, "ps ");
            }

            // Uses > rather than >=, so the per-thread top snapshot runs only on API 27 and above,
            // not on O itself.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                execCommand(bw, "top -H -O TID -O VIRT -O RES -n 1");
            }

            execCommand(bw, "pmap -x " + android.os.Process.myPid());

            execCommand(bw, "cat /proc/" + android.os.Process.myPid() + "/status");

            execCommand(bw, "cat /proc/meminfo");
            execCommand(bw, "ls -al /proc/" + android.os.Process.myPid() + "/fd");
            bw.write("\n------------- collect mem info end ---------\n");
        } catch (IOException e) {
            Log.e(TAG, "genHeapInfo E!!!", e);
        }
    }


    private static void writeHeapInfo(Context context, BufferedWriter bw) throws IOException {
        if (context == null || bw == null) {
            return;
        }
        long maxSize = Runtime.getRuntime().maxMemory();
        long allocated = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        // Shifting right by 20 divides bytes by 1,048,576 and rounds down, e.g. 268,435,456 bytes
        // prints as 256M; "used" is total minus free.
        String javaMemstring = String.format("javaHeap: maxMemory:%sM || total:%sM | used:%sM | free:%sM",
            maxSize >> 20,
            allocated >> 20,
            (allocated - free) >> 20,
            (free) >> 20);
        Log.e(TAG, javaMemstring);
        bw.write("\n\n================================================\n");
        bw.write(">>>> " + "javaHeap" + "\n");
        bw.write(javaMemstring);

        long nativeAllocated = Debug.getNativeHeapAllocatedSize();
        long nativeFree = Debug.getNativeHeapFreeSize();
        long nativeTotal = Debug.getNativeHeapSize();
        String nativeMemstring = String.format("nativeHeap: total:%sM | used:%sM | free:%sM ", nativeTotal >> 20, nativeAllocated >> 20, nativeFree >> 20);
        Log.e(TAG, nativeMemstring);
        bw.write("\n\n================================================\n");
        bw.write(">>>> " + "nativeHeap" + "\n");
        bw.write(nativeMemstring);

        // Pushes the heap figures to the underlying stream before any command runs.
        bw.flush();
    }


    private static void execCommand(BufferedWriter bw, String command) {
        if (bw == null || TextUtils.isEmpty(command)) {
            return;
        }
        Process exec_process = null;
        try {
            bw.write("\n\n================================================\n");
            bw.write(">>>> " + command + "\n");
            // Flushing the header first means the section heading is written even if the command
            // then blocks or fails.
            bw.flush();
            // The single-string exec splits the command on whitespace and uses no shell, so
            // commands here cannot use pipes, redirection or quoting.
            exec_process = Runtime.getRuntime().exec(command, null, null);
            InputStreamReader processStream = new InputStreamReader(exec_process.getInputStream());
            BufferedReader br = new BufferedReader(processStream, 1024);
            String line;
            // Only standard output is read and copied; standard error is not consumed.
            while ((line = br.readLine()) != null) {
                Log.w(TAG, line);
                bw.write(line);
                bw.write("\n");
            }
            br.close();
        } catch (Exception e) {
            Log.e(TAG, "crash!", e);
        } finally {
            if (exec_process != null) {
                // Runs even after an exception, so a command that has not exited is killed rather
                // than left running.
                exec_process.destroy();
            }
            try {
                bw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
