package com.zenrelix.common.util.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import com.zenrelix.common.config.ConfigValueUtil;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform: puts a written file into the local file store (platform.file-store-path).
 */
@Component
public class UploadUtil {

    private static ConfigValueUtil configValueUtil;

    public UploadUtil(ConfigValueUtil configValueUtil) {
        UploadUtil.configValueUtil = configValueUtil;
    }

    public static void uploadFile(String fileType, String filePath, String folder, String fileName) throws IOException {
        Path target = Paths.get(configValueUtil.getFileStorePath(), folder, fileName);
        Files.createDirectories(target.getParent());
        Files.copy(Paths.get(filePath), target, StandardCopyOption.REPLACE_EXISTING);
    }
}
