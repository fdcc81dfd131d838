/*
 * Turns platform system messages for device sharing and payments into app SystemMessage objects
 * with localized title, content, state and agree/reject flag, and runs the system-message screen's
 * requests. A load fetches one page through SystemMessageService, converts and sorts it, marks the
 * first entry read, then passes the list to the view. Other calls answer a share invitation,
 * delete messages or mark one read. Every request observes on the Android main thread, and the
 * view is reached only through a weak reference that may have been cleared.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.model.SystemMessageType;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.mycam.cam.R;
import com.veldavio.microshare.MicroShareApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SystemMessagePresenterImpl implements SystemMessagePresenterInterface {
   private Context mContext;
   private WeakReference<SystemMessageViewInterface> mViewInterface;

   /**
    * Returns null for any message that is neither a share nor a pay message, or whose share type
    * or pay type is not handled below. The text is built by joining resource strings and SDK names
    * with single spaces. For example, an UNHANDLED share from "Ann" of device "Cam" gives "Ann",
    * the share word, "Cam" and the to-me word, and it shows the agree/reject buttons.
    */
   public static SystemMessage sdkMsg2AppMsg(SdkBaseSysMsg sdkMsg) {
      Resources res = MicroShareApplication.get().getResources();
      SystemMessage msg = new SystemMessage();
      msg.setId(sdkMsg.msgId);
      msg.setUtcTime(sdkMsg.createTime);
      // Starting from an empty string means a device share with a null or unmatched status still
      // gets content "" rather than null.
      String content = "";
      if (sdkMsg instanceof SdkShareSysMsg) {
         SdkShareSysMsg sysMsg = (SdkShareSysMsg) sdkMsg;
         msg.setDeviceId(sysMsg.deviceId);
         msg.setTitle(res.getString(R.string.system_message_device_sharing));
         String sharer = sysMsg.senderName;
         String receiver = sysMsg.receiverName;
         String deviceName = sysMsg.deviceName;
         if (sysMsg.shareType == ShareActionType.OWN_SHARE_DEVICE) {
            msg.setMessageType(SystemMessageType.OTHER_SHARE_DEVICE_TO_ME);
            SdkSysMsgHandleStatus status = sysMsg.status;
            // With a null status the message keeps its type and title but gets no state and no
            // agree/reject flag.
            if (status != null) {
               switch (status) {
                  case UNHANDLED:
                     content = sharer + " " + res.getString(R.string.system_message_share)
                           + " " + deviceName + " " + res.getString(R.string.system_message_to_me);
                     msg.setShowAgreeReject(true);
                     break;
                  case AGREED:
                     content = res.getString(R.string.system_message_i_agree) + " " + sharer
                           + " " + res.getString(R.string.system_message_shared) + " " + deviceName;
                     msg.setShowAgreeReject(false);
                     msg.setState(res.getString(R.string.system_message_accepted));
                     break;
                  case REFUSED:
                     content = res.getString(R.string.system_message_i_reject) + " " + sharer
                           + " " + res.getString(R.string.system_message_shared) + " " + deviceName;
                     msg.setShowAgreeReject(false);
                     msg.setState(res.getString(R.string.system_message_rejected));
                     break;
                  case TIMEOUT:
                     content = sharer + " " + res.getString(R.string.system_message_share)
                           + " " + deviceName + " " + res.getString(R.string.system_message_to_me)
                           + " " + res.getString(R.string.system_message_expired);
                     msg.setShowAgreeReject(false);
                     msg.setState(res.getString(R.string.system_message_invalid));
                     break;
               }
            }
         }
         else if (sysMsg.shareType == ShareActionType.OWNER_CANNEL_SHARE) {

            msg.setMessageType(SystemMessageType.OTHER_CANCEL_SHARE_TO_ME);
            content = sharer + " " + res.getString(R.string.system_message_cancel_share) + " " + deviceName
                  + " " + res.getString(R.string.system_message_to_me);
            msg.setShowAgreeReject(false);
            msg.setState(res.getString(R.string.system_message_canceled));
         }
         else if (sysMsg.shareType == ShareActionType.RECIEVER_ACCEPT) {
            msg.setMessageType(SystemMessageType.OTHER_ACCEPT_MY_SHARE);
            content = sharer + " " + res.getString(R.string.system_message_agree_share) + " " + deviceName;
            msg.setShowAgreeReject(false);
            msg.setState(res.getString(R.string.system_message_accepted));
         }
         else if (sysMsg.shareType == ShareActionType.RECIEVER_REFUSE) {

            msg.setMessageType(SystemMessageType.OTHER_REJECT_MY_SHARE);
            content = sharer + " " + res.getString(R.string.system_message_reject_share) + " " + deviceName;
            msg.setShowAgreeReject(false);
            msg.setState(res.getString(R.string.system_message_rejected));
         }
         else if (sysMsg.shareType == ShareActionType.SHARER_CANNEL_SHARE) {
            msg.setMessageType(SystemMessageType.OTHER_ACCEPT_THEN_CANCEL);
            content = sharer + " " + res.getString(R.string.system_message_delete_share) + " " + deviceName;
            msg.setShowAgreeReject(false);
            msg.setState(res.getString(R.string.system_message_canceled));
         }
         else {
            // Unhandled share types make the whole conversion fail, so no partly built message
            // escapes.
            return null;
         }
         msg.setContent(content);
      }
      else if (sdkMsg instanceof SdkPaySysMsg) {
         SdkPaySysMsg payMsg = (SdkPaySysMsg) sdkMsg;
         msg.setShowAgreeReject(false);
         // Pay messages carry no state label and never offer agree or reject.
         msg.setState(null);
         if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS) {
            msg.setTitle(res.getString(R.string.system_message_pay_subscribe_complete_title));
            int trialTime = payMsg.trailTimeSize;
            // A trial length above zero selects the format that includes the length and its unit.
            // Zero or a negative value uses the shorter format. For example, a trailTimeSize of 7
            // fills the trial format with 7 and trailTimeUnit, and then payDay.
            if (trialTime > 0) {
               content = res.getString(R.string.system_message_pay_subscribe_successfully_with_trial, payMsg.deviceName, payMsg.serviceName,
                     trialTime, payMsg.trailTimeUnit, payMsg.payDay);
            }
            else {
               content = res.getString(R.string.system_message_pay_subscribe_successfully_without_trial, payMsg.deviceName, payMsg.serviceName, payMsg.payDay);
            }
         }
         else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS) {
            msg.setTitle(res.getString(R.string.system_message_pay_subscribe_cancel_title));
            content = res.getString(R.string.system_message_pay_subscribe_cancel_successfully, payMsg.deviceName, payMsg.serviceName);
         }
         else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS) {
            msg.setTitle(res.getString(R.string.system_message_pay_subscribe_arrears_title));
            content = res.getString(R.string.system_message_pay_subscribe_arrears, payMsg.deviceName, payMsg.serviceName);
         }
         else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS) {
            msg.setTitle(res.getString(R.string.system_message_pay_subscribe_charge_title));
            content = res.getString(R.string.system_message_pay_subscribe_charge_successfully, payMsg.deviceName, payMsg.serviceName, payMsg.money);
         } else {
            // Other pay message types are dropped, just like unhandled share types.
            return null;
         }

         msg.setContent(content);
      }
      else {
         return null;
      }
      return msg;
   }

   /**
    * Gives the built content for a single message, or "" when the message cannot be converted.
    */
   public static String messageContent(SdkBaseSysMsg sdkMsg) {
      SystemMessage msg = sdkMsg2AppMsg(sdkMsg);
      String result = "";
      if (msg != null) {
         result = msg.getContent();
      }
      return result;
   }

   /**
    * The view is held weakly, so a pending request does not keep the screen reachable after it is
    * gone.
    */
   public SystemMessagePresenterImpl(Context context, SystemMessageViewInterface v) {
      mContext = context;
      mViewInterface = new WeakReference<>(v);
   }


   @Override
   public void loadSystemMessage(long msgId, int pageSize) {
      // msgId and pageSize are passed straight through after the leading 20. Because observeOn
      // comes before map, the conversion and sort also run on the main thread.
      SystemMessageService
            .getService()
            .getSysMsgListV5(20, msgId, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<GetSysMsgListResultV5, List<SystemMessage>>() {
               @Override
               public List<SystemMessage> call(GetSysMsgListResultV5 result) {
                  List<SystemMessage> messageList = new ArrayList<>();
                  // A null result or message list yields an empty list, and the view still
                  // receives it.
                  if (result != null && result.messages() != null) {
                     for (SdkBaseSysMsg sysMessage: result.messages()) {
                        // Messages that cannot be converted come back as null and are skipped, so
                        // the list may be shorter than the page.
                        SystemMessage message = sdkMsg2AppMsg(sysMessage);
                        if (message != null) {
                           messageList.add(message);
                        }
                     }
                  }
                  // Sorting uses SystemMessage's own natural order, and that order decides which
                  // entry is marked read next.
                  Collections.sort(messageList);
                  return messageList;
               }
            })
            .subscribe(new Action1<List<SystemMessage>>() {
               @Override
               public void call(List<SystemMessage> systemMessages) {
                  if (systemMessages != null && systemMessages.size() > 0) {
                     // Only the first message after sorting is marked read. An empty list sends no
                     // read request.
                     setSysMsgRead(systemMessages.get(0).getId());
                  }
                  // The view may already be collected when the reply arrives, so the reference is
                  // checked first.
                  SystemMessageViewInterface view = mViewInterface.get();
                  if (view != null) {
                     view.onLoadSystemMessage(systemMessages);
                  }
               }
            }, new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                  // The error is not passed to the view, so a failed load gives it no callback.
                  throwable.getMessage();
               }
            });
   }

   /**
    * isAgree picks AGREE or REFUSE. On success the view gets onHandleSuccess. On failure only a
    * PlatformApiError reaches the view, with its error description. Any other throwable gives no
    * callback.
    */
   public void handleSharedDevice(String deviceId, String shareId, boolean isAgree) {
      HandleShareType shareType;
      if (isAgree) {
         shareType = HandleShareType.AGREE;
      }
      else {
         shareType = HandleShareType.REFUSE;
      }
      MessageService.getService().handleDeviceShare(21, deviceId, shareId, shareType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<HandleDeviceShareResult>() {
               @Override
               public void call(HandleDeviceShareResult result) {
                  if (mViewInterface.get() != null) {
                     mViewInterface.get().onHandleSuccess();
                  }
               }
            }, new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                  if (mViewInterface.get() != null) {
                     // Errors other than PlatformApiError are not reported to the view.
                     if (throwable instanceof PlatformApiError) {
                        mViewInterface.get().onHandleFailed(((PlatformApiError) throwable).getErrorDescription());
                     }
                  }
               }
            });
   }

   /**
    * Sends the ids with the flag true. Both the result and any error are ignored, so the view is
    * told nothing about the outcome.
    */
   public void delSysMsgList(List<String> ids) {
      List<String> msgs = ids;
      SystemMessageService.getService().deleteSysMsgV5(22, true, msgs)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<DeleteSystemMsgResultV5>() {
               @Override
               public void call(DeleteSystemMsgResultV5 deleteSystemMsgResult) {
               }
            }, new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
               }
            });
   }

   /**
    * Called by loadSystemMessage for the first loaded message. Its outcome, whether success or
    * error, is not reported anywhere.
    */
   public void setSysMsgRead(String msgId) {
      SystemMessageService.getService().setSysMsgReadV5(23, msgId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<SetSysMsgReadResultV5>() {
               @Override
               public void call(SetSysMsgReadResultV5 setSysMsgReadResultV5) {
               }
            }, new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
               }
            });
   }

}
