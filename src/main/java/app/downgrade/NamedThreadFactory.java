/*
 * Thread factory that names threads by a per-factory pool number and a per-factory thread counter,
 * and forces threads to be non-daemon with normal priority.
 */
package app.downgrade;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     *
     * 创建带编号名称、非守护、普通优先级的线程
     */
    public static final AtomicInteger poolSequence = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public NamedThreadFactory() {
        this.threadNumber = new AtomicInteger(1);
        SecurityManager sm = System.getSecurityManager();
        group = sm != null ? sm.getThreadGroup()
                                   : Thread.currentThread().getThreadGroup();
        namePrefix = "TTDefaultExecutors-" + poolSequence.getAndIncrement() + "-Thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {

        Thread t = new Thread(group, r,
                              namePrefix + threadNumber.getAndIncrement(),
                              0);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon()) t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
