/*
 * Keeps one static stack of activities so that screens can be finished from anywhere. Activities
 * are pushed when added, and the most recently added one is the top. The remove and clear methods
 * pop entries and call finish on them. findPosition searches from the top for an exact class
 * match, and find and clearActivityTop are built on it. AppExit finishes every entry before
 * killing background processes and exiting the VM.
 */
package com.velravik.video.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.List;
import java.util.Stack;

/**
 * 维护activity栈，方便统一管理界面
 * 
 */
public class ActivityStack {
	/**
	 * Shared by every caller, with the last element as the top. Nothing prevents the same activity
	 * from being pushed twice.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	public static void add(Activity activity) {
		activityStack.push(activity);
	}

	public static void add(FragmentActivity fragmentActivity) {
		activityStack.push(fragmentActivity);
	}

	/**
	 * Removes the first matching entry wherever it sits in the stack. It then calls finish
	 * directly rather than through the guarded helper, so activity must not be null.
	 */
	public static void remove(Activity activity) {
		activityStack.remove(activity);
		activity.finish();
	}

	/**
	 * 关闭所有界面并退出应用
	 */
	public static void AppExit(Context context) {
		// Any exception from these steps is swallowed, and in that case the process is not exited.
		try {
			ActivityStack.clearAll();
			ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception ignored) {}
	}

	public static void removeTop() {
		if (!activityStack.empty()) {
			Activity activity = activityStack.pop();
			finish(activity);
		}
	}

	public static void clearAll() {
		while (!activityStack.empty()) {
			Activity activity = activityStack.pop();
			finish(activity);
		}
	}

	/**
	 * Stack.peek throws EmptyStackException on an empty stack, whereas clearActivityTop returns
	 * null in that case.
	 */
	public static Activity getTop() {
		return activityStack.peek();
	}

	/**
	 * Skips null entries and activities that are already finishing, so no activity has finish
	 * called on it twice.
	 */
	private static void finish(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	public static Activity find(Class<? extends Activity> cls) {
		int position = findPosition(cls);
		Activity activity = null;
		if (position != -1) {
			activity = ActivityStack.activityStack.get(position);
		}
		return activity;
	}

	/**
	 * Finishes everything above the newest instance of cls and returns the new top. Example: for
	 * the stack [A, B, C] with cls A, the position is 0, so the loop runs for i = 2 and 1, pops C
	 * and then B, and returns A. If no instance exists, the whole stack is cleared and null is
	 * returned.
	 */
	public static Activity clearActivityTop(Class<? extends Activity> cls) {
		int position = findPosition(cls);
		if (position != -1) {
			for (int i = ActivityStack.activityStack.size() - 1; i > position; i--) {
				Activity activity = ActivityStack.activityStack.pop();
				finish(activity);
			}
		} else {
			ActivityStack.clearAll();
		}
		return ActivityStack.activityStack.isEmpty() ? null : ActivityStack.activityStack.peek();
	}

	/**
	 * Walks from the top index downward and compares exact runtime classes, so a subclass of cls
	 * does not match. Returns the index nearest the top, or -1 for a null cls or when nothing
	 * matches.
	 */
	private static int findPosition(Class<? extends Activity> cls) {
		int position = ActivityStack.activityStack.size() - 1;
		if (cls != null) {
			List<Activity> list = ActivityStack.activityStack.subList(0, ActivityStack.activityStack.size());
			Object[] objects = list.toArray();
			while (position >= 0) {
				if (cls == objects[position].getClass()) {
					return position;
				}
				position--;
			}
		}
		return -1;
	}
}
