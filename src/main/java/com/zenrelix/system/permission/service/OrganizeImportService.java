/*
 * Contract for importing organizations. importPreview turns parsed rows into a preview map of rows
 * and columns, and importData saves rows under a menu id and returns the counts and failed rows.
 */
package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.model.organize.OrganizeImportModel;
import com.zenrelix.system.permission.model.organize.OrganizeImportVO;

import java.util.List;
import java.util.Map;

public interface OrganizeImportService {
    Map<String, Object> importPreview(List<OrganizeImportModel> organizeList);
    OrganizeImportVO importData(List<OrganizeImportModel> dataList, String menuId) throws Exception;
}
