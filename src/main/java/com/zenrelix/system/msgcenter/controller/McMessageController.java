/*
 * Serves the REST endpoints for message records: paged listing, create, single-record views,
 * update, delete, send and export to Excel. Reads go through McMessageService, and each entity is
 * copied into a view object by a JSON round trip. The list and detail views then replace
 * comma-separated recipient user and department ids with display names, using UserService and
 * OrganizeService. Export turns the request into a pagination query and renders the selected
 * fields as XLSX columns. It then writes the file to the temporary path, uploads it and returns a
 * download token built from the current user's id. No request state is kept on the controller, so
 * the injected services are its only shared collaborators.
 */
package com.zenrelix.system.msgcenter.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageCrForm;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageInfoVO;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageListVO;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessagePagination;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessagePaginationExportModel;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageUpForm;
import com.zenrelix.system.msgcenter.service.McMessageService;
import com.zenrelix.system.msgcenter.service.McMessageTemplateService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import me.chanjar.weixin.common.error.WxErrorException;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息内容表
 *
 */
@RestController
@Api(tags = "消息内容表", value = "McMessageController")
@RequestMapping("/api/msgCenter/mcMessage")
public class McMessageController {

    /**
     * Records failures from the two Excel download endpoints and from sending.
     */
    private static final Logger log = LoggerFactory.getLogger(McMessageController.class);

    /**
     * Turns creator and modifier user ids into the display labels shown in the list and detail
     * views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage type used when an export file is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is embedded in each download token.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private McMessageService mcMessageService;
    @Autowired
    private McMessageTemplateService mcMessageTemplateService;
    /**
     * Used only to turn the comma-separated recipient user ids into real names.
     */
    @Autowired
    private UserService userService;
    /**
     * Used only to turn the comma-separated recipient department ids into full names.
     */
    @Autowired
    private OrganizeService organizeService;

    /**
     * 列表
     *
     * @param mcMessagePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody McMessagePagination mcMessagePagination) throws IOException {
        // The pagination object goes to the service first and is copied into the response at the
        // end, so any paging fields the service sets on it are returned.
        List<McMessageEntity> list = mcMessageService.getList(mcMessagePagination);
        //处理id字段转名称，若需要可删除
        List<McMessageListVO> listVO = JsonUtil.getJsonToList(list, McMessageListVO.class);

        for (McMessageListVO mcMessageVO : listVO) {
            // 信息接收者
            String toUserIds = mcMessageVO.getToUserIds();
            // The ALL_USERS value is not a list of ids, so it is left as it is. For example
            // "u1,u2" becomes the two users' real names joined by a comma, in the order the
            // service returns them. Ids with no matching user drop out, and if none match, the raw
            // ids stay.
            if (StringUtils.isNotEmpty(toUserIds) && !CommonConsts.ALL_USERS.equals(toUserIds)) {
                List<String> toUserArr = Arrays.asList(toUserIds.split(","));
                List<UserEntity> userList = userService.getUserByIds(toUserArr);
                if (CollectionUtil.isNotEmpty(userList)) {
                    mcMessageVO.setToUserIds(
                            userList.stream().map(UserEntity::getRealName).collect(Collectors.joining(",")));
                }
            }

            // 信息接收组织（部门）
            String toDeptIds = mcMessageVO.getToDeptIds();
            // Departments have no all-users sentinel: any non-empty value is split and looked up,
            // and the raw ids stay when no department matches.
            if (StringUtils.isNotEmpty(toDeptIds)) {
                List<String> toDeptArr = Arrays.asList(toDeptIds.split(","));
                List<OrganizeEntity> deptList = organizeService.getListAll(toDeptArr, null);
                if (CollectionUtil.isNotEmpty(deptList)) {
                    mcMessageVO.setToDeptIds(
                            deptList.stream().map(OrganizeEntity::getFullName).collect(Collectors.joining(",")));
                }
            }

            // A missing timestamp gives a null formatted value instead of being passed to the
            // formatter.
            mcMessageVO.setCreatorTimeFormat(ObjectUtil.isNull(mcMessageVO.getCreatorTime()) ? null :
                    DateUtil.dateFormat(mcMessageVO.getCreatorTime()));
            mcMessageVO.setCreatorUser(baseDataUtil.userSelectValueNoAccount(mcMessageVO.getCreatorUserId()));
            mcMessageVO.setLastModifyTimeFormat(ObjectUtil.isNull(mcMessageVO.getLastModifyTime()) ? null :
                    DateUtil.dateFormat(mcMessageVO.getLastModifyTime()));
            mcMessageVO.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(mcMessageVO.getLastModifyUserId()));
        }

        // Wraps the converted rows together with the pagination data copied from the request
        // object.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(mcMessagePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param mcMessageCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid McMessageCrForm mcMessageCrForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        try {
            // Any exception from addMessage becomes a fail result carrying its message, so the
            // caller always gets an ActionResult.
            mcMessageService.addMessage(mcMessageCrForm);
            return ActionResult.success("创建成功");
        } catch (Exception e) {
            return ActionResult.fail("创建失败：" + e.getMessage());
        }
    }

    /**
     * excel表头下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        // The view object starts empty and is filled only if building the URL succeeds.
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token has the form userId#fileName#Temporary and is passed with the
            // DownloadModel endpoint prefix.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#"
                    + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            // Errors are only logged, and the method still answers success with whatever fields
            // were set before the failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @param mcMessagePaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(McMessagePaginationExportModel mcMessagePaginationExportModel) throws IOException {
        // The selected keys name the columns to export, so a request with none is refused before
        // any query runs.
        if (StringUtils.isEmpty(mcMessagePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination query by matching field names.
        McMessagePagination mcMessagePagination =
                JsonUtil.getJsonToBean(mcMessagePaginationExportModel, McMessagePagination.class);
        // dataType is handed to the service together with the query to choose the rows.
        List<McMessageEntity> list = mcMessageService.getTypeList(
                mcMessagePagination, mcMessagePaginationExportModel.getDataType());
        for (McMessageEntity entity : list) {
            //自行处理多选抵消、关联字段转名称
        }
        List<McMessageListVO> listVO = JsonUtil.getJsonToList(list, McMessageListVO.class);
        for (McMessageListVO vo : listVO) {
            //自行处理时间格式、关联字段转名称
        }
        // Serializing with the pattern turns date fields into "yyyy-MM-dd HH:mm:ss" strings.
        // Parsing back gives maps keyed by field name, which is the key each export column reads.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For example "title,content" yields two keys and so two columns.
        String[] keys = !StringUtils.isEmpty(mcMessagePaginationExportModel.getSelectKey()) ? mcMessagePaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // The URL is set only after the file is written and uploaded, so a null URL means some
        // step of creatModelExcel failed.
        return vo.getUrl() != null ? ActionResult.success(vo) : ActionResult.fail("导出失败");
    }

    /**
     * 导出Excel
     *
     * @param path
     * @param list
     * @param keys
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The URL stays null unless every step below succeeds, and Export relies on this to report
        // failure.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            // Columns follow the order of the keys. Unknown keys are skipped and repeated keys add
            // repeated columns. For example "title,foo,content" gives the two columns 标题 and 正文.
            for (String key : keys) {
                switch (key) {
                    case "taskCode":
                        entitys.add(new ExcelExportEntity("业务系统", "taskCode"));
                        break;
                    case "msgType":
                        entitys.add(new ExcelExportEntity("消息类型", "msgType"));
                        break;
                    case "templateCode":
                        entitys.add(new ExcelExportEntity("消息模板", "templateCode"));
                        break;
                    case "parameterMap":
                        entitys.add(new ExcelExportEntity("模板参数", "parameterMap"));
                        break;
                    case "customMap":
                        entitys.add(new ExcelExportEntity("定制参数", "customMap"));
                        break;
                    case "toUserIds":
                        entitys.add(new ExcelExportEntity("接收者", "toUserIds"));
                        break;
                    case "toDeptIds":
                        entitys.add(new ExcelExportEntity("接收者的部门", "toDeptIds"));
                        break;
                    case "title":
                        entitys.add(new ExcelExportEntity("标题", "title"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("摘要描述", "description"));
                        break;
                    case "content":
                        entitys.add(new ExcelExportEntity("正文", "content"));
                        break;
                    case "detailUrl":
                        entitys.add(new ExcelExportEntity("详情链接", "detailUrl"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("消息状态", "enabledMark"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "lastModifyUserId":
                        entitys.add(new ExcelExportEntity("修改人", "lastModifyUserId"));
                        break;
                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));
                        break;
                    case "remark":
                        entitys.add(new ExcelExportEntity("备注描述", "remark"));
                        break;
                    default:
                        break;
                }
            }
        }
        // No title row is set and the sheet is named 表单信息. XSSF produces the .xlsx format that
        // matches the file extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // An empty workbook is the fallback when no key matched, so the written file then has
            // no sheet.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The name is a fixed prefix, today's yyyyMMdd, an underscore, a random uuid and
                // ".xlsx". The uuid keeps two exports on the same day from sharing a file.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The file name is appended directly to the configured path, so that path must end
                // with a separator.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The local file is uploaded to the storage chosen by getFileType under the
                    // temporary folder, using the generated name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token uses the same userId#name#Temporary shape as the template
                    // download.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;

    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<McMessageInfoVO> info(@PathVariable("id") String id) {
        // Unlike the detail view, this returns the stored recipient ids without turning them into
        // names.
        McMessageEntity entity = mcMessageService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        McMessageInfoVO vo = JsonUtil.getJsonToBean(entity, McMessageInfoVO.class);
        // The template is looked up by its code, and the template name is null when no template
        // has that code.
        McMessageTemplateEntity info = mcMessageTemplateService.getInfoByEnCode(vo.getTemplateCode());
        vo.setTemplateName(info != null ? info.getFullName() : null);
        return ActionResult.success(vo);
    }

    /**
     * Builds the same record view as one row of the list: formatted times, user labels, and
     * recipient ids replaced by names. It does not set the template name.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<McMessageInfoVO> detailInfo(@PathVariable("id") String id) {
        McMessageEntity entity = mcMessageService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        McMessageInfoVO vo = JsonUtil.getJsonToBean(entity, McMessageInfoVO.class);

        vo.setCreatorTimeFormat(ObjectUtil.isNull(vo.getCreatorTime()) ? null :
                DateUtil.dateFormat(vo.getCreatorTime()));
        vo.setLastModifyTimeFormat(ObjectUtil.isNull(vo.getLastModifyTime()) ? null :
                DateUtil.dateFormat(vo.getLastModifyTime()));
        vo.setCreatorUser(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));

        // 信息接收者
        String toUserIds = vo.getToUserIds();
        // The same rules as in the list apply: the ALL_USERS value is kept, and unmatched ids stay
        // when no user is found.
        if (StringUtils.isNotEmpty(toUserIds) && !CommonConsts.ALL_USERS.equals(toUserIds)) {
            List<String> toUserArr = Arrays.asList(toUserIds.split(","));
            List<UserEntity> userList = userService.getUserByIds(toUserArr);
            if (CollectionUtil.isNotEmpty(userList)) {
                vo.setToUserIds(
                        userList.stream().map(UserEntity::getRealName).collect(Collectors.joining(",")));
            }
        }

        // 信息接收组织（部门）
        String toDeptIds = vo.getToDeptIds();
        if (StringUtils.isNotEmpty(toDeptIds)) {
            List<String> toDeptArr = Arrays.asList(toDeptIds.split(","));
            List<OrganizeEntity> deptList = organizeService.getListAll(toDeptArr, null);
            if (CollectionUtil.isNotEmpty(deptList)) {
                vo.setToDeptIds(
                        deptList.stream().map(OrganizeEntity::getFullName).collect(Collectors.joining(",")));
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param mcMessageUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid McMessageUpForm mcMessageUpForm)
            throws DataException {
        UserInfo userInfo = userProvider.get();
        // The existence check comes first, so an unknown id returns a fail result and update is
        // never called.
        McMessageEntity entity = mcMessageService.getInfo(id);
        if (entity != null) {
            // The form is copied into a new entity and the path id chooses which row the service
            // updates.
            McMessageEntity subentity = JsonUtil.getJsonToBean(mcMessageUpForm, McMessageEntity.class);

            mcMessageService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting a missing id does nothing yet still returns success, so repeating a delete is
        // harmless.
        McMessageEntity entity = mcMessageService.getInfo(id);
        if (entity != null) {
            mcMessageService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 发送
     *
     * @param id
     * @return
     * @throws DataException
     */
    @PutMapping("/send/{id}")
    public ActionResult send(@PathVariable("id") String id) throws DataException {
        UserInfo userInfo = userProvider.get();
        // A missing record returns the not-found failure without calling the service.
        McMessageEntity entity = mcMessageService.getInfo(id);
        if (entity != null) {
            try {
                mcMessageService.sendMessage(entity);
                return ActionResult.success("发送成功");
            } catch (WxErrorException e) {
                e.printStackTrace();
                String message = "发送失败：" + e.getMessage();
                log.error(message);
                return ActionResult.fail(message);
            }
        }
        return ActionResult.fail("发送失败，数据不存在");
    }

}
