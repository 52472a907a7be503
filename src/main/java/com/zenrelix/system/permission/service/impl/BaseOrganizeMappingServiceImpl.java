package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.BaseOrganizeMappingEntity;
import com.zenrelix.system.permission.mapper.BaseOrganizeMappingMapper;
import com.zenrelix.system.permission.service.BaseOrganizeMappingService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 组织扩展信息
 */
@Service
@Slf4j
public class BaseOrganizeMappingServiceImpl extends ServiceImpl<BaseOrganizeMappingMapper, BaseOrganizeMappingEntity> implements BaseOrganizeMappingService {

}
