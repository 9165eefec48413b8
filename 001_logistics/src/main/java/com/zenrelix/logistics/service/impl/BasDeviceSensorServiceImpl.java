package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasDeviceEntity;
import com.zenrelix.logistics.entity.BasDeviceSensorEntity;
import com.zenrelix.logistics.entity.BasSensorEntity;
import com.zenrelix.logistics.mapper.BasDeviceSensorMapper;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorCrForm;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorPagination;
import com.zenrelix.logistics.service.BasDeviceSensorService;
import com.zenrelix.logistics.service.BasDeviceService;
import com.zenrelix.logistics.service.BasSensorService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备关联传感器表
 */
@Service
public class BasDeviceSensorServiceImpl extends ServiceImpl<BasDeviceSensorMapper, BasDeviceSensorEntity> implements BasDeviceSensorService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BasDeviceService basDeviceService;
    @Autowired
    private BasSensorService basSensorService;
    @Autowired
    private UserService userService;
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Override
    public List<BasDeviceSensorEntity> getList(BasDeviceSensorPagination basDeviceSensorPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basDeviceSensorNum = 0;
        QueryWrapper<BasDeviceSensorEntity> basDeviceSensorQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only the exact header value "pc" counts as a PC request. Any other value, including an
        // app client, takes the non-PC branch below.
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        //PC有权限接口
        if (isPc) {
            if (pcPermission) {
                if (!userProvider.get().getIsAdministrator()) {
                    // For non-administrators the authorization service returns the query wrapper
                    // with the menu's data-scope rules added. An empty result means no visible
                    // rows, so the method returns an empty list before any query runs.
                    Object basDeviceSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
                    if (ObjectUtil.isEmpty(basDeviceSensorObj)) return new ArrayList<>();
                    // The wrapper is replaced by the one the authorization service returned, so
                    // every later filter builds on the permission-restricted wrapper.
                    basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) basDeviceSensorObj;
                    basDeviceSensorNum++;
                }
            }
        }
        if (!isPc) {
            if (appPermission) {
                if (!userProvider.get().getIsAdministrator()) {
                    Object basDeviceSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
                    if (ObjectUtil.isEmpty(basDeviceSensorObj)) return new ArrayList<>();
                    basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) basDeviceSensorObj;
                    basDeviceSensorNum++;
                }
            }
        }
        //查询条件
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getDeviceId())) {
            basDeviceSensorNum++;
            // Every text filter uses LIKE, so a partial device id also matches longer ids that
            // contain it.
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceId, basDeviceSensorPagination.getDeviceId());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getSensorId())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getSensorId, basDeviceSensorPagination.getSensorId());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getDeviceSensorState())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceSensorState, basDeviceSensorPagination.getDeviceSensorState());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getDescription())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDescription, basDeviceSensorPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getCreatorUserId())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorUserId, basDeviceSensorPagination.getCreatorUserId());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getCreatorTime())) {
            basDeviceSensorNum++;
            // Creation time is matched with LIKE against the given string, so a partial value such
            // as a date prefix narrows the rows.
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorTime, basDeviceSensorPagination.getCreatorTime());
        }
        // Only rows with both the delete mark and the enabled mark equal to 1 are listed. This is
        // the same rule getByDeviceId and getBySensorId apply.
        basDeviceSensorQueryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, 1).eq(BasDeviceSensorEntity::getEnabledMark, 1);
        // The id restriction is added only when the list holds ids. An empty IN clause would
        // otherwise match nothing.
        if (AllIdList.size() > 0) {
            basDeviceSensorQueryWrapper.lambda().in(BasDeviceSensorEntity::getId, AllIdList);
        }
        // Without a sort field, the newest records come first.
        if (StringUtil.isEmpty(basDeviceSensorPagination.getSidx())) {
            basDeviceSensorQueryWrapper.lambda().orderByDesc(BasDeviceSensorEntity::getCreatorTime);
        } else {
            try {
                String sidx = basDeviceSensorPagination.getSidx();
                BasDeviceSensorEntity basDeviceSensorEntity = new BasDeviceSensorEntity();
                // The sort key must be the exact Java field name of the entity. An unknown name is
                // caught below, so the query keeps no explicit ordering.
                Field declaredField = basDeviceSensorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The field must carry a TableField annotation, because its column name is what
                // goes into ORDER BY.
                String value = declaredField.getAnnotation(TableField.class).value();
                // The sort is ascending only when the sort value is "asc" in any case. Any other
                // value sorts descending.
                basDeviceSensorQueryWrapper = "asc".equals(basDeviceSensorPagination.getSort().toLowerCase()) ? basDeviceSensorQueryWrapper.orderByAsc(value) : basDeviceSensorQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // A page is fetched when no separate total was found, or when a total exists together with
        // ids. Otherwise an empty result is returned with a total of 0.
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            Page<BasDeviceSensorEntity> page = new Page<>(basDeviceSensorPagination.getCurrentPage(),basDeviceSensorPagination.getPageSize());
            IPage<BasDeviceSensorEntity> userIPage = this.page(page, basDeviceSensorQueryWrapper);
            // The page records and the overall row count are stored on the pagination object,
            // which then returns the records.
            return basDeviceSensorPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<BasDeviceSensorEntity> list = new ArrayList<>();
            return basDeviceSensorPagination.setData(list,list.size());
        }
    }

    @Override
    public void selectValues(List<BasDeviceSensorCrForm> outputVo){
        // A null list is left untouched, while an empty list simply yields no lookups.
        if(ObjectUtil.isNull(outputVo)) return;
        outputVo.stream().forEach(item->{
            // 查询数据
            BasDeviceEntity info = basDeviceService.getInfo(item.getDeviceId());
            // A name is filled in only when the referenced record exists. Missing references leave
            // the name field as it was.
            if (!ObjectUtil.isEmpty(info)) {
                item.setDeviceName(info.getDeviceName());
            }
            BasSensorEntity infoSensor = basSensorService.getInfo(item.getSensorId());
            if (!ObjectUtil.isEmpty(infoSensor)) {
                item.setSensorName(infoSensor.getSensorName());
            }
            // The state code is turned into its display name through the dictionary with the given
            // id.
            item.setDeviceSensorStateName(generaterSwapUtil.getDicName(item.getDeviceSensorState(), "420510226672788549"));
            // 查询数据
            UserEntity infoUser = userService.getInfo(item.getCreatorUserId());
            if (!ObjectUtil.isEmpty(infoUser)) {
                item.setCreatorUserName(infoUser.getRealName());
            }
            // Null timestamps stay null instead of being formatted.
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime())?null:DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime())?null:DateUtil.daFormat(item.getLastModifyTime()));
        });
    }

    @Override
    public List<BasDeviceSensorEntity> getTypeList(BasDeviceSensorPagination basDeviceSensorPagination, String dataType){

        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basDeviceSensorNum = 0;
        QueryWrapper<BasDeviceSensorEntity> basDeviceSensorQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        //PC有权限接口
        if (isPc) {
            if (pcPermission) {
                if (!userProvider.get().getIsAdministrator()) {
                    Object basDeviceSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
                    if (ObjectUtil.isEmpty(basDeviceSensorObj)) return new ArrayList<>();
                    basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) basDeviceSensorObj;
                    basDeviceSensorNum++;
                }
            }
        }
        if (!isPc) {
            if (appPermission) {
                if (!userProvider.get().getIsAdministrator()) {
                    Object basDeviceSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
                    if (ObjectUtil.isEmpty(basDeviceSensorObj)) return new ArrayList<>();
                    basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) basDeviceSensorObj;
                    basDeviceSensorNum++;
                }
            }
        }
        //查询条件
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getDeviceId())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceId, basDeviceSensorPagination.getDeviceId());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getSensorId())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getSensorId, basDeviceSensorPagination.getSensorId());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getDeviceSensorState())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceSensorState, basDeviceSensorPagination.getDeviceSensorState());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getDescription())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDescription, basDeviceSensorPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getCreatorUserId())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorUserId, basDeviceSensorPagination.getCreatorUserId());
        }
        if (StringUtil.isNotEmpty(basDeviceSensorPagination.getCreatorTime())) {
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorTime, basDeviceSensorPagination.getCreatorTime());
        }
        // This query filters by the search fields and ids only. Unlike getList, it has no
        // condition on the delete mark or the enabled mark.
        if (AllIdList.size() > 0) {
            basDeviceSensorQueryWrapper.lambda().in(BasDeviceSensorEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(basDeviceSensorPagination.getSidx())) {
            basDeviceSensorQueryWrapper.lambda().orderByDesc(BasDeviceSensorEntity::getCreatorTime);
        } else {
            try {
                String sidx = basDeviceSensorPagination.getSidx();
                BasDeviceSensorEntity basDeviceSensorEntity = new BasDeviceSensorEntity();
                Field declaredField = basDeviceSensorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                basDeviceSensorQueryWrapper = "asc".equals(basDeviceSensorPagination.getSort().toLowerCase()) ? basDeviceSensorQueryWrapper.orderByAsc(value) : basDeviceSensorQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<BasDeviceSensorEntity> page = new Page<>(basDeviceSensorPagination.getCurrentPage(),basDeviceSensorPagination.getPageSize());
                IPage<BasDeviceSensorEntity> userIPage = this.page(page, basDeviceSensorQueryWrapper);
                return basDeviceSensorPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<BasDeviceSensorEntity> list = new ArrayList<>();
                return basDeviceSensorPagination.setData(list,list.size());
            }
        } else {
            // Here the pagination object is not updated, so its total and data remain unchanged.
            return this.list(basDeviceSensorQueryWrapper);
        }
    }

    @Override
    public BasDeviceSensorEntity getInfo(String id){
        QueryWrapper<BasDeviceSensorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getId,id);
        // getOne returns null when no row matches.
        return this.getOne(queryWrapper);
    }

    @Override
    public List<BasDeviceSensorEntity> getByDeviceId(String deviceId) {
        QueryWrapper<BasDeviceSensorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getDeviceId, deviceId);
        // Only active links are returned: the delete mark and the enabled mark must both be 1.
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, 1).eq(BasDeviceSensorEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    @Override
    public List<BasDeviceSensorEntity> getBySensorId(String sensorId) {
        QueryWrapper<BasDeviceSensorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getSensorId, sensorId);
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, 1).eq(BasDeviceSensorEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    @Override
    public void create(BasDeviceSensorEntity entity){
            this.save(entity);
    }

    @Override
    public boolean update(String id, BasDeviceSensorEntity entity){
        // The path id overrides any id carried in the entity, so the update always targets the
        // requested row.
        entity.setId(id);
        // Returns whether a row was updated. An unknown id gives false.
        return this.updateById(entity);
    }

    @Override
    public void delete(BasDeviceSensorEntity entity){
        // A null entity is ignored instead of failing.
        if(entity!=null) {
            // This removes the row by id through the base service rather than setting the delete
            // mark.
            this.removeById(entity.getId());
        }
    }
}
