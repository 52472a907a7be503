/*
 * Exposes HTTP endpoints for listing, creating, reading, updating and deleting module application
 * records under one base path. Each handler passes the work to BaseModuleApplicationService,
 * converts between request forms, entities and view objects with JsonUtil, and wraps the outcome
 * in an ActionResult. The create, update and delete handlers are marked DSTransactional, so their
 * service calls run in one transaction on the dynamic data source. No state is kept between
 * requests apart from the two injected beans.
 */
package com.zenrelix.system.base.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.BaseModuleApplicationEntity;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationCrForm;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationInfoVO;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationListVO;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationPagination;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationUpForm;
import com.zenrelix.system.base.service.BaseModuleApplicationService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@Api(tags = "系统应用", value = "daap")
@RequestMapping("/api/system/BaseModuleApplication")
public class BaseModuleApplicationController {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseModuleApplicationService baseModuleApplicationService;

    /**
     * 列表
     *
     * @param baseModuleApplicationPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BaseModuleApplicationPagination baseModuleApplicationPagination) throws IOException {
        // The whole pagination body goes to the service unchanged, and the returned entities are
        // then converted to list view objects, so the response holds only what
        // BaseModuleApplicationListVO carries.
        List<BaseModuleApplicationEntity> list = baseModuleApplicationService.getList(baseModuleApplicationPagination);
        List<BaseModuleApplicationListVO> listVO = JsonUtil.getJsonToList(list, BaseModuleApplicationListVO.class);
        return ActionResult.success(listVO);
    }


    /**
     * 创建
     *
     * @param baseModuleApplicationCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid BaseModuleApplicationCrForm baseModuleApplicationCrForm) throws DataException {
        // The key is generated here rather than taken from the form, which has no id field, so
        // sending the same body twice yields two different ids.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        BaseModuleApplicationEntity entity = JsonUtil.getJsonToBean(baseModuleApplicationCrForm, BaseModuleApplicationEntity.class);
        // The id is set after conversion, so it replaces whatever the converted entity held.
        entity.setId(mainId);
        // Uses the save method inherited from IService, not the service's own create method.
        baseModuleApplicationService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BaseModuleApplicationInfoVO> info(@PathVariable("id") String id) {
        BaseModuleApplicationEntity entity = baseModuleApplicationService.getInfo(id);
        BaseModuleApplicationInfoVO vo = JsonUtil.getJsonToBean(entity, BaseModuleApplicationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BaseModuleApplicationInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, so both routes give identical responses for the same
        // id.
        BaseModuleApplicationEntity entity = baseModuleApplicationService.getInfo(id);
        BaseModuleApplicationInfoVO vo = JsonUtil.getJsonToBean(entity, BaseModuleApplicationInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * 更新
     *
     * @param id
     * @param baseModuleApplicationUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BaseModuleApplicationUpForm baseModuleApplicationUpForm) throws DataException {
        userProvider.get();
        // The record is loaded only to check that it exists: a missing id yields a fail result and
        // nothing is written.
        BaseModuleApplicationEntity entity = baseModuleApplicationService.getInfo(id);
        if (entity != null) {
            // The converted form carries no id, so the target row is named by the path id, which
            // is passed alongside it to update.
            BaseModuleApplicationEntity subentity = JsonUtil.getJsonToBean(baseModuleApplicationUpForm, BaseModuleApplicationEntity.class);
            baseModuleApplicationService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id skips the delete but still returns success, so repeating a delete for the
        // same id gives the same answer.
        BaseModuleApplicationEntity entity = baseModuleApplicationService.getInfo(id);
        if (entity != null) {
            baseModuleApplicationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
