/*
 * Runs a list of steps in order, passing one shared result value from each step into the next.
 * Plain steps run at once on the caller's thread. A ChainStep goes to runAsync, which runs it on a
 * new thread and posts its outcome to a Handler bound to the thread that started it. Only a
 * success message resumes the chain at the next index. The result field is therefore written by
 * worker threads and read by later steps, and steps are added with addStep before runAll is
 * called.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

import com.veldavio.microshare.MicroShareApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.exception.DataException;
import app.exception.NetworkException;
import app.base.util.toast.ToastUtils;

/**
 * Runs a list of steps in order; a ChainStep runs on a worker thread and
 * the chain continues from the handler once it is done.
 */

public class TaskChain {
    /**
     * Receives the previous step's result, or null for the first step, and returns the value
     * passed on.
     */
    public interface Step<T> {
        Object process(T data) throws NetworkException, IOException, DataException;
    }

    /**
     * A marker only: runStep checks for it with instanceof to decide that the step runs on a
     * worker thread.
     */
    public interface ChainStep<T> extends Step<T> {
    }

    /**
     * A step run on the handler's thread with the previous result; callers implement onComplete.
     */
    public interface Continuation<T> extends Step<T> {
        Object onComplete(T data) throws NetworkException, IOException, DataException;

        @Override
        default Object process(T data) throws NetworkException, IOException, DataException {
            return onComplete(data);
        }
    }

    /**
     * Each process call overwrites this, so a step sees only its predecessor's value.
     */
    private Object result = null;
    private List<Step> tasks = new ArrayList<>(8);

    /**
     * Runs on the worker thread and reports through the handler: what 1 carries the result, 3 is
     * sent for NetworkException, 2 for IOException, and 4 carries the DataException message; after
     * a failure nothing else is sent, so the chain stops there.
     */
    private void executeStep(Step step, Handler handler) {
        try {
            result = step.process(result);
        } catch (NetworkException e) {
            handler.sendEmptyMessage(3);
            return;
        } catch (IOException e) {
            handler.sendEmptyMessage(2);
            return;
        } catch (DataException e) {
            Message msg = handler.obtainMessage();
            msg.what = 4;
            msg.obj = e.getMessage().toString();
            handler.sendMessage(msg);
            return;
        }
        handler.obtainMessage(1, result).sendToTarget();
    }

    public void runAsync(Step step, final Step callback) {
        // The no-argument Handler binds to the Looper of the thread calling runAsync, so that
        // thread needs one; messages 2 and 3 match no case and are ignored.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1: {
                        try {
                            // Exceptions from the callback, including those thrown by later steps
                            // run through runStep, are caught here and never reach runAll.
                            callback.process(msg.obj);
                        } catch (NetworkException e) {
                        } catch (IOException e) {
                            String info = "execute dowork failed. exception:" + e.getMessage();
                        } catch (DataException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 4: //data exception
                    {

                        ToastUtils.makeText(MicroShareApplication.getApplication(), (String) msg.obj).show();
                    }
                }
            }
        };
        new Thread(() -> executeStep(step, handler)).start();
    }

    public void runStep(final int index) throws NetworkException, IOException, DataException {
        // An index past the end ends the recursion; e.g. with three steps, runStep(3) returns at
        // once.
        if (index >= tasks.size()) return;

        Step step = tasks.get(index);
        if (step instanceof ChainStep) {
            // Example with steps A, B (a ChainStep) and C: runAll runs A at once, starts B on a
            // worker thread and returns; when B succeeds, the handler runs runStep(2), so C
            // executes on the handler's thread with B's result.
            runAsync(step, new Continuation() {
                @Override
                public Object onComplete(Object data) throws NetworkException, IOException, DataException {
                    runStep(index + 1);
                    return null;
                }
            });
        } else {
            result = step.process(result);
            runStep(index + 1);
        }
    }

    public TaskChain addStep(Step step) {
        tasks.add(step);
        return this;
    }

    /**
     * Only exceptions from plain steps that run before the first ChainStep arrive here; they are
     * printed and the remaining steps are skipped.
     */
    public void runAll() {
        try {
            this.runStep(0);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NetworkException ex) {
            ex.printStackTrace();
        } catch (DataException ex) {
            ex.printStackTrace();
        }
    }
}
