package provider;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

/**
 * Runs task on an executor thread and posts its result (null if it threw) to consumer on handler.
 */
public class ReplyRunnable<T> implements Runnable {
    public Handler handler;
    public Callable<T> task;
    public Consumer<T> consumer;

    public ReplyRunnable(Handler handler, Callable<T> task, Consumer<T> consumer) {
        this.handler = handler;
        this.task = task;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        T result;
        try {
            result = task.call();
        } catch (Exception e) {
            result = null;
        }
        final T reply = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumer.accept(reply);
            }
        });
    }
}
