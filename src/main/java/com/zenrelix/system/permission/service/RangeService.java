/*
 * Declares lookups that turn RangeElementModel lists, an organize id or a menu id into a
 * selected-element map, user entities or selector view objects; the interface itself imposes no
 * call order.
 */
package com.zenrelix.system.permission.service;

import com.zenrelix.common.base.Page;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.user.mod.RangeElementModel;
import com.zenrelix.system.permission.model.user.vo.RangeElementSelectorVO;
import com.zenrelix.system.permission.model.user.vo.UserSelectorVO;

import java.util.List;
import java.util.Map;

/**
 * 范围接口类
 *
 */
public interface RangeService {

    Map<String, Object> getRangeElementSelected(List<RangeElementModel> rangeElementId);

    List<UserEntity> getRangeElementUserList(List<RangeElementModel> rangeElementId);

    /**
     * Unlike the list-based overload, this one works from a single organize id and a Page.
     */
    List<RangeElementSelectorVO> getOrganizeUserList(String organizeId, Page page);

    List<RangeElementSelectorVO> getOrganizeUserList(List<RangeElementModel> rangeElementId);

    List<UserSelectorVO> getRangeUserList(List<RangeElementModel> rangeElementId);

    /**
     * Keyed by a menu id instead of range elements, and returns UserEntity rather than
     * UserSelectorVO.
     */
    List<UserEntity> getRangeUserList(String menuId);


}
