CREATE TABLE IF NOT EXISTS `MC_MSG_TEMPLATE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `TEMPLATE_TYPE` varchar(255) NULL,
    `MESSAGE_SOURCE` varchar(255) NULL,
    `MESSAGE_TYPE` varchar(255) NULL,
    `SORT_CODE` int NULL,
    `ENABLED_MARK` int NULL,
    `DESCRIPTION` longtext NULL,
    `TITLE` varchar(255) NULL,
    `CONTENT` longtext NULL,
    `TEMPLATE_CODE` varchar(255) NULL,
    `WX_SKIP` varchar(255) NULL,
    `XCX_APP_ID` varchar(255) NULL,
    `SUBSCRIBER_TYPE` varchar(255) NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MESSAGE_TEMPLATE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `ENCODE` varchar(255) NULL,
    `CATEGORY` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `CONTENT` longtext NULL,
    `TITLE` varchar(255) NULL,
    `IS_STATION_LETTER` int NULL,
    `IS_EMAIL` int NULL,
    `IS_WE_COM` int NULL,
    `IS_DING_TALK` int NULL,
    `IS_SMS` int NULL,
    `IS_WX_MINIAPP` int NULL,
    `IS_WX_MP` int NULL,
    `SMS_ID` varchar(255) NULL,
    `WX_MINIAPP_ID` varchar(255) NULL,
    `WX_MP_ID` varchar(255) NULL,
    `TEMPLATE_JSON` longtext NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MESSAGE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `TASK_CODE` varchar(255) NULL,
    `MSG_TYPE` varchar(255) NULL,
    `TEMPLATE_CODE` varchar(255) NULL,
    `PARAMETER_MAP` longtext NULL,
    `CUSTOM_MAP` varchar(255) NULL,
    `TO_USER_IDS` longtext NULL,
    `TO_DEPT_IDS` longtext NULL,
    `TITLE` varchar(255) NULL,
    `DESCRIPTION` longtext NULL,
    `CONTENT` longtext NULL,
    `CONTENT_TYPE` longtext NULL,
    `DETAIL_URL` varchar(255) NULL,
    `PIC_URL` varchar(255) NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `REMARK` longtext NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_BUSINESS` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `CATEGORY` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `DESCRIPTION` longtext NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `COMPANY_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_TASK_MSG` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `TASK_CODE` varchar(255) NULL,
    `SEND_CODE` varchar(255) NULL,
    `BUSINESS_KEY` longtext NULL,
    `TO_TYPE` varchar(255) NULL,
    `TO_USER_IDS` longtext NULL,
    `TO_DEPT_IDS` longtext NULL,
    `CUSTOM_KEY` longtext NULL,
    `AUTO_AGAIN_MAX_NUM` int NULL,
    `ENABLED_MARK` int NULL,
    `DESCRIPTION` longtext NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_BUSINESS_KEYWORD` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `BUSINESS_CODE` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `EXAMPLE` varchar(255) NULL,
    `closable` varchar(255) NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MESSAGE_RECEIVE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `TASK_CODE` varchar(255) NULL,
    `MESSAGE_ID` varchar(255) NULL,
    `CHANNEL_TYPE` varchar(255) NULL,
    `RECEIVE_USER_ID` varchar(255) NULL,
    `SYS_USER_ID` varchar(255) NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `SEND_TIME` datetime NULL,
    `SEND_USER_ID` varchar(255) NULL,
    `AGAIN_TIME` datetime NULL,
    `AGAIN_USER_ID` varchar(255) NULL,
    `IS_READ` int NULL,
    `READ_TIME` datetime NULL,
    `READ_COUNT` int NULL,
    `REMARK` longtext NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_SMS_TEMPLATE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `FULL_NAME` varchar(255) NULL,
    `ENCODE` varchar(255) NULL,
    `COMPANY` int NULL,
    `APP_ID` varchar(255) NULL,
    `SIGN_CONTENT` longtext NULL,
    `TEMPLATE_ID` varchar(255) NULL,
    `TEMPLATE_JSON` longtext NULL,
    `ENDPOINT` varchar(255) NULL,
    `REGION` varchar(255) NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MSG_TEMPLATE_FIELD` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `TEMPLATE_ID` varchar(255) NULL,
    `THIRD_FIELD` varchar(255) NULL,
    `KEYWORD_CODE` varchar(255) NULL,
    `IS_TITLE` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `SORT_CODE` bigint NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_message` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `TYPE` int NULL,
    `TITLE` varchar(255) NULL,
    `BODY_TEXT` longtext NULL,
    `TEMPLATE_ID` varchar(255) NULL,
    `TO_USER_IDS` longtext NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MSG_ACCOUNT` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `CATEGORY` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `ADDRESSOR_NAME` varchar(255) NULL,
    `SMTP_SERVER` varchar(255) NULL,
    `SMTP_PORT` int NULL,
    `SSL_LINK` varchar(255) NULL,
    `SMTP_USER` varchar(255) NULL,
    `SMTP_PASSWORD` varchar(255) NULL,
    `CHANNEL` varchar(255) NULL,
    `SMS_SIGNATURE` varchar(255) NULL,
    `APP_ID` varchar(255) NULL,
    `APP_SECRET` varchar(255) NULL,
    `END_POINT` varchar(255) NULL,
    `SDK_APP_ID` varchar(255) NULL,
    `APP_KEY` longtext NULL,
    `ZONE_NAME` varchar(255) NULL,
    `ZONE_PARAM` varchar(255) NULL,
    `ENTERPRISE_ID` varchar(255) NULL,
    `AGENT_ID` varchar(255) NULL,
    `WEBHOOK_TYPE` varchar(255) NULL,
    `WEBHOOK_ADDRESS` varchar(255) NULL,
    `APPROVE_TYPE` varchar(255) NULL,
    `BEARER` varchar(255) NULL,
    `PROGRAM_STATE` varchar(255) NULL,
    `USER_NAME` varchar(255) NULL,
    `PASSWORD` varchar(255) NULL,
    `ADDRESS` varchar(255) NULL,
    `SORT_CODE` int NULL,
    `ENABLED_MARK` int NULL,
    `DESCRIPTION` longtext NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `COMPANY_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MSG_SEND_TEMPLATE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `SEND_CONFIG_ID` longtext NULL,
    `MESSAGE_TYPE` varchar(255) NULL,
    `TEMPLATE_ID` varchar(255) NULL,
    `ACCOUNT_CONFIG_ID` longtext NULL,
    `DESCRIPTION` longtext NULL,
    `ENABLED_MARK` int NULL,
    `SORT_CODE` bigint NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `COMPANY_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_TASK_MSG_CONTENT` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `MSG_ID` varchar(255) NULL,
    `TEMPLATE_ID` varchar(255) NULL,
    `MSG_TEMPLATE_ID` varchar(255) NULL,
    `MSG_ACCOUNT_ID` varchar(255) NULL,
    `CHANNEL_TYPE` varchar(255) NULL,
    `CONTENT_TYPE` longtext NULL,
    `TITLE` varchar(255) NULL,
    `CONTENT` longtext NULL,
    `LINK_URL` varchar(255) NULL,
    `PIC_URL` varchar(255) NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_message_receive` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `MESSAGE_ID` varchar(255) NULL,
    `USER_ID` varchar(255) NULL,
    `IS_READ` int NULL,
    `READ_TIME` datetime NULL,
    `READ_COUNT` int NULL,
    `BODY_TEXT` longtext NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_MSG_SEND` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `TASK_CODE` varchar(255) NULL,
    `TEMPLATE_TYPE` varchar(255) NULL,
    `MESSAGE_SOURCE` varchar(255) NULL,
    `DESCRIPTION` longtext NULL,
    `ENABLED_MARK` int NULL,
    `SORT_CODE` bigint NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_WX_TEMPLATE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `FULL_NAME` varchar(255) NULL,
    `ENCODE` varchar(255) NULL,
    `CHANNEL_TYPE` varchar(255) NULL,
    `APPID` varchar(255) NULL,
    `TEMPLATE_ID` varchar(255) NULL,
    `TEMPLATE_JSON` longtext NULL,
    `TEMPLATE_TYPE` varchar(255) NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `MC_TASK_MSG_RECEIVE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `MSG_ID` varchar(255) NULL,
    `TEMPLATE_ID` varchar(255) NULL,
    `MSG_TEMPLATE_ID` varchar(255) NULL,
    `MSG_ACCOUNT_ID` varchar(255) NULL,
    `CONTENT_ID` longtext NULL,
    `CHANNEL_TYPE` varchar(255) NULL,
    `SYS_USER_ID` varchar(255) NULL,
    `RECEIVE_USER_ID` varchar(255) NULL,
    `ENABLED_MARK` int NULL,
    `SEND_TIME` datetime NULL,
    `SEND_USER_ID` varchar(255) NULL,
    `AGAIN_TIME` datetime NULL,
    `AGAIN_USER_ID` varchar(255) NULL,
    `AUTO_AGAIN_NUM` int NULL,
    `AUTO_AGAIN_MAX_NUM` int NULL,
    `IS_READ` int NULL,
    `READ_TIME` datetime NULL,
    `READ_COUNT` int NULL,
    `DESCRIPTION` longtext NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_organize` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `PARENT_ID` varchar(255) NULL,
    `CATEGORY` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `SHORT_NAME` varchar(255) NULL,
    `MANAGER_ID` varchar(255) NULL,
    `ORGANIZE_ID_TREE` varchar(255) NULL,
    `PROPERTY_JSON` longtext NULL,
    `DESCRIPTION` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_user` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `ACCOUNT` varchar(255) NULL,
    `REAL_NAME` varchar(255) NULL,
    `QUICK_QUERY` varchar(255) NULL,
    `HEAD_ICON` varchar(255) NULL,
    `GENDER` int NULL,
    `EMAIL` varchar(255) NULL,
    `MOBILE_PHONE` varchar(255) NULL,
    `TELE_PHONE` varchar(255) NULL,
    `CODE` varchar(255) NULL,
    `PASSWORD` varchar(255) NULL,
    `MANAGER_ID` varchar(255) NULL,
    `ORGANIZE_ID` varchar(255) NULL,
    `POSITION_ID` varchar(255) NULL,
    `ROLE_ID` varchar(255) NULL,
    `IS_ADMINISTRATOR` int NULL,
    `DESCRIPTION` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_authorize` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `ITEM_TYPE` varchar(255) NULL,
    `ITEM_ID` varchar(255) NULL,
    `OBJECT_TYPE` varchar(255) NULL,
    `OBJECT_ID` varchar(255) NULL,
    `SORT_CODE` bigint NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_sync_third_info` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `CROP_ID` varchar(255) NULL,
    `THIRD_TYPE` int NULL,
    `DATA_TYPE` int NULL,
    `SYSTEM_OBJECT_ID` varchar(255) NULL,
    `THIRD_OBJECT_ID` varchar(255) NULL,
    `SYN_STATE` int NULL,
    `DESCRIPTION` longtext NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `visualdata_map` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `FULL_NAME` varchar(255) NULL,
    `ENCODE` varchar(255) NULL,
    `Data` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_dictionary_data` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `DICTIONARY_TYPE_ID` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `BASE_DATA_INTERFACE_FORMAT` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `NAME` varchar(255) NULL,
    `DATA_FORMAT` longtext NULL,
    `DATA_SAMPLE` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_dictionary_type` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `PARENT_ID` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `EN_CODE` varchar(255) NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_user_bsb` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `USER_ID` varchar(255) NULL,
    `BSB_NUM` int NULL,
    `DESCRIPTION` longtext NULL,
    `ENABLED_MARK` int NULL,
    `SORT_CODE` bigint NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `CREATOR_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `BASE_MODULE_DATA_AUTHORIZE_SCHEME` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `EN_CODE` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `CONDITION_JSON` longtext NULL,
    `CONDITION_TEXT` longtext NULL,
    `MODULE_ID` varchar(255) NULL,
    `DESCRIPTION` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `BASE_LOG` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `CATEGORY` int NULL,
    `DESCRIPTION` longtext NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `BASE_MODULE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `PARENT_ID` varchar(255) NULL,
    `PARENT_IDS` longtext NULL,
    `TYPE` int NULL,
    `FULL_NAME` varchar(255) NULL,
    `ENCODE` varchar(255) NULL,
    `URL_ADDRESS` varchar(255) NULL,
    `IS_BUTTON_AUTHORIZE` int NULL,
    `IS_COLUMN_AUTHORIZE` int NULL,
    `IS_DATA_AUTHORIZE` int NULL,
    `IS_FORM_AUTHORIZE` int NULL,
    `PROPERTY_JSON` longtext NULL,
    `DESCRIPTION` longtext NULL,
    `ICON` varchar(255) NULL,
    `LINK_TARGET` varchar(255) NULL,
    `CATEGORY` varchar(255) NULL,
    `MODULE_ID` varchar(255) NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `base_sys_config` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `FULL_NAME` varchar(255) NULL,
    `KEY_NAME` varchar(255) NULL,
    `KEY_VALUE` longtext NULL,
    `CATEGORY` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

-- 移动端地址：消息未给 detailUrl 时的查看链接（其后追加 msg_id），没有时才插入
INSERT INTO `base_sys_config` (`ID`, `FULL_NAME`, `KEY_NAME`, `KEY_VALUE`)
SELECT 'sysMobileUrl', '移动端地址', 'sysMobileUrl', 'http://127.0.0.1/' FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM `base_sys_config` WHERE `KEY_NAME` = 'sysMobileUrl');

CREATE TABLE IF NOT EXISTS `BASE_MODULE_APPLICATION` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `ENCODE` varchar(255) NULL,
    `TYPE` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `URL_ADDRESS` varchar(255) NULL,
    `CATEGORY` varchar(255) NULL,
    `ICON` varchar(255) NULL,
    `LINK_TARGET` varchar(255) NULL,
    `DESCRIPTION` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `BASE_PROVINCE` (
    `ID` varchar(50) NOT NULL PRIMARY KEY,
    `PARENT_ID` varchar(255) NULL,
    `ENCODE` varchar(255) NULL,
    `FULL_NAME` varchar(255) NULL,
    `QUICK_QUERY` varchar(255) NULL,
    `TYPE` varchar(255) NULL,
    `CITY_LEVEL` int NULL,
    `PROV_SIMPLE_NAME` varchar(255) NULL,
    `PARENT_ID_TREE` varchar(255) NULL,
    `DESCRIPTION` longtext NULL,
    `SORT_CODE` bigint NULL,
    `ENABLED_MARK` int NULL,
    `CREATOR_TIME` datetime NULL,
    `CREATOR_USER_ID` varchar(255) NULL,
    `LAST_MODIFY_TIME` datetime NULL,
    `LAST_MODIFY_USER_ID` varchar(255) NULL,
    `DELETE_MARK` int NULL,
    `DELETE_TIME` datetime NULL,
    `DELETE_USER_ID` varchar(255) NULL
) DEFAULT CHARSET = utf8mb4;

