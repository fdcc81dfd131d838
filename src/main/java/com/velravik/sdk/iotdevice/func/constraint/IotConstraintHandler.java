/*
 * Turns the command list returned for one device into constraint objects grouped by function
 * class. getIotDeviceConstranit walks each DeviceCmd, looks its class code up in
 * FuncMapping.mapping, and builds an IotDeviceConstraint whose argument list comes from parseArgs
 * and whose related-command list comes from parseRelateCmdInfo. parseArgs splits parameters on ';'
 * and their fields on ','. parseRelateCmdInfo splits items on ',' and '$' and reuses the first
 * parameter's type for every item. Non-numeric fields throw NumberFormatException from the parse
 * calls.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import android.text.TextUtils;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理物联网设备的约束
 */
public class IotConstraintHandler {


	/**
	 * 根据控制命令的数据，将这些数据转换成按功能类分组的约束条件集合
	 */
	public static HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstranit(final String deviceId, final String productType, List<GetDeviceCmdResponse.DeviceCmd> list) {
		HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintResult = new HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>>();
		// A null list yields an empty map, never null.
		if(list!=null){

			//遍历设备的所有控制命令
			for (GetDeviceCmdResponse.DeviceCmd deviceCap : list) {

				//取得class定义的表
				Map<Integer, Class<? extends BaseFunc>> mapping = FuncMapping.mapping;

				//设备特性code
				int classCode = Integer.parseInt(deviceCap.class_code);
				//参数类型描述
				String argTypes = deviceCap.arg_type;
				//参数值描述
				String args = deviceCap.arg_value;
				//参数相关性命令（即强依赖性）
				String relateCmds = deviceCap.arg_value_restrict;


				//把所有的命令按class放入map，由约束条件统一管理
				HashMap<SupportControlCmd, IotDeviceConstraint> constraintList = constraintResult.get(mapping.get(classCode));
				// The first command of a function class creates that class's inner map.
				if(constraintList == null){
					constraintList = new HashMap<SupportControlCmd, IotDeviceConstraint>();
					constraintResult.put(mapping.get(classCode), constraintList);
				}
				
				IotDeviceConstraint deviceConstraint = new IotDeviceConstraint();
				deviceConstraint.setDeviceId(deviceId);
				deviceConstraint.setProductTypes(ProductType.handleDeviceProductCodeArg(productType));
				deviceConstraint.setIotFuncClz(mapping.get(classCode));
				deviceConstraint.setSupportControlCmd(SupportControlCmd.getSupportControlCmd(deviceCap.cmd_type, deviceCap.cmd_id));
				deviceConstraint.setArgList(parseArgs(argTypes, args));
				
				//解析相关性命令，使用第一个参数的类型
				if(deviceConstraint.getArgList()!=null && deviceConstraint.getArgList().size()>0){
					// Every related-command range is parsed with the first parameter's type; with
					// no parameters relateCmdInfo stays null.
					Arg arg = deviceConstraint.getArgList().get(0);
					deviceConstraint.setRelateCmdInfo(parseRelateCmdInfo(arg.getType(), relateCmds));
				}
				
				// A later command with the same SupportControlCmd in the same class replaces the
				// earlier entry.
				constraintList.put(deviceConstraint.getSupportControlCmd(), deviceConstraint);
			}
		}
		
		return constraintResult;
	}
	
	
	/**
	 * 解析控制命令的参数
	 * 参数类型和参数值都用;分隔，顺序一一对应，每个参数值内部用,分隔
	 */
	private static List<Arg> parseArgs(String argType, String argValue) {
		List<Arg> list = new ArrayList<Arg>();
		// Returns null rather than the empty list when either string is empty, which is why the
		// caller checks getArgList for null.
		if(TextUtils.isEmpty(argType) || TextUtils.isEmpty(argValue)){
			return null;
		}
		//约定使用;做数组的分割符号
		String [] typeArray = argType.split(";");
		String [] valueArray = argValue.split(";");
		
		// Types and values pair by position: types "intrange;enum" with values "0,100,1;0,1" give
		// an INT range 0 to 100 step 1, then an ENUM of [0,1].
		for (int i = 0; i < typeArray.length; i++) {
			String typeStr = typeArray[i];
			String valueStr = valueArray[i];
			
			Arg arg = new Arg();
			// An unknown type string gives an Arg with a null type and no value, and it is still
			// added to the list.
			ArgType type = ArgType.getArgType(typeStr);
			arg.setType(type);
			if(type == ArgType.INT){
				//约定符号,
				String [] values = valueStr.split(",");
				
				IntArgValue value = new IntArgValue();
				value.setMinVal(Long.parseLong(values[0]));
				value.setMaxVal(Long.parseLong(values[1]));
				value.setStepLength(Long.parseLong(values[2]));
				arg.setValue(value);
			}else if(type == ArgType.DOUBLE){
				//约定符号,
				String [] values = valueStr.split(",");
				
				DoubleArgValue value = new DoubleArgValue();
				value.setMinVal(Double.parseDouble(values[0]));
				value.setMaxVal(Double.parseDouble(values[1]));
				value.setStepLength(Double.parseDouble(values[2]));
				arg.setValue(value);
			}else if(type == ArgType.ENUM){
				//枚举值用,分隔
				String [] values = valueStr.split(",");
				
				List<Integer> enumValues = new ArrayList<Integer>();
				for (String string : values) {
					enumValues.add(Integer.parseInt(string));
				}
				EnumArgValue value = new EnumArgValue();
				value.setEnumRangeValue(enumValues);
				arg.setValue(value);
			}
			
			list.add(arg);
		}
		return list;
	}
	
	
	/**
	 * 解析相关性命令
	 * 各项用,分隔，每项格式为 命令id-参数位置-枚举值$参数范围
	 */
	private static List<RelateCmdInfo> parseRelateCmdInfo( ArgType type, String relate){
		if(relate ==null || TextUtils.isEmpty(relate)){
			return null;
		}
		// For ENUM the text after '$' holds commas, so items split only at a comma whose next
		// comma comes after a '$': "5-0-1$1,2,6-0-2$3" gives "5-0-1$1,2" (id 5, index 0, enum
		// value 1, values [1,2]) and "6-0-2$3".
		List<RelateCmdInfo> list = new ArrayList<RelateCmdInfo>();
		//分割符号,
		String [] relateArray = type == ArgType.ENUM ? relate.split(",(?=[^,]*\\$)") : relate.split(",");
		if(relateArray!=null && relateArray.length> 0){
			for (String string : relateArray) {
				//描述语分割
				String  [] tmp = string.split("\\$");
				// Items without exactly one '$' are skipped instead of failing.
				if(tmp.length == 2){
					RelateCmdInfo info = new RelateCmdInfo();
					
					String relateCmd_str = tmp[0];
					String relateCmd [] = relateCmd_str.split("-");
					// The command type is fixed at 1 here, unlike the main command, which reads
					// cmd_type. The two parts after the id are the parameter index and the enum
					// value.
					info.setRelateCmd(SupportControlCmd.getSupportControlCmd(1, relateCmd[0]));
					info.setArgIndex(Integer.parseInt(relateCmd[1]));
					info.setEnumValue(Integer.parseInt(relateCmd[2]));
					
					String argStr = tmp[1];
					
					//取约束条件
					Arg arg = new Arg();
					arg.setType(type);
					// Range fields here use '-' because ',' already separates items, e.g.
					// "0-100-5" gives min 0, max 100, step 5.
					if(type == ArgType.INT){
						//约定符号-
						String [] values = argStr.split("-");
						
						IntArgValue value = new IntArgValue();
						value.setMinVal(Long.parseLong(values[0]));
						value.setMaxVal(Long.parseLong(values[1]));
						value.setStepLength(Long.parseLong(values[2]));
						arg.setValue(value);
					}else if(type == ArgType.DOUBLE){
						//约定符号-
						String [] values = argStr.split("-");
						
						DoubleArgValue value = new DoubleArgValue();
						value.setMinVal(Double.parseDouble(values[0]));
						value.setMaxVal(Double.parseDouble(values[1]));
						value.setStepLength(Double.parseDouble(values[2]));
						arg.setValue(value);
					}else if(type == ArgType.ENUM){
						//枚举值用,分隔
						String [] values = argStr.split(",");
						EnumArgValue value = new EnumArgValue();
						List<Integer> enumValues = new ArrayList<Integer>();
						for (String enumStr : values) {
							enumValues.add(Integer.parseInt(enumStr));
						}
						value.setEnumRangeValue(enumValues);
						arg.setValue(value);
					}
					info.setArg(arg);
					list.add(info);
				}
			}
		}
		// Empty when no item held exactly one '$'.
		return list;
	}
}
