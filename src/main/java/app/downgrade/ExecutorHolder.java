/*
 * Builds one shared static thread pool sized from the processor count, with an unbounded queue and
 * a fallback handler for rejected tasks.
 */
package app.downgrade;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {

    /**
     *
     * 基于 CPU 核心数配置的共享线程池
     */
    public static final ManagedThreadPool executor;


    static {

        int cpu = Runtime.getRuntime().availableProcessors();
        if (cpu <= 0) cpu = 1;
        // Clamps to the range 2..6: 8 processors give min(7,6)=6, so 12 core and 25 max threads; 2
        // processors give max(2,1)=2, so 4 core and 9 max.
        int core = Math.max(2, Math.min(cpu - 1, 6));

        int corePoolSize = core * 2;
        int maxPoolSize = corePoolSize * 2 + 1;

        LinkedBlockingQueue queue = new LinkedBlockingQueue();
        NamedThreadFactory threadFactory = new NamedThreadFactory();

        CachedPoolRejectionHandler rejectionHandler = new CachedPoolRejectionHandler();

        executor = new ManagedThreadPool(corePoolSize,
                                                    maxPoolSize,
                                                    30L,
                                                    TimeUnit.SECONDS,
                                                    queue,
                                                    threadFactory,
                                                    rejectionHandler);
        // Lets even core threads end after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }
}
