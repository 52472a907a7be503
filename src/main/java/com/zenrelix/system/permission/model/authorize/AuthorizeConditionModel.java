/*
 * Generic holder pairing a MyBatis-Plus QueryWrapper with a module id and table name; Lombok
 * generates accessors, both constructors and a builder.
 */
package com.zenrelix.system.permission.model.authorize;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AuthorizeConditionModel<T> {
    private QueryWrapper<T> obj;
    private String moduleId;
    private String tableName;
}
