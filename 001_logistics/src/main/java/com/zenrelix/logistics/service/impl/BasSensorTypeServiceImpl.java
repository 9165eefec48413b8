package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSensorTypeEntity;
import com.zenrelix.logistics.mapper.BasSensorTypeMapper;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypePagination;
import com.zenrelix.logistics.service.BasSensorTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 传感器类型
 */
@Service
public class BasSensorTypeServiceImpl extends ServiceImpl<BasSensorTypeMapper, BasSensorTypeEntity> implements BasSensorTypeService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns every matching sensor type without paging. Filters, permission condition and
     * ordering are built the same way as in getTypeList.
     */
    @Override
    public List<BasSensorTypeEntity> getList(BasSensorTypePagination basSensorTypePagination){
        userProvider.get().getUserId();

        // 数据权限
        List<String> AllIdList = new ArrayList<>();

        int total = 0;

        //获取列表
        int basSensorTypeNum = 0;
        QueryWrapper<BasSensorTypeEntity> basSensorTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // The header must be exactly "pc", case-sensitive, for the PC branch. A missing header or
        // any other value is treated as the app side.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            // An empty condition from the authorize service means the user may see no rows, so an
            // empty list is returned without querying.
            if (ObjectUtil.isEmpty(basSensorTypeObj)) return new ArrayList<>();
            // The wrapper returned by the authorize service replaces the local one. It must happen
            // before the filters below so they are appended to it rather than lost.
            basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
            basSensorTypeNum ++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            if (ObjectUtil.isEmpty(basSensorTypeObj)) return new ArrayList<>();
            basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
            basSensorTypeNum ++;
        }

        // Each filter is a substring LIKE match, applied only when its value is non-empty, and all
        // filters are combined with AND. For example, code "T1" also matches "AT10".
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeCode())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeCode, basSensorTypePagination.getSensorTypeCode());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeName())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeName, basSensorTypePagination.getSensorTypeName());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeSchema())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeSchema, basSensorTypePagination.getSensorTypeSchema());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeNote())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeNote, basSensorTypePagination.getSensorTypeNote());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getDescription())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getDescription, basSensorTypePagination.getDescription());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getCreatorUserId())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getCreatorUserId, basSensorTypePagination.getCreatorUserId());
        }

        // Only rows with enabled mark 1 and delete mark 1 are returned. getInfo applies the same
        // pair, so a row failing either is invisible to both.
        basSensorTypeQueryWrapper.lambda().eq(BasSensorTypeEntity::getEnabledMark, 1).eq(BasSensorTypeEntity::getDeleteMark, 1);
        // 数据权限
        if(AllIdList.size()>0){
            basSensorTypeQueryWrapper.lambda().in(BasSensorTypeEntity::getId,AllIdList);
        }
        // With no sidx given, rows come newest id first.
        if(StringUtil.isEmpty(basSensorTypePagination.getSidx())) {
            //主键
            basSensorTypeQueryWrapper.lambda().orderByDesc(BasSensorTypeEntity::getId);
        }else{
            //非主键
            try {
                String sidx = basSensorTypePagination.getSidx();
                BasSensorTypeEntity basSensorTypeEntity = new BasSensorTypeEntity();
                // sidx must be a Java field name declared on BasSensorTypeEntity, not a column
                // name. The sort column is the value of that field's @TableField annotation. An
                // unknown name throws NoSuchFieldException, which is only printed, so the query
                // then runs with no ORDER BY.
                Field declaredField = basSensorTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // Only a sort value equal to "asc", ignoring case, gives ascending order. For
                // example "ASC" sorts ascending, while "desc", an empty string or null all sort
                // descending.
                basSensorTypeQueryWrapper = "asc".equalsIgnoreCase(basSensorTypePagination.getSort())?basSensorTypeQueryWrapper.orderByAsc(value):basSensorTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        return this.list(basSensorTypeQueryWrapper);
    }

    /**
     * Builds the same query as getList. dataType "0" gives one page of it, and any other value,
     * including null, gives the full list.
     */
    @Override
    public List<BasSensorTypeEntity> getTypeList(BasSensorTypePagination basSensorTypePagination,String dataType){
        userProvider.get().getUserId();

        // 数据权限
        List<String> AllIdList = new ArrayList<>();

        int total = 0;

        //获取列表
        int basSensorTypeNum = 0;
        QueryWrapper<BasSensorTypeEntity> basSensorTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            if (ObjectUtil.isEmpty(basSensorTypeObj)) return new ArrayList<>();
            basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
            basSensorTypeNum ++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            if (ObjectUtil.isEmpty(basSensorTypeObj)) return new ArrayList<>();
            basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
            basSensorTypeNum ++;
        }

        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeCode())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeCode, basSensorTypePagination.getSensorTypeCode());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeName())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeName, basSensorTypePagination.getSensorTypeName());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeSchema())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeSchema, basSensorTypePagination.getSensorTypeSchema());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getSensorTypeNote())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeNote, basSensorTypePagination.getSensorTypeNote());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getDescription())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getDescription, basSensorTypePagination.getDescription());
        }
        if (StringUtil.isNotEmpty(basSensorTypePagination.getCreatorUserId())){
            basSensorTypeNum ++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getCreatorUserId, basSensorTypePagination.getCreatorUserId());
        }

        basSensorTypeQueryWrapper.lambda().eq(BasSensorTypeEntity::getEnabledMark, 1).eq(BasSensorTypeEntity::getDeleteMark, 1);
        // 数据权限
        if(AllIdList.size()>0){
            basSensorTypeQueryWrapper.lambda().in(BasSensorTypeEntity::getId,AllIdList);
        }
        if(StringUtil.isEmpty(basSensorTypePagination.getSidx())) {
            //主键
            basSensorTypeQueryWrapper.lambda().orderByDesc(BasSensorTypeEntity::getId);
        }else{
            //非主键
            try {
                String sidx = basSensorTypePagination.getSidx();
                BasSensorTypeEntity basSensorTypeEntity = new BasSensorTypeEntity();
                // sidx must be a Java field name declared on BasSensorTypeEntity. Its @TableField
                // value is the column sorted on. An unknown name is only printed, and the page is
                // then unsorted.
                Field declaredField = basSensorTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                basSensorTypeQueryWrapper = "asc".equalsIgnoreCase(basSensorTypePagination.getSort())?basSensorTypeQueryWrapper.orderByAsc(value):basSensorTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType "0" returns one page, anything else the full list
        if ("0".equals(dataType)){
            //数据权限数量不够查询之前列表
            if(total>0&&AllIdList.size()>0||total==0){
                // currentPage and pageSize come from the pagination object. setData stores the
                // page records and the total match count on it and returns the records.
                IPage<BasSensorTypeEntity> userIPage=this.page(new Page<>(basSensorTypePagination.getCurrentPage(), basSensorTypePagination.getPageSize()), basSensorTypeQueryWrapper);
                return basSensorTypePagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<BasSensorTypeEntity> list = new ArrayList<>();
                return basSensorTypePagination.setData(list,list.size());
            }
        }else {
            // The whole result set is loaded here, with no page limit.
            return this.list(basSensorTypeQueryWrapper);}
    }

    /**
     * Looks up one sensor type by id. Returns null when no row has that id or the row fails the
     * enabled/delete mark filter.
     */
    @Override
    public BasSensorTypeEntity getInfo(String id){
        QueryWrapper<BasSensorTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSensorTypeEntity::getId, id);
        queryWrapper.lambda().eq(BasSensorTypeEntity::getEnabledMark, 1).eq(BasSensorTypeEntity::getDeleteMark, 1);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BasSensorTypeEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, BasSensorTypeEntity entity){
        // The id argument overwrites any id already on the entity, so the path id decides which
        // row is updated.
        entity.setId(id);
        // True only when a row with this id was updated.
        return this.updateById(entity);
    }

    @Override
    public void delete(BasSensorTypeEntity entity){
        if (entity != null) {
            // A null entity is ignored and nothing is removed. Otherwise removal is by the
            // entity's id alone.
            this.removeById(entity.getId());
        }
    }
}
