/*
 * Sends time-task commands to a device and reads time-task reports back, each through an RxJava
 * Observable that emits one result object of a class the caller chooses. controlTimeTask packs the
 * task list into a single byte array with timeTasksToBytes and passes it to the device service's
 * run-command call. obtainTimeTask calls the report-data query and sends no payload. Both paths
 * build the result reflectively from the raw service result and call its handle method before
 * emitting it.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.AbstractTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TimeTaskUtil {

    /**
     * 定时任务控制
     *
     * @param cmdId       指令id
     * @param resultClass 结果解析对象
     */
    public static <T extends IotRunResult> Observable<T> controlTimeTask(int cmdId,
                                                                String deviceId,
                                                                String sn,
                                                                String autoRun,
                                                                Class<T> resultClass,
                                                                List<? extends AbstractTimeTask>
                                                                        timeTasks) {
        // The service takes a list of byte arrays; here the list holds exactly one array, the
        // concatenation of every task.
        ArrayList<byte[]> objects = new ArrayList<>();
        // This runs as soon as controlTimeTask is called, so a null task list throws right away
        // instead of travelling through the Observable chain.
        objects.add(timeTasksToBytes(timeTasks));

        // The call passes autoRun before sn, which differs from this method's parameter order. The
        // three slots between sn and the byte list are passed as null.
        return Velravik.get()
                .getIotDeviceService()
                .iotRunCmd(cmdId, deviceId, autoRun, sn, null, null, null, objects)
                .flatMap(new Func1<IotRunCmdResult, Observable<T>>() {
                    @Override
                    public Observable<T> call(IotRunCmdResult iotRunCmdResult) {
                        // These checks run inside flatMap, after the service has replied. A null
                        // or base-class argument therefore reaches the subscriber as an error
                        // rather than being thrown by controlTimeTask itself.
                        if (resultClass == null) {
                            throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
                        }
                        // The base result type itself is rejected; callers pass a subclass such as
                        // ControlNightModeSwitchResult.
                        if (resultClass == IotRunResult.class) {
                            throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
                        }
                        try {
                            // getConstructor finds only a public constructor whose single
                            // parameter is exactly IotRunCmdResult.
                            Constructor<T> constructor = resultClass.getConstructor(IotRunCmdResult.class);
                            T result = constructor.newInstance(iotRunCmdResult);
                            // handle runs before emission, so subscribers receive a result that
                            // has already been processed.
                            result.handle();
                            return Observable.just(result);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // This is reached only when a reflective step above failed; the subscriber
                        // then gets a generic error in place of a result.
                        return Observable.error(new RuntimeException("TimeTaskUtil controlTimeTask exception"));
                    }
                });
    }

    /**
     * 获取指定的定时任务
     *
     * @param cmdId       指令id
     * @param resultClass 结果解析对象
     */
    public static <T extends IotReportCmdResult> Observable<T> obtainTimeTask(int cmdId,
                                                                     String deviceId,
                                                                     String sn,
                                                                     Class<T> resultClass) {
        return Velravik.get()
                .getIotDeviceService()
                .getDeviceReportData(cmdId, deviceId, sn)
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<T>>() {
                    @Override
                    public Observable<T> call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        if (resultClass == null) {
                            throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
                        }
                        if (resultClass == IotReportCmdResult.class) {
                            throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
                        }
                        try {
                            // Result classes on this path need a public constructor taking
                            // GetDeviceReportDataResult, as the Obtain result classes have.
                            Constructor<T> constructor = resultClass.getConstructor(GetDeviceReportDataResult.class);
                            T result = constructor.newInstance(getDeviceReportDataResult);
                            result.handle();
                            return Observable.just(result);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        return Observable.error(new RuntimeException("TimeTaskUtil obtainTimeTask exception"));
                    }
                });
    }

    /**
     * Concatenates each task's bytes in list order, skipping null entries; an empty list yields a
     * zero-length array. For example, tasks encoding to {1, 2} and {3} give {1, 2, 3}.
     */
    public static byte[] timeTasksToBytes(List<? extends AbstractTimeTask> timeTasks) {
        if (timeTasks == null) {
            throw new NullPointerException("TimeTaskUtil timeTasksToBytes null parameter");
        }
        // Bytes are collected boxed because the total length is unknown until every task has been
        // converted.
        List<Byte> bytesList = new ArrayList<>();
        for (AbstractTimeTask timeTask : timeTasks) {
            if (timeTask != null) {
                byte[] bytes = timeTask.convertThisToBytes();
                for (int i = 0; i < bytes.length; i++) {
                    bytesList.add(bytes[i]);
                }
            }
        }
        byte[] result = new byte[bytesList.size()];
        for (int i = 0; i < bytesList.size(); i++) {
            result[i] = bytesList.get(i);
        }
        return result;
    }
}
