package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.UserCommonEntity;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;

import java.util.List;

/**
 * 更多联系人
 *
 */
public interface UserCommonService extends IService<UserCommonEntity> {

    /**
     * 修改数据
     *
     * @param friendId 主键
     */
    void update(List<String> friendId);

    /**
     * 获取数据
     *
     * @return
     */
    List<UserIdListVo> getList();

    /**
     * 删除数据
     *
     * @param friendId 主键
     */
    void delete(String friendId);
}
