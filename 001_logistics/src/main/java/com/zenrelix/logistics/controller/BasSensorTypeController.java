package com.zenrelix.logistics.controller;

import com.zenrelix.common.base.ActionResult;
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
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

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
 */
@RestController
@Api(tags = "传感器类型", value = "logistics")
@RequestMapping("/api/logistics/BasSensorType")
public class BasSensorTypeController {
    private static final Logger log = LoggerFactory.getLogger(BasSensorTypeController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private BasSensorTypeService basSensorTypeService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasSensorTypePagination basSensorTypePagination) throws IOException {
        List<BasSensorTypeEntity> list = basSensorTypeService.getList(basSensorTypePagination);
        // The list is returned bare, with no paging wrapper, unlike the sensor and space list
        // endpoints.
        List<BasSensorTypeListVO> listVO = JsonUtil.getJsonToList(list, BasSensorTypeListVO.class);

        return ActionResult.success(listVO);
    }

    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasSensorTypeCrForm basSensorTypeCrForm) throws DataException {
        // The id is always generated on the server, replacing any id in the body.
        String mainId = RandomUtil.uuId();
        BasSensorTypeEntity entity = JsonUtil.getJsonToBean(basSensorTypeCrForm, BasSensorTypeEntity.class);
        entity.setId(mainId);
        entity.setEnabledMark(1);
        // New types start enabled with deleteMark 1; delete sets it to 0.
        entity.setDeleteMark(1);
        basSensorTypeService.save(entity);

        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<BasSensorTypeInfoVO> info(@PathVariable("id") String id) {
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        BasSensorTypeInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorTypeInfoVO.class);

        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BasSensorTypeInfoVO> detailInfo(@PathVariable("id") String id) {
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        BasSensorTypeInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasSensorTypeUpForm basSensorTypeUpForm) throws DataException {
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);
        if (entity != null) {
            // A fresh entity built only from the form is passed to update, so the stored row is
            // not merged in; the lookup above only guards against a missing id.
            BasSensorTypeEntity subentity = JsonUtil.getJsonToBean(basSensorTypeUpForm, BasSensorTypeEntity.class);
            basSensorTypeService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deletion is soft: deleteMark goes to 0 and the row stays. No link to sensors is checked
        // first, and a missing id still gets the "deleted" reply.
        BasSensorTypeEntity entity = basSensorTypeService.getInfo(id);;
        if (entity != null) {
            entity.setDeleteMark(0);
            basSensorTypeService.update(id, entity);
        }
        return ActionResult.success("删除成功");
    }
}
