/*
 * Models one push notification: ids, title, raw body text, times, status and type, attachment and
 * recording details, the alarming device, reporter details, a read flag and an optional share
 * sub-message. Two messages are equal when they share a non-null pushId, and hashCode uses the
 * same key. compareTo orders by createTime alone, so messages with equal times compare as 0 even
 * when their pushIds differ. getMessageBody turns the raw body into a typed body object.
 * setDeviceId and setAlarmDeviceId share state: alarmDeviceId falls back to deviceId whenever it
 * is empty.
 */
package com.velravik.sdk.platform.entity.v3;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsg implements Serializable,
		Comparable {

	private static final long serialVersionUID = 1L;
	
	public String pushId;
	public String msgId;
	public String msgTitle;
	public String msgBody;
	public long createTime;
	public long alarmTime;

	public MsgStatus msgStatus;
	public PushMsgType msgType;

	public boolean hasAttachment;
	public boolean hasRecord;
	public String attType;
	public String attPath;
	public RecordStoreSite recordSite;
	public String recordPath;
	public long recordStartTime;
	public long recordTimeLen;

	public String alarmDeviceId;
	public AlarmLevel alarmLevel;
	public String deviceId;

    public DoorbellAction bellAction;
	
	public int channel;
	public int pushStyle;
	
	public String reporterName;//账户帐号
	public String reporterLikeName;//账户昵称
	public String reporterRemark;
	
	public boolean isRead;
	
	/**
	 * An instance of the non-static inner class PushMsgShareSub, so it holds a reference to the
	 * PushMsg it was created from.
	 */
	public PushMsgShareSub jsonMsg;
	

	// 按创建时间升序
	@Override
	public int compareTo(@NonNull Object p) {
		// The raw Comparable lets any Object arrive here. A non-PushMsg is rejected with the
		// unchecked InvalidParameterException.
		if (!(p instanceof PushMsg)) {
			throw new InvalidParameterException("need the PushMsg instance");
		}
		PushMsg s = (PushMsg) p;
		// Compares explicitly instead of subtracting, which avoids long overflow and int
		// truncation. For example, createTime 1000 against 2000 gives -1, and equal times give 0.
		if (this.createTime < s.getCreateTime()) {
			return -1;
		}else if (this.createTime == s.getCreateTime()) {
			return 0;
		}else {
			return 1;
		}
		
	}

	@Override
	public boolean equals(Object p) {
		if (p == null) {
			return false;
		}
		if (p == this) {
			return true;
		}
		if (!(p instanceof PushMsg)) {
			return false;
		}
		PushMsg s = (PushMsg) p;
		// If the other message has a null pushId, it is unequal to everything except itself. If
		// this.pushId is null and the other's is not, the equals call below also returns false.
		if (s.getPushId() == null) {
            return false;
        }
		return s.getPushId().equals(this.pushId);
	}

	@Override
	public int hashCode() {
		// Falls back to the identity hash when pushId is null, matching equals, where such a
		// message equals only itself. Setting pushId after the message sits in a hash-based
		// collection changes its hash, so set pushId first.
		return pushId != null ? pushId.hashCode() : System.identityHashCode(this);
	}


	public String getAlarmDeviceId() {
		return alarmDeviceId;
	}


	public AlarmLevel getAlarmLevel() {
		return alarmLevel;
	}


	public long getAlarmTime() {
		return alarmTime;
	}


	public String getAttPath() {
		return attPath;
	}


	public String getAttType() {
		return attType;
	}


	public int getChannel() {
		return channel;
	}


	public long getCreateTime() {
		return createTime;
	}


	public String getDeviceId() {
		return deviceId;
	}

    public DoorbellAction getDoorBellAction(){
        return bellAction;
    }

    /**
     * Builds a new body on each call. Only LOCK_STATE_CHANGE parses msgBody; any other type,
     * including a null msgType, gets an empty PushMsgBody.
     */
    public PushMsgBody getMessageBody(){
        PushMsgBody pushMsgBody;
        if(msgType == PushMsgType.LOCK_STATE_CHANGE){
            pushMsgBody = new LockMessage();
            try {
                // Reads the keys user, status and open_type; exception_type is optional and
                // defaults to 0. If msgBody is not JSON or a required key is missing, the
                // exception is printed and the partly filled LockMessage is still returned. Fields
                // read before the failing key keep their values and the rest stay null. For
                // example, a body with user and status but no open_type yields a LockMessage with
                // user and status set, and openType and exception null.
                JSONObject json = new JSONObject(msgBody);
                ((LockMessage)pushMsgBody).setUser(json.getString("user"));
                ((LockMessage)pushMsgBody).setStatus(LockState.getLockState(json.getInt("status")));
                ((LockMessage)pushMsgBody).setOpenType(LockOpenType.getLockOpenType(json.getInt("open_type")));
                ((LockMessage)pushMsgBody).setException(LockExceptionType.getLockState(json.has("exception_type") ? json.getInt("exception_type") : 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            pushMsgBody = new PushMsgBody();
        }
        return pushMsgBody;
    }

	public String getMsgBody() {
		return msgBody;
	}


	public String getMsgId() {
		return msgId;
	}


	public MsgStatus getMsgStatus() {
		return msgStatus;
	}


	public String getMsgTitle() {
		return msgTitle;
	}


	public PushMsgType getMsgType() {
		return msgType;
	}


	public String getPushId() {
		return pushId;
	}


	public PushMsgShareSub getPushShareMsg() {
		return jsonMsg;
	}


	public int getPushStyle() {
		return pushStyle;
	}


	public String getRecordPath() {
		return recordPath;
	}


	public RecordStoreSite getRecordSite() {
		return recordSite;
	}


	public long getRecordStartTime() {
		return recordStartTime;
	}


	public long getRecordTimeLen() {
		return recordTimeLen;
	}


	public String getReporterAccLikeName() {
		return reporterLikeName;
	}


	public String getReporterAccName() {
		return reporterName;
	}


	public String getReporterAccRemark() {
		return reporterRemark;
	}


	public boolean isHasAttachment() {
		return hasAttachment;
	}


	public boolean isHasRecord() {
		return hasRecord;
	}


	public boolean isRead() {
		return isRead;
	}


	public void setAlarmDeviceId(String alarmDeviceId) {
		this.alarmDeviceId = alarmDeviceId;
		// A null or empty id is replaced by the current deviceId. If deviceId is still null at
		// that point, a later setDeviceId fills the value in.
		if(TextUtils.isEmpty(alarmDeviceId)){
			this.alarmDeviceId = this.deviceId;
		}
	}


	public void setAlarmLevel(AlarmLevel alarmLevel) {
		this.alarmLevel = alarmLevel;
	}


	public void setAlarmTime(long alarmTime) {
		this.alarmTime = alarmTime;
	}


	public void setAttPath(String attPath) {
		this.attPath = attPath;
	}


	public void setAttType(String attType) {
		this.attType = attType;
	}


	public void setChannel(int channel) {
		this.channel = channel;
	}


	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		// Copies the new deviceId into alarmDeviceId only while alarmDeviceId is empty; a
		// non-empty value is kept. For example, setDeviceId("A") then setDeviceId("B") leaves
		// alarmDeviceId as "A", because the first call already filled it.
		if(TextUtils.isEmpty(alarmDeviceId)){
			this.alarmDeviceId = this.deviceId;
		}
	}

    public void setDoorBellAction(int action){
        // A value of -1 leaves bellAction unchanged (null if never set). Any other code is mapped
        // through DoorbellAction.getDoorbellAction.
        if(action != -1){
            this.bellAction = DoorbellAction.getDoorbellAction(action);
        }
    }


	public void setHasAttachment(boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}


	public void setHasRecord(boolean hasRecord) {
		this.hasRecord = hasRecord;
	}


	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}


	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}


	public void setMsgStatus(MsgStatus msgStatus) {
		this.msgStatus = msgStatus;
	}


	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}


	public void setMsgType(PushMsgType msgType) {
		this.msgType = msgType;
	}


	public void setPushId(String pushId) {
		this.pushId = pushId;
	}


	public void setPushShareMsg(PushMsgShareSub jsonMsg) {
		this.jsonMsg = jsonMsg;
	}


	public void setPushStyle(int pushStyle) {
		this.pushStyle = pushStyle;
	}


	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}


	public void setRecordPath(String recordPath) {
		this.recordPath = recordPath;
	}


	public void setRecordSite(RecordStoreSite recordSite) {
		this.recordSite = recordSite;
	}


	public void setRecordStartTime(long recordStartTime) {
		this.recordStartTime = recordStartTime;
	}


	public void setRecordTimeLen(long recordTimeLen) {
		this.recordTimeLen = recordTimeLen;
	}


	/**
	 * Stores into reporterName, which getReporterAccName returns.
	 */
	public void setReporterAcc(String reporterAcc) {
		this.reporterName = reporterAcc;
	}


	public void setReporterAccLikeName(String reporterAccLikeName) {
		this.reporterLikeName = reporterAccLikeName;
	}


	public void setReporterAccRemark(String reporterAccRemark) {
		this.reporterRemark = reporterAccRemark;
	}

	/**
	 * As a non-static inner class, each instance keeps a hidden reference to an enclosing PushMsg.
	 * Serializing it writes that PushMsg too, and a non-null shareMsgEntity must also be
	 * serializable.
	 */
	public class PushMsgShareSub implements Serializable{

		private static final long serialVersionUID = 1L;
		public int msg_type;
        public String msg_id;
        public String receiver_id;
        /**
         * Here the creation time is kept as text, unlike PushMsg.createTime, which is a long.
         */
        public String create_time;
        public ShareMessage shareMsgEntity;
        
		public String getCreate_time() {
			return create_time;
		}
		
		public String getMsg_id() {
			return msg_id;
		}
		
		public int getMsg_type() {
			return msg_type;
		}
		
		public String getReceiver_id() {
			return receiver_id;
		}
		
		public ShareMessage getShareMsgEntity() {
			return shareMsgEntity;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public void setMsg_id(String msg_id) {
			this.msg_id = msg_id;
		}

		public void setMsg_type(int msg_type) {
			this.msg_type = msg_type;
		}

		public void setReceiver_id(String receiver_id) {
			this.receiver_id = receiver_id;
		}

		public void setShareMsgEntity(ShareMessage shareMsgEntity) {
			this.shareMsgEntity = shareMsgEntity;
		}
	}
}
