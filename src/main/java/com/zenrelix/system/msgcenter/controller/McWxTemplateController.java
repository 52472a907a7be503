/*
 * Exposes HTTP endpoints over stored message-template records: paged listing, a lighter selector
 * listing, create, read, update, delete and a spreadsheet export. Every data operation goes
 * through McWxTemplateService, and records are copied to and from form and view objects by JSON
 * round-tripping with JsonUtil. Listing, detail and export views replace stored values with
 * display text through BaseDataUtil: the enabled flag becomes a valid/invalid label and user ids
 * become user names. Export runs in two steps: Export gathers and converts the rows, then
 * creatModelExcel builds the workbook, writes it to the temporary folder, uploads it and returns a
 * download link.
 */
package com.zenrelix.system.msgcenter.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.system.msgcenter.entity.McWxTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplateCrForm;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplateInfoVO;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplateListVO;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplatePagination;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplatePaginationExportModel;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplateSelector;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplateUpForm;
import com.zenrelix.system.msgcenter.service.McWxTemplateService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "微信消息模板管理表", value = "McWxTemplate")
@RequestMapping("/api/msgCenter/mcWxTemplate")
public class McWxTemplateController {
    private static final Logger log = LoggerFactory.getLogger(McWxTemplateController.class);

    /**
     * Turns stored values into display text: switch flags become one of two labels and user ids
     * become user names.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file folder and the storage file type used when an export file is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is embedded in each download link string.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private McWxTemplateService mcWxTemplateService;

    /**
     * 分页查询
     *
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody McWxTemplatePagination mcWxTemplatePagination) throws IOException {
        // The query runs before the pagination object is copied into the response, so the copy
        // reflects its state after getList returns.
        List<McWxTemplateEntity> list = mcWxTemplateService.getList(mcWxTemplatePagination);
        // 处理id字段转名称
        List<McWxTemplateListVO> listVO = JsonUtil.getJsonToList(list, McWxTemplateListVO.class);
        // Replaces the raw values in place, so the returned rows carry labels and names instead of
        // the stored flag and ids.
        for (McWxTemplateListVO vo : listVO) {
            vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark() , "有效" , "无效"));
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(mcWxTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("微信消息模板下拉框")
    @GetMapping("/Selector")
    public ActionResult<PageListVO<McWxTemplateSelector>> selector(McWxTemplatePagination pagination) {
        // Uses the same query as the paged list but skips the label conversion, so selector rows
        // keep their raw stored values.
        List<McWxTemplateEntity> list = mcWxTemplateService.getList(pagination);
        List<McWxTemplateSelector> listSelector = JsonUtil.getJsonToList(list, McWxTemplateSelector.class);
        PaginationVO paginationVO = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        return ActionResult.page(listSelector, paginationVO);
    }

    /**
     * 新建
     *
     * @param mcWxTemplateCrForm 实体对象
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid McWxTemplateCrForm mcWxTemplateCrForm) throws DataException {
        McWxTemplateEntity entity = JsonUtil.getJsonToBean(mcWxTemplateCrForm, McWxTemplateEntity.class);
        // The name check runs before the code check, so a form that repeats both an existing name
        // and an existing code gets only the name message.
        if (mcWxTemplateService.isExistByFullName(entity.getFullName(), entity.getId())) {
            return ActionResult.fail("新建失败，名称不能重复");
        }
        if (mcWxTemplateService.isExistByEncode(entity.getEncode(), entity.getId())) {
            return ActionResult.fail("新建失败，编码不能重复");
        }
        mcWxTemplateService.save(entity);
        return ActionResult.success(MsgCode.SU001.get());
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // This is resolved outside the try block, so a failure here is not caught by the handler
        // below.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo =DownloadVO.builder().build();
        // Builds a link for a fixed workbook name that is keyed as "userId#fileName#Temporary". If
        // building the link throws, the error is only logged and a success response is still
        // returned without the fields that were not set.
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=" , userInfo.getId() +"#"+"职员信息.xlsx"+"#Temporary"));
        }catch (Exception e){
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 列表导出
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(McWxTemplatePaginationExportModel mcWxTemplatePaginationExportModel) throws IOException {
        // At least one column key is required; without one the export stops before any query runs.
        if(StringUtils.isEmpty(mcWxTemplatePaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        McWxTemplatePagination mcWxTemplatePagination = JsonUtil.getJsonToBean(mcWxTemplatePaginationExportModel, McWxTemplatePagination.class);
        // The export query is chosen by the request's dataType, unlike getList used by the paged
        // view.
        List<McWxTemplateEntity> list = mcWxTemplateService.getTypeList(mcWxTemplatePagination,mcWxTemplatePaginationExportModel.getDataType());
        // 处理id字段转名称
        List<McWxTemplateListVO> listVO = JsonUtil.getJsonToList(list, McWxTemplateListVO.class);
        for (McWxTemplateListVO vo : listVO) {
            vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark() , "有效" , "无效"));
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        }
        // Serialising with the date pattern and then parsing back into maps turns date fields into
        // "yyyy-MM-dd HH:mm:ss" strings, so the spreadsheet shows formatted text instead of raw
        // date values.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        // Keys are split on commas, so "fullName,encode" becomes two column keys in that order.
        String[] keys = !StringUtils.isEmpty(mcWxTemplatePaginationExportModel.getSelectKey()) ? mcWxTemplatePaginationExportModel.getSelectKey().split(",") :  new String[0];

        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList , keys , userInfo);
        // creatModelExcel sets the URL only after the file is written and uploaded, so a null URL
        // means the export failed somewhere in that sequence.
        return vo.getUrl() != null ? ActionResult.success(vo) : ActionResult.fail("导出失败");
    }

    /**
     * Builds the spreadsheet columns from the requested keys, writes the rows to a uniquely named
     * xlsx file in the configured temporary folder, uploads it, and returns its name and link. Any
     * exception is caught and logged, and the returned object then lacks a URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys , UserInfo userInfo) {
        DownloadVO vo =DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if(keys.length>0){
            // Columns follow the order of the keys as given. Unknown keys are skipped, and a
            // repeated key adds its column again; for example "encode,fullName,foo" yields two
            // columns with code first.
            for (String key : keys) {
                switch (key){

                    case "fullName" :
                        entitys.add(new ExcelExportEntity("模板名称", "fullName"));break;
                    case "encode" :
                        entitys.add(new ExcelExportEntity("模板编码", "encode"));break;
                    case "channelType" :
                        entitys.add(new ExcelExportEntity("渠道类型", "channelType"));break;
                    case "appid" :
                        entitys.add(new ExcelExportEntity("AppID(小程序ID)", "appid"));break;
                    case "templateId" :
                        entitys.add(new ExcelExportEntity("模板ID", "templateId"));break;
                    case "templateJson" :
                        entitys.add(new ExcelExportEntity("模板参数", "templateJson"));break;
                    case "templateType" :
                        entitys.add(new ExcelExportEntity("模板类型", "templateType"));break;
                    case "enabledMark" :
                        entitys.add(new ExcelExportEntity("有效标志", "enabledMark"));break;
                    case "creatorTime" :
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));break;
                    case "creatorUserId" :
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));break;
                    case "lastModifyTime" :
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));break;
                    case "lastModifyUserId" :
                        entitys.add(new ExcelExportEntity("修改用户", "lastModifyUserId"));break;
                    default:
                        break;
                }
            }
        }
        // The export has no title row and uses a single sheet with a fixed name; XSSF selects the
        // xlsx format, which matches the file extension below.
        ExportParams exportParams=new ExportParams(null,"表单信息");
        exportParams.setType(ExcelType.XSSF);
        try{
            // A blank workbook is the fallback when no key matched a column; it is still written
            // and uploaded, so such a request gets a link to a workbook with no data.
            Workbook workbook = new XSSFWorkbook();
            try {
                if( entitys.size()>0){
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The file name joins a fixed prefix, the current date as yyyyMMdd and a random
                // id, so repeated exports on the same day do not overwrite each other.
                String name = "表单信息"+DateUtil.dateNow("yyyyMMdd")+"_"+ RandomUtil.uuId()+".xlsx";
                String fileName=configValueUtil.getTemporaryFilePath() + name;
                // The local path is passed through escapePath before the file is opened; the
                // unescaped name is what gets uploaded and linked.
                FileOutputStream fos = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(fos);
                    // The upload runs only after workbook.write has finished, so the stored copy
                    // contains the complete file.
                    UploadUtil.uploadFile(configValueUtil.getFileType() ,fileName ,"temporary"  , name);
                    vo.setName(name);
                    // The link key has the same "userId#fileName#Temporary" shape as the template
                    // download, but it is built without a base path.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() +"#"+name+"#Temporary"));
                }finally {
                    if (fos != null) {fos.close();}
                }
            }finally {
                if (workbook != null) {workbook.close();}
            }
        }catch (Exception e){
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<McWxTemplateInfoVO> info(@PathVariable("id") String id) {
        // An unknown id gives a failure result instead of an empty view.
        McWxTemplateEntity entity = mcWxTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // Unlike detailInfo, this view keeps the stored enabled flag; only the user ids are
        // replaced with names.
        McWxTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, McWxTemplateInfoVO.class);
        if(vo.getCreatorTime()!=null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getLastModifyTime()!=null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<McWxTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        McWxTemplateEntity entity = mcWxTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // This view converts the enabled flag to its label as well as the user ids, matching the
        // rows of the paged list.
        McWxTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, McWxTemplateInfoVO.class);
        vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark() , "有效" , "无效"));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param mcWxTemplateUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid McWxTemplateUpForm mcWxTemplateUpForm) throws DataException {
        McWxTemplateEntity entity = JsonUtil.getJsonToBean(mcWxTemplateUpForm, McWxTemplateEntity.class);
        if (entity != null) {
            // The duplicate checks take the path id rather than any id in the form body, mirroring
            // create, which passes the entity's own id.
            if (mcWxTemplateService.isExistByFullName(entity.getFullName(), id)) {
                return ActionResult.fail("更新失败，名称不能重复");
            }
            if (mcWxTemplateService.isExistByEncode(entity.getEncode(), id)) {
                return ActionResult.fail("更新失败，编码不能重复");
            }
            // A false result from the service is reported with the same failure code as a form
            // that could not be converted.
            boolean flag = mcWxTemplateService.update(id, entity);
            if (!flag) {
                return ActionResult.fail(MsgCode.FA002.get());
            }
            return ActionResult.success(MsgCode.SU004.get());
        }
        return ActionResult.fail(MsgCode.FA002.get());
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record is not an error: the response is success either way, so repeating a
        // delete gives the same result.
        McWxTemplateEntity entity = mcWxTemplateService.getInfo(id);
        if (entity != null) {
            mcWxTemplateService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
