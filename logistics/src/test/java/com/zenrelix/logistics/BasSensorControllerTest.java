/*
 * Exercises the sensor endpoints over HTTP with the helpers inherited from ApiTestBase. Each test
 * creates sensors through the API and then checks either the JSON answer or the stored row, which
 * it reads back with row and idOf. Deletion is soft, so the tests look for DELETE_MARK turning
 * from 1 to 0 rather than for a missing row. A sensor linked to a device through BasDeviceSensor
 * must be unlinked before its delete is accepted.
 */
package com.zenrelix.logistics;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class BasSensorControllerTest extends ApiTestBase {

    @Test
    @DisplayName("S1 list sensors, paged, with type and creator display values")
    void list() throws Exception {
        createSensor("S1");
        createSensor("S2");
        // Two sensors exist, but the sensorCode filter must leave only S2, so a total of 1 shows
        // the filter is applied before paging.
        JsonNode page = post("BasSensor/getList", map("sensorCode", "S2")).get("data");
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(1);
        JsonNode sensor = page.get("list").get(0);
        assertThat(sensor.get("sensorName").asText()).isEqualTo("S2 name");
        // The type id and creator id come back as display names; the expected values are the
        // fixture data the helpers create.
        assertThat(sensor.get("sensorTypeName").asText()).isEqualTo("Temperature");
        assertThat(sensor.get("creatorUserName").asText()).isEqualTo("管理员");
        assertThat(sensor.get("creatorTimeFormat").asText()).isNotEmpty();
    }

    @Test
    @DisplayName("S2 create a sensor")
    void create() throws Exception {
        JsonNode answer = post("BasSensor", map("sensorTypeId", "t1", "sensorCode", "S1", "sensorName", "Probe", "sensorCrc", "AB"));
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        // The request sends neither mark, so both values of 1 are defaults filled in by the create
        // path.
        assertThat(row("bas_sensor", idOf("bas_sensor", "SENSOR_CODE", "S1"))).containsEntry("SENSOR_CRC", "AB")
                .containsEntry("ENABLED_MARK", 1).containsEntry("DELETE_MARK", 1);
    }

    @Test
    @DisplayName("S3 view a sensor")
    void view() throws Exception {
        String id = createSensor("S1");
        assertThat(get("BasSensor/" + id).at("/data/sensorCode").asText()).isEqualTo("S1");
        // The plain view and the detail view are separate endpoints, so each is checked.
        assertThat(get("BasSensor/detail/" + id).at("/data/sensorName").asText()).isEqualTo("S1 name");
    }

    @Test
    @DisplayName("S4 update a sensor; an unknown id is refused")
    void update() throws Exception {
        String id = createSensor("S1");
        put("BasSensor/" + id, map("sensorName", "Renamed"));
        assertThat(row("bas_sensor", id)).containsEntry("SENSOR_NAME", "Renamed");
        // An id that matches no row gets a refusal message instead of a silent success.
        assertThat(put("BasSensor/unknown", map("sensorName", "x")).get("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    @DisplayName("S5 delete a sensor, refused while it is linked to a device")
    void delete() throws Exception {
        String id = createSensor("S1");
        String link = createLink("d1", id);
        // The delete is refused while the link exists, and removing the link is what lets the
        // second delete through.
        assertThat(delete("BasSensor/" + id).get("msg").asText()).isEqualTo("有设备关联，不可以删除");
        delete("BasDeviceSensor/" + link);
        assertThat(delete("BasSensor/" + id).get("code").asInt()).isEqualTo(200);
        assertThat(row("bas_sensor", id)).containsEntry("DELETE_MARK", 0);
        // The soft-deleted row still exists, so an empty list shows that getList filters on the
        // delete mark.
        assertThat(post("BasSensor/getList", map()).at("/data/list")).isEmpty();
    }
}
