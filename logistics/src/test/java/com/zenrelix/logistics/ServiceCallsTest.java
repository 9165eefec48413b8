/*
 * Calls the service beans directly as Java methods, the way other modules do, instead of over
 * HTTP. The services take the signed-in user from the current request, so signIn binds a mock
 * request carrying sign-in headers to the thread before each test, and signOut unbinds it
 * afterwards. Fixtures are still created through the HTTP helpers. getTypeList is checked on every
 * service: dataType "0" returns one page and fills the total, and any other value returns all
 * rows.
 */
package com.zenrelix.logistics;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.logistics.model.basdevice.BasDevicePagination;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorPagination;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypePagination;
import com.zenrelix.logistics.model.bassensor.BasSensorPagination;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypePagination;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertPagination;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasPagination;
import com.zenrelix.logistics.service.BasDeviceSensorService;
import com.zenrelix.logistics.service.BasDeviceService;
import com.zenrelix.logistics.service.BasDeviceTypeService;
import com.zenrelix.logistics.service.BasSensorService;
import com.zenrelix.logistics.service.BasSensorTypeService;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.logistics.service.DatDeviceAlertService;
import com.zenrelix.logistics.service.DatDeviceDatasService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The calls other modules make on the services, inside a request of a signed-in user.
 */
class ServiceCallsTest extends ApiTestBase {

    /**
     * Each service comes from the Spring context the tests run in.
     */
    @Autowired
    private BasSpaceService basSpaceService;
    @Autowired
    private BasDeviceTypeService basDeviceTypeService;
    @Autowired
    private BasDeviceService basDeviceService;
    @Autowired
    private BasDeviceSensorService basDeviceSensorService;
    @Autowired
    private BasSensorTypeService basSensorTypeService;
    @Autowired
    private BasSensorService basSensorService;
    @Autowired
    private DatDeviceAlertService datDeviceAlertService;
    @Autowired
    private DatDeviceDatasService datDeviceDatasService;

    @BeforeEach
    void signIn() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The headers mark a pc client and sign in as admin, the user the HTTP tests also run as.
        request.addHeader("jsbos-origin", "pc");
        request.addHeader("Authorization", "admin");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    @AfterEach
    void signOut() {
        // The request is unbound so that later tests on the same thread see no signed-in user.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    @DisplayName("C1 space names by ids, descendant ids, and the path-name to leaf-id map")
    void spaceCalls() throws Exception {
        String warehouse = createSpace("WH1", null);
        String shelf = createSpace("Shelf", warehouse);
        String bin = createSpace("Bin", shelf);
        String dock = createSpace("Dock", warehouse);
        assertThat(basSpaceService.getSpaceNameByIds(new String[]{shelf, dock})).containsExactlyInAnyOrder("Shelf", "Dock");
        // All descendants are returned, not only direct children: the bin is a grandchild.
        assertThat(basSpaceService.getChildIdByParentId(warehouse)).containsExactlyInAnyOrder(shelf, dock, bin);
        // Keys join the names on the path below the given root with no separator, and values are
        // the leaf ids. The shelf leads to "ShelfBin", and the shelf itself is absent because it
        // has a child.
        assertThat(basSpaceService.getBasSpaceCache(warehouse)).isEqualTo(Map.of("ShelfBin", bin, "Dock", dock));
    }

    @Test
    @DisplayName("C2 the ids of a device type's subtree")
    void typeSubtree() throws Exception {
        String pumps = createType("PUMP", "0");
        String small = createType("SMALL", pumps);
        String tiny = createType("TINY", small);
        createType("FAN", "0");
        // The subtree ids leave out the root itself and the unrelated FAN root.
        assertThat(basDeviceTypeService.getListTreeId(pumps)).containsExactlyInAnyOrder(small, tiny);
    }

    @Test
    @DisplayName("C3 getTypeList: filtered rows, one page when dataType is 0, all of them otherwise")
    void typeLists() throws Exception {
        // Three rows of each kind are needed so that a page size of 2 gives a partial page with a
        // total of 3.
        for (String code : new String[]{"A", "B", "C"}) {
            createType(code, "0");
            createSpace(code, null);
            String device = createDevice(code, "t", "s");
            createLink(device, createSensor(code));
            post("DatDeviceAlert", map("deviceId", code));
            post("DatDeviceDatas", map("deviceId", code));
        }
        BasDevicePagination byName = new BasDevicePagination();
        byName.setDeviceName("B name");
        // With "1" all rows are returned, so the name filter alone narrows them to B.
        assertThat(basDeviceService.getTypeList(byName, "1")).extracting("deviceCode").containsExactly("B");

        assertPagedOrAll(new BasDeviceTypePagination(), (p, t) -> basDeviceTypeService.getTypeList((BasDeviceTypePagination) p, t));
        assertPagedOrAll(new BasSpacePagination(), (p, t) -> basSpaceService.getTypeList((BasSpacePagination) p, t));
        assertPagedOrAll(new BasDevicePagination(), (p, t) -> basDeviceService.getTypeList((BasDevicePagination) p, t));
        assertPagedOrAll(new BasDeviceSensorPagination(), (p, t) -> basDeviceSensorService.getTypeList((BasDeviceSensorPagination) p, t));
        assertPagedOrAll(new BasSensorTypePagination(), (p, t) -> basSensorTypeService.getTypeList((BasSensorTypePagination) p, t));
        assertPagedOrAll(new BasSensorPagination(), (p, t) -> basSensorService.getTypeList((BasSensorPagination) p, t));
        assertPagedOrAll(new DatDeviceAlertPagination(), (p, t) -> datDeviceAlertService.getTypeList((DatDeviceAlertPagination) p, t));
        assertPagedOrAll(new DatDeviceDatasPagination(), (p, t) -> datDeviceDatasService.getTypeList((DatDeviceDatasPagination) p, t));

        // The link is deleted before the device, as the sensor tests require for sensors, and
        // after that both lists drop the deleted rows.
        String device = idOf("bas_device", "DEVICE_CODE", "A");
        delete("BasDeviceSensor/" + idOf("bas_device_sensor", "DEVICE_ID", device));
        delete("BasDevice/" + device);
        assertThat(basDeviceSensorService.getTypeList(new BasDeviceSensorPagination(), "1")).hasSize(2);
        assertThat(basDeviceService.getTypeList(new BasDevicePagination(), "1")).hasSize(2);
    }

    /**
     * Both calls reuse one pagination. With "0" the result is a page of 2 and the total is set to
     * 3; with "1" all 3 rows are returned despite the page size.
     */
    private static void assertPagedOrAll(Pagination pagination, BiFunction<Pagination, String, List<?>> typeList) {
        pagination.setPageSize(2);
        assertThat(typeList.apply(pagination, "0")).hasSize(2);
        assertThat(pagination.getTotal()).isEqualTo(3);
        assertThat(typeList.apply(pagination, "1")).hasSize(3);
    }
}
