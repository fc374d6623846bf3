/*
 * Runs tasks on named thread pools and keeps overflow aside to feed back slowly. create checks the
 * sizes, builds a ThreadPoolExecutor and records it by name in a static map. When the executor's
 * queue and threads are full, its rejection handler stores the task in a per-pool pending queue
 * instead of throwing. One scheduler thread, shared by every pool, wakes each 1500 ms and
 * resubmits at most one pending task per pool; a task rejected again goes back to the tail. When
 * both locks are held, the map's lock is taken first and the pool's queueLock second.
 */
package com.a.a.a.ads;

import android.os.Build;
import android.os.Process;

import java.util.Collection;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 命名线程池
 */
public class CancellableThreadPool {
    // open interface for creating some additional listeners
    public interface ThreadCallback {
        // call from surrounding thread
        void onTaskStart(Thread thread, Runnable command);
        /**
         * Runs on the worker thread after the task; t is what the task threw, or null when it
         * returned normally.
         */
        void onTaskEnd(Runnable command, Throwable t);
    }

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * Runs on the scheduler thread with the map locked, so no pool is added or removed during a
     * pass. Each tick moves one task per pool, so 30 pending tasks in one pool take at least 45 s
     * (30 × 1.5 s) to be resubmitted.
     */
    private static class PoolMonitor implements Runnable {
        public void run() {
            synchronized (pools) {
                // Lowers only the scheduler thread's own priority, not the workers'.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Collection<CancellableThreadPool> vals = pools.values();
                if (vals != null && vals.size() > 0) {
                    for (CancellableThreadPool pool : vals) {
                        pool.drainOne();
                    }
                }
            }
        }
    }

    /**
     * Keyed by pool name. A second create with the same name replaces the entry, and the earlier
     * pool is then neither drained nor reachable by shutdownByName.
     */
    private static HashMap<String, CancellableThreadPool> pools = new HashMap<String, CancellableThreadPool>();
    /**
     * Created once, by the first pool built; nothing in this class stops it.
     */
    private static ScheduledExecutorService monitorScheduler = null;
    private static PoolMonitor monitor = null;

    private ThreadPoolExecutor executor = null;
    /**
     * Overflow tasks in arrival order, waiting for the monitor to resubmit them.
     */
    private Queue<Runnable> pendingTasks = null;
    private RejectedExecutionHandler rejectionHandler = null;
    private String poolName;

    /**
     * Guards the check-then-act steps on pendingTasks: check-then-poll in drainOne and
     * contains-then-remove in cancelTask.
     */
    private Object queueLock = new Object();

    private CancellableThreadPool() {
        this(4, 4, 0, KEEP_ALIVE_UNIT, false, null);
    }

    private CancellableThreadPool(int coreSize, int maxSize, long keepAlive,
                           TimeUnit keepAliveUnit,
                           boolean priorityQueue, final ThreadCallback callback) {

        pendingTasks = new ConcurrentLinkedQueue<Runnable>();

        synchronized (pools) {
            if (monitor == null) {
                monitor = new PoolMonitor();
                monitorScheduler = Executors.newSingleThreadScheduledExecutor();
                monitorScheduler.scheduleAtFixedRate(
                        monitor, 0, 1500, TimeUnit.MILLISECONDS);
            }
        }

        // The handler must exist before the executor is built, because it is passed to the
        // executor's constructor.
        installRejectionHandler();

        // LinkedBlockingQueue(16) holds at most 16 waiting tasks. With coreSize 2 and maxSize 4
        // and long tasks, tasks 1–2 start core threads, 3–18 wait, 19–20 start extra threads and
        // the 21st goes pending. PriorityBlockingQueue's 16 is only an initial capacity and the
        // queue grows. Tasks there are therefore never rejected while the pool runs, no threads
        // beyond coreSize start, and the tasks must be Comparable.
        BlockingQueue<Runnable> queue = priorityQueue ?
                new PriorityBlockingQueue<Runnable>(16) :
                new LinkedBlockingQueue<Runnable>(16);
        if (callback == null) {
            executor = new ThreadPoolExecutor(
                    coreSize, maxSize,
                    keepAlive, keepAliveUnit,
                    queue, rejectionHandler);
        } else {
            executor = new ThreadPoolExecutor(
                    coreSize,
                    maxSize,
                    keepAlive,
                    keepAliveUnit,
                    queue,
                    rejectionHandler) {
                // Runs on the worker thread just before it starts the task.
                @Override
                protected void beforeExecute(Thread thread, Runnable command) {
                    callback.onTaskStart(thread, command);
                }

                @Override
                protected void afterExecute(Runnable command, Throwable t) {
                    callback.onTaskEnd(command, t);
                }
            };
        }
    }

    public static CancellableThreadPool create(
            String name, int coreSize, int maxSize, long keepAlive,
            TimeUnit keepAliveUnit, boolean priorityQueue,
            final ThreadCallback callback) {
        // A null, empty or whitespace-only name yields null and no pool.
        if (name == null || "".equals(name.trim()))
            return null;

        // Rejected sizes give null: for example coreSize 2 with maxSize 1. coreSize 0 and
        // keepAlive 0 are accepted.
        if (coreSize < 0 || maxSize <= 0 || maxSize < coreSize || keepAlive < 0)
            return null;

        CancellableThreadPool pool = new CancellableThreadPool(
                coreSize, maxSize, keepAlive,
                keepAliveUnit, priorityQueue, callback);
        pool.poolName = name;
        // From here on, the monitor drains this pool's pending tasks.
        synchronized (pools) {
            pools.put(name, pool);
        }
        return pool;
    }

    public static void shutdownByName(String name) {
        synchronized (pools) {
            // The entry is removed before shutdown, so the monitor stops draining this pool.
            CancellableThreadPool threadPool = pools.remove(name);
            if (threadPool != null) {
                threadPool.shutdownPool();
            }
        }
    }

    private void drainOne() {
        // Java locks are reentrant: if submit is rejected again, the handler re-takes queueLock on
        // this same thread and re-queues the task.
        synchronized (queueLock) {
            if (hasPendingTasks()) {
                Runnable task = pendingTasks.poll();
                if (task != null) {
                    submit(task);
                }
            }
        }
    }

    private void installRejectionHandler() {
        rejectionHandler = new RejectedExecutionHandler() {
            // Runs on whichever thread called execute, including the monitor thread during
            // drainOne.
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                synchronized (queueLock) {
                    pendingTasks.offer(r);
                }
            }
        };
    }

    /**
     * shutdown the threadpool immediately, ensure to release all resources
     */
    private void shutdownPool() {
        if (!executor.isShutdown()) {
            try {
                // shutdownNow interrupts running workers and drops the tasks still waiting in the
                // executor's queue.
                executor.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rejectionHandler = null;
        synchronized (queueLock) {
            // Pending tasks are dropped too, so nothing is resubmitted to the closed executor.
            pendingTasks.clear();
        }
    }

    /**
     * submit a task to threadpool, if threadpool is full, the task is kept pending and resubmitted later
     * @param command the task to run
     */
    public void submit(Runnable command) {
        if (command == null) return;
        // With the handler installed, a full pool stores the task as pending instead of throwing
        // RejectedExecutionException.
        executor.execute(command);
    }

    public void setAllowCoreTimeout(boolean value) {
        // Only on API levels above 8. Passing true needs a keep-alive above 0, or
        // ThreadPoolExecutor throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            executor.allowCoreThreadTimeOut(value);
    }

    public boolean hasPendingTasks() {
        // Counts only overflow tasks, not tasks waiting in the executor's own queue.
        return !pendingTasks.isEmpty();
    }

    public String getName() {
        return poolName;
    }

    /**
     * cancel an incomplete task
     * @param command the task to remove
     */
    public void cancelTask(Runnable command) {
        if (command == null) {
            return;
        }

        synchronized (queueLock) {
            if (pendingTasks.contains(command)) {
                pendingTasks.remove(command);
            }
        }

        // Removes the task only if it has not started; a running task keeps running.
        executor.remove(command);
    }
}
