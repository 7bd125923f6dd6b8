/*
 * Measures CPU usage as percentages, both for this process and for the whole system, by sampling
 * Linux /proc counters and comparing each sample with the one before. getCpuUsage reads
 * /proc/<pid>/stat and the first line of /proc/stat through readFile. It then divides how much the
 * process time and the busy system time grew by how much the total system time grew. The previous
 * samples, when they were taken and the last result are shared state, guarded by the synchronized
 * getCpuUsage on the single instance.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.util.Asserts;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CpuMonitor {

    /**
     * Created lazily by instance(). That method is synchronized, so two callers racing on the
     * first call still get a single monitor and its shared sample history.
     */
    private static CpuMonitor inst = null;

    private CpuMonitor() {
    }

    public static synchronized CpuMonitor instance() {
        if (inst == null) {
            inst = new CpuMonitor();
        }
        return inst;
    }

    /**
     * The previous samples stay null until the first successful read, so the first call only
     * stores a baseline and returns zero usage.
     */
    ProcessStat lastProcessStat = null;
    SystemStat lastSystemStat = null;
    long lastTimestamp = 0;
    CpuUsage lastCpuUsage = null;

    /**
     * Both fields are percentages of total system CPU time. They stay 0 when no usable earlier
     * sample exists.
     */
    public static class CpuUsage {
        public double current = 0;
        public double system = 0;
    }

    /**
     * A call within 900 ms of the last sample returns the same CpuUsage object rather than taking
     * a new one. A very short interval would give counters too coarse to divide.
     */
    public synchronized CpuUsage getCpuUsage() {
        CpuUsage cpuUsage;
        long curTimestamp = System.currentTimeMillis();
        if (curTimestamp - lastTimestamp < 900 && lastCpuUsage != null) {
            cpuUsage = lastCpuUsage;
        } else {
            cpuUsage = new CpuUsage();
            try {
                ProcessStat curProcessStat = getProcessStat(myPid());
                SystemStat curSystemStat = getSystemStat();

                // A sample older than 5000 ms is not compared against. In that case this call
                // returns zeros and only refreshes the baseline.
                if (lastProcessStat != null && lastSystemStat != null && curTimestamp - lastTimestamp <= 5000) {
                    int pTotal = curProcessStat.utime - lastProcessStat.utime + curProcessStat.stime - lastProcessStat.stime;
                    int sTotal = curSystemStat.total() - lastSystemStat.total();
                    // Example: if the process's utime plus stime grew by 30 ticks while the system
                    // total grew by 400, current is 30 * 100.0 / 400 = 7.5.
                    cpuUsage.current = pTotal * 100.0 / sTotal;
                    int sUsage = curSystemStat.usage() - lastSystemStat.usage();
                    cpuUsage.system = sUsage * 100.0 / sTotal;
                    if (cpuUsage.current < 0 || cpuUsage.system < 0) {
                        Asserts.dwAssert(false);
                    }
                }

                // The current sample is stored even when no comparison was made, so the next call,
                // between 0.9 s and 5 s later, has a baseline. If reading fails, the old state is
                // kept and zeros are returned.
                lastProcessStat = curProcessStat;
                lastSystemStat = curSystemStat;
                lastCpuUsage = cpuUsage;
                lastTimestamp = curTimestamp;
            } catch (Exception ex) {
                Asserts.dwAssert(false);
                ex.printStackTrace();
            }
        }
        return cpuUsage;
    }

    /**
     * Holds a process's CPU time counters, in clock ticks, as read from /proc/<pid>/stat.
     */
    private class ProcessStat {
        /**
         * Time spent in user mode
         */
        int utime;
        /**
         * Time spent in kernel mode
         */
        int stime;
    }

    /**
     * Holds the cumulative tick counters from the aggregate "cpu" line of /proc/stat, in the
     * kernel's column order.
     */
    private class SystemStat {
        int user, nice, system, idle;
        int iowait, irq, softirq, steal;
        int guest, guest_nice;

        /**
         * Busy time is every counter except idle, so iowait counts as busy here.
         */
        public int usage() {
            return total() - idle;
        }

        public int total() {
            return user + nice + system + idle + iowait + irq + softirq + steal + guest + guest_nice;
        }
    }

    public int myPid() {
        return android.os.Process.myPid();
    }

    ProcessStat getProcessStat(int pid) throws Exception {
        // Per the proc(5) layout, utime and stime are the 14th and 15th fields, which are indexes
        // 13 and 14 after splitting on spaces.
        String filename = String.format("/proc/%d/stat", pid);
        String text = readFile(filename);
        String[] params = text.split(" ");

        ProcessStat stat = new ProcessStat();
        stat.utime = Integer.parseInt(params[13]);
        stat.stime = Integer.parseInt(params[14]);
        return stat;
    }

    SystemStat getSystemStat() throws Exception {
        String filename = "/proc/stat";
        String text = readFile(filename);
        // readFile ends every line with "\n", so this finds the end of the first line, the summed
        // "cpu" line.
        int lineEndBegin = text.indexOf('\n');
        String line = text.substring(0, lineEndBegin);
        // That line begins with "cpu" followed by two spaces, so index 1 is an empty token and the
        // user ticks sit at index 2.
        String[] params = line.split(" ");

        SystemStat stat = new SystemStat();
        stat.user = Integer.parseInt(params[2]);
        stat.nice = Integer.parseInt(params[3]);
        stat.system = Integer.parseInt(params[4]);
        stat.idle = Integer.parseInt(params[5]);
        stat.iowait = Integer.parseInt(params[6]);
        stat.irq = Integer.parseInt(params[7]);
        stat.softirq = Integer.parseInt(params[8]);
        stat.steal = Integer.parseInt(params[9]);
        stat.guest = Integer.parseInt(params[10]);
        stat.guest_nice = Integer.parseInt(params[11]);
        return stat;
    }

    /**
     * Reads the whole file as text with a "\n" after each line. A missing file throws, and
     * getCpuUsage catches that.
     */
    String readFile(String filename) throws Exception {
        FileInputStream fis = new FileInputStream(filename);
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line).append("\n");
        }
        br.close();
        fis.close();
        return sb.toString();
    }
}
