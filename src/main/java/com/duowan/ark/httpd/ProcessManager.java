package com.duowan.ark.httpd;

import com.dallevex.mtp.utils.Utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessManager {
    private static ProcessManager instance = null;

    private ProcessManager() {
    }

    private class ProcStat {
        int userTime;
        int kernelTime;
    }

    private class CpuStat {
        int user;
        int nice;
        int systemTime;
        int idle;
        int iowait;
        int irq;
        int softirq;
        int steal;
        int guest;
        int guestNice;

        public int getTotal() {
            return user + nice + systemTime +
                    idle + iowait + irq + softirq + steal + guest + guestNice;
        }

        public int getActive() {
            return getTotal() - idle;
        }
    }

    ProcStat procStat = null;
    CpuStat cpuStat = null;

    long lastSampleTime = 0;
    CpuUsage lastUsage = null;

    public synchronized static ProcessManager getInstance() {
        if (instance == null) {
            instance = new ProcessManager();
        }
        return instance;
    }

    public synchronized CpuUsage getCpuUsage() {
        // samples taken less than 900 ms apart reuse the last result
        long now = System.currentTimeMillis();
        if (now - lastSampleTime < 900) {
            if (lastUsage != null) {
                return lastUsage;
            }
        }
        CpuUsage usage = new CpuUsage();
        try {
            int pid = getPid();
            ProcStat s = readProcStat(pid);
            CpuStat c = readCpuStat();
            if (procStat == null || cpuStat == null || now - lastSampleTime > 5000) {
            } else {
                int usertime = s.userTime - procStat.userTime;
                int kerneltime = s.kernelTime - procStat.kernelTime;
                double total = c.getTotal() - cpuStat.getTotal();
                usage.current = 100.0 * (usertime + kerneltime) / total;
                usage.system = 100.0 * (c.getActive() - cpuStat.getActive()) / total;
                if (usage.current < 0 || usage.system < 0) {
                    Utils.dwAssert(false);
                }
            }
            procStat = s;
            cpuStat = c;
            lastUsage = usage;
            lastSampleTime = now;
        } catch (Exception e) {
            Utils.dwAssert(false);
            e.printStackTrace();
        }
        return usage;
    }

    ProcStat readProcStat(int pid) throws Exception {
        String path = String.format("/proc/%d/stat", pid);
        String string = readFile(path);
        String[] ss = string.split(" ");
        ProcStat ps = new ProcStat();
        ps.userTime = Integer.parseInt(ss[13]);
        ps.kernelTime = Integer.parseInt(ss[14]);
        return ps;
    }

    CpuStat readCpuStat() throws Exception {
        String path = "/proc/stat";
        String string = readFile(path);
        int end = string.indexOf('\n');
        String cpuString = string.substring(0, end);
        String[] ss = cpuString.split(" ");
        CpuStat c = new CpuStat();
        // counters may exceed the int range; wrapping int arithmetic keeps the deltas between samples correct
        c.user = (int) Long.parseLong(ss[2]);
        c.nice = (int) Long.parseLong(ss[3]);
        c.systemTime = (int) Long.parseLong(ss[4]);
        c.idle = (int) Long.parseLong(ss[5]);
        c.iowait = (int) Long.parseLong(ss[6]);
        c.irq = (int) Long.parseLong(ss[7]);
        c.softirq = (int) Long.parseLong(ss[8]);
        c.steal = (int) Long.parseLong(ss[9]);
        c.guest = (int) Long.parseLong(ss[10]);
        c.guestNice = (int) Long.parseLong(ss[11]);
        return c;
    }

    public int getPid() {
        return android.os.Process.myPid();
    }

    String readFile(String path) throws Exception {
        FileInputStream is = new FileInputStream(path);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String line = br.readLine();
            if (line == null) {
                break;
            }
            sb.append(line).append("\n");
        }
        br.close();
        is.close();
        return sb.toString();
    }

    public static class CpuUsage {
        public double current = 0.0;
        public double system = 0.0;
    }
}
