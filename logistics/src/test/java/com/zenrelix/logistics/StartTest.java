/*
 * Starts the real application through its main method against a local MariaDB server, outside the
 * test context. The database is dropped first so that the tables counted afterwards must come from
 * this start. Standard output is captured during the start so the test can look for the start-up
 * line, then restored before the checks.
 */
package com.zenrelix.logistics;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import com.zenrelix.logistics.util.test;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class StartTest {

    /**
     * No database name is given, so the connection works before the test schema exists.
     */
    private static final String SERVER = "jdbc:mariadb://localhost:3306/";

    @Test
    @DisplayName("J0 the start runs the service on MariaDB, creates the tables and prints its start-up line")
    void start() throws Exception {
        try (Connection connection = DriverManager.getConnection(SERVER, "root", "")) {
            // Dropping the schema first means the table count can only come from this start.
            connection.createStatement().execute("DROP DATABASE IF EXISTS logistics_start");
        }
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The UTF-8 autoflush stream keeps the non-ASCII start-up line intact in the buffer.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // server.port=0 lets the server take any free port, and the datasource URL has the schema
        // created on first connect.
        try {
            // The file settings are the other tests' own: the platform's file store is one per process.
            test.main(new String[]{"--server.port=0",
                    "--spring.datasource.url=" + SERVER + "logistics_start?createDatabaseIfNotExist=true",
                    "--platform.temporary-file-path=target/temporary", "--platform.file-store-path=target/files"});
        } finally {
            // Standard output is restored in finally, so a failed start does not leave it captured
            // for the rest of the run.
            System.setOut(out);
        }
        assertThat(printed.toString(StandardCharsets.UTF_8)).contains("jsbosAdmin启动完成");
        try (Connection connection = DriverManager.getConnection(SERVER, "root", "");
             ResultSet tables = connection.createStatement().executeQuery(
                     "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'logistics_start'")) {
            tables.next();
            // The new schema must hold exactly 8 tables after the start.
            assertThat(tables.getInt(1)).isEqualTo(8);
        }
    }
}
