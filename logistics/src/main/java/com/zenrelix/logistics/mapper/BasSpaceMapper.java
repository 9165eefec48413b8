package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasSpaceEntity;

/**
 * 空间（货仓）
 *
 */
public interface BasSpaceMapper extends BaseMapper<BasSpaceEntity> {
}
