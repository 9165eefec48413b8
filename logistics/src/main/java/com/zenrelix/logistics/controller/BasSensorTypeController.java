/*
 * Serves the REST endpoints for sensor-type records: list, create, two read-by-id views, update
 * and delete, all backed by BasSensorTypeService. Forms, entities and view objects are converted
 * by JsonUtil JSON round-trips. Create stamps a fresh id with the not-deleted and enabled marks.
 * Delete is soft, setting the delete mark through the normal update call. Unlike sensor deletion,
 * it checks no related records first.
 */
package com.zenrelix.logistics.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSensorTypeEntity;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypeCrForm;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypeInfoVO;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypeListVO;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypePagination;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypeUpForm;
import com.zenrelix.logistics.service.BasSensorTypeService;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * 传感器类型
 *
 */
@RestController
@Api(tags = "传感器类型", value = "logistics")
@RequestMapping("/api/logistics/BasSensorType")
public class BasSensorTypeController {

    private static final Logger log = LoggerFactory.getLogger(BasSensorTypeController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Single persistence entry point for sensor types; every handler here goes through it.
     */
    @Autowired
    private BasSensorTypeService basSensorTypeService;

    /**
     * 列表
     *
     * @param basSensorTypePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasSensorTypePagination basSensorTypePagination) throws IOException {
        // The pagination object only shapes the query; it is not echoed back to the caller.
        List<BasSensorTypeEntity> list = basSensorTypeService.getList(basSensorTypePagination);
        for(BasSensorTypeEntity entity:list){
            //处理id字段转名称，若无需转或者为空可删除
        }
        // The response is the bare list of BasSensorTypeListVO with no pagination block, unlike
        // the sensor list, so callers get no paging fields from it.
        List<BasSensorTypeListVO> listVO = JsonUtil.getJsonToList(list, BasSensorTypeListVO.class);
        for(BasSensorTypeListVO vo:listVO){
            //TODO 可查字典表，可查关联表

        }
        return ActionResult.success(listVO);
    }

    /**
     * 新建
     *
     * @param basSensorTypeCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasSensorTypeCrForm basSensorTypeCrForm) throws DataException {
        // The id is always generated here, and setId below replaces any value mapped from the
        // form.
        String mainId = RandomUtil.uuId();
        BasSensorTypeEntity entity = JsonUtil.getJsonToBean(basSensorTypeCrForm, BasSensorTypeEntity.class);
        entity.setId(mainId);
        // Both marks are forced after mapping, so a new type is live and visible no matter what
        // the body sent.
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        entity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode());
        basSensorTypeService.save(entity);

        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BasSensorTypeInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored row mapped onto the info view; /detail/{id} below yields the same
        // result.
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        BasSensorTypeInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BasSensorTypeInfoVO> detailInfo(@PathVariable("id") String id) {
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        BasSensorTypeInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param basSensorTypeUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasSensorTypeUpForm basSensorTypeUpForm) throws DataException {
        // The lookup only confirms the row exists; a missing id ends in the failure message at the
        // bottom.
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        if(entity != null){
            // The update entity is built from the form alone, and its id and marks are left as the
            // form mapping produced them.
            BasSensorTypeEntity subentity=JsonUtil.getJsonToBean(basSensorTypeUpForm, BasSensorTypeEntity.class);
            basSensorTypeService.update(id,subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // No check is made for sensors that reference this type before marking it deleted.
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        if(entity!=null){
            entity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
            // Soft delete: the loaded entity is written back with only its delete mark changed.
            basSensorTypeService.update(id,entity);
        }
        // Success is returned even when the id matched nothing.
        return ActionResult.success("删除成功");
    }
}
