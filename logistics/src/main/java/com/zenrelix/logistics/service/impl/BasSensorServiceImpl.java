/*
 * Serves sensor records for the logistics module: lookups by id, create, update and delete, plus
 * filtered, sorted and optionally paged queries. getList and getTypeList build the same query from
 * the pagination object: an optional permission condition, "like" filters for each non-empty
 * search field, the enabled and not-deleted flags, then an ordering. Paged results are written
 * back onto the pagination object through setData. selectValues runs after a query and fills
 * display-only fields on the form objects by asking the sensor type and user services.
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
 */
@Service
public class BasSensorServiceImpl extends ServiceImpl<BasSensorMapper, BasSensorEntity> implements BasSensorService {

    /**
     * Supplies the current user; the permission branches use it to exempt administrators from the
     * data-permission condition.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the data-permission condition for a menu id and the "basSensor" resource; an empty
     * result makes the list methods return an empty list without querying.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves sensor type ids to display names in selectValues.
     */
    @Autowired
    private BasSensorTypeService basSensorTypeService;
    /**
     * Resolves creator user ids to real names in selectValues.
     */
    @Autowired
    private UserService userService;

    /**
     * Builds the query, runs a paged select, and returns that page's records. setData also stores
     * the records and the total row count on the pagination object, so callers read paging info
     * from there.
     */
    @Override
    public List<BasSensorEntity> getList(BasSensorPagination basSensorPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basSensorNum = 0;
        QueryWrapper<BasSensorEntity> basSensorQueryWrapper = new QueryWrapper<>();
        //判断是否为pc端
        boolean isPc = false;
        //判断是否包含mbps数据权限
        boolean pcPermission = false;
        //判断是否包含移动端app数据权限
        boolean appPermission = false;
        //判断数据来源是否为pc端
        if(ServletUtils.getHeader("jsbos-origin").equals("pc")){
            // Only the exact header value "pc" counts as the PC side; any other value takes the
            // mobile branch below.
            isPc = true;
        }
        // For a non-administrator, the wrapper is replaced by the one the authorize service
        // returns, so every later filter is added on top of the permission condition.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper,basSensorPagination.getMenuId(),"basSensor"));
            if(ObjectUtil.isEmpty(basSensorObj)){return new ArrayList<>();}
            basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>)basSensorObj;
            basSensorNum = basSensorNum + 1;
        }
        // Same as the PC branch but for requests whose origin header is not "pc"; only one of the
        // two branches can run for a request.
        if(isPc == false && appPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper,basSensorPagination.getMenuId(),"basSensor"));
            if(ObjectUtil.isEmpty(basSensorObj)){return new ArrayList<>();}
            basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>)basSensorObj;
            basSensorNum = basSensorNum + 1;
        }
        //传感器类型
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorTypeId())) {
            basSensorNum = basSensorNum + 1;
            // Each non-empty field adds an AND-ed "like" (contains) match, not an equality check.
            // For example, a type id filter of "12" also matches stored ids "120" and "312".
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorTypeId,basSensorPagination.getSensorTypeId());
        }
        //传感器编号
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorCode())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCode,basSensorPagination.getSensorCode());
        }
        //传感器名称
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorName())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorName,basSensorPagination.getSensorName());
        }
        //校验码
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorCrc())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCrc,basSensorPagination.getSensorCrc());
        }
        //备注
        if (StringUtils.isNotEmpty(basSensorPagination.getDescription())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getDescription,basSensorPagination.getDescription());
        }
        //创建人
        if (StringUtils.isNotEmpty(basSensorPagination.getCreatorUserId())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getCreatorUserId,basSensorPagination.getCreatorUserId());
        }
        //是否启用
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        //是否删除
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());

        // The IN clause is added only when the id list has entries; an empty list adds no id
        // restriction at all.
        if(AllIdList.size()>0){
            basSensorQueryWrapper.lambda().in(BasSensorEntity::getId,AllIdList);
        }
        //字段排序
        if (StringUtils.isEmpty(basSensorPagination.getSidx())) {
            // Without a sort field, the newest ids come first because of the descending order on
            // id.
            basSensorQueryWrapper.lambda().orderByDesc(BasSensorEntity::getId);
        }
        else {
            try {
                String sidx = basSensorPagination.getSidx();
                BasSensorEntity basSensor=new BasSensorEntity();
                // sidx must be the Java name of a field declared on BasSensorEntity itself. The
                // column used for ordering is the value of that field's @TableField annotation,
                // not the Java name.
                Field field = basSensor.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                String value = annotation.value();
                // The sort direction is compared case-insensitively, so "ASC" or "asc" gives
                // ascending. Any other value, including "desc" or a typo, gives descending.
                if("asc".equals(basSensorPagination.getSort().toLowerCase())){
                    basSensorQueryWrapper= basSensorQueryWrapper.orderByAsc(value);
                }
                else {
                    basSensorQueryWrapper= basSensorQueryWrapper.orderByDesc(value);
                }
            }catch(NoSuchFieldException e){
                // An unknown sort field is only printed; the query still runs, but with no ORDER
                // BY clause.
                e.printStackTrace();
            }
        }
        List<BasSensorEntity> basSensorList=new ArrayList<>();
        //如果权限判定不为空 也不合法
        if((total>0 && AllIdList.size()>0) || total==0){
            // MyBatis-Plus paging runs a count query plus a limited select for currentPage and
            // pageSize. The total it returns is the full match count, not the size of this page.
            Page<BasSensorEntity> page = new Page<>(basSensorPagination.getCurrentPage(), basSensorPagination.getPageSize());
            IPage<BasSensorEntity> userIPage=this.page(page,basSensorQueryWrapper);
            return basSensorPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }
        //数据大于0但权限不为空
        else {
            // Returns an empty list and records a total of 0 on the pagination object.
            return basSensorPagination.setData(basSensorList,basSensorList.size());
        }
    }

    /**
     * Uses the same query building as getList. dataType decides the output: "0" gives a paged
     * result with the total recorded on the pagination object, while any other value returns every
     * matching row.
     */
    @Override
    public List<BasSensorEntity> getTypeList(BasSensorPagination basSensorPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basSensorNum = 0;
        QueryWrapper<BasSensorEntity> basSensorQueryWrapper = new QueryWrapper<>();
        //判断是否为pc端
        boolean isPc = false;
        //判断是否包含mbps数据权限
        boolean pcPermission = false;
        //判断是否包含移动端app数据权限
        boolean appPermission = false;
        //判断数据来源是否为pc端
        if(ServletUtils.getHeader("jsbos-origin").equals("pc")){
            isPc = true;
        }
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper,basSensorPagination.getMenuId(),"basSensor"));
            if(ObjectUtil.isEmpty(basSensorObj)){return new ArrayList<>();}
            basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>)basSensorObj;
            basSensorNum = basSensorNum + 1;
        }
        if(isPc == false && appPermission && !userProvider.get().getIsAdministrator()){
            Object basSensorObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorQueryWrapper,basSensorPagination.getMenuId(),"basSensor"));
            if(ObjectUtil.isEmpty(basSensorObj)){return new ArrayList<>();}
            basSensorQueryWrapper = (QueryWrapper<BasSensorEntity>)basSensorObj;
            basSensorNum = basSensorNum + 1;
        }
        //传感器类型
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorTypeId())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorTypeId,basSensorPagination.getSensorTypeId());
        }
        //传感器编号
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorCode())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCode,basSensorPagination.getSensorCode());
        }
        //传感器名称
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorName())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorName,basSensorPagination.getSensorName());
        }
        //校验码
        if (StringUtils.isNotEmpty(basSensorPagination.getSensorCrc())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getSensorCrc,basSensorPagination.getSensorCrc());
        }
        //备注
        if (StringUtils.isNotEmpty(basSensorPagination.getDescription())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getDescription,basSensorPagination.getDescription());
        }
        //创建人
        if (StringUtils.isNotEmpty(basSensorPagination.getCreatorUserId())) {
            basSensorNum = basSensorNum + 1;
            basSensorQueryWrapper.lambda().like(BasSensorEntity::getCreatorUserId,basSensorPagination.getCreatorUserId());
        }
        //是否启用
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        //是否删除
        basSensorQueryWrapper.lambda().eq(BasSensorEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());

        if(AllIdList.size()>0){
            basSensorQueryWrapper.lambda().in(BasSensorEntity::getId,AllIdList);
        }
        //字段排序
        if (StringUtils.isEmpty(basSensorPagination.getSidx())) {
            basSensorQueryWrapper.lambda().orderByDesc(BasSensorEntity::getId);
        }
        else {
            try {
                String sidx = basSensorPagination.getSidx();
                BasSensorEntity basSensor=new BasSensorEntity();
                Field field = basSensor.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                String value = annotation.value();
                if("asc".equals(basSensorPagination.getSort().toLowerCase())){
                    basSensorQueryWrapper= basSensorQueryWrapper.orderByAsc(value);
                }
                else {
                    basSensorQueryWrapper= basSensorQueryWrapper.orderByDesc(value);
                }
            }catch(NoSuchFieldException e){
                e.printStackTrace();
            }
        }
        List<BasSensorEntity> basSensorList=new ArrayList<>();
        // Writing the literal first keeps a null dataType from throwing; null falls through to the
        // unpaged list.
        if("0".equals(dataType)){
            //如果权限判定不为空 也不合法
            if((total>0 && AllIdList.size()>0) || total==0){
                Page<BasSensorEntity> page = new Page<>(basSensorPagination.getCurrentPage(), basSensorPagination.getPageSize());
                IPage<BasSensorEntity> userIPage=this.page(page,basSensorQueryWrapper);
                return basSensorPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }
            //数据大于0但权限不为空
            else {
                return basSensorPagination.setData(basSensorList,basSensorList.size());
            }
        }else{
            // Returns all matching rows with the same filters and ordering. It does not call
            // setData, so the pagination object keeps its previous total.
            return this.list(basSensorQueryWrapper);
        }
    }

    /**
     * Finds a sensor by id only if it is enabled and not deleted. A disabled or deleted sensor, or
     * an unknown id, yields null from getOne.
     */
    @Override
    public BasSensorEntity getInfo(String id) {
        QueryWrapper<BasSensorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSensorEntity::getId, id);
        queryWrapper.lambda().eq(BasSensorEntity::getId, id);
        queryWrapper.lambda().eq(BasSensorEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSensorEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; no defaults such as flags or creator are filled in here.
     */
    @Override
    public void create(BasSensorEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity before the update by primary key.
     * The result is true when the update reports a changed row.
     */
    @Override
    public boolean update(String id, BasSensorEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(BasSensorEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Fills display fields in place on each form and returns nothing. A null list is ignored, but
     * null elements are not checked.
     */
    @Override
    public void selectValues(List<BasSensorCrForm> outputVo) {
        if(ObjectUtil.isNull(outputVo)){
            return;
        }

        // Each item costs two service lookups, one for the type and one for the creator, so a list
        // of n items makes 2n calls.
        outputVo.stream().forEach(item->{
        //传感器类型名称
        BasSensorTypeEntity info = basSensorTypeService.getInfo(item.getSensorTypeId());
        // When the type lookup finds nothing, the type name field is left as it was rather than
        // cleared.
        if(!ObjectUtil.isEmpty(info)){item.setSensorTypeName(info.getSensorTypeName());}
        //创建人名称
        UserEntity infoUser = userService.getInfo(item.getCreatorUserId());
        // Same rule for the creator: the name is set only when the user is found, using the user's
        // real name.
        if(!ObjectUtil.isEmpty(infoUser)){item.setCreatorUserName(infoUser.getRealName());}
        //创建时间翻译值
        item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime())?null:DateUtil.daFormat(item.getCreatorTime()));
        //修改时间翻译值
        item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime())?null:DateUtil.daFormat(item.getLastModifyTime()));
        });
    }
}
