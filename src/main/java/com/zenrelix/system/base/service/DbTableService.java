package com.zenrelix.system.base.service;

import com.zenrelix.common.database.model.DbTableDataForm;
import com.zenrelix.common.database.model.DbTableFieldModel;
import com.zenrelix.common.database.model.DbTableModel;
import com.zenrelix.common.database.model.dto.DbConnDTO;
import com.zenrelix.common.database.model.interfaces.JdbcGetMod;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.system.base.model.dbtable.DbTableCreate;
import com.zenrelix.system.base.model.dbtable.DbTableUpdate;

import java.util.List;
import java.util.Map;

/**
 * 数据表
 *
 */
public interface DbTableService {
    /**
     * 表列表
     * @param dbId
     * @return
     * @throws DataException
     */
    List<DbTableModel> getList(String dbId) throws DataException;

    /**
     * 表列表
     * @param dbId
     * @return
     * @throws DataException
     */
    <T extends JdbcGetMod> List<T> getListCommon(String dbId, Class<T> t, DbConnDTO connDTO) throws DataException;

    /**
     * 字段列表
     * @param dbId
     * @param tableName
     * @return
     * @throws DataException
     */
    List<DbTableFieldModel> getFieldList(String dbId,String tableName) throws DataException;

    /**
     * 表数据
     * @param dbTableDataForm
     * @param dbId
     * @param tableName
     * @return
     * @throws Exception
     */
    List<Map<String, Object>> getData(DbTableDataForm dbTableDataForm, String dbId,String tableName) throws Exception;

    /**
     * 判断表
     * @param dbId
     * @param tableName
     * @return
     * @throws DataException
     */
    boolean isExistByTableName(String dbId,String tableName) throws DataException;

    /**
     * 删除表
     * @param dbId
     * @param tableName
     * @throws DataException
     */
    void delete(String dbId,String tableName) throws DataException;

    /**
     * 创建表
     * @param dbTableCreate
     * @throws DataException
     */
    int createTable(DbTableCreate dbTableCreate) throws DataException;

    /**
     * 更新表结构
     * @param dbTableUpdate
     * @throws DataException
     */
    void update(DbTableUpdate dbTableUpdate) throws DataException;

    /**
     * 表总行数
     * @param dbId
     * @param tableName
     * @return
     * @throws DataException
     */
    int getSum(String dbId, String tableName) throws DataException;

    /**
     * 同步表与字段结构
     * @param dbId
     */
    void getSyncTable(String dbId);
}
