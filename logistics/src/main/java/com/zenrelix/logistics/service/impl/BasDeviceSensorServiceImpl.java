/*
 * Serves the device–sensor link table through MyBatis-Plus. getList and getTypeList build one
 * QueryWrapper from the request's pagination filters, keep rows that are not deleted and are
 * enabled, apply a sort, then return one page or, in getTypeList, possibly every match.
 * selectValues runs afterwards on form objects and fills in display names for device, sensor,
 * state and creator, looking each up per item through the device, sensor and user services and the
 * dictionary utility. getByDeviceId and getBySensorId return the active links on one side of the
 * relation, while getInfo, create, update and delete act on a single row by id.
 */
package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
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
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备传感器关联表
 */
@Service
public class BasDeviceSensorServiceImpl extends ServiceImpl<BasDeviceSensorMapper, BasDeviceSensorEntity> implements BasDeviceSensorService {

    /**
     * Supplies the current user; the administrator flag it reports lets the permission branches in
     * the list methods be skipped.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and a table key into a wrapper carrying data-permission conditions, used
     * only inside the permission branches.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves a link's deviceId to a device name in selectValues.
     */
    @Autowired
    private BasDeviceService basDeviceService;
    /**
     * Resolves a link's sensorId to a sensor name in selectValues.
     */
    @Autowired
    private BasSensorService basSensorService;
    /**
     * Resolves the creator's user id to a real name in selectValues.
     */
    @Autowired
    private UserService userService;
    /**
     * Maps a stored state code to its dictionary label in selectValues.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;


    /**
     * Returns one page of active link rows matching the filters. The result goes through the
     * pagination object's setData, which also receives the total row count from the page query.
     */
    @Override
    public List<BasDeviceSensorEntity> getList(BasDeviceSensorPagination basDeviceSensorPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basDeviceSensorNum = 0;
        QueryWrapper<BasDeviceSensorEntity> basDeviceSensorQueryWrapper = new QueryWrapper<>();
        //数据权限
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断端来源
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        // When this branch runs for a non-administrator, the authorize service returns a
        // replacement wrapper that already holds the permission conditions. An empty result means
        // the user may see nothing, so an empty list is returned before any query runs.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
            if (ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            } else {
                basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) obj;
                //data权限分离
                basDeviceSensorNum++;
            }
        }
        // This is the app-side counterpart of the branch above and uses the same menu id and table
        // key, "basDeviceSensor".
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
            if (ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            } else {
                basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) obj;
                //data权限分离
                basDeviceSensorNum++;
            }
        }
        //查询
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getDeviceId())){
            basDeviceSensorNum++;
            // Each non-empty filter adds a LIKE '%value%' condition, and all filters are ANDed. A
            // deviceId of "12" therefore also matches "112" and "1234".
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceId, basDeviceSensorPagination.getDeviceId());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getSensorId())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getSensorId, basDeviceSensorPagination.getSensorId());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getDeviceSensorState())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceSensorState, basDeviceSensorPagination.getDeviceSensorState());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getDescription())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDescription, basDeviceSensorPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getCreatorUserId())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorUserId, basDeviceSensorPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getCreatorTime())){
            basDeviceSensorNum++;
            // The creation time is matched as text with LIKE, so a partial string such as a date
            // prefix narrows the rows.
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorTime, basDeviceSensorPagination.getCreatorTime());
        }

        //排序
        basDeviceSensorQueryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode()).eq(BasDeviceSensorEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        if (AllIdList.size() > 0) {
            basDeviceSensorQueryWrapper.lambda().in(BasDeviceSensorEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(basDeviceSensorPagination.getSidx())) {
            //创建时间倒叙
            basDeviceSensorQueryWrapper.lambda().orderByDesc(BasDeviceSensorEntity::getCreatorTime);
        }else {
            // sidx must name a Java field of the entity. Its @TableField value gives the database
            // column for ORDER BY, so a client cannot pass a raw column name. For example, sidx
            // naming a field annotated with column X sorts by X.
            try {
                String sidx = basDeviceSensorPagination.getSidx();
                BasDeviceSensorEntity basDeviceSensorEntity = new BasDeviceSensorEntity();
                Field declaredField = basDeviceSensorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // The sort direction is ascending only when sort equals "asc" in any letter case.
                // Every other value sorts descending.
                basDeviceSensorQueryWrapper =
                        "asc".equals(basDeviceSensorPagination.getSort().toLowerCase()) ?
                                basDeviceSensorQueryWrapper.orderByAsc(value)
                                : basDeviceSensorQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        // 生成分页
        if(total > 0 && AllIdList.size() > 0 || total == 0){
            // Page numbers and size come straight from the pagination object. MyBatis-Plus pages
            // are 1-based, so currentPage 2 with pageSize 10 returns rows 11–20.
            Page<BasDeviceSensorEntity> page = new Page<>(basDeviceSensorPagination.getCurrentPage(), basDeviceSensorPagination.getPageSize());
            IPage<BasDeviceSensorEntity> userIPage=this.page(page,basDeviceSensorQueryWrapper);
            return basDeviceSensorPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List list=new ArrayList();
            return basDeviceSensorPagination.setData(list,list.size());
        }
    }

    /**
     * 填充列表的显示字段
     *
     * @param outputVo 表单列表
     */
    @Override
    public void selectValues(List<BasDeviceSensorCrForm> outputVo) {

        // A null list is left alone. An empty list simply runs zero iterations.
        if (ObjectUtil.isNull(outputVo)) {
            return;
        }
        // Each item costs up to four separate lookups: device, sensor, dictionary and user. A list
        // of 20 forms therefore makes about 80 calls.
        outputVo.stream().forEach(item -> {
            BasDeviceEntity info = basDeviceService.getInfo(item.getDeviceId());
            // A missing device leaves deviceName unset rather than failing. The sensor and creator
            // lookups below behave the same way.
            if (!ObjectUtil.isEmpty(info)) {
                item.setDeviceName(info.getDeviceName());
            }
            BasSensorEntity infoSensor = basSensorService.getInfo(item.getSensorId());
            if (!ObjectUtil.isEmpty(infoSensor)) {
                item.setSensorName(infoSensor.getSensorName());
            }
            // The dictionary id passed here selects which dictionary the state code is looked up
            // in.
            item.setDeviceSensorStateName(baseDataUtil.getDictName(item.getDeviceSensorState(), "420510226672788549"));
            UserEntity infoUser = userService.getInfo(item.getCreatorUserId());
            if (!ObjectUtil.isEmpty(infoUser)) {
                item.setCreatorUserName(infoUser.getRealName());
            }
            // Null timestamps stay null in the formatted fields instead of being formatted.
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime()) ? null : DateUtil.daFormat(item.getLastModifyTime()));
        });
    }

    /**
     * Filters and sorts exactly as getList does. The type argument then picks the output: "0"
     * returns a single page through the pagination object, and any other value, including null,
     * returns every matching row unpaged.
     */
    @Override
    public List<BasDeviceSensorEntity> getTypeList(BasDeviceSensorPagination basDeviceSensorPagination, String type) {

        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basDeviceSensorNum = 0;
        QueryWrapper<BasDeviceSensorEntity> basDeviceSensorQueryWrapper = new QueryWrapper<>();
        //数据权限
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断端来源
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
            if (ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            } else {
                basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) obj;
                //data权限分离
                basDeviceSensorNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceSensorQueryWrapper, basDeviceSensorPagination.getMenuId(), "basDeviceSensor"));
            if (ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            } else {
                basDeviceSensorQueryWrapper = (QueryWrapper<BasDeviceSensorEntity>) obj;
                //data权限分离
                basDeviceSensorNum++;
            }
        }
        //查询
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getDeviceId())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceId, basDeviceSensorPagination.getDeviceId());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getSensorId())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getSensorId, basDeviceSensorPagination.getSensorId());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getDeviceSensorState())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDeviceSensorState, basDeviceSensorPagination.getDeviceSensorState());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getDescription())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getDescription, basDeviceSensorPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getCreatorUserId())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorUserId, basDeviceSensorPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(basDeviceSensorPagination.getCreatorTime())){
            basDeviceSensorNum++;
            basDeviceSensorQueryWrapper.lambda().like(BasDeviceSensorEntity::getCreatorTime, basDeviceSensorPagination.getCreatorTime());
        }
        //排序
        basDeviceSensorQueryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode()).eq(BasDeviceSensorEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        if (AllIdList.size() > 0) {
            basDeviceSensorQueryWrapper.lambda().in(BasDeviceSensorEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(basDeviceSensorPagination.getSidx())) {
            //创建时间倒叙
            basDeviceSensorQueryWrapper.lambda().orderByDesc(BasDeviceSensorEntity::getCreatorTime);
        }else {
            try {
                String sidx = basDeviceSensorPagination.getSidx();
                BasDeviceSensorEntity basDeviceSensorEntity = new BasDeviceSensorEntity();
                Field declaredField = basDeviceSensorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                basDeviceSensorQueryWrapper =
                        "asc".equals(basDeviceSensorPagination.getSort().toLowerCase()) ?
                                basDeviceSensorQueryWrapper.orderByAsc(value)
                                : basDeviceSensorQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        if ("0".equals(type)) {
            // 生成分页
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<BasDeviceSensorEntity> page = new Page<>(basDeviceSensorPagination.getCurrentPage(), basDeviceSensorPagination.getPageSize());
                IPage<BasDeviceSensorEntity> userIPage = this.page(page, basDeviceSensorQueryWrapper);
                return basDeviceSensorPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List list = new ArrayList();
                return basDeviceSensorPagination.setData(list, list.size());
            }
        } else {
            // This branch bypasses setData, so the pagination object's totals are not updated.
            return this.list(basDeviceSensorQueryWrapper);
        }
    }

    /**
     * Matches on id alone. A row is returned whatever its delete or enabled marks are, or null
     * when none exists.
     */
    @Override
    public BasDeviceSensorEntity getInfo(String id) {
        QueryWrapper<BasDeviceSensorEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Uses an exact match on deviceId, unlike the LIKE filters in getList. Only links that are not
     * deleted and are enabled are returned; an empty list means the device has none.
     */
    @Override
    public List<BasDeviceSensorEntity> getByDeviceId(String deviceId) {
        QueryWrapper<BasDeviceSensorEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getDeviceId, deviceId);
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode()).eq(BasDeviceSensorEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        return this.list(queryWrapper);
    }

    /**
     * Mirrors getByDeviceId, but for the sensor side of the link.
     */
    @Override
    public List<BasDeviceSensorEntity> getBySensorId(String sensorId) {
        QueryWrapper<BasDeviceSensorEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getSensorId, sensorId);
        queryWrapper.lambda().eq(BasDeviceSensorEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode()).eq(BasDeviceSensorEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        return this.list(queryWrapper);
    }

    /**
     * Inserts the entity as given; no fields are filled in or validated here.
     */
    @Override
    public void create(BasDeviceSensorEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overwrites any id already in the entity, so updateById targets the row named by
     * the caller.
     */
    @Override
    public boolean update(String id, BasDeviceSensorEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is a no-op. Otherwise the row is removed by its id through removeById.
     */
    @Override
    public void delete(BasDeviceSensorEntity entity) {
        if (entity!=null){
            this.removeById(entity.getId());
        }
    }
}
