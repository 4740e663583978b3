/*
 * Checks whether an activity is the base of one of the running tasks, and starts the main activity
 * through UIHelper with "0" when it is not found.
 */
package com.dordano.app.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dordano.app.MainActivity;

import java.util.List;

public class ActivityUtils {
	/**
	 * Returns false when the intent resolves to no activity, or when none of the first ten tasks
	 * has this component as its base; activities stacked above a task's base are not compared.
	 */
	public static boolean isExistMianActivity(final Context context, final Class<?> cls) {
		Intent intent = new Intent(context, cls);
		ComponentName cmpName = intent.resolveActivity(context.getPackageManager()); // 声明一个组件名称对象
		boolean isExist = false;
		if (cmpName != null) { // 说明系统中存在这个activity
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取从栈顶开始往下查找的10个activity
			for (RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
					isExist = true;
					break;
				}
			}
		}
		return  isExist;
	}
	public static void showMainOrNot(Context context){
		boolean isExistActivityExist = isExistMianActivity(context,MainActivity.class);
		if(!isExistActivityExist){
			UIHelper.showMainActivity(context, "0");
		}
	}
	
	
}
