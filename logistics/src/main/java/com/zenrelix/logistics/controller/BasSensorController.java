/*
 * Serves the REST endpoints for sensor records: a paged list, create, two read-by-id views, update
 * and delete. Each handler converts between request forms, BasSensorEntity and view objects by
 * JsonUtil round-trips and leaves storage to BasSensorService. Delete first asks
 * BasDeviceSensorService for device links and refuses while any exist. Rows are not removed here:
 * create stamps the enabled and not-deleted marks, and delete only flips the delete mark through
 * the ordinary update call.
 */
package com.zenrelix.logistics.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSensorEntity;
import com.zenrelix.logistics.model.bassensor.BasSensorCrForm;
import com.zenrelix.logistics.model.bassensor.BasSensorInfoVO;
import com.zenrelix.logistics.model.bassensor.BasSensorPagination;
import com.zenrelix.logistics.model.bassensor.BasSensorUpForm;
import com.zenrelix.logistics.service.BasDeviceSensorService;
import com.zenrelix.logistics.service.BasSensorService;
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
 * 传感器
 *
 */
@RestController
@Api(tags = "传感器", value = "logistics")
@RequestMapping("/api/logistics/BasSensor")
public class BasSensorController {

    private static final Logger log = LoggerFactory.getLogger(BasSensorController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Owns reads and writes of sensor rows, plus the display-value step used by the list.
     */
    @Autowired
    private BasSensorService basSensorService;
    /**
     * Used only by delete, to find device records that still point at a sensor.
     */
    @Autowired
    private BasDeviceSensorService basDeviceSensorService;

    /**
     * 列表
     *
     * @param basSensorPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasSensorPagination basSensorPagination) throws IOException {
        // Rows come from the service already filtered by the pagination object, which is also
        // echoed back below as the page block, so paging fields must be set on it by the service
        // before they are copied.
        List<BasSensorEntity> list = basSensorService.getList(basSensorPagination);
        //处理id字段转名称，若无需转或者为空可删除
        List<BasSensorCrForm> listVO = JsonUtil.getJsonToList(list, BasSensorCrForm.class);
        // selectValues is handed the converted form objects rather than the entities, so any
        // values it fills in are what the response carries.
        basSensorService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request pagination object is copied field by field into PaginationVO, so only the
        // paging fields that share names reach the response.
        PaginationVO page = JsonUtil.getJsonToBean(basSensorPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param basSensorCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasSensorUpForm basSensorCrForm) throws DataException {
        // The key is generated on the server, and setId below overwrites any id the body may have
        // carried.
        String mainId = RandomUtil.uuId();
        // Fields map by JSON name from the update-form type this endpoint accepts, so extra body
        // fields with no entity counterpart are dropped.
        BasSensorEntity entity = JsonUtil.getJsonToBean(basSensorCrForm, BasSensorEntity.class);
        entity.setId(mainId);
        // The marks are set after mapping, so a new sensor starts enabled and not deleted whatever
        // the body says.
        entity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode());
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        basSensorService.save(entity);

        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BasSensorInfoVO> info(@PathVariable("id") String id) {
        // This route and /detail/{id} return the same entity mapped onto BasSensorInfoVO; only the
        // path differs.
        BasSensorEntity entity = basSensorService.getInfo(id);
        BasSensorInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BasSensorInfoVO> detailInfo(@PathVariable("id") String id) {
        BasSensorEntity entity = basSensorService.getInfo(id);
        BasSensorInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param basSensorUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasSensorUpForm basSensorUpForm) throws DataException {
        // The loaded row serves only as an existence check; its data is not merged into the
        // update.
        BasSensorEntity entity = basSensorService.getInfo(id);
        if (entity != null) {
            // A fresh entity is built from the form alone, so the service receives only what the
            // form carried.
            BasSensorEntity subentity = JsonUtil.getJsonToBean(basSensorUpForm, BasSensorEntity.class);
            basSensorService.update(id, subentity);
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
        // The link check runs before the row lookup. ObjectUtil.isEmpty treats null and an empty
        // collection alike, so only a non-empty result blocks deletion.
        if (!ObjectUtil.isEmpty(basDeviceSensorService.getBySensorId(id))) {
            return ActionResult.fail("有设备关联，不可以删除");
        }

        BasSensorEntity entity = basSensorService.getInfo(id);
        if (entity != null) {
            // The delete is soft: the whole loaded entity goes back through update with only the
            // delete mark changed.
            entity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
            basSensorService.update(id, entity);
        }
        // Success is also returned when no row exists for the id.
        return ActionResult.success("删除成功");
    }
}
