/*
 * Keeps blocked user ids in memory and removes matching receivers from message lists. At startup,
 * run reads a JSON array from a system config entry and passes the trimmed ids to init, which
 * swaps in a new list on the executor. receiveListFilter reads that static list, so until the swap
 * lands it filters with the previous list, which starts empty.
 */
package com.zenrelix.system.msgcenter.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 消息中心黑名单用户
 * 程序启动时初始化，存到全局变量内
 */
@Component
public class BlacklistUtil implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(BlacklistUtil.class);

    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private Executor threadPoolExecutor;

    /**
     * 黑名单用户列表
     */
    private static volatile List<String> blacklist = new ArrayList<>();

    @Override
    public void run(ApplicationArguments args) {
        Set<String> blacklistConfig = new HashSet<>();
        // A failed lookup or malformed JSON is only printed, and startup goes on with an empty
        // blacklist.
        try {
            // 读取平台管理-配置管理的黑名单用户
            SysConfigEntity mcBlacklist = sysConfigService.getConfigByKeyName(CommonConsts.MC_BLACKLIST);
            if(ObjectUtil.isNotEmpty(mcBlacklist)){
                String keyValue = mcBlacklist.getKeyValue();
                if(StringUtils.isNotEmpty(keyValue)){
                    JSONArray objects = JSONArray.parseArray(keyValue);
                    // Each element is stringified and trimmed, and the set drops duplicates, so ["
                    // u1", "u1"] gives one id.
                    objects.stream().forEach(s -> blacklistConfig.add(s.toString().trim()));
                }
            }
        } catch (BaseException | JSONException e) {
            e.printStackTrace();
        }
        init(blacklistConfig, true);
        log.info("消息中心-初始化黑名单用户完毕, 共"+blacklistConfig.size()+"个用户");
    }

    /**
     * 重新初始化
     *
     * @param blacklistConfig
     * @param isAsync         是否异步
     */
    public void init(Collection<String> blacklistConfig, boolean isAsync) {
        // With isAsync the copy is made later on the executor thread, so callers must not change
        // the collection after this call.
        if (isAsync) {
            threadPoolExecutor.execute(() -> {
                init(blacklistConfig);
            });
        } else {
            init(blacklistConfig);
        }
    }

    public void init(Collection<String> blacklistConfig) {
        // The copy goes into the volatile field in a single write, so readers see the whole old
        // list or the whole new one.
        blacklist = new ArrayList<>(blacklistConfig);
    }

    /**
     * 从接收者列表中移除黑名单内的接收者
     * @param receiveList
     * @return 被移除的黑名单接收者
     */
    public static List<McTaskMsgReceiveEntity> receiveListFilter(List<McTaskMsgReceiveEntity> receiveList) {
        // Null or empty input comes back as the same reference, not a new list.
        if (CollectionUtil.isEmpty(receiveList)) {
            return receiveList;
        }
        TimeInterval timer = DateUtil.timer();
        List<McTaskMsgReceiveEntity> receiveBlacklist = receiveList.stream().filter(r -> blacklist.contains(r.getSysUserId())).collect(Collectors.toList());
        // The caller's list is changed in place and must be mutable, while the returned list holds
        // the blocked receivers that were removed.
        receiveList.removeIf(r -> receiveBlacklist.contains(r));
        log.info("过滤黑名单, 耗时: " + timer.intervalMs() + "ms");
        return receiveBlacklist;
    }

}
