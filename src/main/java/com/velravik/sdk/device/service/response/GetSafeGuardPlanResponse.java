/*
 * Carries the device's answer to a guard-plan query: a list of timed schedule entries and one set
 * of detection levels, behind a flag that marks the detection set as valid. The outer response
 * holds the plan array, a plan count and the validity flag, and delegates to two nested holder
 * types. SafeGuardPlan turns booleans into the 1/0 integers the struct uses, and back.
 * SafeGuardItem keeps one integer level per detector. Some detectors also have a boolean presence
 * flag.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/**
 *
 * <pre>
 * File descrpition: 布防计划查询 response
 *
 * 结构体   GetSafeGuardPlan_resp{
	required	int	plan_counts;		// 1-MAXIM_PALN_COUNTS,默认为7
	optional	plan_item_t	plans[MAXIM_PALN_COUNTS];
	required	int	info_status;		// detection_info 是否有效 0-无效；1-有效
	optional	detection_info det_info;	// 各检测项是否关闭
}
结构体  plan_item_t{
	required	int	plan_no;			// 0-MAXIM_PALN_COUNTS
	required	int	status;				// 布防计划子项布防开关　0-关；1-开
	required	int	weekday_count;		// 一周中星期的数目,默认为7
	optional	int	weekday[MAXIM_WEEKDAY_COUNTS];	// 星期开关 0-关，1-开
	tada_setTime_t	start_time;			// 开始时间
	tada_setTime_t	keep_time;			// 持续时间
}
结构体  detection_info{
	required	int	motion_det;			// 运动检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
	required	int	opensound_det;		// 声音检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
	required	int	openi2o_det;		// I/O报警检测级别 0-关闭；1-常开；2-常关
	required	int	other_det;			// 其它检测
	required	int	pir_det;			// 人体检测 0-关闭；1-开启
}
 *
 * </pre>
 */
public class GetSafeGuardPlanResponse extends BaseCmdResponse {

	/**
	 * 1-MAXIM_PALN_COUNTS
	 */
	private int plan_counts;
	/**
	 * Schedule entries in the order they were set; the array and plan_counts are set by separate
	 * setters and neither checks the other.
	 */
	private SafeGuardPlan[] plans;
	/**
	 * detection_info 是否有效 0-无效；1-有效
	 */
	private int status;
	/**
	 * Detection levels; read them together with getOpenStatus(), because the struct marks this
	 * block optional and gated by that flag.
	 */
	private SafeGuardItem item;

	public SafeGuardItem getItem() {
		return item;
	}

	/**
	 * Any nonzero value counts as open. For example 1 or 2 give true, and only 0 gives false.
	 */
	public boolean getOpenStatus() {
		return status != 0;
	}

	public int getPlanQuantity() {
		return plan_counts;
	}

	public SafeGuardPlan[] getPlans() {
		return plans;
	}

	public void setItem(SafeGuardItem item) {
		this.item = item;
	}

	/**
	 * @param status
	 *            detection_info 是否有效 0-无效；1-有效
	 */
	public void setOpenStatus(boolean status) {
		// Stores 1 or 0, so setOpenStatus(true) followed by getOpenStatus() returns true.
		this.status = status ? 1 : 0;
	}

	public void setPlanQuantity(int plan_counts) {
		this.plan_counts = plan_counts;
	}

	public void setPlans(SafeGuardPlan[] plans) {
		this.plans = plans;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null plans array and otherwise calls each plan's own
		// toString.
		return "GetSafeGuardPlanResponse{" +
				"status=" + status +
				", item=" + item +
				", plans=" + Arrays.toString(plans) +
				", plan_counts=" + plan_counts +
				'}';
	}

	/**
	 * Integer level per detector; LOW, MEDIUM, HIGH and CLOSED name the 0–3 scale used by motion
	 * and sound detection.
	 */
	public static class SafeGuardItem {
		/**
		 * 低灵敏度
		 */
		public static final int LOW = 1;
		/**
		 * 中灵敏度
		 */
		public static final int MEDIUM = 2;
		/**
		 * 高灵敏度
		 */
		public static final int HIGH = 3;
		/**
		 * 已关闭
		 */
		public static final int CLOSED = 0;
		/**
		 * Each has_* flag pairs with the *_det level of the same stem (baby_cry, baby_laugh,
		 * human_voice, person); an unset level is 0, equal to CLOSED, so only the flag tells a
		 * reported closed level from an absent one.
		 */
		private boolean has_baby_cry_det;
		private boolean has_baby_laugh_det;
		private boolean has_human_voice_det;
		private boolean has_person_det;
		/**
		 * 运动检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
		 */
		private int motion_det;
		/**
		 * Same 0–3 scale as motion_det, compared against the constants above.
		 */
		private int opensound_det;
		private int openi2o_det;
		private int shadow_det;
		private int smoke_det;
		private int other_det;
		private int pir_det;
		private int baby_cry_det;
		private int baby_laugh_det;
		private int person_det;
		private int human_voice_det;

		/**
		 * Leaves every level at 0 (CLOSED) and every has_* flag false.
		 */
		public SafeGuardItem() {

		}

		/**
		 * @param motion_det 运动检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
		 * @param opensound_det 声音检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
		 */
		public SafeGuardItem(int motion_det, int opensound_det) {
			// Sets only motion and sound levels; all other levels stay 0 and all flags stay false.
			this.motion_det = motion_det;
			this.opensound_det = opensound_det;
		}

		public int getBabyCryLevel() {
			return baby_cry_det;
		}

		public int getBabyLaughLevel() {
			return baby_laugh_det;
		}

		public int getHumanVoiceLevel() {
			return human_voice_det;
		}

		public int getMotionLevel() {
			return motion_det;
		}

		public int getOpensoundLevel() {
			return opensound_det;
		}

		public int getPersonLevel() {
			return person_det;
		}

		/**
		 * Returns the presence flag only; the level itself comes from getBabyCryLevel().
		 */
		public boolean isHasBabyCry() {
			return has_baby_cry_det;
		}

		public boolean isHasBabyLaugh() {
			return has_baby_laugh_det;
		}

		public boolean isHasHumanVoice() {
			return has_human_voice_det;
		}

		public boolean isHasPerson() {
			return has_person_det;
		}

		public void setBabyCryLevel(int baby_cry_det) {
			this.baby_cry_det = baby_cry_det;
		}

		public void setBabyLaughLevel(int baby_laugh_det) {
			this.baby_laugh_det = baby_laugh_det;
		}

		public void setHasBabyCry(boolean has_baby_cry_det) {
			this.has_baby_cry_det = has_baby_cry_det;
		}

		public void setHasBabyLaugh(boolean has_baby_laugh_det) {
			this.has_baby_laugh_det = has_baby_laugh_det;
		}

		public void setHasHumanVoice(boolean has_human_voice_det) {
			this.has_human_voice_det = has_human_voice_det;
		}

		public void setHasPerson(boolean has_person_det) {
			this.has_person_det = has_person_det;
		}

		public void setHumanVoiceLevel(int human_voice_det) {
			this.human_voice_det = human_voice_det;
		}

		/**
		 * @param motion_det
		 *            运动检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
		 */
		public void setMotionLevel(int motion_det) {
			this.motion_det = motion_det;
		}

		/**
		 * @param opensound_det 声音检测级别 0-关闭；1-低灵敏度；2-中灵敏度；3-高灵敏度
		 */
		public void setOpensoundLevel(int opensound_det) {
			this.opensound_det = opensound_det;
		}

		public void setPersonLevel(int person_det) {
			this.person_det = person_det;
		}

		@Override
		public String toString() {
			return "SafeGuardItem{" +
					"motion_det=" + motion_det +
					", opensound_det=" + opensound_det +
					", openi2o_det=" + openi2o_det +
					", smoke_det=" + smoke_det +
					", shadow_det=" + shadow_det +
					", other_det=" + other_det +
					", pir_det=" + pir_det +
					", has_baby_cry_det=" + has_baby_cry_det +
					", baby_cry_det=" + baby_cry_det +
					", has_person_det=" + has_person_det +
					", person_det=" + person_det +
					", has_human_voice_det=" + has_human_voice_det +
					", human_voice_det=" + human_voice_det +
					", has_baby_laugh_det=" + has_baby_laugh_det +
					", baby_laugh_det=" + baby_laugh_det +
					'}';
		}
	}

	/**
	 * One schedule entry: number, on/off switch, per-weekday switches and start and keep times
	 * kept as strings.
	 */
	public static class SafeGuardPlan {
		private int plan_no;
		private int status;
		private int weekday_count;
		/**
		 * Holds 1 or 0 per day; after setPlanExistOfDays it always has length 7.
		 */
		private int[] weekday;
		private String start_time;
		private String keep_time;

		public SafeGuardPlan() {

		}

		/**
		 * setDays(exists.length) runs before the length check, so an array whose length is not 7
		 * leaves weekday_count changed and then throws IllegalArgumentException; a null array
		 * throws NullPointerException at exists.length.
		 */
		public SafeGuardPlan(int plan_no, boolean status, boolean[] exists,
				String start_time, String keep_time) {
			this.setPlanNo(plan_no);
			this.setOpenStatus(status);
			this.setDays(exists.length);
			this.setPlanExistOfDays(exists);
			this.setStartTime(start_time);
			this.setKeepTime(keep_time);
		}

		public int getDays() {
			return weekday_count;
		}

		public String getKeepTime() {
			return keep_time;
		}

		public boolean getOpenStatus() {
			return status != 0;
		}

		/**
		 * @return 各星期存在情况
		 */
		public boolean[] getPlanExistOfDays() {
			// Builds a new array of weekday_count entries and maps nonzero to true; weekday must
			// hold at least that many entries, and a count of 0 returns an empty array without
			// reading weekday. Example: weekday {1,0,0,0,0,0,1} with count 7 gives true, five
			// falses, true.
			boolean[] exists = new boolean[weekday_count];
			for (int i = 0; i < weekday_count; i++) {
				exists[i] = (weekday[i] != 0);
			}
			return exists;
		}

		/**
		 * @return 0-MAXIM_PALN_COUNTS
		 */
		public int getPlanNo() {
			return plan_no;
		}

		public String getStartTime() {
			return start_time;
		}

		/**
		 * Only records the count and does not resize weekday; getPlanExistOfDays reads this many
		 * entries, so keep it no larger than weekday's length.
		 */
		public void setDays(int weekday_count) {
			this.weekday_count = weekday_count;
		}

		public void setKeepTime(String keep_time) {
			this.keep_time = keep_time;
		}

		public void setOpenStatus(boolean status) {
			this.status = status ? 1 : 0;
		}

		/**
		 * @param exists
		 *            各星期的存在情况
		 */
		public void setPlanExistOfDays(boolean[] exists) {
			// Exactly seven entries are accepted, one per day of the week.
			if (exists.length != 7) {
				throw new IllegalArgumentException("exists.length:"
						+ exists.length);
			}
			// A fresh int array is filled, so later changes to the caller's boolean array do not
			// reach this plan.
			int[] days = new int[7];
			for (int i = 0; i < 7; i++) {
				days[i] = (exists[i]) ? 1 : 0;
			}
			weekday = days;
		}

		/**
		 * @param plan_no
		 *            0-MAXIM_PALN_COUNTS
		 */
		public void setPlanNo(int plan_no) {
			this.plan_no = plan_no;
		}

		public void setStartTime(String start_time) {
			this.start_time = start_time;
		}

		@Override
		public String toString() {
			// Prints the raw 1/0 status and weekday integers, not the boolean views.
			return "SafeGuardPlan{" +
					"plan_no=" + plan_no +
					", status=" + status +
					", weekday_count=" + weekday_count +
					", weekday=" + Arrays.toString(weekday) +
					", start_time='" + start_time + '\'' +
					", keep_time='" + keep_time + '\'' +
					'}';
		}
	}

}
