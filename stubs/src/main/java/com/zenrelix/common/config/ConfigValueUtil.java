package com.zenrelix.common.config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform: its settings, under "platform" in application.yml: the file paths,
 * and the users, organisations and dictionaries that the sign-in and base-data stand-ins serve.
 */
@Data
@Component
@ConfigurationProperties(prefix = "platform")
public class ConfigValueUtil {

    private String temporaryFilePath;

    private String fileType;

    /**
     * The local file store that uploads are put into.
     */
    private String fileStorePath;

    /**
     * Users by id.
     */
    private Map<String, User> users = new HashMap<>();

    /**
     * Organisation names by id.
     */
    private Map<String, String> organizes = new HashMap<>();

    /**
     * Labels by value, for each dictionary by its code or id.
     */
    private Map<String, Map<String, String>> dictionaries = new HashMap<>();

    public String getTemporaryFilePath() {
        File dir = new File(temporaryFilePath);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    @Data
    public static class User {

        private String account;

        private String realName;

        private String organizeId;

        private String departmentId;

        private boolean administrator;
    }
}
