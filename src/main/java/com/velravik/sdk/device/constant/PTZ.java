package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

/**
 * Pan-tilt commands use the contiguous codes 100 to 128. MAX (129) marks an invalid value, and
 * PANORAMA stands apart at 200.
 */
public enum PTZ {
    STOP(100), //停止云台
    MOVE_UP(101),  //向上移动
    MOVE_DOWN(102),  //向下移动
    MOVE_LEFT(103),  //向左移动
    MOVE_RIGHT(104),  //向右移动
    MOVE_UPLEFT(105),  //向左上移动
    MOVE_DOWNLEFT(106),  //向左下移动
    MOVE_UPRIGHT(107),  //向右上移动
    MOVE_DOWNRIGHT(108),  //向右下移动
    IRIS_IN(109),  //小光圈
    IRIS_OUT(110),  //大光圈
    FOCUS_ON(111),  //近焦距
    FOCUS_OUT(112),  //远焦距
    ZOOM_IN(113),  //变倍大
    ZOOM_OUT(114),  //变倍小
    SET_PSP(115),  //设置预置位
    CALL_PSP(116),  //调用预置位
    DELETE_PSP(117),  //删除预置位
    BEGIN_CRUISE_SET(118),  //开始巡航设置
    SET_CRUISE(119),  //设置巡航点
    END_CRUISE_SET(120),  //结束巡航设置
    CALL_CRUISE(121),  //调用巡航
    DELETE_CRUISE(122),  //删除巡航
    STOP_CRUISE(123),  //停止巡航
    AUTO_SCAN(124),  //自动扫描3D
    RAINBRUSH_START(125), //开始启动雨刷
    RAINBRUSH_STOP(126), //停止启动雨刷
    LIGHT_ON(127),      //打开灯光
    LIGHT_OFF(128),     //关闭灯光
    MAX(129),      //无效值
    PANORAMA(200);     //全景编码


    private final int num;

    PTZ(int num) {
        this.num = num;
    }

    /**
     * Returns null for any code not listed in the enum, such as 130 to 199.
     */
    public static PTZ getPTZ(int intVal) {
        for (Field field : PTZ.class.getFields()) {
            if (field.getDeclaringClass() == PTZ.class && field.isEnumConstant()) {
                try {
                    PTZ type = (PTZ) field.get(null);
                    if (type.intVal() == intVal) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
