/*
 * Describes a table to create; initCreate turns the bound form and field list into database models
 * and fills the link id, new name and comment.
 */
package com.zenrelix.system.base.model.dbtable;

import com.zenrelix.common.database.model.DbTableFieldModel;
import com.zenrelix.common.database.model.DbTableModel;
import com.zenrelix.common.util.JsonUtil;

import java.util.List;

import lombok.Data;

/**
 * 创建表
 *
 */
@Data
public class DbTableCreate {

    /**
     * 数据连接
     */
    private String dbLinkId;

    /**
     * 新表名
     */
    private String newTable;

    /**
     * 表说明
     */
    private String tableComment;

    /**
     * 表属性字段
     */
    private List<DbTableFieldModel> dbTableFieldModelList;

    /**
     * 信息
     */
    private DbTableForm tableInfo;

    /**
     * 表字段
     */
    private List<DbTableFieldForm> tableFieldList;

    /**
     * Call this before reading the derived fields, which stay null until then; it returns the
     * current table name taken from the form.
     */
    public String initCreate(String dbLinkId) {
        this.dbLinkId = dbLinkId;
        DbTableModel dbTableModel = JsonUtil.getJsonToBean(getTableInfo(), DbTableModel.class);
        this.dbTableFieldModelList = JsonUtil.getJsonToList(getTableFieldList(), DbTableFieldModel.class);
        this.newTable = dbTableModel.getNewTable();
        // The model's tableName becomes the comment, since in DbTableForm that field holds the
        // table description.
        this.tableComment = dbTableModel.getTableName();
        return dbTableModel.getTable();
    }

}
