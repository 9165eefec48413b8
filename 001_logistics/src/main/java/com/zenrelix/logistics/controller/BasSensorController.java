package com.zenrelix.logistics.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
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
 * 传感器
 */
@RestController
@Api(tags = "传感器", value = "logistics")
@RequestMapping("/api/logistics/BasSensor")
public class BasSensorController {
    private static final Logger log = LoggerFactory.getLogger(BasSensorController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private BasSensorService basSensorService;

    @Autowired
    private BasDeviceSensorService basDeviceSensorService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasSensorPagination basSensorPagination) throws IOException {
        List<BasSensorEntity> list = basSensorService.getList(basSensorPagination);

        // Entities are converted to form objects so selectValues can fill display values on the
        // page before it is returned.
        List<BasSensorCrForm> listVO = JsonUtil.getJsonToList(list, BasSensorCrForm.class);
        basSensorService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is copied after getList, so any totals the service writes into the request
        // object appear in the response.
        PaginationVO page = JsonUtil.getJsonToBean(basSensorPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasSensorUpForm basSensorCrForm) throws DataException {
        // The id is always generated on the server; an id sent in the body is overwritten.
        String mainId = RandomUtil.uuId();
        BasSensorEntity entity = JsonUtil.getJsonToBean(basSensorCrForm, BasSensorEntity.class);
        entity.setId(mainId);
        entity.setEnabledMark(1);
        // New rows start enabled and with deleteMark 1; delete sets deleteMark to 0, so 1 marks a
        // live row here.
        entity.setDeleteMark(1);
        basSensorService.save(entity);

        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<BasSensorInfoVO> info(@PathVariable("id") String id) {
        BasSensorEntity entity = basSensorService.getInfo(id);
        BasSensorInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorInfoVO.class);

        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BasSensorInfoVO> detailInfo(@PathVariable("id") String id) {
        BasSensorEntity entity = basSensorService.getInfo(id);
        BasSensorInfoVO vo = JsonUtil.getJsonToBean(entity, BasSensorInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasSensorUpForm basSensorUpForm) throws DataException {
        BasSensorEntity entity = basSensorService.getInfo(id);
        if (entity != null) {
            // The form is copied into a fresh entity, so fields the form leaves unset are not
            // taken from the stored row; the earlier lookup only decides between success and the
            // "not found" reply.
            BasSensorEntity subentity = JsonUtil.getJsonToBean(basSensorUpForm, BasSensorEntity.class);
            basSensorService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {

        // A sensor still linked to any device is never soft-deleted; the request gets a
        // success-status result whose message says deletion is refused.
        boolean empty = ObjectUtil.isEmpty(basDeviceSensorService.getBySensorId(id));
        if (!empty) {
            return ActionResult.success("有设备关联，不可以删除");
        }
        // Deletion is soft: deleteMark goes from 1 (set on create) to 0, and the row stays. A
        // missing id still gets the "deleted" reply, so repeated deletes are harmless.
        BasSensorEntity entity = basSensorService.getInfo(id);;
        if (entity != null) {
            entity.setDeleteMark(0);
            basSensorService.update(id, entity);
        }
        return ActionResult.success("删除成功");
    }
}
