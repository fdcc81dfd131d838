/*
 * Runs a chain of Task steps in the order they were added with next, passing each step's return
 * value to the next step through the shared lastResult field. Plain steps run on whichever thread
 * is running the chain. A BackgroundTask runs on a new thread, and once it succeeds the rest of
 * the chain continues on the thread of the Handler created for it. A failed background step ends
 * the chain; only a ServiceException shows a toast.
 */
package com.veldavio.microshare.base.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.common.exception.ServiceException;
import app.base.util.toast.ToastUtils;
import com.veldavio.microshare.MicroShareApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @dw 计划任务管理器
 */

public class TaskManager {

    /**
     * Marker type that is handled like any other non-background task: it runs synchronously on the
     * current thread.
     */
    public interface UITask<T> extends Task<T> {

    }

    public interface BackgroundTask<T> extends Task<T> {

    }

    /**
     * Each step takes the previous step's result, or null for the first step, and returns the
     * value passed to the next one.
     */
    public interface Task<T> {

        Object doWork(T t) throws NoNetworkException, IOException, ServiceException;
    }

    private List<Task> taskList = new ArrayList<>(8);

    /**
     * Written by background threads and read later on the Handler's thread; it is not reset
     * between runs, so calling start again passes the old value to the first step.
     */
    private Object lastResult = null;

    /**
     * Returns this so calls can be chained; a task added twice runs twice.
     */
    public TaskManager next(Task task) {
        taskList.add(task);
        return this;
    }

    /**
     * Catches only exceptions from steps run synchronously on this thread; any failure there stops
     * the chain after its stack trace is printed.
     */
    public void start() {
        try {
            executeTask(0);
        } catch (IOException | NoNetworkException | ServiceException e) {
            e.printStackTrace();
        }
    }

    /**
     * @dw 执行计划任务, 递归实现
     */
    public void executeTask(final int index) throws NoNetworkException, IOException, ServiceException {

        if (index >= taskList.size()) {
            //执行完成
            return;
        }
        final Task task = taskList.get(index);
        if (task instanceof BackgroundTask) {
            // The continuation runs executeTask(index + 1) when the success message arrives, on
            // the Handler's thread; its null return value is not stored.
            executeBackgroundTask(task, new UITask() {
                @Override
                public Object doWork(Object o) throws NoNetworkException, IOException, ServiceException {
                    executeTask(index + 1);
                    return null;
                }
            });
        } else {
            // A non-background task runs on the current thread, then the chain goes on with index + 1.
            lastResult = task.doWork(lastResult);
            executeTask(index + 1);
        }
    }

    @SuppressLint("HandlerLeak")
    public void executeBackgroundTask(final Task task, final Task uiTask) {

        // The no-argument Handler binds to the calling thread's Looper, so the thread that reaches
        // a BackgroundTask must have one.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            // Exceptions from the rest of the chain surface here; a
                            // NoNetworkException is dropped without any log.
                            uiTask.doWork(msg.obj);
                        } catch (NoNetworkException e) {
                        } catch (IOException e) {
                            Log.e("TaskManager", "execute dowork failed. exception:" + e.getMessage(), e);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The codes 2 (IOException) and 3 (NoNetworkException) stop the chain without
                    // any feedback.
                    case 2:

                        break;
                    case 3:

                        break;
                    case 4:
                        // Shows the ServiceException message as a toast.
                        ToastUtils.info(MicroShareApplication.getApplication(), (String) msg.obj).show();
                    default:
                        break;
                }
            }
        };

        new Thread(() -> {
            try {
                lastResult = task.doWork(lastResult);
            } catch (NoNetworkException e) {
                handler.sendEmptyMessage(3);
                return;
            } catch (IOException e) {
                handler.sendEmptyMessage(2);
                return;
            } catch (ServiceException e) {
                Message message = handler.obtainMessage();
                message.what = 4;
                message.obj = e.getMessage().toString();
                // After a ServiceException the chain stops and no success message follows.
                handler.sendMessage(message);
                return;
            }
            // Sends code 1 only when doWork returned normally, carrying the new lastResult as
            // msg.obj.
            handler.obtainMessage(1, lastResult).sendToTarget();
        }).start();
    }

}
