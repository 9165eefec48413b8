/*
 * Serves the device-type REST endpoints: paged listing, a tree listing below a given parent,
 * lookup by id, creation, update and soft deletion, each delegated to BasDeviceTypeService. Unlike
 * the device and sensor controllers, nothing here checks for dependent data before deletion, and
 * the list is returned without a selectValues step. Creation sets a fresh id and the enabled and
 * not-deleted marks. Deletion writes only the deleted mark and an enabled mark of 0, on a fresh
 * entity.
 */
package com.zenrelix.logistics.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasDeviceTypeEntity;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypeCrForm;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypeInfoVO;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypeListVO;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypePagination;
import com.zenrelix.logistics.service.BasDeviceTypeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机电设备类型
 */
@RestController
@Api(tags = "机电设备类型", value = "logistics")
@RequestMapping("/api/logistics/BasDeviceType")
public class BasDeviceTypeController {

    private static final Logger log = LoggerFactory.getLogger(BasDeviceTypeController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BasDeviceTypeService basDeviceTypeService;

    /**
     * 列表
     *
     * @param basDeviceTypePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasDeviceTypePagination basDeviceTypePagination) throws IOException {
        // getList receives the pagination object before it is converted to PaginationVO, so paging
        // values set during the query are carried into the response. The entities are mapped
        // straight to BasDeviceTypeListVO.
        List<BasDeviceTypeEntity> list = basDeviceTypeService.getList(basDeviceTypePagination);
        List<BasDeviceTypeListVO> listVO = JsonUtil.getJsonToList(list, BasDeviceTypeListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(basDeviceTypePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 树结构列表
     *
     * @return
     */
    @GetMapping("/getListTree")
    public ActionResult getListTree(@RequestParam String parentId) {
        // parentId is a required query parameter, so Spring rejects a request without it before
        // this method runs. Building the tree, and what a given parentId selects, are left to
        // getListTree in the service.
        List<BasDeviceTypeCrForm> listVO = basDeviceTypeService.getListTree(parentId);
        return ActionResult.success(listVO);
    }

    /**
     * 添加
     *
     * @param basDeviceTypeCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasDeviceTypeCrForm basDeviceTypeCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        BasDeviceTypeEntity entity = JsonUtil.getJsonToBean(basDeviceTypeCrForm, BasDeviceTypeEntity.class);
        // The id and marks are set after conversion, so any values the form carried for them are
        // replaced, and no duplicate check comes before save.
        entity.setId(mainId);
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        entity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode());
        basDeviceTypeService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<BasDeviceTypeCrForm> info(@PathVariable("id") String id) {
        // info returns the entity as a BasDeviceTypeCrForm, while detailInfo returns the same
        // lookup as a BasDeviceTypeInfoVO.
        BasDeviceTypeEntity entity = basDeviceTypeService.getInfo(id);
        BasDeviceTypeCrForm vo = JsonUtil.getJsonToBean(entity, BasDeviceTypeCrForm.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<BasDeviceTypeInfoVO> detailInfo(@PathVariable("id") String id) {
        BasDeviceTypeEntity entity = basDeviceTypeService.getInfo(id);
        BasDeviceTypeInfoVO vo = JsonUtil.getJsonToBean(entity, BasDeviceTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param basDeviceTypeUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasDeviceTypeCrForm basDeviceTypeUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The loaded entity only proves the record exists; the form, converted to a new entity,
        // supplies the values update writes for the path id.
        BasDeviceTypeEntity entity = basDeviceTypeService.getInfo(id);
        if (entity != null) {
            BasDeviceTypeEntity subentity = JsonUtil.getJsonToBean(basDeviceTypeUpForm, BasDeviceTypeEntity.class);
            basDeviceTypeService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id skips the update, but the endpoint still answers success.
        BasDeviceTypeEntity entity = basDeviceTypeService.getInfo(id);
        if (entity != null) {
            //基本的字段是deleteMark删除标识。如果有额外的字段则可以设置
            BasDeviceTypeEntity subentity = new BasDeviceTypeEntity();
            // Only the two marks are set on an otherwise empty entity, so the update carries no
            // other fields. No check for device records that use this type happens first.
            subentity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
            subentity.setEnabledMark(0);
            basDeviceTypeService.update(id, subentity);
        }
        return ActionResult.success("删除成功");
    }



}
