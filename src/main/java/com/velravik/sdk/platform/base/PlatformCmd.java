/*
 * Collects command-name strings as public static final String constants, each a fixed,
 * case-sensitive word such as "UserHb" or "GetDeviceConfig". Nothing here runs. Callers read a
 * constant wherever they need that exact string. Each field is a compile-time constant, so the
 * Java compiler copies its value into every class that uses it, and a changed value here reaches
 * those classes only after they are recompiled. Fields are grouped by feature, with V4_ and V5_
 * prefixed groups near the end. Many fields in different groups hold the same string, so one value
 * can be reached through several names.
 */
package com.velravik.sdk.platform.base;

/**
 * Declares no constructor and no instance fields, so Java's default public constructor yields an
 * object that carries nothing beyond the static constants it already exposes.
 */
public class PlatformCmd {
    /**
     * Same value as V4_VERIFY_USER_NAME and V5_VERIFY_USER_NAME, so string comparison cannot tell
     * the three apart. Listing two of them as case labels in one switch fails to compile as a
     * duplicate label, and the same holds for every other shared value in this class.
     */
    public static final String VERIFY_USER_NAME = "VerifyUserName";
    public static final String VERIFY_USER_PASS = "VerifyUserPass";
    public static final String SERIAL = "Serial";

    public static final String QUERY_DEVICES_STATE = "QueryDeviceState";
    /**
     * Holds "RomUpdate", which differs from ROM_UPDATE ("RomUpdateService"), IPC_ROM_UPDATE and
     * HOTA_IPC_ROM_UPDATE, so these similarly named fields are not interchangeable.
     */
    public static final String IOT_ROM_UPDATE = "RomUpdate";

    public static final String USER_HB = "UserHb";

    public static final String USER_EDIT = "UserEdit";
    public static final String USER_SET_SIGN = "UserSetSign";
    public static final String USER_SET_PHOTO = "UserSetPhoto";
    public static final String USER_INFO = "UserInfo";
    public static final String USER_GET_LIKE = "UserGetLike";
    public static final String USER_SET_LIKE = "UserSetLike";
    public static final String USER_SET_LIKE_NAME = "UserSetLikeName";
    public static final String USER_DEVICE_LIST = "UserDeviceList";
    public static final String USER_DEVICE_ADD = "UserDeviceAdd";
    public static final String USER_DEVICE_EDIT = "UserDeviceEdit";
    public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";
    public static final String USER_DEVICE_SHARE = "UserDeviceShare";
    public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";
    public static final String USER_DEVICE_DEL = "UserDeviceDel";
    public static final String USER_AUTH = "UserAuth";
    /**
     * Holds "UserRegRequest", shared with V4_USER_REG. USER_REG_V2 is "UserRegV2" and V5_USER_REG
     * is "UserReg", so there are three distinct registration strings.
     */
    public static final String USER_REG = "UserRegRequest";
    public static final String USER_REG_V2 = "UserRegV2";
    /**
     * Same value as V5_USER_REG_CHECK, while the next field matches V4_USER_REG_CHECK_V2.
     * Unprefixed, V4_ and V5_ fields overlap rather than forming separate sets.
     */
    public static final String USER_REG_CHECK = "UserRegCheck";
    public static final String USER_REG_CHECK_V2 = "UserRegCheckV2";
    public static final String USER_DEVICE_RECORD_LIST = "UserDeviceRecordList";
    public static final String USER_LOGOUT = "UserLogout";

    /**
     * The field names say bind while the values say user name: this holds
     * "UserChangeUserNameCheck" and the next holds "UserChangeUserName". Search by value when
     * tracing where either is used.
     */
    public static final String USER_CHANGE_BIND_CHECK = "UserChangeUserNameCheck";
    public static final String USER_CHANGE_BINGD_ACC = "UserChangeUserName";
    public static final String USER_FORGOT_PASSWORD = "UserForgetPwd";
    public static final String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";

    public static final String LIST_DEV_LOCAL_USER = "ListDevLocalUser";
    public static final String LIST_TIME_ZONE = "ListTimeZone";

    public static final String USER_RECORD_LIST = "UserRecordList";
    public static final String RECORD_GET = "RecordGet";
    public static final String RECORD_LIST = "RecordList";
    public static final String RECORD_SET = "RecordSet";

    public static final String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";
    public static final String USER_DEVICE_RECORD_INFO = "UserDeviceRecordInfo";
    /**
     * Uses the suffix "_v2", with an underscore and a lowercase v, where GET_PUSH_LIST_V2 and
     * USER_REG_CHECK_V2 use a bare "V2". Matching is exact, so the two suffix styles are not
     * interchangeable. GET_DOWN_LOAD_OBJECT_INFO_V2, GET_UPLOAD_OBJECT_INFO_V2 and
     * USER_CLOUD_INFO_V2 follow the "_v2" style.
     */
    public static final String USER_DEVICE_RECORD_INFO_V2 = "UserDeviceRecordInfo_v2";

    public static final String SECURITY_GET = "SecurityGet";
    public static final String SECURITY_SET = "SecuritySet";


    /**
     * 获取服务器列表
     */
    public static final String GET_DEVICE_SERVERS = "GetDeviceServers";


    /**
     * Three fields hold "ReportDoorBellState": this one, V4_REPORT_DOORBELL_STATE and
     * V5_REPORT_DOORBELL_STATE.
     */
    public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";

    public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";

    /**
     * Same value as V4_GET_SYS_PUSH_LIST.
     */
    public static final String GET_SYS_PUSH_LIST = "GetSysPushList";
    /**
     * Same value as V4_GET_PUSH_LIST. V4_GET_DEVICE_PUSH_LIST holds a different string,
     * "GetDevicePushList".
     */
    public static final String GET_PUSH_LIST = "GetPushList";
    /**
     * Same value as V4_PUSH_SET_READ. V4_SYS_PUSH_SET_READ differs, holding "SysPushSetRead".
     */
    public static final String PUSH_SET_READ = "PushSetRead";

    public static final String GET_PUSH_LIST_V2 = "GetPushListV2";

    public static final String IPC_ROM_DOWNLOAD = "IpcRomDownload";
    /**
     * The value carries a "Service" suffix that the field name lacks.
     */
    public static final String ROM_UPDATE = "RomUpdateService";
    public static final String IPC_ROM_CHECK = "IpcRomCheck";

    public static final String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";
    public static final String HUB_SUB_DEVICE_LIST = "HubSubDeviceList";
    public static final String SENSOR_DEVICE_LIST = "SensorDeviceList";

    /**
     * Holds "GetUserServicesPriceInfo". NEW_VER_GET_USER_SERVICE_PRICE_INFO holds
     * "GetUserServicePriceInfo", without the s, and GET_SERVICES_PRICE_INFO holds
     * "GetServicesPriceInfo". These are three different strings even though their names look
     * alike.
     */
    public static final String GET_USER_SERVICES_PRICE_INFO = "GetUserServicesPriceInfo";
    public static final String GET_CLOUD_SERVICES = "GetCloudServices";
    public static final String GET_PAY_WEB_SERVERS = "GetPayWebServers";
    /**
     * Same value as NEW_VER_SWAP_USER_SERVICES_PRICE. The field name's spelling differs, but the
     * string is identical.
     */
    public static final String SWAP_USER_SERVICE_SPRICE = "SwapUserServicesPrice";
    public static final String GET_SWAP_PRICE = "GetSwapPrice";
    /**
     * The value is spelled with a singular "Service", unlike the plural in the field name.
     */
    public static final String GET_DANA_SERVICES_LIST = "GetDanaServiceList";

    /**
     * Despite the NEW_VER_ prefix, this group mostly repeats unprefixed strings. This field equals
     * GET_USER_CLOUD_INFO, and the following ones equal GET_USER_ORDER_CLOUD_LIST,
     * USER_GET_UPDATE_CLOUD_INFO, BIND_SERVICE_TO_DEVICE, USER_ORDER_CLOUD_ADD,
     * SWAP_USER_SERVICE_SPRICE and GET_DOWN_LOAD_OBJECT_INFO. NEW_VER_GET_USER_SERVICE_PRICE_INFO
     * is the only one with no twin.
     */
    public static final String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";
    public static final String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
    public static final String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
    public static final String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";
    public static final String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";
    public static final String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";
    public static final String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";
    public static final String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";


    /**
     * Rom更新
     */
    public static final String IPC_ROM_UPDATE = "IpcRomUpdate";
    /**
     * 获取设备用户列表
     */
    public static final String LIST_DEVICE_SHARER = "ListDeviceSharer";
    /**
     * 删除设备用户
     */
    public static final String DEL_DEVICE_SHARER = "DelDeviceSharer";

    public static final String GET_DEVICE_SHARED_USER = "GetDeviceSharedUser";
    public static final String HANDLE_USER_DEVICE_SHARE = "HandleUserDeviceShare";

    /**
     * Differs from USER_INFO only by the trailing "s", and equals V5_USER_INFOS.
     */
    public static final String USER_INFOS = "UserInfos";

    /**
     * Equals V5_GET_DEV_MSG_LIST. The next two fields likewise equal V5_GET_DEV_MSG_ABSTRACT and
     * V5_SET_DEV_MSG_READTIME.
     */
    public static final String GET_DEV_MSG_LIST = "GetDevMsgList";

    public static final String GET_DEV_MSG_ABSTRACT = "GetDevMsgAbstract";

    public static final String SET_DEV_MSG_READ_TIME = "SetDevMsgReadTime";

    public static final String SET_DEV_MSG_STATUS = "SetDevMsgStatus";
    public static final String GET_DEV_MSG_STATUS = "GetDevMsgStatus";

    public static final String CHECK_MSG_IS_LINK_RECORD = "CheckMsgIsLinkRecord";
    public static final String GET_MSG_SECURITY_TOKENS = "GetMsgSecurityTokens";

    /**
     * Holds "GetMsgPushSwitch", which is distinct from V5_GET_MSG_PUSH_STATUS
     * ("GetMsgPushStatus"). The same applies to the setter pair.
     */
    public static final String GET_MSG_PUSH_SWITCH = "GetMsgPushSwitch";
    public static final String SET_MSG_PUSH_SWITCH = "SetMsgPushSwitch";


    /**
     * 产品配置信息
     */
    public static final String GET_PRODUCT_CONFIG = "GetProductConfig";

    /**
     * Pairs with SET_DEVICE_CONFIG further down. GET_PRIVATE_DEVICE_CONFIG and
     * SET_PRIVATE_DEVICE_CONFIG hold different strings.
     */
    public static final String GET_DEVICE_CONFIG = "GetDeviceConfig";

    public static final String REPORT_PUSH_RECEIVED = "ReportPushReceived";

    public static final String GET_SCENE_LIST = "GetSceneList";
    public static final String SET_SCENE = "SetScene";

    /**
     * 校验情景模式是否与设备一致
     */
    public static final String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";
    public static final String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";

    /**
     * Differs from IPC_ROM_DOWNLOAD only by the "Hota" prefix, and the next field relates to
     * IPC_ROM_UPDATE the same way.
     */
    public static final String HOTA_IPC_ROM_DOWNLOAD = "HotaIpcRomDownload";
    public static final String HOTA_IPC_ROM_UPDATE = "HotaIpcRomUpdate";

    /**
     * The value has a lowercase t in "Servicetype". Comparison is case-sensitive, so
     * "ServiceTypeList" would not match it.
     */
    public static final String SERVICE_TYPE_LIST = "ServicetypeList";


    public static final String HOTA_DEVICE_ROM_CHECK = "HotaDeviceRomCheck";
    /**
     * These device-list fields, and MY_UNION_HOME_DEVICE_LIST below, each hold a different string,
     * so picking one selects a distinct command.
     */
    public static final String MY_DEVICE_LIST = "MyDeviceList";
    public static final String MY_ALL_DEVICE_LIST = "MyAllDeviceList";
    public static final String MY_HOME_DEVICE_LIST = "MyHomeDeviceList";
    public static final String GET_DEVICES = "GetDevices";
    /**
     * Same value as V4_GET_DEVICE_REPORT_DATA.
     */
    public static final String GET_DEVICE_REPORT_DATA = "GetDeviceReportData";

    public static final String SET_FREE_SERVICE = "SetFreeService";
    public static final String GET_FREE_SERVICE = "GetFreeService";


    /**
     * 短信验证码
     */
    public static final String EMAIL_OR_PHONE_CHECK = "EmailOrPhoneCheck";
    /**
     * Referenced by its field name as spelled here, while its value is "ConnectEmailOrPhone".
     * PLUG_CONNECT_EMAIL_OR_PHONE and BIND_EMAIL_OR_PHONE hold different strings.
     */
    public static final String CONNECT_EMAIL_OR_POHONE = "ConnectEmailOrPhone";
    public static final String EMAIL_OR_PHONE_VERIFY = "EmailOrPhoneVerify";


    public static final String TERMINAL_DEVICE_EDIT = "TerminalDeviceEdit";
    /**
     * The value speaks of terminal devices rather than records: "GetAllTerminalDevice". The next
     * field holds "DeleteTerminalDevice".
     */
    public static final String GET_ALL_DEVICE_RECORD = "GetAllTerminalDevice";
    public static final String DELETE_DEVICE_RECORD = "DeleteTerminalDevice";


    public static final String QUERY_A = "QueryA";


    public static final String MY_UNION_HOME_DEVICE_LIST = "MyUnionHomeDeviceList";
    public static final String GET_COUNTRY_CODES = "GetCountryCodes";
    public static final String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode";
    /**
     * Same value as V5_GET_REGION_CODES. GET_CURRENT_COUNTRY_CODE differs from
     * V5_GET_CURRENT_REGION_CODE ("GetCurrentRegionCode").
     */
    public static final String GET_REGION_CODES = "GetRegionCodes";
    /**
     * Same value as V4_DEVICE_CHECK_IS_ADDED. SENSOR_CHECK_IS_ADD holds the separate
     * "SensorCheckIsAdded".
     */
    public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
    public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";
    /**
     * Uses a bare "2" suffix, a third suffix style next to "V2" and "_v2". Only exact spelling
     * matches.
     */
    public static final String DEVICE_GET_CLOUD_STATE2 = "DeviceGetCloudState2";
    public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";
    public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";
    public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";
    public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";
    public static final String DEL_HOME_MEMBER = "DelHomeMember";
    public static final String ADD_HOME_DEVICE = "AddHomeDevice";
    public static final String APPLY_HOME_MEMBER = "ApplyHomeMember";
    public static final String REMOVE_HOME_DEVICE = "RemoveHomeDevice";
    public static final String REMOVE_HOME = "RemoveHome";
    public static final String CREATE_HOME = "CreateHome";
    /**
     * Holds "QuiteHome". QUITE_FAMILY follows the same spelling with "QuiteFamily".
     */
    public static final String QUITE_HOME = "QuiteHome";
    public static final String SET_HOME = "SetHome";
    public static final String LIST_HOME = "ListHome";
    public static final String INVITE_HOME_MEMBER = "InviteHomeMember";
    public static final String HANDLE_HOME_APPLYCATION = "HandleHomeApplycation";
    public static final String HANDLE_HOME_INVITATION = "HandleHomeInvitation";
    public static final String SEARCH_HOME = "SearchHome";
    public static final String CHECK_USER_DEV_PWD_NIL = "CheckUserDevPwdNil";
    /**
     * The field name ends in PWS, but the value is "CheckUserDevPwd". CHECK_USER_DEV_PWD_NIL holds
     * a different string.
     */
    public static final String CHECK_USER_DEV_PWS = "CheckUserDevPwd";
    public static final String RESET_USER_DEV_PWD = "ResetUserDevPwd";
    public static final String MODIFY_USER_DEV_PWD = "ModifyUserDevPwd";
    public static final String SET_USER_DEV_PWD = "SetUserDevPwd";
    public static final String GET_DEVICE_CUSTOM_DATA = "GetDeviceCustomData";
    public static final String SET_DEVICE_CUSTOM_DATA = "SetDeviceCustomData";

    public static final String GET_DEVICE_PANORAMA = "GetDevicePanorama";
    public static final String UPLOAD_DEVICE_PANORAMA = "UploadDevicePanorama";

    public static final String GET_DEVICE_ONLINE_INFO = "GetDeviceOnlineInfo";
    public static final String GET_DEVICE_REG_CODE = "GetDeviceRegCode";
    public static final String CHECK_DEVICE_STREAM_TYPE = "CheckDeviceStreamType";
    /**
     * The field name mixes case, so references must copy it exactly.
     */
    public static final String Get_Device_Battery_Status = "GetDeviceBatteryStatus";

    /**
     * The value starts with "Get", as does GARAGE_DOOR_STATE's "GetGarageDoorStatus", though
     * neither field name does.
     */
    public static final String GARAGE_DOOR_OPENER_MODE = "GetGarageDoorOpenerMode";
    public static final String GARAGE_DOOR_CONTROL = "GarageDoorControl";
    public static final String GET_DEVICE_TIME_INFO = "GetDeviceTimeInfo";
    public static final String SET_DEVICE_TIME_INFO = "SetDeviceTimeInfo";
    public static final String GET_SHARED_PERMISSION = "GetSharedPermission";
    public static final String SET_SHARED_PERMISSION = "SetSharedPermission";
    /**
     * The value is "SetUserSetting", and GET_DEVICE_LOCK holds "GetUserSetting". The strings name
     * user settings while the fields name a lock.
     */
    public static final String SET_DEVICE_LOCK = "SetUserSetting";

    public static final String GET_DEVICE_LOCK = "GetUserSetting";

    public static final String GARAGE_DOOR_STATE = "GetGarageDoorStatus";

    public static final String ISSUE_LIST = "IssueList";
    public static final String ISSUE_ADD = "IssueAdd";
    public static final String ISSUE_ADD_ATT = "IssueAddAtt";

    public static final String DEL_SAFE_GUARD_PLAN = "DelSafeGuardPlan";
    public static final String GET_SAFE_GUARD_PLAN = "GetSafeGuardPlan";
    public static final String SET_SAFE_GUARD_PLAN = "SetSafeGuardPlan";
    public static final String SET_SAFE_GUARD_PLAN_SWITCH = "SetSafeGuardPlanSwitch";
    /**
     * GET_MERGED_DEV_MSG and GET_MERGED_DEV_MSG_ABSTRACT have a deleting counterpart in
     * V5_DELETE_MERGED_DEVICE_MSG.
     */
    public static final String GET_MERGED_DEV_MSG = "GetMergedDevMsg";
    public static final String GET_MERGED_DEV_MSG_ABSTRACT = "GetMergedDevMsgAbstract";

    public static final String PLUG_GET_DEVICE_INFO = "PlugGetDeviceInfo";
    public static final String PLUG_CONNECT_EMAIL_OR_PHONE = "PlugConnectEmailOrPhone";

    public static final String GET_USER_AGREEMENT = "GetUserAgreement";
    public static final String ACCEPT_USER_AGREEMENT = "AcceptUserAgreement";
    public static final String USER_AGREEMENT_CHECK = "UserAgreementCheck";

    /**
     * All seven V5_FACE_ values begin with "HQfrs", a prefix the field names do not show. A search
     * by value must include it.
     */
    public static final String V5_FACE_DETECT_MSG = "HQfrsListFaceUsers";
    public static final String V5_FACE_USER_ADD_MSG = "HQfrsAddFaceUser";
    public static final String V5_FACE_USER_UPDATE_MSG = "HQfrsUpdateFaceUser";
    public static final String V5_FACE_USER_DELETE_MSG = "HQfrsDelFaceUser";
    public static final String V5_FACE_USER_INFO_MSG = "HQfrsFaceUserInfo";
    public static final String V5_FACE_UPDATE_STATUS_MSG = "HQfrsUpdateFaceRStatus";
    public static final String V5_FACE_GET_STATUS_MSG = "HQfrsGetFaceRStatus";

    /**
     * Same value as NEW_VER_GET_DOWNLOAD_OBJECT_INFO. The value spells "DownLoad" with a capital
     * L.
     */
    public static final String GET_DOWN_LOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
    public static final String OBJECT_ADD = "ObjectAdd";
    public static final String GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";

    public static final String GET_DOWN_LOAD_OBJECT_INFO_V2 = "GetDownLoadObjectInfo_v2";
    public static final String GET_UPLOAD_OBJECT_INFO_V2 = "GetUploadObjectInfo_v2";

    public static final String GET_WATCH_URL = "GetWatchUrl";
    public static final String GET_WEB_PLAY_URL = "GetWebPlayUrl";

    public static final String GET_USER_QR_CODE = "GetUserQrCode";
    public static final String GET_USER_NAME_BY_QRCODE = "GetUserNameByQrCode";

    public static final String REPORT_DEVICE_WATCH_INFO = "ReportDeviceWatchInfo";
    public static final String LIST_DEVICE_WATCH_INFO = "ListDeviceWatchInfo";

    public static final String GET_OBJECTS_LIST = "GetObjectsList";
    public static final String OBJECT_DEL = "ObjectDel";
    public static final String OBJECT_MODIFY = "ObjectModify";
    public static final String CREATE_HOME_AREA = "CreateHomeArea";
    public static final String SET_HOME_AREA = "SetHomeArea";
    public static final String REMOVE_HOME_AREA = "RemoveHomeArea";
    public static final String LIST_HOME_AREA = "ListHomeArea";
    public static final String GET_DEVICE_CATEGORY_ORDER = "GetDeviceCategoryOrder";
    public static final String SET_DEVICE_CATEGORY_ORDER = "SetDeviceCategoryOrder";
    public static final String LIST_HOME_MEMBER = "ListHomeMember";
    public static final String SET_HOME_DEVICE = "SetHomeDevice";

    public static final String GET_DEVICE_AREA = "GetDeviceArea";
    public static final String SET_DEVICE_AREA = "SetDeviceArea";

    public static final String FAMILY_LIST = "FamilyList";
    /**
     * The FAMLIY_ fields and FAMILT_DEL are referenced by those spellings, while their values are
     * spelled "Family".
     */
    public static final String FAMLIY_ADD_MEMBER = "FamilyAddMember";
    public static final String FAMLIY_DEL_MEMBER = "FamilyDelMember";

    public static final String FAMILY_ADD = "FamilyAdd";
    public static final String FAMILY_EDIT = "FamilyEdit";
    public static final String FAMILT_DEL = "FamilyDel";
    public static final String QUITE_FAMILY = "QuiteFamily";
    public static final String SEARCH_FAMILY = "SearchFamily";
    public static final String FAMLIY_CONFIRM_MEMBER = "FamilyConfirmMember";
    public static final String FAMILY_DEVICE_LIST = "FamilyDeviceList";

    public static final String FAMILY_LIST_MEMBER = "FamilyListMember";
    public static final String FAMLIY_EDIT_MEMBER = "FamilyEditMember";

    /**
     * Holds the same "SetMemRemarks" as the next field, so either name yields identical behaviour.
     */
    public static final String SET_MEMRE_MARKS = "SetMemRemarks";
    public static final String SET_MEM_REMARKS = "SetMemRemarks";
    public static final String SET_MEM_STATUS = "SetMemStatus";

    public static final String GET_DEVELOPER_ACCOUNT = "GetDeveloperAccount";

    public static final String UNBIND_WECHAT_PUSH = "UnbindWechatPush";
    /**
     * Same value as NEW_VER_BIND_SERVICE_TO_DEVICE.
     */
    public static final String BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";
    public static final String PUSH_MSG_ADV_LIST = "PushMsgAdvList";
    public static final String GET_CLOUD_SECURITY_TOKENS = "GetCloudSecurityTokens";
    public static final String SET_PRODUCT_CONFIG = "SetProductConfig";

    public static final String USER_CLOUD_INFO_V2 = "UserCloudInfo_v2";

    /**
     * The next four fields repeat NEW_VER_USER_CLOUD_INFO, NEW_VER_USER_ORDER_CLOUD_LIST,
     * NEW_VER_USER_GET_UPDATE_CLOUD_INFO and NEW_VER_USER_ORDER_CLOUD_ADD one for one.
     */
    public static final String GET_USER_CLOUD_INFO = "UserCloudInfo";
    public static final String GET_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
    public static final String USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
    public static final String USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";
    public static final String SET_DEVICE_VISIT_POINT = "SetDeviceVisitPoint";
    public static final String GET_DEVICE_VISIT_POINT = "GetDeviceVisitPoint";

    public static final String GET_ASSURANCE_SERVICE = "GetAssuranceService";

    /**
     * The value is "GetPhotosPutInfo", so match on that string rather than the field name.
     */
    public static final String GET_PHONE_PUT_INFO = "GetPhotosPutInfo";

    public static final String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";

    public static final String GET_MSG_STATUS_BY_DAY = "GetMsgStatusByDay";

    public static final String UPLOAD_DEVICE_VISIT_POINT_SNAP = "UploadDeviceVisitPointSnap";

    public static final String GET_SPEED_MEASURER_INFO = "GetSpeedMeasurerInfo";

    public static final String USER_HAS_THIRD_ACCOUNT = "UserHasThirdAccount";
    public static final String BIND_THIRD_ACCOUNT = "BindThirdAccount";
    public static final String UNBIND_THIRD_ACCOUNT = "UnbindThirdAccount";

    //国家地区码
    public static final String GET_LOGIN_PHONE_CODES = "GetLoginPhoneCodes";
    /**
     * Differs from the login variant above it and from GET_COUNTRY_CODES, so each of the three
     * yields its own code list command.
     */
    public static final String GET_REG_PHONE_CODES = "GetRegPhoneCodes";
    public static final String BIND_EMAIL_OR_PHONE = "BindEmailOrPhone";
    public static final String ACC_COMPLAINT = "AccountComplaint";

    /**
     * This group uses "V2" values, while the V5_ group holds the unsuffixed "GetSysMsgList",
     * "GetSysMsgAbstract" and "SetSysMsgRead". SET_SYS_MSG_READ holds "SetSysMsgReadV2" despite
     * lacking a V2 in its name.
     */
    public static final String GET_SYS_MSG_LIST_V2 = "GetSysMsgListV2";
    public static final String GET_SYS_MSG_ABSTRACT_V2 = "GetSysMsgAbstractV2";
    public static final String SET_SYS_MSG_READ = "SetSysMsgReadV2";
    /**
     * Same value as V5_DELETE_SYS_MSG. It carries no suffix, unlike its neighbours.
     */
    public static final String DeleteSystemMsg = "DeleteSystemMsg";

    public static final String GET_WECHAT_MSG_PUSH_SWITCH = "GetWechatMsgPushSwitch";
    public static final String SET_WECHAT_MSG_PUSH_SWITCH = "SetWechatMsgPushSwitch";
    public static final String CHECK_BIND_WECHAT_PUSH = "CheckBindWechatPush";
    public static final String GET_PUSH_WECHAT_QRCODE = "GetPushWechatQrCode";

    public static final String GET_PUSH_DURATION = "GetPushDuration";
    public static final String SET_PUSH_DURATION = "SetPushDuration";

    public static final String SET_SLEEP_STATUS = "SetSleepStatus";
    public static final String GET_SLEEP_STATUS = "GetSleepStatus";

    public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";

    public static final String GET_STATISTICAL_CLOUD_INFO = "GetStatisticalCloudInfo";
    /**
     * 日志
     */
    public static final String PUT_LOGS = "PutLogs";

    /**
     * The value capitalises the H in "UnHandled".
     */
    public static final String GET_UNHANDLE_SHARES = "GetUnHandledShares";


    /**
     * Holds "AppVerCheck", distinct from APP_UPDATE_CHECK's "AppUpdateCheck".
     */
    public static final String APP_VER_CHECK = "AppVerCheck";

    public static final String SET_SUSPEND = "SetSuspend";

    /**
     * 摄像头云台相关信息
     */
    public static final String GET_POS_INFO = "GetPosInfo";

    /**
     * 分享相关
     */
    public static final String USER_DEV_SHARE_WITH_PWD = "UserDevShareWithPwd";

    /**
     * 云存储相关命令
     */
    public static final String GET_DATA_ARCHIVE_DAY = "GetDataArchiveDay";
    public static final String GET_DATA_ARCHIVE_HOUR = "GetDataArchiveHour";

    public static final String USER_ORDER_CLOUD_CHECK = "UserOrderCloudCheck";

    //service token
    public static final String PRODUCE_ACCESS_TOKEN = "ProduceAccessToken";//根据token 申请accesstoken

    public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";


    public static final String CHECK_USER_SHARE_STATUS = "CheckUserShareStatus";
    /**
     * Equals V5_APP_UPDATE_CHECK, and the next field equals V5_APP_DID_UPDATE.
     */
    public static final String APP_UPDATE_CHECK = "AppUpdateCheck";
    public static final String APP_DID_UPDATE = "AppDidUpdate";


    /**
     * Equals V4_DEVICE_INFO. The next field equals V4_DEVICE_ROM_CHECK, while DEVICE_ROM_CHECK_V2
     * and HOTA_DEVICE_ROM_CHECK hold distinct strings.
     */
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";
    public static final String DEVICE_ROM_CHECK_V2 = "DeviceRomCheckV2";
    public static final String SET_DEVICE_CONFIG = "SetDeviceConfig";

    /**
     * Equals V4_GET_DEVICE_FEATURE, and USER_DEVICE_DETAIL_INFO below equals
     * V4_USER_DEVICE_DETAIL_INFO.
     */
    public static final String GET_DEVICE_FEATURE = "GetDeviceFeature";
    public static final String GET_DEMO_VIDEO_ADDRESS = "GetDemoVideoAddress";
    public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";

    public static final String USER_CLOUD_TOKEN = "UserCloudToken";
    public static final String USER_DEVICE_CLOUD_TOKEN = "UserDeviceCloudToken";

    public static final String VELRAVIK_DNS_ANALYSIS = "VelravikDnsAnalysis";

    public static final String GET_DEV_CLASS_PERMISSION = "GetDevClassPermission";

    public static final String GET_PRIVATE_DEVICE_CONFIG = "GetPrivateDeviceConfig";
    public static final String SET_PRIVATE_DEVICE_CONFIG = "SetPrivateDeviceConfig";
    public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";
    public static final String INFRARED_HUB_LIST_DEVICES = "InfraredHubListDevices";
    public static final String INFRARED_HUB_ADD_DEVICE = "InfraredHubAddDevice";
    public static final String INFRARED_HUB_DEL_DEVICE = "InfraredHubDelDevice";
    /**
     * Breaks the "InfraredHub" value prefix that the three fields above share.
     */
    public static final String EDIT_INFRARED_DEVICE = "EditInfraredDevice";

    /**
     * v4 相关命令
     */
    public static final String V4_USER_DEVICE_DEL = "UserDeviceDel";
    /**
     * Every field in this V4_ group except V4_IOT_RUN_CMD repeats an unprefixed string.
     */
    public static final String V4_GET_DEVICE_REPORT_DATA = "GetDeviceReportData";
    public static final String V4_DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
    public static final String V4_DEVICE_INFO = "DeviceInfo";
    public static final String V4_DEVICE_ROM_CHECK = "DeviceRomCheck";
    /**
     * "IotRunCmd" appears in no other field.
     */
    public static final String V4_IOT_RUN_CMD = "IotRunCmd";
    public static final String V4_REPORT_DOORBELL_STATE = "ReportDoorBellState";
    public static final String V4_PUSH_SET_READ = "PushSetRead";
    public static final String V4_GET_SYS_PUSH_LIST = "GetSysPushList";

    /**
     * v4 相关命令
     */

    public static final String V4_USER_REG_CHECK_V2 = "UserRegCheckV2";
    /**
     * Like the group above, every field here repeats an earlier string except V4_SYS_PUSH_SET_READ
     * and V4_GET_DEVICE_PUSH_LIST.
     */
    public static final String V4_USER_REG = "UserRegRequest";
    public static final String V4_USER_DEVICE_ADD = "UserDeviceAdd";
    public static final String V4_VERIFY_USER_NAME = "VerifyUserName";
    public static final String V4_USER_DEVICE_EDIT = "UserDeviceEdit";
    public static final String V4_USER_SET_LIKE = "UserSetLike";
    public static final String V4_USER_GET_LIKE = "UserGetLike";
    public static final String V4_SYS_PUSH_SET_READ = "SysPushSetRead";
    public static final String V4_USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";
    public static final String V4_GET_DEVICE_FEATURE = "GetDeviceFeature";
    public static final String V4_GET_PUSH_LIST = "GetPushList";
    public static final String V4_GET_DEVICE_PUSH_LIST = "GetDevicePushList";

    /**
     * v5 相关命令
     */
    public static final String V5_USER_REG = "UserReg";
    /**
     * "UserLogin" appears in no other field.
     */
    public static final String V5_USER_LOGIN = "UserLogin";
    public static final String V5_VERIFY_USER_NAME = "VerifyUserName";
    public static final String V5_USER_REG_CHECK = "UserRegCheck";
    public static final String V5_SELECT_PUSH_PLATFORM = "SelectPushPlatform";
    /**
     * The field name differs from USER_SET_LIKE_NAME, but the value is the same "UserSetLikeName".
     */
    public static final String V5_USER_SET_LICKNAME = "UserSetLikeName";
    public static final String V5_USER_SET_SIGN = "UserSetSign";
    public static final String V5_USER_SET_PHOTO = "UserSetPhoto";
    public static final String V5_USER_INFO = "UserInfo";
    public static final String V5_USER_INFOS = "UserInfos";
    public static final String V5_USER_EDIT = "UserEdit";
    public static final String V5_USER_FORGET_PWD_CHECK = "UserForgetPwdCheck";
    public static final String V5_USER_FORGET_PWD = "UserForgetPwd";
    public static final String V5_USER_LOGOUT = "UserLogout";
    public static final String V5_GET_RECORD_PERIOD = "GetRecordPeriod";
    public static final String V5_REPORT_DOORBELL_STATE = "ReportDoorBellState";
    /**
     * Holds "DelDeviceMsg", distinct from V5_DELETE_DEVICE_MSG's "DeleteDeviceMsg".
     */
    public static final String V5_DEL_DEV_MSG = "DelDeviceMsg";
    public static final String V5_COMMON_DEVICE_RECORD = "CommonDeviceRecord";
    public static final String V5_COMMON_DEVICE_RECORD_CHECK = "CommonDeviceRecordCheck";
    public static final String V5_APP_DID_UPDATE = "AppDidUpdate";
    public static final String V5_APP_UPDATE_CHECK = "AppUpdateCheck";
    public static final String V5_SET_MSG_PUSH_STATUS = "SetMsgPushStatus";
    public static final String V5_GET_MSG_PUSH_STATUS = "GetMsgPushStatus";
    public static final String V5_GET_SYS_MSG_ABSTRACT = "GetSysMsgAbstract";
    public static final String V5_DELETE_SYS_MSG = "DeleteSystemMsg";

    /**
     * Same value as GET_POS_INFO, and the next field equals GET_REGION_CODES.
     */
    public static final String V5_GET_POS_INFO = "GetPosInfo";
    public static final String V5_GET_REGION_CODES = "GetRegionCodes";
    public static final String V5_GET_CURRENT_REGION_CODE = "GetCurrentRegionCode";
    public static final String V5_GET_FREE_SERVICE_STATE = "GetFreeServiceState";
    public static final String V5_GET_ACTIVITY_SERVICE_LIST = "GetActivityServiceList";
    public static final String V5_AUTO_PAY_SUPPORT = "AutoPaySupport";
    public static final String V5_GET_DEV_MSG_LIST = "GetDevMsgList";
    public static final String V5_GET_DEV_MSG_ABSTRACT = "GetDevMsgAbstract";
    public static final String V5_SET_DEV_MSG_READTIME = "SetDevMsgReadTime";

    public static final String V5_DELETE_DEVICE_MSG = "DeleteDeviceMsg";
    public static final String V5_DELETE_MERGED_DEVICE_MSG = "DeleteMergedDeviceMsg";
    public static final String V5_GET_SYS_MSG_LIST = "GetSysMsgList";
    public static final String V5_SET_SYS_MSG_READ = "SetSysMsgRead";
    public static final String V5_GET_DEVICE_WIFI_PASS = "GetDeviceWifiPass";
    /**
     * Referenced by the field name as spelled, while the value reads "IsBraintreeEnabled".
     * GENERATE_BRAINTREE_TOKEN carries no V5_ prefix.
     */
    public static final String V5_IS_BRAUBTREE_ENABLED = "IsBraintreeEnabled";
    public static final String V5_REFRESH_ACCESS_TOKEN = "RefreshAccessToken";
    public static final String V5_SET_LOCATION = "SetLocation";
    public static final String GENERATE_BRAINTREE_TOKEN = "GenerateBraintreeToken";
    public static final String V5_GET_APP_MANUAL_URL = "GetAppManualUrl";

    /**
     * Pairs a getter with the apply command on the next line.
     */
    public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";
    public static final String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";

    public static final String GET_DEVICE_CMD = "GetDeviceCmd";

}
