/*
 * Runs each task a pool rejects on a freshly created cached thread pool.
 */
package app.downgrade;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CachedPoolRejectionHandler implements RejectedExecutionHandler {

    /**
     *
     * 线程池拒绝任务时, 交给新建的 CachedThreadPool 执行
     */
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

        // A new pool is built for every rejection, and the rejecting executor is not used at all.
        Executors.newCachedThreadPool().execute(r);
    }
}
