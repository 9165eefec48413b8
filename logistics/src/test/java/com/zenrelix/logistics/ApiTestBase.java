/*
 * Runs the controller tests against the started service, sending each request through MockMvc to a
 * path under API. Results are read both from the JSON answers and directly from the database
 * through JdbcTemplate. Each create helper posts a form and then looks the new row's ID up by a
 * code, name or device id, so that value has to be unique among the rows one test creates.
 * ObjectingPlugin is a Spring bean whose static OBJECTIONS set lets a test make the delete checks
 * refuse chosen ids. emptyTables clears both the tables and that set before every test.
 */
package com.zenrelix.logistics;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenrelix.logistics.plugin.BasDevicePlugin;
import com.zenrelix.logistics.plugin.BasDeviceSensorPlugin;
import com.zenrelix.logistics.plugin.BasSpacePlugin;
import com.zenrelix.logistics.util.test;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.stereotype.Component;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

/**
 * The service as it is started, on the database logistics_test, emptied before each test; calls
 * carry the headers the clients send.
 */
@SpringBootTest(classes = test.class, properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/logistics_test?createDatabaseIfNotExist=true",
        "platform.temporary-file-path=target/temporary",
        "platform.file-store-path=target/files"})
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    // Every relative path given to call is joined to this prefix, which already ends in a slash,
    // so helper paths are written without a leading one.
    protected static final String API = "/api/logistics/";

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected ObjectMapper objectMapper;

    @BeforeEach
    void emptyTables() {
        // Each table the tests write to is emptied, so the ids, codes and totals a test sees come
        // only from its own requests; a table left off this list would carry rows from one test
        // into the next.
        for (String table : new String[]{"bas_device", "bas_device_sensor", "bas_device_type", "bas_sensor",
                "bas_sensor_type", "BAS_SPACE", "dat_device_alert", "dat_device_datas"}) {
            jdbc.update("DELETE FROM " + table);
        }
        // The set is static and survives between tests, so it is cleared here as well as by the
        // tests that fill it.
        ObjectingPlugin.OBJECTIONS.clear();
    }

    /** The answer's JSON; a null user sends no Authorization header. */
    protected JsonNode call(String method, String path, Object body, String user) throws Exception {
        MockHttpServletRequestBuilder builder = request(HttpMethod.valueOf(method), API + path).header("jsbos-origin", "pc");
        if (user != null) {
            // The user string becomes the Authorization value unchanged; the tests use plain ids
            // such as admin and user1, and the service stores that id as creator, modifier or
            // deleter.
            builder.header("Authorization", user);
        }
        if (body != null) {
            // The JSON content type is set only when there is a body, so GET and DELETE calls send
            // neither.
            builder.contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
        }
        // The response is taken whatever its status, so refusals arrive as JSON like successes,
        // and tests check the code and msg fields in the body rather than the HTTP status.
        MockHttpServletResponse response = mvc.perform(builder).andReturn().getResponse();
        String answer = response.getContentAsString(StandardCharsets.UTF_8);
        // A request Spring refuses (a form that fails validation) has a status and no body here.
        return answer.isEmpty() ? objectMapper.createObjectNode().put("status", response.getStatus()) : objectMapper.readTree(answer);
    }

    // All four verb helpers act as admin; a test that needs another user calls call directly, as
    // the link update test does with user1.
    protected JsonNode get(String path) throws Exception {
        return call("GET", path, null, "admin");
    }

    protected JsonNode post(String path, Object body) throws Exception {
        return call("POST", path, body, "admin");
    }

    protected JsonNode put(String path, Object body) throws Exception {
        return call("PUT", path, body, "admin");
    }

    protected JsonNode delete(String path) throws Exception {
        return call("DELETE", path, null, "admin");
    }

    // Pairs alternate keys and values, so map("a", 1, "b", null) gives {a=1, b=null}. An odd
    // argument count throws ArrayIndexOutOfBoundsException at the last key, and a repeated key
    // keeps its later value. The map stays mutable, so tests can change a field after building it.
    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected String idOf(String table, String column, String value) {
        // queryForObject throws when no row or more than one row matches, so a create that failed
        // or duplicated shows up at this lookup.
        return jdbc.queryForObject("SELECT ID FROM " + table + " WHERE " + column + " = ?", String.class, value);
    }

    protected Map<String, Object> row(String table, String id) {
        // queryForMap throws for an absent id. The tests therefore check a deleted row through its
        // DELETE_MARK, since the row itself stays in the table.
        return jdbc.queryForMap("SELECT * FROM " + table + " WHERE ID = ?", id);
    }

    protected String createType(String code, String parentId) throws Exception {
        // A parentId of "0" makes a root type.
        post("BasDeviceType", map("deviceTypeCode", code, "deviceTypeName", code + " name", "parentId", parentId));
        return idOf("bas_device_type", "DEVICE_TYPE_CODE", code);
    }

    /** A space under a parent (null for a root), with the path the clients send. */
    protected String createSpace(String name, String parentId) throws Exception {
        // A root gets parentIds "0" and just its own name as treeNames. A child reuses the
        // parent's PARENT_IDS unchanged and appends "/name" to the parent's TREE_NAMES, so A under
        // WH1 gets treeNames WH1/A.
        String parentIds = "0";
        String treeNames = name;
        if (parentId != null) {
            Map<String, Object> parent = row("BAS_SPACE", parentId);
            parentIds = (String) parent.get("PARENT_IDS");
            treeNames = parent.get("TREE_NAMES") + "/" + name;
        }
        post("BasSpace", map("parentId", parentId == null ? "0" : parentId, "parentIds", parentIds,
                "spaceName", name, "treeNames", treeNames, "spaceType", "1", "orgId", "dept1"));
        return idOf("BAS_SPACE", "SPACE_NAME", name);
    }

    protected String createDevice(String code, String typeId, String spaceId) throws Exception {
        post("BasDevice", map("deviceCode", code, "deviceName", code + " name", "deviceTypeId", typeId, "spaceId", spaceId));
        return idOf("bas_device", "DEVICE_CODE", code);
    }

    protected String createSensor(String code) throws Exception {
        // Each sensor gets its own sensor type, coded TT plus the sensor code, so several sensors
        // in one test never collide in the type lookup.
        post("BasSensorType", map("sensorTypeCode", "TT" + code, "sensorTypeName", "Temperature"));
        String typeId = idOf("bas_sensor_type", "SENSOR_TYPE_CODE", "TT" + code);
        post("BasSensor", map("sensorTypeId", typeId, "sensorCode", code, "sensorName", code + " name"));
        return idOf("bas_sensor", "SENSOR_CODE", code);
    }

    protected String createLink(String deviceId, String sensorId) throws Exception {
        post("BasDeviceSensor", map("deviceId", deviceId, "sensorId", sensorId, "deviceSensorState", "1"));
        // The lookup is by device id, so one test can create at most one link per device before
        // this query matches two rows.
        return idOf("bas_device_sensor", "DEVICE_ID", deviceId);
    }

    /** The cells of an exported workbook, as the file store holds it. */
    protected List<List<String>> exportedRows(JsonNode answer) throws Exception {
        // The exported file is found by the name at data.name in the answer, under the temporary
        // folder of the file store path set in the properties above.
        Path file = Paths.get("target/files/temporary", answer.at("/data/name").asText());
        List<List<String>> rows = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(file.toFile())) {
            // Only the first sheet is read, and a row's iterator skips cells the row does not
            // hold, so a row's list can be shorter than the sheet is wide.
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                row.forEach(cell -> cells.add(cell.toString()));
                rows.add(cells);
            }
        }
        return rows;
    }

    /** A plugin of the tests' own: objects to deleting the ids put into OBJECTIONS. */
    @Component
    public static class ObjectingPlugin implements BasDevicePlugin, BasDeviceSensorPlugin, BasSpacePlugin {

        /**
         * One set serves all three checks, so an id added here objects to deleting whichever kind
         * of row carries that id.
         */
        public static final Set<String> OBJECTIONS = new HashSet<>();

        private String check(String id) {
            // A non-null result is the refusal reason; the delete tests expect the service to
            // return it with its own suffix appended.
            return OBJECTIONS.contains(id) ? "in use by an order" : null;
        }

        @Override
        public String checkDeviceExistData(String id) {
            return check(id);
        }

        @Override
        public String checkDeviceSensorExistData(String id) {
            return check(id);
        }

        @Override
        public String checkSpaceExistData(String id) {
            return check(id);
        }
    }
}
