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
import com.zenrelix.logistics.entity.BasSensorEntity;
import com.zenrelix.logistics.entity.BasSensorTypeEntity;
import com.zenrelix.logistics.mapper.BasSensorMapper;
import com.zenrelix.logistics.model.bassensor.BasSensorCrForm;
import com.zenrelix.logistics.model.bassensor.BasSensorPagination;
import com.zenrelix.logistics.service.BasSensorService;
import com.zenrelix.logistics.service.BasSensorTypeService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 传感器
 *
 */
@Service
public class BasSensorServiceImpl extends ServiceImpl<BasSensorMapper, BasSensorEntity> implements BasSensorService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BasSensorTypeService basSensorTypeService;

    @Autowired
    private UserService userService;

    /**
     * 列表
     *
     * @param basSensorPagination
     * @return
     */
    @Override
    public List<BasSensorEntity> getList(BasSensorPagination basSensorPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

    int total = 0;

        int basSensorNum=0;
        QueryWrapper<BasSensorEntity> basSensorQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The "jsbos-origin" request header decides the branch. "pc" selects the PC permission
        // check, and any other value selects the app check.
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        if(isPc&&pcPermission){
            if(!userProvider.get().getIsAdministrator()){
                // Non-administrators get the query wrapper from the authorization service for this
                // menu and the "basSensor" entity. An empty result means no data scope, so an
                // empty list is returned before any filter is applied.
                Object basSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper, basSensorPagination.getMenuId(),"basSensor"));
                if (ObjectUtil.isEmpty(basSensorObj)) {
                    return new ArrayList<>();
                }
                basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>) basSensorObj;
                basSensorNum++;
            }
        }
        if(!isPc&&appPermission){
            if (!userProvider.get().getIsAdministrator()) {
                // Non-administrators get the query wrapper from the authorization service for this
                // menu and the "basSensor" entity. An empty result means no data scope, so an
                // empty list is returned before any filter is applied.
                Object basSensorObj =  authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper, basSensorPagination.getMenuId(),"basSensor"));
                if (ObjectUtil.isEmpty(basSensorObj)) {
                    return new ArrayList<>();
                }
                basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>) basSensorObj;
                basSensorNum++;
            }
        }

        // Each filter applies only when it is non-empty, and it is a LIKE substring match, not an
        // exact one. The sensor type id is matched the same way.
        if (!StringUtil.isEmpty(basSensorPagination.getSensorTypeId())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorTypeId, basSensorPagination.getSensorTypeId());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getSensorCode())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCode, basSensorPagination.getSensorCode());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getSensorName())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorName, basSensorPagination.getSensorName());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getSensorCrc())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCrc, basSensorPagination.getSensorCrc());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getDescription())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getDescription, basSensorPagination.getDescription());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getCreatorUserId())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getCreatorUserId, basSensorPagination.getCreatorUserId());
        }
        // Only rows with both EnabledMark and DeleteMark equal to 1 are listed.
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getEnabledMark,1);
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getDeleteMark,1);
        if(AllIdList.size()>0){
            basSensorQueryWrapper.lambda().in(BasSensorEntity::getId,AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(basSensorPagination.getSidx())) {
            // With no sort key given, rows are ordered by id descending.
            basSensorQueryWrapper.lambda().orderByDesc(BasSensorEntity::getId);
        } else {
            try {
                String sidx = basSensorPagination.getSidx();
                //获取注解属性
                BasSensorEntity basSensorEntity = new BasSensorEntity();
                // The sort key must be a declared field name of BasSensorEntity. The SQL column is
                // then read from that field's @TableField value rather than from the name itself.
                // If no such field exists, the stack trace is printed and the query runs with no
                // ORDER BY.
                Field declaredField = basSensorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                sidx = annotation.value();
                // Only "asc", in any letter case, sorts ascending. Any other sort value sorts
                // descending.
                basSensorQueryWrapper = "asc".equals(basSensorPagination.getSort().toLowerCase())?basSensorQueryWrapper.orderByAsc(sidx):basSensorQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Since total stays 0, this condition holds and the paged query is the path taken.
        if ((total > 0 && AllIdList.size()>0)||total == 0 ) {
            // The page number and page size come straight from the request's pagination.
            Page<BasSensorEntity> page = new Page<>(basSensorPagination.getCurrentPage(), basSensorPagination.getPageSize());
            IPage<BasSensorEntity> userIPage = this.page(page, basSensorQueryWrapper);
            // The page records and the overall match count are handed to the pagination object,
            // and what it returns is passed back.
            return basSensorPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BasSensorEntity> list = new ArrayList<>();
            return basSensorPagination.setData(list, list.size());
        }
    }
    @Override
    public List<BasSensorEntity> getTypeList(BasSensorPagination basSensorPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

    int total = 0;

        int basSensorNum=0;
        QueryWrapper<BasSensorEntity> basSensorQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        if(isPc&&pcPermission){
            if(!userProvider.get().getIsAdministrator()){
                // An empty condition from the authorization service means the user has no data
                // scope, so the method returns an empty list early.
                Object basSensorObj= authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper, basSensorPagination.getMenuId(), "basSensor"));
                if (ObjectUtil.isEmpty(basSensorObj)) {
                    return new ArrayList<>();
                }
                basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>) basSensorObj;
                basSensorNum++;
            }
        }
        if(!isPc&&appPermission){
            if (!userProvider.get().getIsAdministrator()) {
                // An empty condition from the authorization service means the user has no data
                // scope, so the method returns an empty list early.
                Object basSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper, basSensorPagination.getMenuId(), "basSensor"));
                if (ObjectUtil.isEmpty(basSensorObj)) {
                    return new ArrayList<>();
                }
                basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>) basSensorObj;
                basSensorNum++;
            }
        }

        // Each filter applies only when it is non-empty, and it is a LIKE substring match, not an
        // exact one.
        if (!StringUtil.isEmpty(basSensorPagination.getSensorTypeId())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorTypeId, basSensorPagination.getSensorTypeId());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getSensorCode())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCode, basSensorPagination.getSensorCode());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getSensorName())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorName, basSensorPagination.getSensorName());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getSensorCrc())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCrc, basSensorPagination.getSensorCrc());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getDescription())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getDescription, basSensorPagination.getDescription());
        }
        if (!StringUtil.isEmpty(basSensorPagination.getCreatorUserId())) {
            basSensorNum++;
                basSensorQueryWrapper.lambda().like(BasSensorEntity::getCreatorUserId, basSensorPagination.getCreatorUserId());
        }
        // Only rows with both EnabledMark and DeleteMark equal to 1 are listed.
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getEnabledMark,1);
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getDeleteMark,1);
        if(AllIdList.size()>0){
            basSensorQueryWrapper.lambda().in(BasSensorEntity::getId,AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(basSensorPagination.getSidx())) {
            // With no sort key given, rows are ordered by id descending.
            basSensorQueryWrapper.lambda().orderByDesc(BasSensorEntity::getId);
        } else {
            try {
                String sidx = basSensorPagination.getSidx();
                //获取注解属性
                BasSensorEntity basSensorEntity = new BasSensorEntity();
                // The sort key must be a declared field name of BasSensorEntity, and the column
                // comes from its @TableField value. If the field is not found, the trace is
                // printed and no ordering is added.
                Field declaredField = basSensorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                sidx = annotation.value();
                basSensorQueryWrapper = "asc".equals(basSensorPagination.getSort().toLowerCase())?basSensorQueryWrapper.orderByAsc(sidx):basSensorQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //列表返回
        if("0".equals(dataType)){
        // Since total stays 0, this condition holds and the paged query is the path taken.
        if ((total > 0 && AllIdList.size()>0)||total == 0 ) {
            Page<BasSensorEntity> page = new Page<>(basSensorPagination.getCurrentPage(), basSensorPagination.getPageSize());
            IPage<BasSensorEntity> userIPage = this.page(page, basSensorQueryWrapper);
            return basSensorPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BasSensorEntity> list = new ArrayList<>();
            return basSensorPagination.setData(list, list.size());
        }
         }else{
            // This is an unpaged query, so the result size is bounded only by the filters above.
            return this.list(basSensorQueryWrapper);
         }
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @Override
    public BasSensorEntity getInfo(String id) {
        // The lookup is by id, but a row that is not enabled or not marked 1 in DeleteMark is not
        // found. In that case getOne yields null.
        QueryWrapper<BasSensorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSensorEntity::getId,id);
        queryWrapper.lambda().eq(BasSensorEntity::getId, id);queryWrapper.lambda().eq(BasSensorEntity::getEnabledMark,1);
        queryWrapper.lambda().eq(BasSensorEntity::getDeleteMark,1);
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param entity
     */
    @Override
    public void create(BasSensorEntity entity) {
        this.save(entity);
    }

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    @Override
    public boolean update(String id, BasSensorEntity entity) {
        // The id argument overwrites any id already on the entity, so it decides which row is
        // updated.
        entity.setId(id);
        // This returns false when no row with that id was updated.
        return this.updateById(entity);
    }

    /**
     * 删除
     *
     * @param entity
     */
    @Override
    public void delete(BasSensorEntity entity) {
            // A null entity is ignored and nothing is removed.
            if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void selectValues(List<BasSensorCrForm> outputVo) {
        // A null list is left alone and no lookup is made.
        if(ObjectUtil.isNull(outputVo)){
            return;
        }
        // Each item is filled in place with two lookups, one for the sensor type and one for the
        // creator user. The work therefore grows with the list size.
        outputVo.stream().forEach(item -> {
            BasSensorTypeEntity info = basSensorTypeService.getInfo(item.getSensorTypeId());
            // The type name is set only when the type is found. Otherwise it keeps whatever value
            // it had.
            if(!ObjectUtil.isEmpty(info)){
                item.setSensorTypeName(info.getSensorTypeName());
            }
            UserEntity infoUser = userService.getInfo(item.getCreatorUserId());
            // The creator name is set only when the user is found.
            if(!ObjectUtil.isEmpty(infoUser)){
                item.setCreatorUserName(infoUser.getRealName());
            }
            // Missing timestamps become null instead of a formatted string. The same applies to
            // the last-modify time below.
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime())?null:DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime())?null:DateUtil.daFormat(item.getLastModifyTime()));
        });
    }
}
