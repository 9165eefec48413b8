/*
 * Serves device records through MyBatis-Plus: it turns the filters in a BasDevicePagination into a
 * query wrapper, sorts and pages it, and also counts, looks up, inserts, updates and deletes
 * single devices. Paged results are written back into the pagination object with setData, and
 * whatever setData returns is passed on to the caller. selectValues runs after a list has been
 * converted to output forms. It fills in type, space and creator names by calling the type, space
 * and user services once per item, and it formats the two timestamps. The list, count and getInfo
 * queries keep only rows marked enabled and not deleted.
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
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;
import com.zenrelix.logistics.entity.BasDeviceEntity;
import com.zenrelix.logistics.entity.BasDeviceTypeEntity;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.mapper.BasDeviceMapper;
import com.zenrelix.logistics.model.basdevice.BasDeviceCrForm;
import com.zenrelix.logistics.model.basdevice.BasDevicePagination;
import com.zenrelix.logistics.service.BasDeviceService;
import com.zenrelix.logistics.service.BasDeviceTypeService;
import com.zenrelix.logistics.service.BasSpaceService;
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
 * 设备信息
 *
 */
@Service
public class BasDeviceServiceImpl extends ServiceImpl<BasDeviceMapper, BasDeviceEntity> implements BasDeviceService {

    /**
     * Spring injects these services. userProvider gives the current user, authorizeService adds
     * data-permission conditions to a wrapper, and the type, space and user services back the
     * lookups by id.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BasDeviceTypeService basDeviceTypeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private BasSpaceService basSpaceService;
    @Autowired
    private UserService userService;


    /**
     * Builds one wrapper over the device table from the pagination filters, then adds the fixed
     * enabled and not-deleted conditions and the sort, and returns one page of matches.
     */
    @Override
    public List<BasDeviceEntity> getList(BasDevicePagination basDevicePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //存在普通查询类型（关键字查询）
        int total = 0;

        // 设备信息
        int basDeviceNum = 0;
        QueryWrapper<BasDeviceEntity> basDeviceQueryWrapper = new QueryWrapper<>();
        // 警报信息
        int basDeviceAlertNum = 0;
        QueryWrapper<DatDeviceAlertEntity> basDeviceAlertQueryWrapper = new QueryWrapper<>();
        // 设备类型
        int basDeviceTypeNum = 0;
        QueryWrapper<BasDeviceTypeEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // The origin request header decides which of the two permission blocks below applies: a
        // value of "pc" selects the first one, and any other value selects the second.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if(isPc && pcPermission){
            if(!userProvider.get().getIsAdministrator()) {
                // getCondition gets back the wrapper it was given with the menu's conditions for
                // the named rule added. When that result is empty, the method ends with an empty
                // list instead of a page.
                Object basDeviceObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceQueryWrapper, basDevicePagination.getMenuId(), "basDevice"));
                if(ObjectUtil.isEmpty(basDeviceObj)) { return new ArrayList<>();}else{
                    basDeviceQueryWrapper = (QueryWrapper<BasDeviceEntity>) basDeviceObj;
                    basDeviceNum++;
                }
                Object basDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceAlertQueryWrapper, basDevicePagination.getMenuId(), "basDeviceAlert"));
                if(ObjectUtil.isEmpty(basDeviceAlertObj)) { return new ArrayList<>();}else{
                    basDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) basDeviceAlertObj;
                    basDeviceAlertNum++;
                }
                Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper, basDevicePagination.getMenuId(), "basDeviceType"));
                if(ObjectUtil.isEmpty(basDeviceTypeObj)) { return new ArrayList<>();}else{
                    basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
                    basDeviceTypeNum++;
                }
            }
        }
        if(!isPc && appPermission){
            if(!userProvider.get().getIsAdministrator()) {
                Object basDeviceObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceQueryWrapper, basDevicePagination.getMenuId(), "basDevice"));
                if(ObjectUtil.isEmpty(basDeviceObj)) { return new ArrayList<>();}else{
                    basDeviceQueryWrapper = (QueryWrapper<BasDeviceEntity>) basDeviceObj;
                    basDeviceNum++;
                }
                Object basDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceAlertQueryWrapper, basDevicePagination.getMenuId(), "basDeviceAlert"));
                if(ObjectUtil.isEmpty(basDeviceAlertObj)) { return new ArrayList<>();}else{
                    basDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) basDeviceAlertObj;
                    basDeviceAlertNum++;
                }
                Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper, basDevicePagination.getMenuId(), "basDeviceType"));
                if(ObjectUtil.isEmpty(basDeviceTypeObj)) { return new ArrayList<>();}else{
                    basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
                    basDeviceTypeNum++;
                }
            }
        }

        // The list holds the chosen type id first, followed by whatever getListTreeId returns for
        // that id. The query then keeps devices whose type id is any of them, through IN.
        if(StringUtils.isNotEmpty(basDevicePagination.getDeviceTypeId())){
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(basDevicePagination.getDeviceTypeId());
            listTreeId.addAll(basDeviceTypeService.getListTreeId(basDevicePagination.getDeviceTypeId()));
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().in(BasDeviceEntity :: getDeviceTypeId,listTreeId);
        }


        // The device code is matched exactly with eq, while the remaining text filters below use
        // like, which is a substring match.
        if (StringUtils.isNotEmpty(basDevicePagination.getDeviceCode())){
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().eq(BasDeviceEntity::getDeviceCode,basDevicePagination.getDeviceCode());
        }
        // Because like does a substring match, a space id filter of "12" also matches a stored id
        // of "312".
        if (StringUtils.isNotEmpty(basDevicePagination.getSpaceId())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getSpaceId, basDevicePagination.getSpaceId());
        }
        if (StringUtils.isNotEmpty(basDevicePagination.getDeviceName())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getDeviceName, basDevicePagination.getDeviceName());
        }
        if (StringUtils.isNotEmpty(basDevicePagination.getDeviceLocation())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getDeviceLocation, basDevicePagination.getDeviceLocation());
        }
        if (StringUtils.isNotEmpty(basDevicePagination.getDescription())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getDescription, basDevicePagination.getDescription());
        }

        // These two conditions are added whatever the user's filters are, so a disabled or
        // soft-marked device never shows up in this list.
        basDeviceQueryWrapper.lambda().eq(BasDeviceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        basDeviceQueryWrapper.lambda().eq(BasDeviceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        if(AllIdList.size()>0){
            basDeviceQueryWrapper.lambda().in(BasDeviceEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(basDevicePagination.getSidx())) {
            basDeviceQueryWrapper.lambda().orderByDesc(BasDeviceEntity::getCreatorTime);
        }else{
            try {
                    String sidx = basDevicePagination.getSidx();
                    BasDeviceEntity basDeviceEntity = new BasDeviceEntity();
                    // sidx has to be the Java field name on BasDeviceEntity. If no such field
                    // exists, the exception below is printed and no ordering is added at all.
                    Field declaredField = basDeviceEntity.getClass().getDeclaredField(sidx); //在实例对象中获取一个指定的属性
                    declaredField.setAccessible(true);//拦截java对属性的访问检查，当为true时便取消访问检查
                    // The column name comes from the field's TableField annotation value, so the
                    // sort uses the database column and not the Java field name.
                    sidx = declaredField.getAnnotation(TableField.class).value();//获得TableField注解的value值
                    // Only a sort value equal to "asc", ignoring case, sorts ascending. Any other
                    // value, such as "ASC " with a trailing space or "up", sorts descending.
                    basDeviceQueryWrapper = "asc".equals(basDevicePagination.getSort().toLowerCase()) ? basDeviceQueryWrapper.orderByAsc(sidx) : basDeviceQueryWrapper.orderByDesc(sidx);
                    } catch ( NoSuchFieldException e ) {
                        e.printStackTrace();
            }
          }

        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page takes the current page and page size. page() runs a count and a limited select,
            // and setData stores the records together with the full match total.
            Page<BasDeviceEntity> page = new Page<>(basDevicePagination.getCurrentPage(), basDevicePagination.getPageSize());
            IPage<BasDeviceEntity> userIPage = this.page(page, basDeviceQueryWrapper);
            return basDevicePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BasDeviceEntity> list = new ArrayList<>();
            return basDevicePagination.setData(list, list.size());
        }
    }


    //数据取值
    @Override
    public void selectValues(List<BasDeviceCrForm> outputVo)
    {
        // A null list returns at once, and an empty list simply loops over nothing.
        if( ObjectUtil.isNull(outputVo)){
            return;
        }
        // Each item causes three lookups, one each for its type, space and creator. A name is set
        // only when its lookup finds something, so a missing reference leaves that name field as
        // it was.
        outputVo.stream().forEach(item -> {
            //查询设备类型名称
            BasDeviceTypeEntity info = basDeviceTypeService.getInfo(item.getDeviceTypeId());
            if(!ObjectUtil.isEmpty(info)){
                item.setDeviceTypeName(info.getDeviceTypeName());
            }
            //查询设备位置名称
            BasSpaceEntity infoSpace= basSpaceService.getInfo(item.getSpaceId());
            if(!ObjectUtil.isEmpty(infoSpace)){
                item.setSpaceName(infoSpace.getSpaceName());
            }
            //查询创建人名称
            UserEntity infoUser = userService.getInfo(item.getCreatorUserId());
            if(!ObjectUtil.isEmpty(infoUser)){
                item.setCreatorUserName(infoUser.getRealName());
            }
            //转化时间
            //转化创建时间
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime())?null: DateUtil.daFormat(item.getCreatorTime()));
            //转化修改时间
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime())?null:DateUtil.daFormat(item.getLastModifyTime()));
        });
    }

    /**
     * Applies the same enabled and not-deleted rules and the same sort handling as getList.
     * dataType decides whether the caller gets one page or every match.
     */
    @Override
    public List<BasDeviceEntity> getTypeList(BasDevicePagination basDevicePagination, String dataType) {
        // Same structure as getList, but device type is matched with like instead of through the
        // type tree.
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        //存在普通查询类型（关键字查询）
        int total = 0;

        // 设备信息
        int basDeviceNum = 0;
        QueryWrapper<BasDeviceEntity> basDeviceQueryWrapper = new QueryWrapper<>();
        // 警报信息
        int basDeviceAlertNum = 0;
        QueryWrapper<DatDeviceAlertEntity> basDeviceAlertQueryWrapper = new QueryWrapper<>();
        // 设备类型
        int basDeviceTypeNum = 0;
        QueryWrapper<BasDeviceTypeEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // The same header check as in getList picks between the two permission blocks.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if(isPc && pcPermission){
            if(!userProvider.get().getIsAdministrator()) {
                Object basDeviceObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceQueryWrapper, basDevicePagination.getMenuId(), "basDevice"));
                if(ObjectUtil.isEmpty(basDeviceObj)) { return new ArrayList<>();}else{
                    basDeviceQueryWrapper = (QueryWrapper<BasDeviceEntity>) basDeviceObj;
                    basDeviceNum++;
                }
                Object basDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceAlertQueryWrapper, basDevicePagination.getMenuId(), "basDeviceAlert"));
                if(ObjectUtil.isEmpty(basDeviceAlertObj)) { return new ArrayList<>();}else{
                    basDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) basDeviceAlertObj;
                    basDeviceAlertNum++;
                }
                Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper, basDevicePagination.getMenuId(), "basDeviceType"));
                if(ObjectUtil.isEmpty(basDeviceTypeObj)) { return new ArrayList<>();}else{
                    basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
                    basDeviceTypeNum++;
                }
            }
        }
        if(!isPc && appPermission){
            if(!userProvider.get().getIsAdministrator()) {
                Object basDeviceObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceQueryWrapper, basDevicePagination.getMenuId(), "basDevice"));
                if(ObjectUtil.isEmpty(basDeviceObj)) { return new ArrayList<>();}else{
                    basDeviceQueryWrapper = (QueryWrapper<BasDeviceEntity>) basDeviceObj;
                    basDeviceNum++;
                }
                Object basDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceAlertQueryWrapper, basDevicePagination.getMenuId(), "basDeviceAlert"));
                if(ObjectUtil.isEmpty(basDeviceAlertObj)) { return new ArrayList<>();}else{
                    basDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) basDeviceAlertObj;
                    basDeviceAlertNum++;
                }
                Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper, basDevicePagination.getMenuId(), "basDeviceType"));
                if(ObjectUtil.isEmpty(basDeviceTypeObj)) { return new ArrayList<>();}else{
                    basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
                    basDeviceTypeNum++;
                }
            }
        }

        if(StringUtils.isNotEmpty(basDevicePagination.getDeviceTypeId())){
            basDeviceNum++;
            // Here the type id filter matches any device whose type id contains the given string.
            // No device code or description filter is applied in this method.
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity :: getDeviceTypeId, basDevicePagination.getDeviceTypeId());
        }

        // The space id is also a substring match, so "12" matches "312".
        if (StringUtils.isNotEmpty(basDevicePagination.getSpaceId())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getSpaceId, basDevicePagination.getSpaceId());
        }
        if (StringUtils.isNotEmpty(basDevicePagination.getDeviceName())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getDeviceName, basDevicePagination.getDeviceName());
        }
        if (StringUtils.isNotEmpty(basDevicePagination.getDeviceLocation())) {
            basDeviceNum++;
            basDeviceQueryWrapper.lambda().like(BasDeviceEntity::getDeviceLocation, basDevicePagination.getDeviceLocation());
        }

        // Enabled and not-deleted conditions are added after the optional filters, exactly as in
        // getList.
        basDeviceQueryWrapper.lambda().eq(BasDeviceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        basDeviceQueryWrapper.lambda().eq(BasDeviceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        if(AllIdList.size()>0){
            basDeviceQueryWrapper.lambda().in(BasDeviceEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(basDevicePagination.getSidx())) {
            // When no sort field is given, ordering falls back to creator time descending.
            basDeviceQueryWrapper.lambda().orderByDesc(BasDeviceEntity::getCreatorTime);
        }else{
            try {
                String sidx = basDevicePagination.getSidx();
                BasDeviceEntity basDeviceEntity = new BasDeviceEntity();
                // Sort handling is the same as in getList: a Java field name is turned into its
                // TableField column, "asc" ignoring case sorts ascending, and anything else sorts
                // descending.
                Field declaredField = basDeviceEntity.getClass().getDeclaredField(sidx); //在实例对象中获取一个指定的属性
                declaredField.setAccessible(true);//拦截java对属性的访问检查，当为true时便取消访问检查
                sidx = declaredField.getAnnotation(TableField.class).value();//获得TableField注解的value值
                basDeviceQueryWrapper = "asc".equals(basDevicePagination.getSort().toLowerCase()) ? basDeviceQueryWrapper.orderByAsc(sidx) : basDeviceQueryWrapper.orderByDesc(sidx);
            } catch ( NoSuchFieldException e ) {
                e.printStackTrace();
            }
        }

        // dataType 为 "0" 时分页查询，否则返回全部
        if ("0".equals(dataType)) {
            // The page path matches getList: page() runs a count and a limited select, and setData
            // records the results on the pagination object.
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<BasDeviceEntity> page = new Page<>(basDevicePagination.getCurrentPage(), basDevicePagination.getPageSize());
                IPage<BasDeviceEntity> userIPage = this.page(page, basDeviceQueryWrapper);
                return basDevicePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BasDeviceEntity> list = new ArrayList<>();
                return basDevicePagination.setData(list, list.size());
            }
        } else {
            // For any dataType other than "0", including null, every matching row is returned in
            // one list. The page number and size are ignored, and the pagination object is not
            // updated.
            return this.list(basDeviceQueryWrapper);
        }

    }


    /* 根据空间的方式 查找设备 的个数
         参数 spaceId
    */
    @Override
    public long selectDeviceBySpaceIdCount(String spaceId)
    {
        // Counts the enabled, not-deleted devices whose space id equals spaceId exactly. This
        // differs from the substring match that the list methods use for spaceId.
        QueryWrapper<BasDeviceEntity> queryWrapper = new QueryWrapper<>();

        queryWrapper.lambda().eq(BasDeviceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasDeviceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.lambda().eq(BasDeviceEntity::getSpaceId,spaceId);
        // count returns a long, so large tables do not overflow an int here.
        return this.count(queryWrapper);
    }

    @Override
    public BasDeviceEntity getInfo(String device_id)
    {

        // Matches on id and also requires the row to be enabled and not deleted. A disabled or
        // soft-marked device therefore returns null, the same as an unknown id.
        QueryWrapper<BasDeviceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasDeviceEntity::getId, device_id);
        queryWrapper.lambda().eq(BasDeviceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasDeviceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BasDeviceEntity entity)
    {
        // save inserts the entity as given. The id and all other fields are whatever the caller
        // has set on it.
        this.save(entity);
    }

    @Override
    public boolean update(String device_id, BasDeviceEntity entity)
    {
        // The id from the argument replaces any id already on the entity, so updateById always
        // targets device_id. The result is true when the update changes a row.
        entity.setId(device_id);
        return this.updateById(entity);
    }

    /**
     * 根据设备编码查询
     * @param deviceCode
     * @return
     */
    @Override
    public BasDeviceEntity getInfoByCode(String deviceCode)
    {
        // Unlike getInfo, this lookup has no enabled or delete-mark condition, so disabled and
        // soft-marked devices are found by their code as well.
        QueryWrapper<BasDeviceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasDeviceEntity::getDeviceCode,deviceCode);
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(BasDeviceEntity entity)
    {
        // A null entity is ignored. Otherwise only its id is read and the row is removed by that
        // id.
        if (entity != null)
        {
            this.removeById(entity.getId());
        }
    }

}
