/*
 * Tests the device-sensor link endpoints: the list with names from the linked device and sensor,
 * create with required fields, view, update and delete with plugin objections. The device and
 * sensor ids given to createLink need not name real rows, since the view, update and delete tests
 * use the made-up ids d1 and s1.
 */
package com.zenrelix.logistics;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class BasDeviceSensorControllerTest extends ApiTestBase {

    @Test
    @DisplayName("L1 list links, paged, with device name, sensor name, state label and creator name")
    void list() throws Exception {
        String device = createDevice("D1", "t", "s");
        createLink(device, createSensor("S1"));
        // The deviceId filter limits the list to links of that device.
        JsonNode page = post("BasDeviceSensor/getList", map("deviceId", device)).get("data");
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(1);
        JsonNode link = page.get("list").get(0);
        assertThat(link.get("deviceName").asText()).isEqualTo("D1 name");
        assertThat(link.get("sensorName").asText()).isEqualTo("S1 name");
        // The label comes from the state "1" sent by createLink.
        assertThat(link.get("deviceSensorStateName").asText()).isEqualTo("已关联");
        assertThat(link.get("creatorUserName").asText()).isEqualTo("管理员");
    }

    @Test
    @DisplayName("L2 create a link; a blank device, sensor or state is refused")
    void create() throws Exception {
        assertThat(post("BasDeviceSensor", map("deviceId", "d1", "sensorId", "s1", "deviceSensorState", "1")).get("code").asInt()).isEqualTo(200);
        // The state is sent as the string "1" and stored as the number 1.
        assertThat(row("bas_device_sensor", idOf("bas_device_sensor", "DEVICE_ID", "d1"))).containsEntry("DEVICE_SENSOR_STATE", 1);
        for (String blank : new String[]{"deviceId", "sensorId", "deviceSensorState"}) {
            var form = map("deviceId", "d2", "sensorId", "s2", "deviceSensorState", "1");
            // Each pass blanks exactly one of the three fields, with a single space, so each field
            // is shown to be required on its own and whitespace counts as blank.
            form.put(blank, " ");
            assertThat(post("BasDeviceSensor", form).get("status").asInt()).isEqualTo(400);
        }
        // Only the first, valid link was stored; all three blank forms were refused.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM bas_device_sensor", Integer.class)).isEqualTo(1);
    }

    @Test
    @DisplayName("L3 view a link")
    void view() throws Exception {
        String id = createLink("d1", "s1");
        assertThat(get("BasDeviceSensor/" + id).at("/data/sensorId").asText()).isEqualTo("s1");
        assertThat(get("BasDeviceSensor/detail/" + id).at("/data/deviceSensorState").asText()).isEqualTo("1");
    }

    @Test
    @DisplayName("L4 update a link, recording who changed it")
    void update() throws Exception {
        String id = createLink("d1", "s1");
        // Sent as user1 through call, so the modifier recorded is user1 rather than admin.
        JsonNode answer = call("PUT", "BasDeviceSensor/" + id, map("deviceId", "d1", "sensorId", "s1", "deviceSensorState", "0"), "user1");
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        assertThat(row("bas_device_sensor", id)).containsEntry("DEVICE_SENSOR_STATE", 0).containsEntry("LAST_MODIFY_USER_ID", "user1");
        // An unknown id is refused even with a complete form.
        assertThat(put("BasDeviceSensor/unknown", map("deviceId", "d", "sensorId", "s", "deviceSensorState", "1")).get("code").asInt()).isEqualTo(400);
    }

    @Test
    @DisplayName("L5 delete a link, refused while a plugin objects")
    void delete() throws Exception {
        String id = createLink("d1", "s1");
        ObjectingPlugin.OBJECTIONS.add(id);
        // The service appends its refusal suffix to the plugin's reason.
        assertThat(delete("BasDeviceSensor/" + id).get("msg").asText()).isEqualTo("in use by an order，不允许删除");
        ObjectingPlugin.OBJECTIONS.clear();
        assertThat(delete("BasDeviceSensor/" + id).get("code").asInt()).isEqualTo(200);
        // The link is only marked, and the deleting user is recorded in DELETE_USER_ID.
        assertThat(row("bas_device_sensor", id)).containsEntry("DELETE_MARK", 0).containsEntry("DELETE_USER_ID", "admin");
        // Marked links drop out of the list.
        assertThat(post("BasDeviceSensor/getList", map()).at("/data/list")).isEmpty();
    }
}
