package com.zenrelix.system.msgcenter.constant;

/**
 * <p>
 * 通用常量
 * </p>
 *
 */
public interface CommonConsts {
    //竖线
    String PART_VERTICAL = "|";

    //逗号
    String PART_COMMA = ",";

    //横杆
    String DELIMETER = "-";

    /**
     * Regex-escaped dot for String.split; a bare "." matches any character, so splitting on it
     * yields only empty strings.
     */
    String DELIMETER1 = "\\.";

    /**
     * Regex-escaped form of PART_VERTICAL; split("|") reads the bar as an empty alternation and
     * splits between every character.
     */
    String DELIMETER2 = "\\|";

    //所有用户标志
    String ALL_USERS="@ALL";

    /**
     * 默认模板
     */
    String DEFAULT_TEMPLTATE = "default_templtate";

    //消息ID
    String MSG_ID = "msg_id";

    //开启
    String SSL_LINK_ON = "开";
    //关闭
    String SSL_LINK_OFF = "关";

    //启用
    String ENABLED_MARK_ON = "启用";
    //禁用
    String ENABLED_MARK_OFF = "禁用";

    //唯一
    boolean UNIQUE = true;

    //不唯一
    boolean NOT_UNIQUE = false;

    //消息内容格式
    String MSG_DATA_FORMAT = "JSON";

    //短信返回转码'Ok'
    String SMS_OK = "Ok";

    //黑名单表名
    String MC_BLACKLIST = "mcBlacklist";

    //敏感词表名
    String MC_SENSITIVE = "mcSensitive";

    /**
     * 未读
     */
    Integer NOT_READ = 0;

    /**
     * 已读
     */
    Integer IS_READ = 1;

    /**
     * 自动重新执行的最大执行次数
     */
    Integer AUTO_AGAIN_MAX_NUM = 3;
}
