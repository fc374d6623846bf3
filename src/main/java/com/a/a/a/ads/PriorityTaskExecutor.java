/*
 * Base for a thread pool that is built on first use and names tasks' threads and sets their
 * priority. A subclass supplies the CancellableThreadPool, and execute builds it on first use. The
 * overloads wrap a task in PrioritizedRunnable. If a subclass gives its pool the callback from
 * createThreadFactory, that callback applies the wrapper's name and priority to the thread when
 * the task starts. cancel and destroy do nothing until a pool exists.
 */
package com.a.a.a.ads;

/**
 * android线程池，基于java.util.concurrent.*实现
 */
public abstract class PriorityTaskExecutor {
    protected CancellableThreadPool executor;
    /**
     * Monitor for the first-use creation in execute; the zero-length array serves only as a lock
     * object.
     */
    private byte[] lock = new byte[0];

    public static class PrioritizedRunnable implements Runnable {
        public int priority;
        public String threadName;

        public Runnable task;

        public PrioritizedRunnable(Runnable runnable) {
            // Until a caller sets them, a wrapped task runs at normal priority and keeps the
            // thread's current name.
            this.priority = Thread.NORM_PRIORITY;

            this.task = runnable;
        }

        @Override
        public void run() {
            this.task.run();
        }
    }

    /**
     * 子类需要实现这个以产生实际的线程池
     *
     * @return 返回一个CancellableThreadPool
     */
    protected abstract CancellableThreadPool createExecutor();

    /**
     * 子类可复写此方法，去替换自定义的ThreadCallback
     *
     * @return 返回一个ThreadCallback实例来配置在为异步任务创建的线程
     */
    protected CancellableThreadPool.ThreadCallback createThreadFactory() {
        return new CancellableThreadPool.ThreadCallback() {
            @Override
            public void onTaskEnd(Runnable task, Throwable throwable) {
            }

            @Override
            public void onTaskStart(final Thread thread, Runnable runnable) {
                if (runnable instanceof PrioritizedRunnable) {
                    PrioritizedRunnable runner = (PrioritizedRunnable) runnable;
                    if (runner.threadName != null) {
                        thread.setName(runner.threadName);
                    }

                    // setPriority throws for values outside Thread.MIN_PRIORITY to MAX_PRIORITY,
                    // so callers of the priority overloads must stay within that range.
                    thread.setPriority(runner.priority);
                }
            }
        };
    }

    /**
     * 从线程池中移除一个之前提交的任务
     *
     * @param task 之前提交的任务
     */
    public void cancel(Runnable task) {
        if (executor != null) {
            executor.cancelTask(task);
        }
    }

    /**
     * 销毁线程池
     * 将关闭线程池，明确当前线程池不再可用
     */
    public void destroy() {
        if (executor != null) {
            CancellableThreadPool.shutdownByName(executor.getName());
            // Clearing the field lets the next execute build a fresh pool instead of submitting to
            // the shut one.
            executor = null;
        }
    }

    /**
     * 执行一个任务到线程池
     *
     * @param task 待执行的任务
     */
    public void execute(Runnable task) {
        // The unlocked test skips the lock once the pool exists; the test inside the lock stops
        // two threads that both saw null from each building a pool.
        if (this.executor == null) {
            synchronized (this.lock) {
                if (this.executor == null) {
                    this.executor = createExecutor();
                }
            }
        }

        this.executor.submit(task);
    }

    public void execute(Runnable task, int priority) {
        // A null name leaves the worker thread's name as it is.
        execute(task, null, priority);
    }

    /**
     * 提交一个任务给线程池
     *
     * @param task       待执行的任务
     * @param threadName 任务执行时的线程的名字
     */
    public void execute(Runnable task, String threadName) {
        // The task takes the submitting thread's priority: a caller at 5 gives a worker at 5.
        execute(task, threadName, Thread.currentThread().getPriority());
    }

    /**
     * 提交一个任务给线程池
     *
     * @param task       待执行的任务
     * @param threadName 任务执行时的线程的名字
     * @param priority   执行任务时线程的优先级
     */
    public void execute(Runnable task, String threadName, int priority) {
        PrioritizedRunnable pr = new PrioritizedRunnable(task);
        pr.threadName = threadName;
        pr.priority = priority;
        execute(pr);
    }
}
