/*
 * Marker interface that declares no methods and extends no base mapper.
 */
package com.zenrelix.system.base.mapper;

public interface DbTableMapper {
}
