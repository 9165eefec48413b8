CREATE TABLE IF NOT EXISTS bas_device (
    ID varchar(255) NOT NULL PRIMARY KEY,
    DEVICE_TYPE_ID varchar(255),
    SPACE_ID varchar(255),
    DEVICE_NAME varchar(255),
    DEVICE_LOCATION varchar(255),
    DESCRIPTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int,
    DEVICE_CODE varchar(255)
);

CREATE TABLE IF NOT EXISTS bas_device_sensor (
    ID varchar(255) NOT NULL PRIMARY KEY,
    DEVICE_ID varchar(255),
    SENSOR_ID varchar(255),
    DEVICE_SENSOR_STATE int,
    DESCRIPTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int
);

CREATE TABLE IF NOT EXISTS bas_device_type (
    ID varchar(255) NOT NULL PRIMARY KEY,
    DEVICE_TYPE_CODE varchar(255),
    DEVICE_TYPE_NAME varchar(255),
    PARENT_ID varchar(255),
    DESCRIPTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int
);

CREATE TABLE IF NOT EXISTS bas_sensor (
    ID varchar(255) NOT NULL PRIMARY KEY,
    SENSOR_TYPE_ID varchar(255),
    SENSOR_CODE varchar(255),
    SENSOR_NAME varchar(255),
    SENSOR_CRC varchar(255),
    DESCRIPTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int
);

CREATE TABLE IF NOT EXISTS bas_sensor_type (
    ID varchar(255) NOT NULL PRIMARY KEY,
    SENSOR_TYPE_CODE varchar(255),
    SENSOR_TYPE_NAME varchar(255),
    SENSOR_TYPE_SCHEMA text,
    SENSOR_TYPE_NOTE varchar(255),
    DESCRIPTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int
);

CREATE TABLE IF NOT EXISTS BAS_SPACE (
    ID varchar(255) NOT NULL PRIMARY KEY,
    PARENT_ID varchar(255),
    PARENT_IDS varchar(255),
    ORG_ID varchar(255),
    COMPANY_ID varchar(255),
    SPACE_NAME varchar(255),
    TREE_NAMES varchar(255),
    SPACE_NOTE varchar(255),
    SPACE_TYPE int,
    DESCRIPTION varchar(255),
    SORT_CODE bigint,
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int
);

CREATE TABLE IF NOT EXISTS dat_device_alert (
    ID varchar(255) NOT NULL PRIMARY KEY,
    DEVICE_ID varchar(255),
    SENSOR_ID varchar(255),
    ALERT_TYPE varchar(255),
    ALERT_VALUE varchar(255),
    DATA_VALUE varchar(255),
    ALERT_TIME datetime,
    ALERT_ACTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime
);

CREATE TABLE IF NOT EXISTS dat_device_datas (
    ID varchar(255) NOT NULL PRIMARY KEY,
    SYS_ID varchar(255),
    DEVICE_ID varchar(255),
    SENSOR_ID varchar(255),
    DATAS_TIME datetime,
    DATAS_CHECK_CODE varchar(255),
    _DATAS_JSON text,
    DATAS_FROM varchar(255),
    DESCRIPTION varchar(255),
    CREATOR_USER_ID varchar(255),
    CREATOR_TIME datetime,
    LAST_MODIFY_USER_ID varchar(255),
    LAST_MODIFY_TIME datetime,
    DELETE_USER_ID varchar(255),
    DELETE_TIME datetime,
    ENABLED_MARK int,
    DELETE_MARK int
);

