/*
 * Imports organization rows into the organization table and builds a preview grid of the same
 * rows. importData loads every stored organization into two maps keyed by code. It groups the rows
 * into levels so parents come before children, then validates and saves each row. Each saved row
 * is added to both maps so later rows can find it as a parent. A row that throws
 * ExcelValidationException is recorded as failed, and the import goes on. When any row was saved,
 * organizeIdTree is recomputed for all known organizations and written in one batch, and the
 * counts are returned in an OrganizeImportVO.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.exception.ExcelValidationException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.model.organize.OrganizeImportModel;
import com.zenrelix.system.permission.model.organize.OrganizeImportVO;
import com.zenrelix.system.permission.service.OrganizeImportService;
import com.zenrelix.system.permission.service.OrganizeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;

@Service
public class OrganizeImportServiceImpl implements OrganizeImportService {

    private static final Logger log = LoggerFactory.getLogger(OrganizeImportServiceImpl.class);

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OrganizeService organizeService;

    /**
     * Copies each row's seven fields into a map keyed by field name and pairs them with seven
     * column descriptors. For a null list both lists stay empty, so the result has no columns
     * either.
     */
    @Override
    public Map<String, Object> importPreview(List<OrganizeImportModel> organizeList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();

        if (organizeList != null) {
            for (OrganizeImportModel model : organizeList) {
                Map<String, Object> dataRowMap = new HashMap<>();
                dataRowMap.put("parentId", model.getParentId());
                dataRowMap.put("organizeId", model.getOrganizeId());
                dataRowMap.put("category", model.getCategory());
                dataRowMap.put("fullName", model.getFullName());
                dataRowMap.put("enCode", model.getEnCode());
                dataRowMap.put("sortCode", model.getSortCode());
                dataRowMap.put("description", model.getDescription());
                dataRow.add(dataRowMap);
            }

            // The captions follow the order of the row keys above, but rows are keyed by field
            // name, so a caption matches its value only by position.
            String[] columnNames = {"上级组织", "直属组织", "组织类型", "组织名称", "组织编码", "排序", "说明"};
            for (int i = 0; i < columnNames.length; i++) {
                Map<String, Object> columnsMap = new HashMap<>();
                columnsMap.put("AllowDBNull", true);
                columnsMap.put("Caption", columnNames[i]);
                columnsMap.put("ColumnName", columnNames[i]);
                // Every column gets the same fixed type descriptor string and is marked as
                // allowing empty values.
                columnsMap.put("DataType", "System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
                columns.add(columnsMap);
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    /**
     * 导入组织架构数据
     */
    @Override
    @DSTransactional
    @CacheEvict(value = "OrganizeCache", allEntries = true)
    public OrganizeImportVO importData(List<OrganizeImportModel> dataList, String menuId) throws Exception {
        // The current user is read once and stamped on every entity created or modified in this
        // run.
        UserInfo userInfo = userProvider.get();
        // Runs on every row before anything below reads parent or direct-organize information from
        // it.
        dataList.forEach(OrganizeImportModel::parseParentInfo);

        // Both maps are keyed by organization code and start from every stored organization. They
        // are updated as rows are saved, so they serve as the shared view of stored plus newly
        // imported organizations.
        List<OrganizeEntity> allOrganizes = organizeService.list();
        Map<String, OrganizeEntity> existingOrganizeByCode = new HashMap<>();
        allOrganizes.forEach(org -> existingOrganizeByCode.put(org.getEnCode(), org));
        Map<String, String> organizeCodeToIdMap = allOrganizes.stream()
                .collect(Collectors.toMap(PermissionEntityBase::getEnCode, OrganizeEntity::getId));

        // Levels are keyed 0, 1, 2 and so on without gaps, which is why the loop below can walk
        // them using size().
        Map<Integer, List<OrganizeImportModel>> organizedData = organizeByLevel(dataList, existingOrganizeByCode, organizeCodeToIdMap);

        int successCount = 0;
        int failCount = 0;
        List<OrganizeImportModel> errorList = new ArrayList<>();

        // Walking levels in ascending order saves a parent before any child in a later level, so
        // determineParentId finds the parent's id in the maps.
        for (int level = 0; level < organizedData.size(); level++) {
            List<OrganizeImportModel> levelData = organizedData.get(level);
            if (levelData == null) continue;

            for (OrganizeImportModel model : levelData) {
                try {
                    validateOrganizeData(model, existingOrganizeByCode, organizeCodeToIdMap);
                    OrganizeEntity entity = processOrganizeEntity(model, userInfo, existingOrganizeByCode, organizeCodeToIdMap);
                    // Recording the saved entity in both maps lets later rows in this run resolve
                    // it as a parent or direct organization, and makes batchUpdateOrganizeIdTree
                    // include it.
                    existingOrganizeByCode.put(entity.getEnCode(), entity);
                    organizeCodeToIdMap.put(entity.getEnCode(), entity.getId());
                    successCount++;
                } catch (ExcelValidationException e) {
                    handleImportError(model, e, errorList);
                    failCount++;
                }
            }
        }

        // The tree is rebuilt only when something was saved, so a run in which every row failed
        // writes nothing more.
        if (successCount > 0) {
            try {
                batchUpdateOrganizeIdTree(existingOrganizeByCode);
            } catch (Exception e) {
                log.error("批量更新organizeIdTree失败", e);
                // Rethrown so the failure reaches the caller through the @DSTransactional boundary
                // instead of a normal result being returned.
                throw e;
            }
        }

        return buildImportResult(successCount, failCount, errorList);
    }

    /**
     * 按层级分组数据
     */
    private Map<Integer, List<OrganizeImportModel>> organizeByLevel(List<OrganizeImportModel> dataList,
                                                                    Map<String, OrganizeEntity> existingOrganizeByCode,
                                                                    Map<String, String> organizeCodeToIdMap) {
        // Level 0 holds rows with no parent. Each later level holds rows whose parent code was
        // placed at an earlier level, placed earlier in the same pass, or is already stored. Rows
        // that never qualify end up in a final level with an error message.
        Map<Integer, List<OrganizeImportModel>> result = new HashMap<>();

        List<OrganizeImportModel> rootLevel = dataList.stream()
                .filter(org -> StringUtils.isEmpty(org.getParentId()))
                .collect(Collectors.toList());
        result.put(0, rootLevel);

        int currentLevel = 0;
        // Codes of rows already assigned to a level; isParentProcessed checks this set along with
        // the stored codes.
        Set<String> processedCodes = new HashSet<>();

        rootLevel.forEach(org -> processedCodes.add(org.getEnCode()));

        List<OrganizeImportModel> remaining = new ArrayList<>(dataList);
        remaining.removeAll(rootLevel);

        while (!remaining.isEmpty()) {
            currentLevel++;
            List<OrganizeImportModel> currentLevelData = new ArrayList<>();
            Iterator<OrganizeImportModel> iterator = remaining.iterator();

            // A code is added as soon as its row is placed, so a child listed after its parent
            // joins the parent's level. The list keeps input order, so within that level the
            // parent is still saved first. Example: rows A (root), B under A and C under B give
            // level 0 [A] and level 1 [B, C].
            while (iterator.hasNext()) {
                OrganizeImportModel model = iterator.next();

                if (isParentProcessed(model, processedCodes, existingOrganizeByCode, organizeCodeToIdMap)) {
                    currentLevelData.add(model);
                    iterator.remove();
                    processedCodes.add(model.getEnCode());
                }
            }

            // No row advanced in this pass, so the rest have parents that cannot be resolved. They
            // go into a final level with a message and still reach importData, where validation or
            // determineParentId rejects them and handleImportError overwrites this message.
            if (currentLevelData.isEmpty()) {
                for (OrganizeImportModel model : remaining) {
                    model.setErrorMessage("上级组织不存在: " + model.getParentId());
                    currentLevelData.add(model);
                }
                result.put(currentLevel, currentLevelData);
                break;
            }
            result.put(currentLevel, currentLevelData);

            // Past 50 levels, the leftovers are appended to the list already stored for this
            // level, so importData still attempts them.
            if (currentLevel > 50) {
                for (OrganizeImportModel model : remaining) {
                    model.setErrorMessage("上级组织不存在或存在循环依赖: " + model.getParentId());
                    currentLevelData.add(model);
                }
                break;
            }
        }

        return result;
    }

    /**
     * A parent counts as placed when its code was given a level in this run or exists in the
     * stored code map. A parent given only by name never qualifies.
     */
    private boolean isParentProcessed(OrganizeImportModel model, Set<String> processedCodes,
                                      Map<String, OrganizeEntity> existingOrganizeByCode,
                                      Map<String, String> organizeCodeToIdMap) {
        if (StringUtils.isEmpty(model.getParentId())) {
            return true;
        }

        if (StringUtils.isNotEmpty(model.getParentEnCode())) {
            if (processedCodes.contains(model.getParentEnCode())) {
                return true;
            }
            if (organizeCodeToIdMap.containsKey(model.getParentEnCode())) {
                return true;
            }
        }

        if (StringUtils.isNotEmpty(model.getParentName())) {
            // 暂不支持按名称查找
        }

        return false;
    }

    /**
     * Creates or updates one organization keyed by its code and returns the entity so importData
     * can record it. For an existing code the entity is the same object held in
     * existingOrganizeByCode, so the setters below change the shared view directly.
     */
    private OrganizeEntity processOrganizeEntity(OrganizeImportModel model, UserInfo userInfo,
                                                 Map<String, OrganizeEntity> existingOrganizeByCode,
                                                 Map<String, String> organizeCodeToIdMap) {
        boolean isUpdate = false;
        OrganizeEntity entity;
        // 先确定上级与直属组织，找不到时不改动已有组织
        String newParentId = determineParentId(model, existingOrganizeByCode, organizeCodeToIdMap);
        String organizeId = determineDirectOrganizeId(model, existingOrganizeByCode, organizeCodeToIdMap);

        if (existingOrganizeByCode.containsKey(model.getEnCode())) {
            entity = existingOrganizeByCode.get(model.getEnCode());
            isUpdate = true;
        } else {
            entity = new OrganizeEntity();
            // New rows get a fresh id, while updates keep the stored id, so children already
            // pointing at it stay linked.
            entity.setId(RandomUtil.uuId());
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setCreatorTime(new Date());
        }

        entity.setFullName(model.getFullName());
        entity.setShortName(model.getFullName());
        entity.setEnCode(model.getEnCode());
        // Validation has already required the label to be a key of this map, so the stored value
        // is one of its mapped values.
        entity.setCategory(getCategoryMap().get(model.getCategory()));
        // A missing sort value is stored as 0.
        entity.setSortCode(model.getSortCode() != null ? model.getSortCode().longValue() : 0L);
        entity.setDescription(model.getDescription());
        // Every imported row is saved as enabled and not deleted, whatever flags a stored
        // organization had before.
        entity.setEnabledMark(1);
        entity.setDeleteMark(0);

        entity.setParentId(newParentId);
        entity.setOrganizeId(organizeId);

        if (isUpdate) {
            entity.setLastModifyUserId(userInfo.getUserId());
            entity.setLastModifyTime(new Date());
            organizeService.updateById(entity);
        } else {
            organizeService.save(entity);
        }

        return entity;
    }

    /**
     * Resolves the direct organization's id from its code, checking the entity map first and then
     * the code-to-id map, which importData fills together with it. A row that names the direct
     * organization only by name, or by an unknown code, ends in an exception.
     */
    private String determineDirectOrganizeId(OrganizeImportModel model,
                                            Map<String, OrganizeEntity> existingOrganizeByCode,
                                            Map<String, String> organizeCodeToIdMap) {
        // 未填写直属组织时，直属组织ID为"1"
        if (StringUtils.isEmpty(model.getOrganizeId())) {
            return "1";
        }

        // 按编码查找直属组织
        if (StringUtils.isNotEmpty(model.getDirectOrganizeEnCode())) {
            if (existingOrganizeByCode.containsKey(model.getDirectOrganizeEnCode())) {
                return existingOrganizeByCode.get(model.getDirectOrganizeEnCode()).getId();
            }
            if (organizeCodeToIdMap.containsKey(model.getDirectOrganizeEnCode())) {
                return organizeCodeToIdMap.get(model.getDirectOrganizeEnCode());
            }
        }

        if (StringUtils.isNotEmpty(model.getDirectOrganizeName())) {
            // 暂不支持按名称查找
        }

        throw new ExcelValidationException("无法找到直属组织: " + model.getOrganizeId());
    }

    /**
     * Returns "-1" for a row without a parent, the marker that getParentEnCode and
     * batchUpdateOrganizeIdTree treat as a root. Otherwise the parent's id is resolved by code,
     * and a parent given only by name or by an unknown code throws, which importData records as a
     * failed row.
     */
    private String determineParentId(OrganizeImportModel model,
                                     Map<String, OrganizeEntity> existingOrganizeByCode,
                                     Map<String, String> organizeCodeToIdMap) {
        if (StringUtils.isEmpty(model.getParentId())) {
            return "-1";
        }

        if (StringUtils.isNotEmpty(model.getParentEnCode())) {
            if (existingOrganizeByCode.containsKey(model.getParentEnCode())) {
                return existingOrganizeByCode.get(model.getParentEnCode()).getId();
            }
            if (organizeCodeToIdMap.containsKey(model.getParentEnCode())) {
                return organizeCodeToIdMap.get(model.getParentEnCode());
            }
        }

        if (StringUtils.isNotEmpty(model.getParentName())) {
            // 暂不支持按名称查找
        }

        throw new ExcelValidationException("无法找到上级组织: " + model.getParentId());
    }

    private void validateOrganizeData(OrganizeImportModel model,
                                      Map<String, OrganizeEntity> existingOrganizeByCode,
                                      Map<String, String> organizeCodeToIdMap) throws ExcelValidationException {
        // Every field problem is collected into one map before throwing, so a failed row reports
        // all its errors together rather than only the first.
        Map<String, String> errorMessages = new HashMap<>();

        String fullName = StringUtils.trim(model.getFullName());
        if (StringUtils.isEmpty(fullName)) {
            errorMessages.put("组织名称", "不能为空");
        } else {
            // The name check runs against stored organizations plus those saved earlier in this
            // run. It skips the row's own code, so updating an organization does not clash with
            // itself.
            boolean nameExistsInSameParent = isNameExistsInSameParentByCode(
                    fullName,
                    model.getParentEnCode(),
                    model.getEnCode(),
                    existingOrganizeByCode);
            if (nameExistsInSameParent) {
                errorMessages.put("组织名称", "同一上级组织下已存在同名组织: " + fullName);
            }
        }

        String enCode = StringUtils.trim(model.getEnCode());
        if (StringUtils.isEmpty(enCode)) {
            errorMessages.put("组织编码", "不能为空");
        } else {
            // A code already present counts as taken only when the row's untrimmed code maps to a
            // different entity. An exact repeat of a stored code passes here and becomes an update
            // in processOrganizeEntity.
            boolean codeExists = existingOrganizeByCode.containsKey(enCode) &&
                    !isSameOrganize(model, existingOrganizeByCode.get(enCode).getId(), existingOrganizeByCode);
            if (codeExists) {
                errorMessages.put("组织编码", "组织编码已存在: " + enCode);
            }
        }

        String category = model.getCategory();
        if (StringUtils.isEmpty(category)) {
            errorMessages.put("组织类型", "不能为空");
        } else {
            // Labels are checked against the keys of getCategoryMap, so only its seven labels are
            // accepted.
            if (!getCategoryMap().containsKey(category)) {
                errorMessages.put("组织类型", "组织类型不存在: " + category);
            }
        }

        // With a direct-organize code, that organization must already be known by code. Without
        // one, it must match some known organization's full name exactly.
        if (StringUtils.isNotEmpty(model.getOrganizeId())) {
            if (StringUtils.isNotEmpty(model.getDirectOrganizeEnCode())) {
                if (!existingOrganizeByCode.containsKey(model.getDirectOrganizeEnCode())) {
                    errorMessages.put("直属组织", "直属组织不存在: " + model.getOrganizeId());
                }
            } else {
                boolean directOrganizeExists = existingOrganizeByCode.values().stream()
                        .anyMatch(org -> org.getFullName().equals(model.getDirectOrganizeName()));
                if (!directOrganizeExists) {
                    errorMessages.put("直属组织", "直属组织不存在: " + model.getOrganizeId());
                }
            }
        }

        if (!errorMessages.isEmpty()) {
            throw new ExcelValidationException(errorMessages);
        }
    }

    /**
     * Scans every known organization for a different code with the same full name, then compares
     * parents by code, with null meaning no parent. Example: importing "Sales" under parent code
     * HQ fails if another code's "Sales" has a parent whose code is HQ. Two organizations that
     * both resolve to no parent also clash.
     */
    private boolean isNameExistsInSameParentByCode(String fullName, String parentEnCode,
                                                   String currentEnCode,
                                                   Map<String, OrganizeEntity> existingOrganizeByCode) {
        List<OrganizeEntity> allOrganizes = new ArrayList<>(existingOrganizeByCode.values());
        for (OrganizeEntity existing : allOrganizes) {
            if (existing.getEnCode().equals(currentEnCode)) continue;
            if (existing.getFullName().equals(fullName)) {
                String existingParentEnCode = getParentEnCode(existing, existingOrganizeByCode);
                if (isSameParent(parentEnCode, existingParentEnCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps an entity's parent id back to a code by a linear scan. Returns null both for roots
     * (parent null or "-1") and for a parent id that no known organization has.
     */
    private String getParentEnCode(OrganizeEntity organize, Map<String, OrganizeEntity> existingOrganizeByCode) {
        if (organize.getParentId() == null || "-1".equals(organize.getParentId())) {
            return null;
        }
        for (OrganizeEntity parent : existingOrganizeByCode.values()) {
            if (parent.getId().equals(organize.getParentId())) {
                return parent.getEnCode();
            }
        }
        return null;
    }

    /**
     * Null-aware equality: two nulls match, and a single null never matches.
     */
    private boolean isSameParent(String parentEnCode1, String parentEnCode2) {
        if (parentEnCode1 == null && parentEnCode2 == null) return true;
        if (parentEnCode1 == null || parentEnCode2 == null) return false;
        return parentEnCode1.equals(parentEnCode2);
    }

    /**
     * True only when the row's code is known and belongs to the entity with the given id; it backs
     * the code-uniqueness check in validateOrganizeData.
     */
    private boolean isSameOrganize(OrganizeImportModel model, String organizeId,
                                   Map<String, OrganizeEntity> existingOrganizeByCode) {
        if (!existingOrganizeByCode.containsKey(model.getEnCode())) return false;
        OrganizeEntity existing = existingOrganizeByCode.get(model.getEnCode());
        return existing.getId().equals(organizeId);
    }

    private OrganizeImportVO buildImportResult(int successCount, int failCount, List<OrganizeImportModel> errorList) {
        OrganizeImportVO vo = new OrganizeImportVO();
        vo.setSnum(successCount);
        vo.setFnum(failCount);
        // resultType is 1 when any row failed and 0 otherwise, and the failed rows carry the
        // messages set by handleImportError.
        vo.setResultType(failCount > 0 ? 1 : 0);
        vo.setFailResult(errorList);
        return vo;
    }

    /**
     * Built anew on each call. The keys are the category labels accepted in the sheet, and several
     * labels map to the same stored value, so the imported label cannot be recovered from the
     * entity.
     */
    private Map<String, String> getCategoryMap() {
        Map<String, String> categoryMap = new HashMap<>();
        categoryMap.put("公司", "company");
        categoryMap.put("部门", "department");
        categoryMap.put("集团", "company");
        categoryMap.put("子公司", "company");
        categoryMap.put("机构", "department");
        categoryMap.put("机关", "department");
        categoryMap.put("单位", "department");
        return categoryMap;
    }

    /**
     * Joins each field error as "field: message", separated by "; " with nothing after the last.
     * Entries come in HashMap order, so the field order in the text is not fixed: two errors give
     * "组织名称: 不能为空; 组织编码: 不能为空" in either order. Without a field map, the exception's own message
     * is used.
     */
    private void handleImportError(OrganizeImportModel model, ExcelValidationException e, List<OrganizeImportModel> errorList) {
        StringBuilder errorMsg = new StringBuilder();
        if (e.getErrorMessages() != null && !e.getErrorMessages().isEmpty()) {
            int index = 0;
            int size = e.getErrorMessages().size();
            for (Map.Entry<String, String> error : e.getErrorMessages().entrySet()) {
                errorMsg.append(error.getKey()).append(": ").append(error.getValue());
                if (index != size - 1) {
                    errorMsg.append("; ");
                }
                index++;
            }
        } else {
            errorMsg.append(e.getMessage());
        }
        model.setErrorMessage(errorMsg.toString());
        errorList.add(model);
    }

    /**
     * Recomputes organizeIdTree, the comma-separated chain of ids from the root down to the
     * organization itself, for every known organization, not only the imported ones, and writes
     * them all in one batch.
     */
    private void batchUpdateOrganizeIdTree(Map<String, OrganizeEntity> existingOrganizeByCode) {
        if (existingOrganizeByCode.isEmpty()) return;

        Map<String, OrganizeEntity> idToEntityMap = existingOrganizeByCode.values().stream()
                .collect(Collectors.toMap(OrganizeEntity::getId, Function.identity()));

        List<OrganizeEntity> rootOrganizes = existingOrganizeByCode.values().stream()
                .filter(org -> org.getParentId() == null || "-1".equals(org.getParentId()))
                .collect(Collectors.toList());

        // Roots, whose parent is null or "-1", seed the tree with their own id.
        for (OrganizeEntity root : rootOrganizes) {
            root.setOrganizeIdTree(root.getId());
        }

        int maxIterations = 50;
        int iteration = 0;
        boolean hasChanges;

        // Each pass gives every child whose parent already has a tree the parent's tree plus its
        // own id, so after pass k every node down to depth k is set. Example: root r, child c and
        // grandchild g give "r", "r,c" and "r,c,g". Any assignment sets hasChanges, even one that
        // keeps the same value, so the 50-pass cap is what ends the loop whenever a root exists.
        do {
            hasChanges = false;
            iteration++;

            for (OrganizeEntity entity : existingOrganizeByCode.values()) {
                String parentId = entity.getParentId();
                if (parentId != null && !"-1".equals(parentId)) {
                    OrganizeEntity parent = idToEntityMap.get(parentId);
                    if (parent != null && parent.getOrganizeIdTree() != null) {
                        entity.setOrganizeIdTree(parent.getOrganizeIdTree() + "," + entity.getId());
                        hasChanges = true;
                    }
                } else {
                    entity.setOrganizeIdTree(entity.getId());
                    hasChanges = true;
                }
            }
            if (iteration >= maxIterations) break;
        } while (hasChanges);

        // Organizations whose parent id matches no known organization never get a tree from the
        // loop and fall back to their own id.
        for (OrganizeEntity entity : existingOrganizeByCode.values()) {
            if (entity.getOrganizeIdTree() == null) {
                entity.setOrganizeIdTree(entity.getId());
            }
        }

        // After the fallback above every entity has a tree, so this list holds all known
        // organizations.
        List<OrganizeEntity> toUpdate = existingOrganizeByCode.values().stream()
                .filter(org -> org.getOrganizeIdTree() != null)
                .collect(Collectors.toList());

        if (!toUpdate.isEmpty()) {
            organizeService.updateBatchById(toUpdate);
        }
    }
}
