/*
 * Named thread pools kept in a shared static registry. Each pool pairs a ThreadPoolExecutor with a
 * side queue that its rejection handler fills. One scheduler thread, started by the first pool
 * built, wakes every 1500 ms and resubmits one parked task from each registered pool.
 */
package com.a.a.a.ads;

import android.os.Build;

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
 * <p/>
 * 功能 : 命名线程池
 */
public class NamedThreadPool {
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    /**
     * Registry keyed by name. It is also the lock that guards starting the monitor and draining
     * the pools. Calling create again with the same name replaces the map entry.
     */
    private static HashMap<String, NamedThreadPool> pools = new HashMap();
    /**
     * Shared by every pool and started only once, by whichever constructor first finds monitor
     * null.
     */
    private static ScheduledExecutorService monitorService = null;
    private static IdleMonitor monitor = null;
    private String name;
    private ThreadPoolExecutor executor = null;

    // 被线程池拒绝的任务，由监控线程定时取出重新提交
    private Queue<Runnable> taskQueue = null;

    private RejectedExecutionHandler rejectHandler = null;

    /**
     * Serialises the rejection handler's offer against drainQueue's check-and-poll for this pool.
     */
    private Object lock = new Object();

    /**
     * Defaults: 4 core threads, 4 max, zero keep-alive, linked queue, no callback.
     */
    private NamedThreadPool() {
        this(4, 4, 0L, keepAliveUnit, false, null);
    }

    private NamedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit, boolean usePriorityBlockingQueue, final ThreadCallback threadCallback) {
        this.taskQueue = new ConcurrentLinkedQueue();
        synchronized (pools) {
            if (monitor == null) {
                monitor = new IdleMonitor();
                monitorService = Executors.newSingleThreadScheduledExecutor();
                monitorService.scheduleAtFixedRate(monitor, 0L, 1500L, TimeUnit.MILLISECONDS);
            }
        }
        initRejectHandler();
        // A LinkedBlockingQueue(16) holds at most 16 waiting tasks. Once it is full and
        // maxPoolSize threads are busy, new tasks go to rejectHandler. A PriorityBlockingQueue
        // treats 16 only as its initial capacity and grows without bound, so in that mode nothing
        // is rejected for lack of room and the pool never grows past corePoolSize.
        BlockingQueue taskQueue = usePriorityBlockingQueue ? new PriorityBlockingQueue(16) : new LinkedBlockingQueue(16);
        if (null == threadCallback) {
            this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, taskQueue, this.rejectHandler);
        } else {
            this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, taskQueue, this.rejectHandler) {
                protected void afterExecute(Runnable r, Throwable t) {
                    threadCallback.afterExecute(r, t);
                }

                protected void beforeExecute(Thread t, Runnable r) {
                    threadCallback.beforeExecute(t, r);
                }
            };
        }
    }

    /**
     * Returns null for a null or blank name, coreSize below 0, maxSize below 1, maxSize below
     * coreSize, or a negative keepAliveTime. For example, create("io", 2, 1, ...) returns null.
     * timeUnit is not checked.
     */
    public static NamedThreadPool create(String name, int coreSize, int maxSize, long keepAliveTime, TimeUnit timeUnit, boolean usePriorityBlockingQueue, ThreadCallback callback) {
        if ((name != null) && (!"".equals(name.trim())) && (coreSize >= 0) && (maxSize > 0) && (maxSize >= coreSize) && (keepAliveTime >= 0L)) {
            NamedThreadPool pool = new NamedThreadPool(coreSize, maxSize,
                    keepAliveTime, timeUnit, usePriorityBlockingQueue, callback);
            pool.name = name;
            synchronized (pools) {
                pools.put(name, pool);
            }
            return pool;
        }
        return null;
    }

    /**
     * Moves at most one parked task per monitor tick. If the executor is still full, execute sends
     * the task back through rejectHandler to the tail of taskQueue. That is possible under the
     * same lock because synchronized is reentrant, but it can change the order of parked tasks.
     */
    private void drainQueue() {
        synchronized (this.lock) {
            if (!hasPendingTasks()) {
                return;
            }
            Runnable task = taskQueue.poll();
            if (null != task) {
                execute(task);
            }
        }
    }

    private void initRejectHandler() {
        this.rejectHandler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                synchronized (lock) {
                    taskQueue.offer(r);
                }
            }
        };
    }

    /**
     * Null runnables are ignored. Exceptions thrown by the executor are printed, not passed to the
     * caller. A full pool does not throw, because its rejections are parked.
     */
    public void execute(Runnable runnable) {
        if (runnable != null) {
            try {
                this.executor.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing on API 8 and below. ThreadPoolExecutor throws IllegalArgumentException if value
     * is true while keep-alive is zero, which is the default constructor's setting and one that
     * create allows.
     */
    public void allowCoreTimeout(boolean value) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            return;
        }
        this.executor.allowCoreThreadTimeOut(value);
    }

    /**
     * 是否存在待处理任务
     */
    public boolean hasPendingTasks() {
        return !this.taskQueue.isEmpty();
    }

    /**
     * Holds the pools lock for the whole sweep, so create blocks while pools are being drained. It
     * also sets background priority on the scheduler thread each time it runs.
     */
    private static class IdleMonitor implements Runnable {
        @Override
        public void run() {
            synchronized (pools) {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                for (NamedThreadPool pool : pools
                        .values()) {
                    pool.drainQueue();
                }
            }
        }
    }

    /**
     * Hooks run on the worker thread just before and just after each task. They are only installed
     * when a non-null callback is passed.
     */
    public static interface ThreadCallback {
        void afterExecute(Runnable r, Throwable t);

        void beforeExecute(Thread t, Runnable r);
    }
}
