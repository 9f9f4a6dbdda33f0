/*
 * Runs submitted commands one at a time on a shared pool, keeping at most one waiting command and
 * dropping any beyond that.
 */
package g6;

import sdk.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 同一时间只运行一个任务，运行期间最多保留一个待执行任务。
 */
public final class SerialExecutor implements Executor {

  public TaskRunnable pending;
  public Runnable active;

  /**
   * Promotes the pending task to active and submits it; with nothing pending, active becomes null
   * so the next execute starts at once.
   */
  public static void startNext(SerialExecutor executor) {
    synchronized (executor) {
      Runnable runnable = executor.active = executor.pending;
      executor.pending = null;
      if (runnable != null) {
        ((ThreadPoolExecutor) CloseUtils.executor()).execute(executor.active);
      }
    }
  }

  @Override
  public final synchronized void execute(Runnable command) {
    if (active == null) {
      active = new TaskRunnable(14, this, command);
      ((ThreadPoolExecutor) CloseUtils.executor()).execute(active);
    } else if (pending == null) {
      pending = new TaskRunnable(14, this, command);
    }
  }
}
