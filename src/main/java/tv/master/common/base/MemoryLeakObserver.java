/*
 * Logs each instance's name and identity string when it is created, and logs again at error level
 * when the garbage collector finalizes it. Pairing the two lines shows whether instances are
 * collected.
 */
package tv.master.common.base;

import com.duowan.ark.util.Logger;

public class MemoryLeakObserver {

    private static final String TAG = "ou.Master.MenoryLeakObserver";

    private String name;


    public MemoryLeakObserver(String name) {
        this.name = name;
        Logger.info(TAG, "MenoryLeakObserver new instance@ " + name + " " + this.toString());
    }

    @Override
    protected void finalize() throws Throwable {
        // If logging throws, the catch returns, but finally still runs super.finalize.
        try {
            Logger.error(TAG, "MenoryLeakObserver destroy instance@ " + name + " " + this.toString());
        } catch (Exception e) {
            return;
        } finally {
            super.finalize();
        }

    }
}
