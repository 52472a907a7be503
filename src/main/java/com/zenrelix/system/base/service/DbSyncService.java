/*
 * Declares a check and an import over the same port, url and user name.
 */
package com.zenrelix.system.base.service;

public interface DbSyncService {
    Integer checkExecute(String port, String url, String userName) throws Exception;

    void executeImport(String port, String url, String userName) throws Exception;

}
