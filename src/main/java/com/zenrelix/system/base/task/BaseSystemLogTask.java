/*
 * Scheduled jobs registered through the JsbosTask annotation. One asks LogService to remove old
 * logs. The other writes every module record back through ModuleService. Neither job holds state
 * of its own.
 */
package com.zenrelix.system.base.task;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.system.base.service.LogService;
import com.zenrelix.system.base.entity.ModuleEntity;
import com.zenrelix.system.base.service.ModuleService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BaseSystemLogTask {
    private static final Logger logger = LoggerFactory.getLogger(BaseSystemLogTask.class);

    @Autowired
    private LogService  logService;
    @Autowired
    private ModuleService moduleService;



    @JsbosTask(fullName="定时清除请求日志和登录日志", description="定时清除30天前的请求日志和登录日志")
    public void autoDeleteLog() throws Exception {
        // The cutoff and the choice of which logs to delete live inside LogService; the info line
        // is written only if that call returns without throwing.
        logService.autoDeleteLog();
        logger.info("定时清除30天前的请求日志和登录日志");
    }

    /**
     *
     *  定时重置菜单的ParentIds
     **/
    @JsbosTask(fullName="重置菜单ParentIds",description="重置菜单ParentIds",cron = "0 0 0 2 * ?")
    public void  updateModuleParentIds(){
        // The cron above fires at midnight on the second day of each month; getList supplies every
        // module, and any recomputation of parent ids happens inside update.
        List<ModuleEntity> list = moduleService.getList();
        for (ModuleEntity moduleEntity:list){
            // Each entity is passed back under its own id with its data unchanged, one update call
            // per module.
            moduleService.update(moduleEntity.getId(), moduleEntity);
        }
        System.out.println("定时任务示例");
    }

}
