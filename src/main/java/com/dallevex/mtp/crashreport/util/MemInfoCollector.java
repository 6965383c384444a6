package com.dallevex.mtp.crashreport.util;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Appends a memory report to a crash log: Java and native heap figures, then the output of several
 * shell commands.
 */
public class MemInfoCollector {

	private static final String TAG = "MemInfoCollector";

	public static void gen(Context context, BufferedWriter stream) {
		if (context == null || stream == null) return;
		try {
			stream.write("\n------------- collect mem info start ---------\n");
			genHeapInfo(context, stream);
			// From API 26, ps gets -A to list every process and -T to list threads.
			if (Build.VERSION.SDK_INT >= 26) {
				runShell(stream, "ps -AT");
			} else {
				runShell(stream, "ps ");
			}
			if (Build.VERSION.SDK_INT > 26) {
				runShell(stream, "top -H -O TID -O VIRT -O RES -n 1");
			}
			runShell(stream, "pmap -x "+ android.os.Process.myPid());
			runShell(stream, "cat /proc/"+ android.os.Process.myPid() +"/status");
			runShell(stream, "cat /proc/meminfo");
			runShell(stream, "ls -al /proc/"+ android.os.Process.myPid() +"/fd");
			stream.write("\n------------- collect mem info end ---------\n");
		} catch (IOException e) {
			Log.e(TAG, "genHeapInfo E!!!", e);
		}
	}

	private static void genHeapInfo(Context context, BufferedWriter stream) throws IOException {
		if (context == null || stream == null) return;

		// Sizes are shifted right by 20 to give whole MiB, rounded down; e.g. 268435456 bytes
		// prints as 256M.
		final long max = Runtime.getRuntime().maxMemory();
		final long total = Runtime.getRuntime().totalMemory();
		final long free = Runtime.getRuntime().freeMemory();

		String javaHeap = String.format("javaHeap: maxMemory:%sM || total:%sM | used:%sM | free:%sM", max >> 20, total >> 20,
				((total - free) >> 20), free >> 20);

		Log.e(TAG, javaHeap);
		stream.write("\n\n================================================\n");
		stream.write(">>>> javaHeap\n");
		stream.write(javaHeap);

		final long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize();
		final long nativeHeapFree = Debug.getNativeHeapFreeSize();
		String nativeHeap = String.format("nativeHeap: total:%sM | used:%sM | free:%sM ", Debug.getNativeHeapSize() >> 20,
				nativeHeapAllocated >> 20,  nativeHeapFree >> 20);

		Log.e(TAG, nativeHeap);
		stream.write("\n\n================================================\n");
		stream.write(">>>> nativeHeap\n");
		stream.write(nativeHeap);
		stream.flush();
	}

	/**
	 * Copies only the standard output of one command, line by line; stderr is never read, so a
	 * failing command leaves just its header.
	 */
	private static void runShell(BufferedWriter stream, String args) {
		if (stream == null || TextUtils.isEmpty(args)) return;
		int readBufferSize = 1024;
		Process process = null;
		try {
			stream.write("\n\n================================================\n");
			stream.write(">>>> " + args + "\n");
			stream.flush();

			// exec splits the string on whitespace and runs it without a shell, so pipes or
			// redirection in args would not work.
			process = Runtime.getRuntime().exec(args, null, null);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), readBufferSize);

			String line;
			while ((line = reader.readLine()) != null) {
				Log.w(TAG, line);
				stream.write(line);
				stream.write("\n");
			}

			reader.close();
		} catch (Exception e) {
			Log.e(TAG, "crash!", e);
		} finally {
			if (process != null) {
				// Also closes the process's input, output and error streams.
				process.destroy();
			}
			try {
				// The flush runs even when the command fails, so the header written above still
				// reaches the writer.
				stream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
