package com.a.a.a.ads;

/**
 * A request run on an executor thread: doRequest does the work, a throw goes to onFailure and
 * release runs last.
 */
public abstract class BaseHttpTask implements Runnable {

    protected abstract void doRequest();

    protected void onFailure(Throwable t) {
    }

    protected void release() {
    }

    @Override
    public void run() {
        try {
            doRequest();
        } catch (Throwable t) {
            onFailure(t);
        } finally {
            release();
        }
    }
}
