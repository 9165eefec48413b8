package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasDeviceEntity;
import com.zenrelix.logistics.model.basdevice.BasDeviceCrForm;
import com.zenrelix.logistics.model.basdevice.BasDevicePagination;

import java.util.List;

/**
 * 设备表
 */
public interface BasDeviceService extends IService<BasDeviceEntity>{

    /**
     * 列表
     * @param basDevicePagination 分页模型
     * @return 返回数据
     */
    List<BasDeviceEntity> getList(BasDevicePagination basDevicePagination);

    /**
     * 获取设备表(下拉框)
     * @param basDevicePagination 分页模型
     * @param dataType 参数（0分页1不分页）
     * @return 返回数据
     */
    List<BasDeviceEntity> getTypeList(BasDevicePagination basDevicePagination, String dataType);

    /**
     * 填充列表的显示字段
     *
     * @param outputVo 表单列表
     */
    void selectValues(List<BasDeviceCrForm> outputVo);

    /**
     * 根据空间id查询设备
     * @param spaceId 空间id
     * @return
     */
    long selectDeviceBySpaceIdCount(String spaceId);

    /**
     * 查询详情
     * @param id 主键id
     * @return 返回数据
     */
    BasDeviceEntity getInfo(String id);

    /**
     * 删除数据
     * @param entity 模型
     */
    void delete(BasDeviceEntity entity);

    /**
     * 新增数据
     * @param entity 模型
     */
    void create(BasDeviceEntity entity);

    /**
     * 更新数据
     * @param id 主键id
     * @param entity 模型
     * @return 返回数据
     */
    boolean update(String id, BasDeviceEntity entity);

    /**
     * 得到单条
     * @param deviceCode
     * @return
     */
    BasDeviceEntity getInfoByCode(String deviceCode);
}
