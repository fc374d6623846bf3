package com.a.a.a.ads;

/**
 * Thread pool base: a subclass builds the NamedThreadPool, which is created on the first task.
 */
public abstract class TaskExecutor {
    private NamedThreadPool executor;

    protected abstract NamedThreadPool createExecutor();

    protected NamedThreadPool.ThreadCallback createThreadFactory() {
        return new NamedThreadPool.ThreadCallback() {
            @Override
            public void afterExecute(Runnable r, Throwable t) {
            }

            @Override
            public void beforeExecute(Thread t, Runnable r) {
            }
        };
    }

    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = createExecutor();
        }
        executor.execute(task);
    }
}
