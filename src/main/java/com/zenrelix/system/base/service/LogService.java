package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.model.UserLogForm;
import com.zenrelix.system.base.entity.LogEntity;
import com.zenrelix.system.base.model.BurialPoint.VisitVO;
import com.zenrelix.system.base.model.logs.LoginUserStatistics;
import com.zenrelix.system.base.model.logs.LoginUserStatisticsQuery;
import com.zenrelix.system.base.model.logs.PaginationLogModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 日志
 *
 */
public interface LogService extends IService<LogEntity> {

    /**
     * 日志列表
     *
     * @return
     */
    List<LogEntity> getList(UserLogForm userLogForm);

    /**
     * 日志列表
     * @param page
     * @param paginationLogModel
     * @return
     */
    List<LogEntity> getList(int page, PaginationLogModel paginationLogModel);


    /**
     * 日志列表
     * @param page
     * @param paginationLogModel
     * @return
     */
    List<LogEntity> getList(int page, PaginationLogModel paginationLogModel,Boolean aTrue);

    /**
     * 日志信息
     *
     * @param id
     * @return
     */
    LogEntity getInfo(String id);

    /**
     * 删除日志
     *
     * @param data
     * @return
     */
    boolean delete(String[] data);

    void writeLogAsync(String module, String keyValue, String modeType);

    void writeLogAsync(String keyValue, String modeType, String detail, long millis);

    void writeLogAsync(String keyValue, String modeType, String detail, UserInfo userInfo, int status, Integer errorType, long cast);

    void writeLogAsync(LogEntity logEntity);

    void deleteHandleLog(String moduleName, Integer fromType, String fromId);

    void deleteHandleLog(String fromModuleId);

    void autoDeleteLog();

    Set<String> queryList();

    List<Map<String, Object>> selectUserGroupByCreatorTime(String fromModuleId, PaginationLogModel paginationLogModel);

    List<Map<String, Object>> selectModuleGroupByCreatorTime(String fromModuleId, PaginationLogModel paginationLogModel);

    List<Map<String, Object>> selectGroupByCreatorTime(String fromModuleId, PaginationLogModel paginationLogModel);

    List<Map<String, Object>> selectMixedGroupByCreatorTime(String fromModuleId, PaginationLogModel paginationLogModel);

    List<Map<String, Object>> selectGroupByModule(String fromModuleId, PaginationLogModel paginationLogModel);

    List<VisitVO> userVisit(VisitVO vo);

    List<VisitVO> functionVisit(VisitVO vo);

    List<VisitVO> functionUserVisit(VisitVO vo);

    List<VisitVO> functionUserCountVisit(VisitVO vo);

    List<VisitVO> functionList(VisitVO vo);

    LoginUserStatistics loginUserStatistics(LoginUserStatisticsQuery query);
}
