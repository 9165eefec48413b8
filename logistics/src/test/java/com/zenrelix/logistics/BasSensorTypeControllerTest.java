/*
 * Exercises the sensor-type endpoints over HTTP, each test starting from a type created by
 * createSensorType. Rows are soft-deleted, so the list and the single view must both skip a type
 * whose delete mark is 0.
 */
package com.zenrelix.logistics;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class BasSensorTypeControllerTest extends ApiTestBase {

    /**
     * Creates a type through the API and looks its id up by code, so callers must use a distinct
     * code for each type.
     */
    private String createSensorType(String code) throws Exception {
        post("BasSensorType", map("sensorTypeCode", code, "sensorTypeName", code + " name", "sensorTypeSchema", "{\"unit\":\"C\"}"));
        return idOf("bas_sensor_type", "SENSOR_TYPE_CODE", code);
    }

    @Test
    @DisplayName("ST1 list live sensor types")
    void list() throws Exception {
        createSensorType("TEMP");
        // GONE is created and deleted at once, leaving a soft-deleted row that the list must skip,
        // so only TEMP remains.
        delete("BasSensorType/" + createSensorType("GONE"));
        JsonNode list = post("BasSensorType/getList", map()).get("data");
        assertThat(list).hasSize(1);
        assertThat(list.get(0).get("sensorTypeCode").asText()).isEqualTo("TEMP");
    }

    @Test
    @DisplayName("ST2 create a sensor type")
    void create() throws Exception {
        String id = createSensorType("TEMP");
        // The schema string is stored verbatim, and CREATOR_USER_ID comes from the signed-in user,
        // not from the request body.
        assertThat(row("bas_sensor_type", id)).containsEntry("SENSOR_TYPE_SCHEMA", "{\"unit\":\"C\"}")
                .containsEntry("DELETE_MARK", 1).containsEntry("CREATOR_USER_ID", "admin");
    }

    @Test
    @DisplayName("ST3 view a sensor type")
    void view() throws Exception {
        String id = createSensorType("TEMP");
        assertThat(get("BasSensorType/" + id).at("/data/sensorTypeName").asText()).isEqualTo("TEMP name");
        assertThat(get("BasSensorType/detail/" + id).at("/data/sensorTypeCode").asText()).isEqualTo("TEMP");
    }

    @Test
    @DisplayName("ST4 update a sensor type; an unknown id is refused")
    void update() throws Exception {
        String id = createSensorType("TEMP");
        put("BasSensorType/" + id, map("sensorTypeNote", "Celsius"));
        assertThat(row("bas_sensor_type", id)).containsEntry("SENSOR_TYPE_NOTE", "Celsius");
        // An unknown id is refused here, and the test checks only the 400 code, not a message.
        assertThat(put("BasSensorType/unknown", map("sensorTypeNote", "x")).get("code").asInt()).isEqualTo(400);
    }

    @Test
    @DisplayName("ST5 delete marks the sensor type")
    void delete() throws Exception {
        String id = createSensorType("TEMP");
        assertThat(delete("BasSensorType/" + id).get("code").asInt()).isEqualTo(200);
        assertThat(row("bas_sensor_type", id)).containsEntry("DELETE_MARK", 0);
        // A soft-deleted type reads back as null data, so the single view filters on the delete
        // mark too.
        assertThat(get("BasSensorType/" + id).get("data").isNull()).isTrue();
    }
}
